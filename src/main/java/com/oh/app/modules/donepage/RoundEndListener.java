/*
 * Moves the hexagon pulse from round to round. It is attached to each round's second hexagon
 * animator and keeps that round's number. When the animator ends, it starts the next round, or
 * after round 3 it starts the activity's exit animation. The other callbacks only check their
 * argument.
 */
package com.oh.app.modules.donepage;

import android.animation.Animator;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class RoundEndListener implements Animator.AnimatorListener {
    public final int round;
    public final DonePagePreActivity activity;

    public RoundEndListener(int i, DonePagePreActivity donePagePreActivity) {
        this.round = i;
        this.activity = donePagePreActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        int i = this.round;
        // Round 1 leads to round 2, round 2 to round 3, and round 3 to the exit. Any number above
        // 3 also leads straight to the exit.
        if (i >= 3) {
            DonePagePreActivity.startExitAnimation(this.activity);
        } else {
            DonePagePreActivity.continueRounds(this.activity, i + 1);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }
}
