/*
 * Groups child AnimatorHost transitions and runs them either all at once or one after another,
 * while settings made on the set are pushed to its children. The setters for interpolator, path
 * motion, path provider and propagation forward to the current children and record a bit in
 * changeFlags. addTransition uses those bits, and a non-negative start delay, to give the same
 * settings to children added later. start attaches one shared TransitionSetListener to every
 * child. That listener reports the set's start on the first child start and its end when
 * pendingCount reaches zero. clone copies the child list deeply, and the capture, pause, resume
 * and cancel calls fan out to the children.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public class TransitionSet extends AnimatorHost {
    /**
     * Children not yet ended in the current run; set by start and counted down by
     * TransitionSetListener.
     */
    public int pendingCount;
    /**
     * Children in order; the order is the running sequence when playTogether is false.
     */
    public ArrayList<AnimatorHost> transitions = new ArrayList<>();
    /**
     * true for ordering 0 (together), false for ordering 1 (sequential); see setOrdering.
     */
    public boolean playTogether = true;
    /**
     * Whether the set's start has already been reported in the current run, so it is reported
     * once.
     */
    public boolean started = false;
    /**
     * Bits for settings made on the set that addTransition gives to new children: 1 interpolator,
     * 2 path motion, 4 path provider, 8 propagation.
     */
    public int changeFlags = 0;

    /**
     * One instance is shared by all children in a run and ties their events to the set.
     */
    public static class TransitionSetListener extends EmptyTransitionListener {
        public TransitionSet transitionSet;

        public TransitionSetListener(TransitionSet set) {
            this.transitionSet = set;
        }

        @Override // nc.renaelcrepus.tna.clean.EmptyTransitionListener
        public void onTransitionStart(AnimatorHost animatorHost) {
            TransitionSet set = this.transitionSet;
            if (!set.started) {
                // Only the first child to start triggers the set's notifyStart.
                set.notifyStart();
                this.transitionSet.started = true;
            }
        }

        @Override // nc.renaelcrepus.tna.clean.EmptyTransitionListener
        public void onTransitionEnd(AnimatorHost animatorHost) {
            TransitionSet set = this.transitionSet;
            int i = set.pendingCount - 1;
            set.pendingCount = i;
            // When the last pending child ends, the set resets started and reports its end; with 3
            // children, the third end takes the count from 1 to 0.
            if (i == 0) {
                set.started = false;
                set.notifyEnd();
            }
            // Detaches from the child, since each start attaches a fresh listener.
            animatorHost.removeListener(this);
        }
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public void setPropagation(AnimatorHost.Propagation propagation) {
        this.propagation = propagation;
        this.changeFlags |= 8;
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).setPropagation(propagation);
        }
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public AnimatorHost setStartDelay(long j) {
        this.startDelay = j;
        // A negative delay is kept on the set but not pushed to the children.
        if (j >= 0) {
            ArrayList<AnimatorHost> arrayList = this.transitions;
            if (arrayList != null) {
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    this.transitions.get(i).setStartDelay(j);
                }
            }
        }
        return this;
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public AnimatorHost removeListener(AnimatorHost.TransitionListener transitionListener) {
        super.removeListener(transitionListener);
        return this;
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public AnimatorHost setInterpolator(TimeInterpolator timeInterpolator) {
        this.changeFlags |= 1;
        ArrayList<AnimatorHost> arrayList = this.transitions;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                this.transitions.get(i).setInterpolator(timeInterpolator);
            }
        }
        this.interpolator = timeInterpolator;
        return this;
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public AnimatorHost addTarget(View view) {
        for (int i = 0; i < this.transitions.size(); i++) {
            this.transitions.get(i).addTarget(view);
        }
        // Each child gets the target, and so does the set's own target list.
        this.targets.add(view);
        return this;
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public AnimatorHost removeTarget(View view) {
        for (int i = 0; i < this.transitions.size(); i++) {
            this.transitions.get(i).removeTarget(view);
        }
        this.targets.remove(view);
        return this;
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public void createAnimators(ViewGroup viewGroup, ViewCache viewCache, ViewCache viewCache2, ArrayList<TransitionValues> arrayList, ArrayList<TransitionValues> arrayList2) {
        long j = this.duration;
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            AnimatorHost animatorHost = this.transitions.get(i);
            // A positive set duration is added to a child's positive duration or replaces a
            // non-positive one; in sequential mode only the first child is adjusted. Set 300 and
            // child 200 give the child 500.
            if (j > 0 && (this.playTogether || i == 0)) {
                long j2 = animatorHost.duration;
                if (j2 > 0) {
                    animatorHost.setDuration(j2 + j);
                } else {
                    animatorHost.setDuration(j);
                }
            }
            animatorHost.createAnimators(viewGroup, viewCache, viewCache2, arrayList, arrayList2);
        }
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public void start() {
        // An empty set reports start and end at once, since no child would trigger them.
        if (this.transitions.isEmpty()) {
            notifyStart();
            notifyEnd();
            return;
        }
        TransitionSetListener transitionSetListener = new TransitionSetListener(this);
        Iterator<AnimatorHost> it = this.transitions.iterator();
        while (it.hasNext()) {
            it.next().addListener(transitionSetListener);
        }
        // Counted before any child starts, so every child's end is matched.
        this.pendingCount = this.transitions.size();
        if (!this.playTogether) {
            // Sequential ordering: each transition starts when the previous one ends.
            for (int i = 1; i < this.transitions.size(); i++) {
                AnimatorHost animatorHost = this.transitions.get(i - 1);
                final AnimatorHost animatorHost2 = this.transitions.get(i);
                // One-shot listener: it starts the next child when this one ends, then removes
                // itself.
                animatorHost.addListener(new EmptyTransitionListener() {

                    @Override // nc.renaelcrepus.tna.clean.EmptyTransitionListener
                    public void onTransitionEnd(AnimatorHost animatorHost) {
                        animatorHost2.start();
                        animatorHost.removeListener(this);
                    }
                });
            }
            // Only the first child is started here; the chain of listeners starts the rest.
            AnimatorHost animatorHost3 = this.transitions.get(0);
            if (animatorHost3 != null) {
                animatorHost3.start();
                return;
            }
            return;
        }
        // Together mode starts all children in list order right away.
        Iterator<AnimatorHost> it2 = this.transitions.iterator();
        while (it2.hasNext()) {
            it2.next().start();
        }
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public void setPathMotion(PathMotion pathMotion) {
        this.pathMotion = pathMotion;
        this.changeFlags |= 2;
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).setPathMotion(pathMotion);
        }
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public AnimatorHost setDuration(long j) {
        // Only stored on the set; children take it in createAnimators.
        this.duration = j;
        return this;
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public AnimatorHost addListener(AnimatorHost.TransitionListener transitionListener) {
        super.addListener(transitionListener);
        return this;
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public AnimatorHost clone() {
        // The copy gets its own list of cloned children, each with its parent set to the copy, so
        // the two sets do not share children.
        TransitionSet transitionSet = (TransitionSet) super.clone();
        transitionSet.transitions = new ArrayList<>();
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            AnimatorHost clone = this.transitions.get(i).clone();
            transitionSet.transitions.add(clone);
            clone.parent = transitionSet;
        }
        return transitionSet;
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public void setPathProvider(PathProvider pathProvider) {
        // A null argument falls back to AnimatorHost.DEFAULT_PATH_PROVIDER on the set, but the
        // children receive the argument as given.
        this.pathProvider = pathProvider == null ? AnimatorHost.DEFAULT_PATH_PROVIDER : pathProvider;
        this.changeFlags |= 4;
        if (this.transitions != null) {
            for (int i = 0; i < this.transitions.size(); i++) {
                this.transitions.get(i).setPathProvider(pathProvider);
            }
        }
    }

    public TransitionSet addTransition(AnimatorHost animatorHost) {
        this.transitions.add(animatorHost);
        // The child is tied to this set and takes the set's start delay when non-negative, plus
        // each setting whose changeFlags bit is on.
        animatorHost.parent = this;
        long j = this.startDelay;
        if (j >= 0) {
            animatorHost.setStartDelay(j);
        }
        if ((this.changeFlags & 1) != 0) {
            animatorHost.setInterpolator(this.interpolator);
        }
        if ((this.changeFlags & 2) != 0) {
            animatorHost.setPathMotion(null);
        }
        if ((this.changeFlags & 4) != 0) {
            animatorHost.setPathProvider(this.pathProvider);
        }
        if ((this.changeFlags & 8) != 0) {
            animatorHost.setPropagation(this.propagation);
        }
        return this;
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public void cancel() {
        super.cancel();
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).cancel();
        }
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public String toString(String str) {
        String abstractHost = super.toString(str);
        for (int i = 0; i < this.transitions.size(); i++) {
            // Each child's description goes on its own line, indented two spaces more than the
            // prefix.
            abstractHost = CommonUtils.newBuilderWith(abstractHost, "\n").append(this.transitions.get(i).toString(str + "  ")).toString();
        }
        return abstractHost;
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public void captureStartValues(TransitionValues transitionValues) {
        // The set captures only for views it targets; each child that also targets the view
        // captures into the shared TransitionValues and is recorded in targetedTransitions.
        if (isValidTarget(transitionValues.view)) {
            Iterator<AnimatorHost> it = this.transitions.iterator();
            while (it.hasNext()) {
                AnimatorHost next = it.next();
                if (next.isValidTarget(transitionValues.view)) {
                    next.captureStartValues(transitionValues);
                    transitionValues.targetedTransitions.add(next);
                }
            }
        }
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public void pause(View view) {
        super.pause(view);
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).pause(view);
        }
    }

    public AnimatorHost getTransitionAt(int i) {
        // An out-of-range index returns null instead of throwing.
        if (i < 0 || i >= this.transitions.size()) {
            return null;
        }
        return this.transitions.get(i);
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public void resume(View view) {
        super.resume(view);
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).resume(view);
        }
    }

    public TransitionSet setOrdering(int i) {
        if (i == 0) {
            this.playTogether = true;
        } else if (i == 1) {
            this.playTogether = false;
        } else {
            // Any value other than 0 or 1 is rejected.
            throw new AndroidRuntimeException(CommonUtils.concatInt("Invalid parameter for TransitionSet ordering: ", i));
        }
        return this;
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public void captureEndValues(TransitionValues transitionValues) {
        if (isValidTarget(transitionValues.view)) {
            Iterator<AnimatorHost> it = this.transitions.iterator();
            while (it.hasNext()) {
                AnimatorHost next = it.next();
                if (next.isValidTarget(transitionValues.view)) {
                    next.captureEndValues(transitionValues);
                    transitionValues.targetedTransitions.add(next);
                }
            }
        }
    }

    @Override // nc.renaelcrepus.tna.clean.AnimatorHost
    public void captureIdValues(TransitionValues transitionValues) {
        // Id values are captured by every child, with no target check.
        int size = this.transitions.size();
        for (int i = 0; i < size; i++) {
            this.transitions.get(i).captureIdValues(transitionValues);
        }
    }
}
