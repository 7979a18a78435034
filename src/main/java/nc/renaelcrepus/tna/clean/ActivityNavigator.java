/*
 * Starts screens from an activity: openUrl builds an Intent whose data Uri is a fixed value
 * combined with the given url and starts it, and showDonePage opens the done page with the
 * antivirus title and the "safe" subtitle, then closes the calling activity. Both check their
 * arguments for null before doing anything else.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;

public final class ActivityNavigator {
    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    /**
     * Returns true once startActivity returns without throwing. Any exception, such as
     * ActivityNotFoundException when no activity handles the intent, is caught and yields false,
     * so callers can branch on the result without their own try block.
     */
    public static final boolean openUrl(BaseActivity activity, String url) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(url, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        try {
            Intent intent = new Intent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            intent.setData(Uri.parse(Preconditions.concat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), url)));
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    public static final void showDonePage(Activity activity) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
        param.setTitle(CollectionUtils.getString(R.string.antivirus_title));
        param.setSubtitle(CollectionUtils.getString(R.string.antivirus_done_safe));
        DonePageUtils.INSTANCE.startPreActivityWithoutResult(activity, param, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // finish() runs right after the start request, so the calling activity leaves the back
        // stack and going back from the done page does not return to it.
        activity.finish();
    }
}
