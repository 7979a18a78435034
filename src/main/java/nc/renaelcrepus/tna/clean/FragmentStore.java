/*
 * Tracks one manager's fragments in two collections: an ordered list of added fragments, locked on
 * the list itself, and a map from each fragment's who key to its FragmentState. Deactivating a
 * fragment leaves its key mapped to null, so listings and lookups must cope with null slots until
 * removeInactiveFragments drops them. makeActive and makeInactive also keep the retained set in
 * nonConfig in step with each fragment's retainInstance flag. findFragment searches this store and
 * then, recursively, the stores of each active fragment's child manager.
 */
package nc.renaelcrepus.tna.clean;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FragmentStore {

  /**
   * Retained-fragment set; makeActive adds nothing to it while its isStateSaved is set.
   */
  public FragmentManagerState nonConfig;

  /**
   * Every mutation and the copy in getAddedFragments lock on this list, so a snapshot never sees a
   * half-done add or remove.
   */
  public final ArrayList<BaseFragment> added = new ArrayList<>();

  /**
   * containsActive treats a null value as absent, so makeActive can re-register a fragment whose
   * key was only nulled.
   */
  public final HashMap<String, FragmentState> active = new HashMap<>();

  /**
   * Looks only at this level, unlike findFragment, which also descends into child managers.
   */
  public BaseFragment findFragmentByWho(String who) {
    FragmentState state = this.active.get(who);
    return state != null ? state.fragment : null;
  }

  /**
   * Overwrites with null instead of removing, so the key survives until removeInactiveFragments.
   */
  public void makeInactive(FragmentState state) {
    BaseFragment fragment = state.fragment;
    if (fragment.retainInstance) {
      this.nonConfig.removeRetainedFragment(fragment);
    }

    if (this.active.put(fragment.who, null) != null
               && FragmentManager.isLoggingEnabled(2)) {
      StringBuilder message = new StringBuilder();
      message.append("Removed fragment from active set ");
      message.append(fragment);
    }
  }

  /**
   * No-op when already active. If retainInstance changed while detached, a retained fragment is
   * added to nonConfig unless state is saved or it is present, a non-retained one is removed, and
   * the flag is cleared either way.
   */
  public void makeActive(FragmentState state) {
    BaseFragment fragment = state.fragment;
    if (!this.containsActive(fragment.who)) {
      this.active.put(fragment.who, state);
      if (fragment.retainInstanceChangedWhileDetached) {
        if (fragment.retainInstance) {
          FragmentManagerState managerState = this.nonConfig;
          if (managerState.isStateSaved) {
            FragmentManager.isLoggingEnabled(2);
          } else if (!managerState.retainedFragments.containsKey(fragment.who)) {
            managerState.retainedFragments.put(fragment.who, fragment);
            if (FragmentManager.isLoggingEnabled(2)) {
              StringBuilder message = new StringBuilder();
              message.append("Updating retained Fragments: Added ");
              message.append(fragment);
            }
          }
        } else {
          this.nonConfig.removeRetainedFragment(fragment);
        }

        fragment.retainInstanceChangedWhileDetached = false;
      }

      if (FragmentManager.isLoggingEnabled(2)) {
        StringBuilder message = new StringBuilder();
        message.append("Added fragment to active set ");
        message.append(fragment);
      }

    }
  }

  /**
   * Yields one entry per key, null for deactivated slots, so callers must null-check.
   */
  public List<BaseFragment> getActiveFragments() {
    ArrayList<BaseFragment> fragments = new ArrayList<>();
    Iterator<FragmentState> iterator = this.active.values().iterator();

    while(true) {
      while(iterator.hasNext()) {
        FragmentState state = iterator.next();
        if (state != null) {
          fragments.add(state.fragment);
        } else {
          fragments.add(null);
        }
      }

      return fragments;
    }
  }

  /**
   * For each non-null state, the fragment itself matches or its child store is searched; the first
   * non-null hit returns, null if none.
   */
  public BaseFragment findFragment(String who) {
    Iterator<FragmentState> iterator = this.active.values().iterator();

    while(true) {
      while(true) {
        BaseFragment fragment;
        do {
          if (!iterator.hasNext()) {
            return null;
          }

          FragmentState state = iterator.next();
          if (state != null) {
            fragment = state.fragment;
            if (!who.equals(fragment.who)) {
              fragment = fragment.childFragmentManager.fragmentStore.findFragment(who);
            }
          } else {
            fragment = null;
          }
        } while(fragment == null);

        return fragment;
      }
    }
  }

  /**
   * Empty gives the shared immutable empty list; otherwise a copy taken under the lock that
   * callers may iterate freely.
   */
  public List<BaseFragment> getAddedFragments() {
    if (this.added.isEmpty()) {
      return Collections.emptyList();
    } else {
      ArrayList<BaseFragment> lock = this.added;
      synchronized(lock) {
        return new ArrayList<>(this.added);
      }
    }
  }

  public void removeInactiveFragments() {
    this.active.values().removeAll(Collections.singleton((Object) null));
  }

  public FragmentState getFragmentState(String who) {
    return this.active.get(who);
  }

  /**
   * Clears the added flag even if the fragment was not in the list.
   */
  public void removeFragment(BaseFragment fragment) {
    ArrayList<BaseFragment> lock = this.added;
    synchronized(lock) {
      this.added.remove(fragment);
    }

    fragment.added = false;
  }

  public boolean containsActive(String who) {
    boolean contains;
    if (this.active.get(who) != null) {
      contains = true;
    } else {
      contains = false;
    }

    return contains;
  }

  /**
   * An equal fragment already present throws before anything changes.
   */
  public void addFragment(BaseFragment fragment) {
    if (this.added.contains(fragment)) {
      StringBuilder message = new StringBuilder();
      message.append("Fragment already added: ");
      message.append(fragment);
      throw new IllegalStateException(message.toString());
    } else {
      ArrayList<BaseFragment> lock = this.added;
      synchronized(lock) {
        this.added.add(fragment);
      }

      fragment.added = true;
    }
  }

  /**
   * Unlike getActiveFragments, skips nulled slots, so every element is a live state.
   */
  public List<FragmentState> getActiveFragmentStates() {
    ArrayList<FragmentState> states = new ArrayList<>();
    Iterator<FragmentState> iterator = this.active.values().iterator();

    while(iterator.hasNext()) {
      FragmentState state = iterator.next();
      if (state != null) {
        states.add(state);
      }
    }

    return states;
  }
}
