/*
 * Plays a Lottie boost animation, kills running apps on a background executor and then opens the
 * game whose package name arrives as an intent extra. The normal path kills when the animation
 * starts and launches when it ends. If the animation fails to load, killing and launching run back
 * to back instead. Once the game is started this screen closes itself through onStop or onResume.
 */
package com.oh.app.modules.gameboost;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.oh.app.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.renaelcrepus.tna.clean.AppProcessInfo;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.EventLogger;
import nc.renaelcrepus.tna.clean.ExecutorHolder;
import nc.renaelcrepus.tna.clean.ProcessManager;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class GameBoostLunchActivity extends BaseActivity {
    /**
     * Counts onResume calls; the first comes right after onCreate, so a second one means the user
     * has come back.
     */
    public int resumeCount;

    public Map<Integer, View> views;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_game_boost_lunch);
        Toolbar findViewById = (Toolbar) this.findCachedView(R.id.toolbar);
        this.setToolbar(findViewById);
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        ConstraintLayout rv = (ConstraintLayout) this.findCachedView(R.id.rootView);
        StatusBarTint.StatusBarTintFactory factory = StatusBarTint.factory;
        rv.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        ((LottieAnimationView) this.findCachedView(R.id.boostAnimationView)).setAnimation(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((LottieAnimationView) this.findCachedView(R.id.boostAnimationView)).setImageAssetsFolder(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.findCachedView(R.id.boostAnimationView);
        
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator p0) {
                super.onAnimationStart(p0);
                ExecutorHolder holder = ExecutorHolder.INSTANCE;
                // Killing runs on the shared executor rather than the UI thread. It is not
                // awaited, so launchGame at animation end may run before killing finishes.
                ExecutorHolder.executor.execute(() -> killRunningApps());
            }

            @Override
            public void onAnimationEnd(Animator p0) {
                super.onAnimationEnd(p0);
                // Launching waits for the animation to end, so the game opens only after the full
                // boost animation.
                launchGame();

            }
        };
        
        lottieAnimationView.addAnimatorListener(listener);
        // When the animation can't load, boost and launch without it
        lottieAnimationView.setFailureListener(error -> ExecutorHolder.executor.execute(() -> {
            killRunningApps();
            // Killing finishes before the launch here, because both run in sequence inside one
            // executor task, and the launch is sent back to the UI thread.
            runOnUiThread(this::launchGame);
        }));
        ((LottieAnimationView) this.findCachedView(R.id.boostAnimationView)).playAnimation();
        // Logged once per creation, regardless of whether the animation loads.
        EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Goes through every entry ProcessManager.getRunningApps returns and passes each to killApps;
     * it is meant to run off the UI thread.
     */
    private void killRunningApps() {
        for (AppProcessInfo info : (List<AppProcessInfo>) (List) ProcessManager.getRunningApps()) {
            ProcessManager.killApps(info);
        }
    }

    private void launchGame() {
        // Skips launching if the screen is already closing, for example after the user pressed up
        // during the animation.
        if (!this.isFinishing()) {
            String pkg = this.getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // A missing extra and a package with no launch intent both take the not-launchable
            // branch below.
            Intent intent = pkg == null ? null : this.getPackageManager().getLaunchIntentForPackage(pkg);
            if (intent == null) {
                // the game is gone
                Toast.makeText(this.getApplication(), this.getString(R.string.game_boost_game_not_launchable), Toast.LENGTH_LONG).show();
                this.finish();
                return;
            }
            this.startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // returning from the launched game closes this screen
        this.resumeCount = this.resumeCount + 1;
        // Example: count 1 after onCreate leaves the screen open, and count 2 when the user comes
        // back finishes it.
        if (this.resumeCount >= 2) {
            this.finish();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // When launching the game moves this activity to the background, it shows a toast and
        // finishes here. The isFinishing check skips the toast when finish() was already called.
        if (!this.isFinishing()) {
            Toast.makeText(this.getApplication(), this.getString(R.string.game_boost_lunch_toast), Toast.LENGTH_LONG).show();
            this.finish();
        }

    }

    /**
     * Same lookup cache as in the add-game screen: found views are stored by id, and misses are
     * retried on each call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.views;
        View view = map.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    public GameBoostLunchActivity() {
        this.views = new LinkedHashMap<>();
    }
}
