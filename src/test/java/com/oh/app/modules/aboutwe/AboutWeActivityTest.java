package com.oh.app.modules.aboutwe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.view.OhWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About: the app's version, Rate, and the privacy policy and terms pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class AboutWeActivityTest {

    @Test
    public void showsTheVersionAndOpensRatingPrivacyAndTerms() {
        AboutWeActivity activity = Robolectric.buildActivity(AboutWeActivity.class).setup().get();
        assertEquals(activity.getString(R.string.about_we_app_version, "1.0"),
                ((TextView) activity.findViewById(R.id.versionNameTextView)).getText().toString());

        activity.findViewById(R.id.reviewLinear).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.privacyLinear).performClick();
        assertEquals(PrivacyAgreementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.termsOfServiceLinear).performClick();
        assertEquals(TermsOfServiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyPagesLoadIntoTheirWebView() {
        PrivacyAgreementActivity privacy = Robolectric.buildActivity(PrivacyAgreementActivity.class).setup().get();
        assertNotNull(shadowOf((WebView) ((OhWebView) privacy.findViewById(R.id.webView)).webView).getLastLoadedUrl());
        TermsOfServiceActivity terms = Robolectric.buildActivity(TermsOfServiceActivity.class).setup().get();
        assertNotNull(shadowOf((WebView) ((OhWebView) terms.findViewById(R.id.webView)).webView).getLastLoadedUrl());
    }
}
