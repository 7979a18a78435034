package com.oh.app.modules.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback: Back walks the page's history first. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void backGoesToThePreviousPage() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.webView.history.clear();
        activity.webView.history.push("file:///first");
        activity.webView.history.push("file:///second");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("file:///first", shadowOf((android.webkit.WebView) activity.webView.webView).getLastLoadedUrl());
    }
}
