// Stand-in for androidx.transition.Transition (its capture, matching and animator running are package-private, so the copies' TransitionSet, AutoTransition and listeners need their own): targets, listeners, value capture, animator creation and running.
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import nc.renaelcrepus.tna.moc.yg;

public abstract class AnimatorHost extends yg implements Cloneable {

    /** Straight line from start to end (Transition's default path motion). */
    public static final PathProvider DEFAULT_PATH_PROVIDER = new PathProvider() {
        @Override
        public Path createPath(float startX, float startY, float endX, float endY) {
            Path path = new Path();
            path.moveTo(startX, startY);
            path.lineTo(endX, endY);
            return path;
        }
    };

    public interface TransitionListener {
        void onTransitionStart(AnimatorHost transition);

        void onTransitionEnd(AnimatorHost transition);

        void onTransitionCancel(AnimatorHost transition);

        void onTransitionPause(AnimatorHost transition);

        default void onTransitionResume(AnimatorHost transition) {
        }
    }

    /** Where a transition's animations start from (Transition.EpicenterCallback). */
    public abstract static class Propagation {
    }

    public String name = getClass().getName();
    public long startDelay = -1;
    public long duration = -1;
    public TimeInterpolator interpolator;
    public final ArrayList<Integer> targetIds = new ArrayList<>();
    public ArrayList<View> targets = new ArrayList<>();
    public AnimatorHost parent;
    public Propagation propagation;
    public PathMotion pathMotion;
    public PathProvider pathProvider = DEFAULT_PATH_PROVIDER;
    public ArrayList<Animator> currentAnimators = new ArrayList<>();
    public ArrayList<Animator> animators = new ArrayList<>();
    public ArrayList<TransitionListener> listeners;
    public int numInstances = 0;
    public boolean paused = false;
    public boolean ended = false;

    public abstract void captureStartValues(TransitionValues transitionValues);

    public abstract void captureEndValues(TransitionValues transitionValues);

    /** The animator for one view's start and end values; none by default. */
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        return null;
    }

    public AnimatorHost setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimatorHost setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public AnimatorHost setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public AnimatorHost addTarget(View target) {
        this.targets.add(target);
        return this;
    }

    public AnimatorHost removeTarget(View target) {
        this.targets.remove(target);
        return this;
    }

    public AnimatorHost addListener(TransitionListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        this.listeners.add(listener);
        return this;
    }

    public AnimatorHost removeListener(TransitionListener listener) {
        if (this.listeners != null) {
            this.listeners.remove(listener);
            if (this.listeners.isEmpty()) {
                this.listeners = null;
            }
        }
        return this;
    }

    public void setPropagation(Propagation propagation) {
        this.propagation = propagation;
    }

    public void setPathMotion(PathMotion pathMotion) {
        this.pathMotion = pathMotion;
    }

    public void setPathProvider(PathProvider pathProvider) {
        this.pathProvider = pathProvider == null ? DEFAULT_PATH_PROVIDER : pathProvider;
    }

    public boolean isValidTarget(View target) {
        if (this.targetIds.isEmpty() && this.targets.isEmpty()) {
            return true;
        }
        return this.targetIds.contains(target.getId()) || this.targets.contains(target);
    }

    /** Lets the propagation add the values it needs. */
    public void captureIdValues(TransitionValues transitionValues) {
        if (this.pathMotion == null || transitionValues.values.isEmpty()) {
            return;
        }
        String[] properties = this.pathMotion.getPropagationProperties();
        if (properties == null) {
            return;
        }
        for (String property : properties) {
            if (!transitionValues.values.containsKey(property)) {
                this.pathMotion.captureValues(transitionValues);
                return;
            }
        }
    }

    public void captureValues(ViewGroup sceneRoot, boolean start) {
        clearValues(start);
        if (!this.targetIds.isEmpty() || !this.targets.isEmpty()) {
            for (int id : this.targetIds) {
                View view = sceneRoot.findViewById(id);
                if (view != null) {
                    captureView(view, start);
                }
            }
            for (View view : this.targets) {
                captureView(view, start);
            }
        } else {
            captureHierarchy(sceneRoot, start);
        }
    }

    public void captureHierarchy(View view, boolean start) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            captureView(view, start);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                captureHierarchy(group.getChildAt(i), start);
            }
        }
    }

    public void captureView(View view, boolean start) {
        ViewState values = new ViewState(view);
        if (start) {
            captureStartValues(values);
        } else {
            captureEndValues(values);
        }
        values.targetedTransitions.add(this);
        captureIdValues(values);
        addViewValues(start ? this.startCache : this.endCache, view, values);
    }

    public static void addViewValues(ViewCache cache, View view, ViewState values) {
        cache.viewStates.put(view, values);
        int id = view.getId();
        if (id >= 0) {
            if (cache.viewsById.indexOfKey(id) >= 0) {
                cache.viewsById.put(id, null);
            } else {
                cache.viewsById.put(id, view);
            }
        }
        String name = ViewCompat.getTransitionName(view);
        if (name != null) {
            if (cache.viewsByName.containsKey(name)) {
                cache.viewsByName.put(name, null);
            } else {
                cache.viewsByName.put(name, view);
            }
        }
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            if (list.getAdapter() != null && list.getAdapter().hasStableIds()) {
                long itemId = list.getItemIdAtPosition(list.getPositionForView(view));
                if (cache.recycledViews.indexOfKey(itemId) >= 0) {
                    View matched = cache.recycledViews.get(itemId);
                    if (matched != null) {
                        ViewCompat.setHasTransientState(matched, false);
                        cache.recycledViews.put(itemId, null);
                    }
                } else {
                    ViewCompat.setHasTransientState(view, true);
                    cache.recycledViews.put(itemId, view);
                }
            }
        }
    }

    public void clearValues(boolean start) {
        ViewCache cache = start ? this.startCache : this.endCache;
        cache.viewStates.clear();
        cache.viewsById.clear();
        cache.viewsByName.clear();
        cache.recycledViews.clear();
        if (start) {
            this.startValues = null;
        } else {
            this.endValues = null;
        }
    }

    public ViewState getTransitionValues(View view, boolean start) {
        if (this.parent != null) {
            return this.parent.getTransitionValues(view, start);
        }
        return (start ? this.startCache : this.endCache).viewStates.get(view);
    }

    public TransitionValues getMatchedTransitionValues(View view, boolean viewInStart) {
        if (this.parent != null) {
            return this.parent.getMatchedTransitionValues(view, viewInStart);
        }
        ArrayList<TransitionValues> lookIn = viewInStart ? this.startValues : this.endValues;
        if (lookIn == null) {
            return null;
        }
        for (int i = 0; i < lookIn.size(); i++) {
            TransitionValues values = lookIn.get(i);
            if (values == null) {
                return null;
            }
            if (values.view == view) {
                return (viewInStart ? this.endValues : this.startValues).get(i);
            }
        }
        return null;
    }

    public boolean isTransitionRequired(TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null) {
            return false;
        }
        for (String key : startValues.values.keySet()) {
            Object oldValue = startValues.values.get(key);
            Object newValue = endValues.values.get(key);
            if (oldValue == null ? newValue != null : !oldValue.equals(newValue)) {
                return true;
            }
        }
        return false;
    }

    public void createAnimators(ViewGroup sceneRoot, ViewCache startCache, ViewCache endCache,
            ArrayList<TransitionValues> startValuesList, ArrayList<TransitionValues> endValuesList) {
        ResultCallback3<Animator, yg.b> running = ᬎ();
        for (int i = 0; i < startValuesList.size(); i++) {
            TransitionValues start = startValuesList.get(i);
            TransitionValues end = endValuesList.get(i);
            if (start != null && !start.targetedTransitions.contains(this)) {
                start = null;
            }
            if (end != null && !end.targetedTransitions.contains(this)) {
                end = null;
            }
            if (start == null && end == null) {
                continue;
            }
            if (start != null && end != null && !isTransitionRequired(start, end)) {
                continue;
            }
            Animator animator = createAnimator(sceneRoot, start, end);
            if (animator != null) {
                View view = end != null ? end.view : start.view;
                ViewState infoValues = null;
                if (end != null) {
                    infoValues = new ViewState(view);
                    infoValues.values.putAll(end.values);
                }
                running.put(animator, new yg.b(view, this.name, this, WindowHelper.getWindowKey(sceneRoot), infoValues));
                this.animators.add(animator);
            }
        }
    }

    /** Runs the animators made by createAnimators (Transition.runAnimators). */
    public void start() {
        notifyStart();
        ResultCallback3<Animator, yg.b> running = ᬎ();
        for (Animator animator : this.animators) {
            if (running.containsKey(animator)) {
                notifyStart();
                animator.addListener(new AnimatorTracker(this, running));
                animate(animator);
            }
        }
        this.animators.clear();
        notifyEnd();
    }

    public void animate(Animator animator) {
        if (animator == null) {
            notifyEnd();
            return;
        }
        if (this.duration >= 0) {
            animator.setDuration(this.duration);
        }
        if (this.startDelay >= 0) {
            animator.setStartDelay(this.startDelay + animator.getStartDelay());
        }
        if (this.interpolator != null) {
            animator.setInterpolator(this.interpolator);
        }
        animator.addListener(new RemoveOnEndListener(this));
        animator.start();
    }

    /** One animation of this transition has finished. */
    public void onAnimationFinished() {
        notifyEnd();
    }

    public void notifyStart() {
        if (this.numInstances == 0) {
            for (TransitionListener listener : copyListeners()) {
                listener.onTransitionStart(this);
            }
            this.ended = false;
        }
        this.numInstances++;
    }

    public void notifyEnd() {
        this.numInstances--;
        if (this.numInstances == 0) {
            for (TransitionListener listener : copyListeners()) {
                listener.onTransitionEnd(this);
            }
            for (ViewCache cache : new ViewCache[]{this.startCache, this.endCache}) {
                for (int i = 0; i < cache.recycledViews.size(); i++) {
                    View view = cache.recycledViews.valueAt(i);
                    if (view != null) {
                        ViewCompat.setHasTransientState(view, false);
                    }
                }
            }
            this.ended = true;
        }
    }

    public void cancel() {
        for (int i = this.currentAnimators.size() - 1; i >= 0; i--) {
            this.currentAnimators.get(i).cancel();
        }
        for (TransitionListener listener : copyListeners()) {
            listener.onTransitionCancel(this);
        }
    }

    public void pause(View sceneRoot) {
        if (!this.ended) {
            pauseRunning(sceneRoot, true);
            for (TransitionListener listener : copyListeners()) {
                listener.onTransitionPause(this);
            }
            this.paused = true;
        }
    }

    /** Pauses (or resumes) the running animators of views in sceneRoot's window. */
    private void pauseRunning(View sceneRoot, boolean pause) {
        ResultCallback3<Animator, yg.b> running = ᬎ();
        WindowKey window = WindowHelper.getWindowKey(sceneRoot);
        for (int i = running.size() - 1; i >= 0; i--) {
            yg.b info = running.valueAt(i);
            if (info.view != null && window.equals(info.window)) {
                if (pause) running.keyAt(i).pause(); else running.keyAt(i).resume();
            }
        }
    }

    public void resume(View sceneRoot) {
        if (this.paused) {
            if (!this.ended) {
                pauseRunning(sceneRoot, false);
                for (TransitionListener listener : copyListeners()) {
                    listener.onTransitionResume(this);
                }
            }
            this.paused = false;
        }
    }

    public ArrayList<TransitionListener> copyListeners() {
        return this.listeners == null ? new ArrayList<TransitionListener>() : new ArrayList<>(this.listeners);
    }

    @Override
    public AnimatorHost clone() {
        try {
            AnimatorHost clone = (AnimatorHost) super.clone();
            clone.animators = new ArrayList<>();
            clone.currentAnimators = new ArrayList<>();
            clone.startCache = new ViewStateCache();
            clone.endCache = new ViewStateCache();
            clone.startValues = null;
            clone.endValues = null;
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String toString(String indent) {
        StringBuilder result = new StringBuilder(indent).append(getClass().getSimpleName()).append('@')
                .append(Integer.toHexString(hashCode())).append(": ");
        if (this.duration != -1) {
            result.append("dur(").append(this.duration).append(") ");
        }
        if (this.startDelay != -1) {
            result.append("dly(").append(this.startDelay).append(") ");
        }
        if (this.interpolator != null) {
            result.append("interp(").append(this.interpolator).append(") ");
        }
        if (!this.targetIds.isEmpty() || !this.targets.isEmpty()) {
            result.append("tgts(").append(this.targetIds).append(this.targets).append(')');
        }
        return result.toString();
    }

    @Override
    public String toString() {
        return toString("");
    }

    // ch's names for the calls above
    @Override
    public void ፖ(View sceneRoot) {
        resume(sceneRoot);
    }

    @Override
    public void forceEnd(boolean start) {
        clearValues(start);
    }

    @Override
    public yg 㦡(TransitionListenerBase listener) {
        return addListener(listener);
    }

    @Override
    public yg ჩ(TransitionListenerBase listener) {
        return removeListener(listener);
    }

    @Override
    public void ᤚ(ViewGroup sceneRoot, boolean start) {
        captureValues(sceneRoot, start);
    }

    @Override
    public boolean ⴼ(View view) {
        return isValidTarget(view);
    }

    @Override
    public ViewState 㕜(View view, boolean start) {
        return getTransitionValues(view, start);
    }

    @Override
    public ViewState 㑭(View view, boolean viewInStart) {
        return (ViewState) getMatchedTransitionValues(view, viewInStart);
    }

    @Override
    public boolean 㔝(ViewState oldValues, ViewState newValues) {
        return isTransitionRequired(oldValues, newValues);
    }

    @Override
    public void ᮞ(ViewGroup sceneRoot, ViewStateCache startCache, ViewStateCache endCache,
            ArrayList<TransitionValues> startValues, ArrayList<TransitionValues> endValues) {
        createAnimators(sceneRoot, startCache, endCache, startValues, endValues);
    }

    @Override
    public void Ḹ() {
        start();
    }
}
