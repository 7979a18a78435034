/*
 * Starts a transition on a scene root at its next pre-draw pass. It keeps a per-thread map from
 * scene roots to their running transitions and a static list of roots waiting to start.
 * PreDrawTransitionStarter is registered as both a pre-draw and an attach-state listener, and
 * whichever of onPreDraw or onViewDetachedFromWindow runs first unregisters both. onPreDraw pairs
 * captured start and end view states, cancels or drops conflicting animators in the same window,
 * and passes the caches and paired lists to the transition's own methods.
 */
package nc.renaelcrepus.tna.moc;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import nc.renaelcrepus.tna.clean.ActionRegistry;
import nc.renaelcrepus.tna.clean.HolderSparseArray;
import nc.renaelcrepus.tna.clean.ResultCallback3;
import nc.renaelcrepus.tna.clean.TransitionListenerBase;
import nc.renaelcrepus.tna.clean.ViewState;
import nc.renaelcrepus.tna.clean.ViewStateCache;
import nc.renaelcrepus.tna.clean.WindowHelper;
import nc.renaelcrepus.tna.clean.WindowKey;

public class ch {
   public static yg 㦡 = new ActionRegistry();
   /**
    * Held weakly and per thread, so a map nothing else references can be collected, and each
    * thread sees its own map.
    */
   public static ThreadLocal<WeakReference<ResultCallback3<ViewGroup, ArrayList<yg>>>> Ꮆ = new ThreadLocal<>();
   /**
    * Roots with a pending start. onPreDraw goes on only if it removes its root here, so a root
    * already taken out of this list is skipped.
    */
   public static ArrayList<ViewGroup> ㅛ = new ArrayList<>();

   /**
    * Returns this thread's live map, or creates and stores a new one when there is none or it was
    * collected; callers on different threads never share a map.
    */
   public static ResultCallback3<ViewGroup, ArrayList<yg>> 㦡() {
      WeakReference<ResultCallback3<ViewGroup, ArrayList<yg>>> reference = Ꮆ.get();
      if (reference != null) {
         ResultCallback3<ViewGroup, ArrayList<yg>> existing = reference.get();
         if (existing != null) {
            return existing;
         }
      }

      ResultCallback3<ViewGroup, ArrayList<yg>> created = new ResultCallback3<>();
      WeakReference<ResultCallback3<ViewGroup, ArrayList<yg>>> newReference = new WeakReference<>(created);
      Ꮆ.set(newReference);
      return created;
   }

   public static class PreDrawTransitionStarter implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
      public ViewGroup sceneRoot;
      public yg transition;

      public PreDrawTransitionStarter(yg transition, ViewGroup sceneRoot) {
         this.transition = transition;
         this.sceneRoot = sceneRoot;
      }

      @Override
      public void onViewAttachedToWindow(View view) {
      }

      /**
       * On detach the start never happens: the root leaves the pending list, ፖ is called on each
       * entry running on it, and the transition is force-ended.
       */
      @Override
      public void onViewDetachedFromWindow(View view) {
         this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
         this.sceneRoot.removeOnAttachStateChangeListener(this);
         ch.ㅛ.remove(this.sceneRoot);
         ArrayList<yg> list = ch.㦡().get(this.sceneRoot);
         if (list != null && list.size() > 0) {
            for (yg running : list) {
               running.ፖ(this.sceneRoot);
            }
         }

         this.transition.forceEnd(true);
      }

      @Override
      public boolean onPreDraw() {
         // Both listeners are removed before anything else, so this body runs at most once;
         // returning true lets the frame draw either way.
         this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
         this.sceneRoot.removeOnAttachStateChangeListener(this);
         if (!ch.ㅛ.remove(this.sceneRoot)) {
            return true;
         }

         final ResultCallback3<ViewGroup, ArrayList<yg>> running = ch.㦡();
         ArrayList<yg> list = running.get(this.sceneRoot);
         ArrayList<yg> previous;
         // The snapshot of earlier entries is taken before the new transition is added, and it is
         // null when there were none, so only older entries receive ፖ below.
         if (list == null) {
            list = new ArrayList<>();
            running.put(this.sceneRoot, list);
            previous = null;
         } else if (list.size() > 0) {
            previous = new ArrayList<>(list);
         } else {
            previous = null;
         }

         list.add(this.transition);
         // When an entry ends, it is removed from this root's list and the listener detaches
         // itself, so the list only holds entries that have not ended.
         this.transition.㦡(new TransitionListenerBase() {
            @Override
            public void 㬼(yg ended) {
               running.get(PreDrawTransitionStarter.this.sceneRoot).remove(ended);
               ended.ჩ(this);
            }
         });
         this.transition.ᤚ(this.sceneRoot, false);
         if (previous != null) {
            for (yg other : previous) {
               other.ፖ(this.sceneRoot);
            }
         }

         yg current = this.transition;
         ViewGroup root = this.sceneRoot;
         // The lists are rebuilt on every start. They grow in step, so startValues and endValues
         // at the same index always form one pair, either side possibly null.
         current.startValues = new ArrayList<>();
         current.endValues = new ArrayList<>();
         ViewStateCache startCache = current.startCache;
         ViewStateCache endCache = current.endCache;
         ResultCallback3<View, ViewState> startMap = new ResultCallback3<>(startCache.viewStates);
         ResultCallback3<View, ViewState> endMap = new ResultCallback3<>(endCache.viewStates);

         // Pair start and end values in the order given by matchOrder.
         for (int orderIndex = 0; orderIndex < current.matchOrder.length; orderIndex++) {
            switch (current.matchOrder[orderIndex]) {
            // Iterates backward because removeAt shifts the indexes that follow.
            case 1: {
               int index = startMap.size();
               while (--index >= 0) {
                  View view = (View) startMap.keyAt(index);
                  if (view != null && current.ⴼ(view)) {
                     ViewState end = (ViewState) endMap.remove(view);
                     if (end != null && current.ⴼ(end.view)) {
                        ViewState start = (ViewState) startMap.removeAt(index);
                        current.startValues.add(start);
                        current.endValues.add(end);
                     }
                  }
               }
               break;
            }
            // A match needs the same name key on both sides, both views accepted by ⴼ, and a state
            // for each in the maps.
            case 2: {
               ResultCallback3<String, View> startNames = startCache.viewsByName;
               ResultCallback3<String, View> endNames = endCache.viewsByName;
               int count = startNames.size();
               for (int index = 0; index < count; index++) {
                  View view = (View) startNames.valueAt(index);
                  if (view != null && current.ⴼ(view)) {
                     View endView = (View) endNames.get(startNames.keyAt(index));
                     if (endView != null && current.ⴼ(endView)) {
                        ViewState start = (ViewState) startMap.getOrDefault(view, null);
                        ViewState end = (ViewState) endMap.getOrDefault(endView, null);
                        if (start != null && end != null) {
                           current.startValues.add(start);
                           current.endValues.add(end);
                           startMap.remove(view);
                           endMap.remove(endView);
                        }
                     }
                  }
               }
               break;
            }
            // Same rule as the name pass, but keyed by the integer ids in viewsById.
            case 3: {
               SparseArray<View> startIds = startCache.viewsById;
               SparseArray<View> endIds = endCache.viewsById;
               int count = startIds.size();
               for (int index = 0; index < count; index++) {
                  View view = startIds.valueAt(index);
                  if (view != null && current.ⴼ(view)) {
                     View endView = endIds.get(startIds.keyAt(index));
                     if (endView != null && current.ⴼ(endView)) {
                        ViewState start = (ViewState) startMap.getOrDefault(view, null);
                        ViewState end = (ViewState) endMap.getOrDefault(endView, null);
                        if (start != null && end != null) {
                           current.startValues.add(start);
                           current.endValues.add(end);
                           startMap.remove(view);
                           endMap.remove(endView);
                        }
                     }
                  }
               }
               break;
            }
            // Same rule again, keyed by the keys of recycledViews.
            case 4: {
               HolderSparseArray<View> startItems = startCache.recycledViews;
               HolderSparseArray<View> endItems = endCache.recycledViews;
               int count = startItems.size();
               for (int index = 0; index < count; index++) {
                  View view = startItems.valueAt(index);
                  if (view != null && current.ⴼ(view)) {
                     View endView = endItems.get(startItems.keyAt(index));
                     if (endView != null && current.ⴼ(endView)) {
                        ViewState start = (ViewState) startMap.getOrDefault(view, null);
                        ViewState end = (ViewState) endMap.getOrDefault(endView, null);
                        if (start != null && end != null) {
                           current.startValues.add(start);
                           current.endValues.add(end);
                           startMap.remove(view);
                           endMap.remove(endView);
                        }
                     }
                  }
               }
               break;
            }
            default:
               break;
            }
         }

         // A start left unmatched is paired with a null end; for example, a view captured only at
         // the start adds (start, null).
         for (int index = 0; index < startMap.size(); index++) {
            ViewState start = (ViewState) startMap.valueAt(index);
            if (current.ⴼ(start.view)) {
               current.startValues.add(start);
               current.endValues.add(null);
            }
         }

         // An end left unmatched is paired with a null start, added in the same order so the
         // indexes stay aligned.
         for (int index = 0; index < endMap.size(); index++) {
            ViewState end = (ViewState) endMap.valueAt(index);
            if (current.ⴼ(end.view)) {
               current.endValues.add(end);
               current.startValues.add(null);
            }
         }

         // Cancel or drop running animators in this window whose values are about to change.
         ResultCallback3<Animator, yg.b> runningAnimators = yg.ᬎ();
         int animatorCount = runningAnimators.size();
         WindowKey windowKey = WindowHelper.getWindowKey(root);
         for (int index = animatorCount - 1; index >= 0; index--) {
            Animator animator = (Animator) runningAnimators.keyAt(index);
            if (animator != null) {
               yg.b info = (yg.b) runningAnimators.getOrDefault(animator, null);
               // Only animators recorded for the same window as this root are considered.
               if (info != null && info.view != null && windowKey.equals(info.window)) {
                  ViewState oldValues = info.values;
                  View view = info.view;
                  ViewState startValues = current.㕜(view, true);
                  ViewState endValues = current.㑭(view, true);
                  // When the view is in neither paired list, its end state is looked up in the end
                  // cache directly.
                  if (startValues == null && endValues == null) {
                     endValues = current.endCache.viewStates.get(view);
                  }

                  // When the recorded transition's 㔝 returns true for the old and new values, an
                  // animator that has not started is dropped from the map and one that is started
                  // or running is cancelled.
                  if ((startValues != null || endValues != null) && info.transition.㔝(oldValues, endValues)) {
                     if (!animator.isRunning() && !animator.isStarted()) {
                        runningAnimators.remove(animator);
                     } else {
                        animator.cancel();
                     }
                  }
               }
            }
         }

         // With pairing and cleanup done, the root, both caches and the aligned lists go to ᮞ,
         // followed by Ḹ.
         current.ᮞ(root, current.startCache, current.endCache, current.startValues, current.endValues);
         current.Ḹ();
         return true;
      }
   }
}
