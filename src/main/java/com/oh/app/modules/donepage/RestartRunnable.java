/*
 * Restarts a given ValueAnimator by calling cancel then start. If the animator is already running,
 * cancel also sends its end callbacks to the listeners.
 */
package com.oh.app.modules.donepage;

import android.animation.ValueAnimator;

public final class RestartRunnable implements Runnable {
    public final ValueAnimator animator;

    public RestartRunnable(ValueAnimator valueAnimator) {
        this.animator = valueAnimator;
    }

    @Override
    public final void run() {
        this.animator.cancel();
        this.animator.start();
    }
}
