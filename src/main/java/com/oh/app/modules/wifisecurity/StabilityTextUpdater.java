/*
 * Turns one stability reading into screen output and schedules the end of the test. The title is
 * reformatted with the reading and its digits are highlighted. The chart is reset to start at the
 * left edge at mid-height and is then driven by a Timer task that is handed a launcher. When
 * invoked, the launcher waits two seconds on the activity's handler, then opens the done page with
 * the stability, currentSpeed and totalSpeed, and finishes the activity.
 */
package com.oh.app.modules.wifisecurity;

import android.text.SpannableString;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.modules.wifisecurity.view.NetworkStabilityView;

import java.util.Timer;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.Lambda;
import kotlin.jvm.functions.Function0;
import nc.renaelcrepus.tna.clean.Checks;
import nc.renaelcrepus.tna.clean.StabilityTimerTask;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Shows the stability value in the WifiSecurityTestSpeedActivity and starts the stability chart.
 */
public final class StabilityTextUpdater extends Lambda {
    public static final void updateStability(WifiSecurityTestSpeedActivity activity, long stability) {
        Checks.checkNotNullParameter(activity, XorDecoder.decode(new byte[]{}, new byte[]{}));
        if (activity.isFinishing()) {
            return;
        }
        TextView stabilityTitleView = (TextView) activity.findCachedView(R.id.stabilityTitleView);
        SpannableString spannable = new SpannableString(activity.getResources()
                .getString(R.string.wifi_security_speed_test_stability_text, Long.valueOf(stability)));
        // The highlight assumes the number starts at character 6 of the formatted text and spans
        // its decimal digits: 42 colors characters 6 to 8, and 100 colors 6 to 9.
        CollectionUtils.setColorSpan(spannable, R.color.degree_text_selected, 6, ((String.valueOf(stability).length()) + 6));
        stabilityTitleView.setText(spannable);

        NetworkStabilityView stabilityView = (NetworkStabilityView) activity.findCachedView(R.id.stabilityView);

        // Opens the done page two seconds after the stability chart has finished.
        final class DonePageLauncher extends Lambda implements Function0<Unit> {
            /**
             * Runs two seconds after the launcher fires. If the activity is already closing by
             * then, nothing happens.
             */
            public static final void openDonePage(WifiSecurityTestSpeedActivity target, long stabilityValue) {
                Checks.checkNotNullParameter(target, XorDecoder.decode(new byte[]{}, new byte[]{}));
                // Both speeds are read at this moment, so whatever the speed test has written by
                // then is reported, even if the upload replay is still running.
                long downloadSpeed = target.currentSpeed;
                long uploadSpeed = target.totalSpeed;
                if (!target.isFinishing()) {
                    DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();

                    String title = target.getString(R.string.wifi_security_speed_test);

                    Checks.checkNotNullExpressionValue(title, XorDecoder.decode(

                            new byte[]{}, new byte[]{}));
                    param.setTitle(title);

                    String subtitle = target.getString(R.string.wifi_security_speed_test_finished);
                    Checks.checkNotNullExpressionValue(subtitle, XorDecoder.decode(

                            new byte[]{}, new byte[]{}));
                    param.setSubtitle(subtitle);

                    // the done page shows these as delay, download and upload speed
                    param.createdTime = stabilityValue;
                    param.sourceId = downloadSpeed;
                    param.rank = uploadSpeed;

                    DonePageUtils.INSTANCE.startDonePage(target, param,
                            XorDecoder.decode(

                                    new byte[]{}, new byte[]{}));
                    // Finishing right after starting the done page keeps Back on the done page
                    // from returning to the test screen.
                    target.finish();
                }
            }

            @Override
            public Unit invoke() {
                if (!activity.isFinishing()) {
                    WifiSecurityTestSpeedActivity target = activity;
                    // The handler was created with the activity on the main thread, so the done
                    // page opens on the UI thread whichever thread invokes the launcher.
                    target.handler.postDelayed(
                            () -> openDonePage(target, stability), 2000L
                    );
                }
                return Unit.INSTANCE;
            }

            public DonePageLauncher() {
                super(0);
            }
        }

        DonePageLauncher launcher = new DonePageLauncher();
        Checks.checkNotNullParameter(launcher, XorDecoder.decode(new byte[]{}, new byte[]{}));
        // A negative reading starts no chart, and nothing else here invokes the launcher, so no
        // done page is opened from it.
        if (stability >= 0L) {
            // The current and previous points both start at x 0 and half the view height, so the
            // first drawn segment begins at the left edge, mid-height.
            stabilityView.currentX = 0.0F;
            float middle = stabilityView.currentY = stabilityView.viewHeight / 2.0F;
            stabilityView.previousX = 0.0F;
            stabilityView.previousY = middle;
            Timer timer = new Timer();
            // The task first runs after 100 ms and then every 1000 ms. It receives the timer and
            // the launcher, which is its only link to the done page.
            timer.schedule(new StabilityTimerTask(stabilityView, timer, launcher), 100L, 1000L);
        }
    }

    protected StabilityTextUpdater() {
        super(0);
    }
}
