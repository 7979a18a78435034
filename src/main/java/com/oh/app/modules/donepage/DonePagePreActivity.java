/*
 * Plays a short "done" animation and then hands off to the real done page. onCreate reads a
 * DoneParam and a source string from the intent, sets the toolbar title and subtitle, and hides or
 * shrinks the check mark, hexagon and star views. It also puts the FormatScaleView into one of
 * three counter modes, chosen by which DoneParam field is non-negative. On the first window focus
 * change, the counter runs from zero to its target and the check mark and stars pop in. Hexagon
 * pulse rounds start 280 ms later. RoundEndListener moves from round to round, and after round 3
 * startExitAnimation fades the centre content and openDonePage starts the next screen and finishes
 * this one. The shared handler carries the delayed posts, and onDestroy clears it.
 */
package com.oh.app.modules.donepage;

import android.animation.Animator;
import android.animation.ValueAnimator;
import androidx.appcompat.app.ActionBar;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;
import com.oh.app.view.FormatScaleView;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BezierInterpolator;
import nc.renaelcrepus.tna.clean.BitmapConverter;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.ViewAnimator;
import nc.renaelcrepus.tna.clean.ViewPropertyAnimator2;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class DonePagePreActivity extends BaseActivity {
    /**
     * Built in the constructor, so it posts to the thread that created the activity. It carries
     * the delayed startRounds call and each round's RestartRunnable, and onDestroy removes
     * everything still queued on it.
     */
    public final Handler handler;
    /**
     * These view references are filled in by onCreate. The update and end-action methods below
     * read them, so they must not run before onCreate.
     */
    public AppCompatImageView starView1;
    public AppCompatImageView starView2;
    public AppCompatImageView hexagonView2;
    public AppCompatImageView hexagonView1;
    /**
     * Run once at the next onResume and then set to null, so a single assignment causes at most
     * one run.
     */
    public Runnable pendingRunnable;
    public AppCompatImageView checkMarkIcon;
    /**
     * Set on the first onWindowFocusChanged call, so the entrance animation and pulse rounds start
     * only once even though focus can change many times.
     */
    public boolean animationStarted;
    public FormatScaleView formatScaleView;
    public View centerContainer;
    /**
     * Holds either the intent's DoneParam or a default instance. Its sessionId, pageType and
     * startTime pick the counter mode, and it is passed on unchanged to the next page.
     */
    public DonePageUtils.DoneParam doneParam;
    /**
     * Defaults to an empty string, so openDonePage always passes a non-null value even if the
     * intent had no extra.
     */
    public String source;

    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    /**
     * Sets source to non-null before onCreate runs. The no-argument Handler binds to the
     * constructing thread's Looper, which for an activity is the main thread.
     */
    public DonePagePreActivity() {
        new LinkedHashMap();
        source = "";
        handler = new Handler();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_done_page_pre);
        // The status bar is made transparent, so the view below is given top padding equal to the
        // status bar height to keep its content out from under the bar.
        StatusBarTint create = StatusBarTint.factory.create(this);
        create.makeStatusBarTransparent();
        create.dim();
        findViewById(com.clean.iandroidh.scts.hawk.R.id.a1n).setPadding(0, StatusBarTint.factory.getStatusBarHeight(), 0, 0);
        View findViewById = findViewById(com.clean.iandroidh.scts.hawk.R.id.a8h);
        Preconditions.checkNotNullExpressionValue(findViewById, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Toolbar toolbar = (Toolbar) findViewById;
        // The toolbar must be installed as the action bar before getSupportActionBar can return
        // it. The up arrow enabled here is handled in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // A missing extra falls back to a default DoneParam, so doneParam is non-null from here on
        // and the null checks that follow take the normal path.
        DonePageUtils.DoneParam doneParam2 = (DonePageUtils.DoneParam) getIntent().getParcelableExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (doneParam2 == null) {
            doneParam2 = new DonePageUtils.DoneParam();
        }
        this.doneParam = doneParam2;
        // A missing source extra becomes an empty string.
        String stringExtra = getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.source = stringExtra;
        DonePageUtils.DoneParam doneParam3 = this.doneParam;
        if (doneParam3 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        toolbar.setTitle(doneParam3.getTitle());
        View findViewById2 = findViewById(R.id.desc_label);
        Preconditions.checkNotNullExpressionValue(findViewById2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        TextView textView = (TextView) findViewById2;
        DonePageUtils.DoneParam doneParam4 = this.doneParam;
        if (doneParam4 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        textView.setText(doneParam4.getSubtitle());
        DonePageUtils.DoneParam doneParam5 = this.doneParam;
        if (doneParam5 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The larger 24sp subtitle is used only when both sessionId and pageType are exactly -1.
        // Any other value keeps the layout's size.
        if (doneParam5.getSessionId() == -1) {
            DonePageUtils.DoneParam doneParam6 = this.doneParam;
            if (doneParam6 == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            if (doneParam6.getPageType() == -1) {
                textView.setTextSize(24.0f);
            }
        }
        View findViewById3 = findViewById(R.id.center_container);
        Preconditions.checkNotNullExpressionValue(findViewById3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.centerContainer = findViewById3;
        View findViewById4 = findViewById(R.id.check_mark_icon_view);
        Preconditions.checkNotNullExpressionValue(findViewById4, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById4;
        this.checkMarkIcon = appCompatImageView;
        if (appCompatImageView == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The check mark starts invisible at 30% scale. onWindowFocusChanged grows it to 103% at
        // full alpha, and settleCheckMark then brings it back to 100%.
        appCompatImageView.setAlpha(0.0f);
        AppCompatImageView appCompatImageView2 = this.checkMarkIcon;
        if (appCompatImageView2 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        appCompatImageView2.setScaleX(0.3f);
        AppCompatImageView appCompatImageView3 = this.checkMarkIcon;
        if (appCompatImageView3 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        appCompatImageView3.setScaleY(0.3f);
        View findViewById5 = findViewById(R.id.hexagon_view_1);
        Preconditions.checkNotNullExpressionValue(findViewById5, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AppCompatImageView appCompatImageView4 = (AppCompatImageView) findViewById5;
        this.hexagonView1 = appCompatImageView4;
        if (appCompatImageView4 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The hexagons stay invisible until playRound sets their alpha each frame.
        appCompatImageView4.setAlpha(0.0f);
        View findViewById6 = findViewById(R.id.hexagon_view_2);
        Preconditions.checkNotNullExpressionValue(findViewById6, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AppCompatImageView appCompatImageView5 = (AppCompatImageView) findViewById6;
        this.hexagonView2 = appCompatImageView5;
        if (appCompatImageView5 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        appCompatImageView5.setAlpha(0.0f);
        View findViewById7 = findViewById(R.id.star_view_1);
        Preconditions.checkNotNullExpressionValue(findViewById7, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AppCompatImageView appCompatImageView6 = (AppCompatImageView) findViewById7;
        this.starView1 = appCompatImageView6;
        if (appCompatImageView6 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Both stars start at zero scale and are grown to full size, one after the other, in
        // onWindowFocusChanged.
        appCompatImageView6.setScaleX(0.0f);
        AppCompatImageView appCompatImageView7 = this.starView1;
        if (appCompatImageView7 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        appCompatImageView7.setScaleY(0.0f);
        View findViewById8 = findViewById(R.id.star_view_2);
        Preconditions.checkNotNullExpressionValue(findViewById8, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AppCompatImageView appCompatImageView8 = (AppCompatImageView) findViewById8;
        this.starView2 = appCompatImageView8;
        if (appCompatImageView8 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        appCompatImageView8.setScaleX(0.0f);
        AppCompatImageView appCompatImageView9 = this.starView2;
        if (appCompatImageView9 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        appCompatImageView9.setScaleY(0.0f);
        View findViewById9 = findViewById(R.id.format_size_view);
        Preconditions.checkNotNullExpressionValue(findViewById9, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.formatScaleView = (FormatScaleView) findViewById9;
        // The counter mode follows a fixed order: sessionId >= 0 selects size, else pageType >= 0
        // selects degree, else startTime >= 0 selects save time, else the view is hidden. Each
        // mode starts at 0 so the animation counts up. For example, sessionId -1 and pageType 5
        // selects setDegree(0), and the counter later animates from 0 to 5.
        DonePageUtils.DoneParam doneParam7 = this.doneParam;
        if (doneParam7 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        } else if (doneParam7.getSessionId() >= 0) {
            FormatScaleView formatScaleView2 = this.formatScaleView;
            if (formatScaleView2 != null) {
                formatScaleView2.setSize(0);
            } else {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
        } else {
            DonePageUtils.DoneParam doneParam8 = this.doneParam;
            if (doneParam8 == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            } else if (doneParam8.getPageType() >= 0) {
                FormatScaleView formatScaleView3 = this.formatScaleView;
                if (formatScaleView3 != null) {
                    formatScaleView3.setDegree(0);
                } else {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
            } else {
                DonePageUtils.DoneParam doneParam9 = this.doneParam;
                if (doneParam9 != null) {
                    if (doneParam9.getStartTime() >= 0) {
                        FormatScaleView formatScaleView4 = this.formatScaleView;
                        if (formatScaleView4 != null) {
                            formatScaleView4.setSaveTime(0);
                        } else {
                            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    } else {
                        FormatScaleView formatScaleView5 = this.formatScaleView;
                        if (formatScaleView5 != null) {
                            formatScaleView5.setVisibility(View.GONE);
                        } else {
                            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            throw null;
                        }
                    }
                } else {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
            }
        }
        DonePageUtils.INSTANCE.prepare();
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (!this.animationStarted) {
            this.animationStarted = true;
            DonePageUtils.DoneParam doneParam2 = this.doneParam;
            if (doneParam2 == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            ValueAnimator animator;
            ValueAnimator.AnimatorUpdateListener animatorUpdateListener;
            // Uses the same order of fields as onCreate, so the animator drives the mode the view
            // was put into. If no field is non-negative, no counter animator is created, matching
            // the hidden view.
            if (doneParam2.sessionId >= 0) {
                // Animates a 0..1 factor that updateSize multiplies by sessionId. With sessionId
                // 2000, an animated value of 0.5 shows 1000.
                animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                animator.setDuration(1000);
                animatorUpdateListener = valueAnimator -> updateSize(this, valueAnimator);
                animator.addUpdateListener(animatorUpdateListener);
                animator.start();
            } else {
                int pageType = doneParam2.pageType;
                if (pageType >= 0) {
                    // pageType itself is the integer end value, so updateDegree receives whole
                    // numbers from 0 up to pageType. A pageType of 0 stays at 0 for the full
                    // second.
                    animator = ValueAnimator.ofInt(0, pageType);
                    animator.setDuration(1000);
                    animatorUpdateListener = valueAnimator -> updateDegree(this, valueAnimator);
                    animator.addUpdateListener(animatorUpdateListener);
                    animator.start();
                } else if (doneParam2.startTime >= 0) {
                    // Animates a 0..1 factor that updateSaveTime multiplies by startTime, just as
                    // the size mode does with sessionId.
                    animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    animator.setDuration(1000);
                    animatorUpdateListener = valueAnimator -> updateSaveTime(this, valueAnimator);
                    animator.addUpdateListener(animatorUpdateListener);
                    animator.start();
                }
            }
            AppCompatImageView appCompatImageView = this.checkMarkIcon;
            if (appCompatImageView == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            // The check mark overshoots to 1.03 over 340 ms while fading in. Its end action then
            // takes it back to 1.0, so the pop lasts 480 ms in all.
            ViewPropertyAnimator2 animate = ViewAnimator.animate(appCompatImageView);
            animate.scaleX(1.03f);
            animate.scaleY(1.03f);
            animate.alpha(1.0f);
            animate.setDuration(340);
            animate.withEndAction(() -> settleCheckMark(this));
            animate.start();
            AppCompatImageView appCompatImageView2 = this.starView1;
            if (appCompatImageView2 == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            // The stars are staggered. The first grows from 160 to 400 ms, and the second from 360
            // to 520 ms, both measured from this call.
            ViewPropertyAnimator2 animate2 = ViewAnimator.animate(appCompatImageView2);
            animate2.scaleX(1.0f);
            animate2.scaleY(1.0f);
            animate2.setDuration(240);
            animate2.setStartDelay(160);
            animate2.start();
            AppCompatImageView appCompatImageView3 = this.starView2;
            if (appCompatImageView3 == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            ViewPropertyAnimator2 animate3 = ViewAnimator.animate(appCompatImageView3);
            animate3.scaleX(1.0f);
            animate3.scaleY(1.0f);
            animate3.setDuration(160);
            animate3.setStartDelay(360);
            animate3.start();
            // The pulse rounds begin 280 ms in, while the check mark is still growing. Posting
            // through the handler lets onDestroy drop the call if the activity is destroyed first.
            this.handler.postDelayed(() -> startRounds(this), 280);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, which covers the delayed
        // startRounds and any RestartRunnable not yet run.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Finishes when the helper's result equals android.R.id.home, the up arrow enabled in
        // onCreate. The superclass handler is still called in both cases.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is cleared even when it was already null, so a runnable set before this resume
        // runs exactly once.
        Runnable runnable = this.pendingRunnable;
        if (runnable != null) {
            runnable.run();
        }
        this.pendingRunnable = null;
    }

    /**
     * Scales startTime by the animated 0..1 value and truncates to long. For example, startTime
     * 90000 at value 0.25 gives setSaveTime(22500).
     */
    public static final void updateSaveTime(DonePagePreActivity donePagePreActivity, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(donePagePreActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        FormatScaleView formatScaleView2 = donePagePreActivity.formatScaleView;
        if (formatScaleView2 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        float floatValue = (Float) animatedValue;
        DonePageUtils.DoneParam doneParam2 = donePagePreActivity.doneParam;
        if (doneParam2 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        formatScaleView2.setSaveTime((long) (floatValue * doneParam2.startTime));
    }

    /**
     * sessionId is widened to float and multiplied by the animated 0..1 value, and the product is
     * truncated to long. For example, sessionId 300 at value 0.5 gives setSize(150).
     */
    public static final void updateSize(DonePagePreActivity donePagePreActivity, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(donePagePreActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        FormatScaleView formatScaleView2 = donePagePreActivity.formatScaleView;
        if (formatScaleView2 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        DonePageUtils.DoneParam doneParam2 = donePagePreActivity.doneParam;
        if (doneParam2 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        float sessionId = doneParam2.sessionId;
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        formatScaleView2.setSize((long) ((Float) animatedValue * sessionId));
    }

    /**
     * The animator was built with ofInt, so the animated value is an Integer and goes straight to
     * setDegree without any scaling.
     */
    public static final void updateDegree(DonePagePreActivity donePagePreActivity, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(donePagePreActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        FormatScaleView formatScaleView2 = donePagePreActivity.formatScaleView;
        if (formatScaleView2 != null) {
            Object animatedValue = valueAnimator.getAnimatedValue();
            if (animatedValue != null) {
                formatScaleView2.setDegree((Integer) animatedValue);
                return;
            }
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
    }

    /**
     * Runs as the end action of the 340 ms pop and eases the check mark from 1.03 back to 1.0 over
     * 140 ms. It does not change alpha.
     */
    public static final void settleCheckMark(DonePagePreActivity donePagePreActivity) {
        Preconditions.checkNotNullParameter(donePagePreActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AppCompatImageView appCompatImageView = donePagePreActivity.checkMarkIcon;
        if (appCompatImageView != null) {
            ViewPropertyAnimator2 animate = ViewAnimator.animate(appCompatImageView);
            animate.scaleX(1.0f);
            animate.scaleY(1.0f);
            animate.setDuration(140);
            animate.start();
            return;
        }
        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
    }

    // One pulse round of both hexagons; the second hexagon restarts 500 ms after the first starts.
    public final void playRound(int i) {
        // A new pair of animators is built for each round, so no round's listeners carry over to
        // the next. Both run 1080 ms. The next round starts when the second animator ends, so
        // rounds begin about 1580 ms apart.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat.addUpdateListener(valueAnimator -> updateHexagon1(this, valueAnimator));
        ofFloat.setDuration(1080);
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat2.addUpdateListener(valueAnimator -> updateHexagon2(this, valueAnimator));
        ofFloat2.setDuration(1080);
        Preconditions.checkNotNullExpressionValue(ofFloat2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Only the second hexagon's animator gets the round listener. The first hexagon's end
        // plays no part in moving to the next round.
        ofFloat2.addListener(new RoundEndListener(i, this));
        Preconditions.checkNotNullExpressionValue(ofFloat, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ofFloat.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                // The second hexagon's start is posted on the handler instead of set as a start
                // delay, so onDestroy can drop it before it runs.
                DonePagePreActivity.this.handler.postDelayed(new RestartRunnable(ofFloat2), 500);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        ofFloat.start();
    }

    /**
     * The animated value runs from 1 to 0 while the fraction runs from 0 to 1, so the hexagon
     * grows from 1.0 to 1.6 scale as its alpha fades from 0.5 to 0. At fraction 0.5 this gives
     * scale 1.3 and alpha 0.25.
     */
    public static final void updateHexagon1(DonePagePreActivity donePagePreActivity, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(donePagePreActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ImageView imageView = donePagePreActivity.hexagonView1;
        if (imageView != null) {
            imageView.setScaleX((valueAnimator.getAnimatedFraction() * 0.6f) + 1.0f);
            imageView.setScaleY((valueAnimator.getAnimatedFraction() * 0.6f) + 1.0f);
            Object animatedValue = valueAnimator.getAnimatedValue();
            if (animatedValue != null) {
                imageView.setAlpha(((Float) animatedValue).floatValue() * 0.5f);
                return;
            }
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
    }

    /**
     * Uses the same scale and alpha formula as updateHexagon1. The two hexagons differ only in
     * that this one starts 500 ms later.
     */
    public static final void updateHexagon2(DonePagePreActivity donePagePreActivity, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(donePagePreActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ImageView imageView = donePagePreActivity.hexagonView2;
        if (imageView != null) {
            imageView.setScaleX((valueAnimator.getAnimatedFraction() * 0.6f) + 1.0f);
            imageView.setScaleY((valueAnimator.getAnimatedFraction() * 0.6f) + 1.0f);
            Object animatedValue = valueAnimator.getAnimatedValue();
            if (animatedValue != null) {
                imageView.setAlpha(((Float) animatedValue).floatValue() * 0.5f);
                return;
            }
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
    }

    /**
     * The delayed post in onWindowFocusChanged calls this to play round 1, and RoundEndListener
     * counts the rounds from there.
     */
    public static final void startRounds(DonePagePreActivity donePagePreActivity) {
        Preconditions.checkNotNullParameter(donePagePreActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        donePagePreActivity.playRound(1);
    }

    /**
     * RoundEndListener calls this with the next round number. Unlike the other static helpers, it
     * has no parameter check.
     */
    public static final void continueRounds(DonePagePreActivity donePagePreActivity, int i) {
        donePagePreActivity.playRound(i);
    }

    /**
     * Does nothing if the activity is already finishing, for example after the up arrow. Otherwise
     * it starts the done page with the same doneParam and source and then finishes, which removes
     * this screen from the back stack.
     */
    public static final void openDonePage(DonePagePreActivity donePagePreActivity) {
        Preconditions.checkNotNullParameter(donePagePreActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (!donePagePreActivity.isFinishing()) {
            DonePageUtils donePageUtils = DonePageUtils.INSTANCE;
            DonePageUtils.DoneParam doneParam2 = donePagePreActivity.doneParam;
            if (doneParam2 != null) {
                donePageUtils.startDonePage(donePagePreActivity, doneParam2, donePagePreActivity.source);
                donePagePreActivity.finish();
                return;
            }
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
    }

    /**
     * Runs after round 3. The centre content fades out and rises 44dp over 160 ms, and
     * openDonePage is called when the movement ends. The isFinishing check skips this if the user
     * has already left.
     */
    public static final void startExitAnimation(DonePagePreActivity donePagePreActivity) {
        if (!donePagePreActivity.isFinishing()) {
            View view = donePagePreActivity.centerContainer;
            if (view != null) {
                ViewPropertyAnimator2 animate = ViewAnimator.animate(view);
                animate.alpha(0.0f);
                animate.translationY(-BitmapConverter.dpToPx(44.0f));
                animate.setDuration(160L);
                animate.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.0f, 1.0f));
                animate.withEndAction(() -> openDonePage(donePagePreActivity));
                animate.start();
                return;
            }
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
    }
}
