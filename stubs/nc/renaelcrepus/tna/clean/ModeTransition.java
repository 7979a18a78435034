// Stand-in for androidx.transition.Fade (the copies' AutoTransition needs one of its own transition family): fades views in as they appear and out as they disappear, removed views in the scene root's overlay.
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.R;

public class ModeTransition extends TransitionController {
    public static final int IN = 1;
    public static final int OUT = 2;
    public static final String VISIBILITY = "android:visibility:visibility";
    public static final String PARENT = "android:visibility:parent";
    public static final String SCREEN_LOCATION = "android:visibility:screenLocation";

    public static final Property<View, Float> TRANSITION_ALPHA = new Property<View, Float>(Float.class, "transitionAlpha") {
        @Override
        public Float get(View view) {
            return ViewTransitionBase.INSTANCE.getAlpha(view);
        }

        @Override
        public void set(View view, Float alpha) {
            ViewTransitionBase.INSTANCE.setAlpha(view, alpha);
        }
    };

    public final int mode;

    public ModeTransition(int mode) {
        this.mode = mode;
    }

    public void captureVisibility(TransitionValues transitionValues) {
        View view = transitionValues.view;
        transitionValues.values.put(VISIBILITY, view.getVisibility());
        transitionValues.values.put(PARENT, view.getParent());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        transitionValues.values.put(SCREEN_LOCATION, location);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureVisibility(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureVisibility(transitionValues);
    }

    public static boolean isVisible(TransitionValues values) {
        return values != null && Integer.valueOf(View.VISIBLE).equals(values.values.get(VISIBILITY))
                && values.values.get(PARENT) != null;
    }

    @Override
    public boolean isTransitionRequired(TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return false;
        }
        return isVisible(startValues) != isVisible(endValues);
    }

    public Animator fade(final View view, float from, float to) {
        ViewTransitionBase.INSTANCE.setAlpha(view, from);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, TRANSITION_ALPHA, from, to);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewTransitionBase.INSTANCE.setAlpha(view, 1f);
            }
        });
        return animator;
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, final TransitionValues endValues) {
        boolean startVisible = isVisible(startValues);
        boolean endVisible = isVisible(endValues);
        if (startVisible == endVisible) {
            return null;
        }
        if (endVisible) {
            return (this.mode & IN) != 0 ? fade(endValues.view, 0f, 1f) : null;
        }
        if ((this.mode & OUT) == 0) {
            return null;
        }
        if (endValues != null && endValues.view.getParent() != null) {
            // Still in the hierarchy, only hidden: show it while it fades, then hide it again
            final View view = endValues.view;
            ViewTransitionBase.INSTANCE.setTransitionVisibility(view, View.VISIBLE);
            Animator animator = fade(view, 1f, 0f);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewTransitionBase.INSTANCE.setTransitionVisibility(view, (Integer) endValues.values.get(VISIBILITY));
                }
            });
            return animator;
        }
        // Removed: fade it (or a picture of it) in the scene root's overlay
        View startView = startValues.view;
        View overlayView;
        if (startView.getParent() == null) {
            overlayView = startView;
            int[] location = (int[]) startValues.values.get(SCREEN_LOCATION);
            int[] rootLocation = new int[2];
            sceneRoot.getLocationOnScreen(rootLocation);
            overlayView.offsetLeftAndRight(location[0] - rootLocation[0] - overlayView.getLeft());
            overlayView.offsetTopAndBottom(location[1] - rootLocation[1] - overlayView.getTop());
        } else if (startView.getParent() instanceof View) {
            overlayView = ViewSnapshotUtils.snapshotView(sceneRoot, startView, (View) startView.getParent());
        } else {
            return null;
        }
        sceneRoot.getOverlay().add(overlayView);
        Animator animator = fade(overlayView, 1f, 0f);
        startView.setTag(R.id.save_overlay_view, overlayView);
        addListener(new OverlayTransitionListener(this, sceneRoot, overlayView, startView));
        return animator;
    }
}
