/*
 * Routes accessibility events to an app-lock controller, and handles only window-state and scroll
 * events. If the boolean read from RemoteConfig is false, each such event goes straight to the
 * controller state's handleEvent. Otherwise, a window change may be parked in the controller's
 * pending action and posted to run after two seconds. This happens when it arrives in a window
 * other than the last scrolled one. A later scroll in the parked window whose source class is
 * listed in ClassNameList runs the parked action at once.
 */
package nc.renaelcrepus.tna.clean;

import static nc.renaelcrepus.tna.clean.StringDecoder.decodeXor;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityWatcher implements AccessibilityCallback {

  /**
   * Its state, pending and windowId fields are read and mutated on every window or scroll event
   * handled here.
   */
  public final AccessibilityController controller;

  public AccessibilityWatcher(AccessibilityController controller) {
        this.controller = controller;
    }


  @Override
  public void onStateChanged(int result, String message) {
  }

  @Override
  public void onInterrupt() {
  }


  @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
      AccessibilityNodeInfo source = event.getSource();
      decodeXor(new byte[]{}, new byte[]{});
      StringBuilder info = new StringBuilder();
      info.append(decodeXor(new byte[]{}, new byte[]{})).append(AccessibilityEvent.eventTypeToString(event.getEventType())).append(decodeXor(new byte[]{}, new byte[]{})).append(source != null ? source.getClassName() : decodeXor(new byte[]{}, new byte[]{})).toString();

      // Events of any other type stop after the info text is built and never reach the controller.
      if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
        ControllerState state = controller.state;
        // A missing state, or mode OFF, drops the event.
        if (state != null) {
          if (state.mode != ControllerState.Mode.OFF) {
            boolean enabled = RemoteConfig.getBoolean(true, decodeXor(new byte[]{}, new byte[]{}), decodeXor(new byte[]{}, new byte[]{}), decodeXor(new byte[]{}, new byte[]{}));
            decodeXor(new byte[]{}, new byte[]{});
            // With the flag false, the deferral logic is bypassed entirely.
            if (!enabled) {
              controller.state.handleEvent(event);
              return;
            }
            if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
              ControllerState state2 = controller.state;
              // A window change in a new window is held back until a matching scroll confirms it
              if (state2.deferred && state2.mode != ControllerState.Mode.ON && controller.windowId != event.getWindowId()) {
                AccessibilityController.PendingAction delayed = controller.pending;
                delayed.event = event;
                decodeXor(new byte[]{}, new byte[]{});
                decodeXor(new byte[]{}, new byte[]{});
                delayed.event.getAction();
                // The event is not passed to the state now. The action fires after 2000 ms unless
                // a confirming scroll or a later window change clears it first.
                delayed.handler.postDelayed(delayed, 2000L);
                return;
              }
              // A window change that is not deferred cancels any parked one, so a stale event
              // cannot fire late.
              AccessibilityController.PendingAction pending = controller.pending;
              pending.handler.removeCallbacks(pending);
              pending.event = null;
            } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
              // Recording every scrolled window lets a window change in that same window skip
              // deferral.
              controller.windowId = event.getWindowId();
              AccessibilityController.PendingAction pending = controller.pending;
              // Only a scroll in the parked event's own window can confirm it.
              if (pending.event != null && event.getWindowId() == pending.event.getWindowId()) {
                AccessibilityNodeInfo source2 = event.getSource();
                boolean matched = false;
                if (source2 != null && source2.getClassName() != null) {
                  for (String className : ClassNameList.classNames) {
                    if (className.equals(source2.getClassName())) {
                      matched = true;
                      break;
                    }
                  }
                }
                if (matched) {
                  AccessibilityController.PendingAction pendingAction = controller.pending;
                  decodeXor(new byte[]{}, new byte[]{});
                  decodeXor(new byte[]{}, new byte[]{});
                  pendingAction.event.getAction();
                  // The action runs immediately, then its timed post is removed and the event
                  // cleared, so it cannot fire a second time.
                  pendingAction.run();
                  pendingAction.handler.removeCallbacks(pendingAction);
                  pendingAction.event = null;
                }
              }
            }
            controller.state.handleEvent(event);
          }
        }
      }
    }
}
