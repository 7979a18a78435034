package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.oh.app.modules.aboutwe.TermsOfServiceActivity;

/** The consent dialog's terms of service link: opens its page; the underline and colour come from their own spans. */
public final class TermsSpan extends ClickableSpan {
    public final Activity activity;

    public TermsSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity, TermsOfServiceActivity.class));
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(true);
    }
}
