package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.oh.app.modules.aboutwe.PrivacyAgreementActivity;

/** The consent dialog's privacy policy link: opens its page; the underline and colour come from their own spans. */
public final class PrivacySpan extends ClickableSpan {
    public final Activity activity;

    public PrivacySpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity, PrivacyAgreementActivity.class));
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(true);
    }
}
