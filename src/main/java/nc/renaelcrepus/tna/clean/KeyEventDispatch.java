/*
 * Routes a key event for a window callback. From Android P, the supplied handler alone decides.
 * Before P, activities and dialogs get the platform's own order: the menu key goes to the action
 * bar or the dialog's key listener, then the window handles it, then unhandled-key dispatch, then
 * KeyEvent.dispatch. Any other callback tries the root layout before the handler. Reflection
 * results are cached in static fields, each remembered by a boolean flag even when its lookup
 * fails.
 */
package nc.renaelcrepus.tna.clean;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KeyEventDispatch {

  /**
   * Cached onMenuKeyEvent method of the action bar's class; stays null when that class has no such
   * public method.
   */
  public static Method onMenuKeyEventMethod;
  public static boolean menuMethodLookedUp = false;
  /**
   * Dialog's private key-listener field, made accessible once; stays null if the field does not
   * exist.
   */
  public static Field dialogKeyListenerField;
  public static boolean dialogFieldLookedUp = false;

  public static boolean dispatchKeyEvent(
      KeyEventHandler handler, View rootLayout, Window.Callback callback, KeyEvent event) {
    // 当 handler 为空时，直接返回 false
    if (handler == null) {
      // With a null handler nothing is dispatched, not even for activities or dialogs.
      return false;
    }
    // 当 Android 版本大于等于 9 时
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      return handler.handleKeyEvent(event);
    }

    if (callback instanceof Activity) {
      Activity activity = (Activity) callback;
      // Matches Activity.dispatchKeyEvent, which reports user interaction before handling the key.
      activity.onUserInteraction();
      Window win = activity.getWindow();
      if (win.hasFeature(Window.FEATURE_ACTION_BAR)) {
        ActionBar actionBar = activity.getActionBar();
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
          // Reflection runs only on the first menu key; the flag is set even when the method is
          // missing, so the lookup is never retried.
          if (!menuMethodLookedUp) {
            try {
              onMenuKeyEventMethod =
                  actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
            } catch (NoSuchMethodException ignored) {
              // Ignored
            }
            menuMethodLookedUp = true;
          }
          boolean handled = false;
          if (onMenuKeyEventMethod != null) {
            try {
              handled = (Boolean) onMenuKeyEventMethod.invoke(actionBar, event);
            } catch (IllegalAccessException | InvocationTargetException ignored) {
              // Ignored
            }
          }
          if (handled) {
            return true;
          }
        }
      }
      // The window and then the decor's unhandled-key dispatch come first; only if both decline
      // does KeyEvent.dispatch call the activity's onKeyDown or onKeyUp.
      if (win.superDispatchKeyEvent(event)) {
        return true;
      }
      View decor = win.getDecorView();
      if (UnhandledKeyDispatcher.dispatchKeyToView(decor, event)) {
        return true;
      }
      return event.dispatch(
          activity, decor != null ? decor.getKeyDispatcherState() : null, activity);
    } else if (callback instanceof Dialog) {
      Dialog dialog = (Dialog) callback;
      if (!dialogFieldLookedUp) {
        try {
          // Reads the listener set through setOnKeyListener directly, since Dialog exposes no
          // getter for it.
          dialogKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
          dialogKeyListenerField.setAccessible(true);
        } catch (NoSuchFieldException ignored) {
          // Ignored
        }
        dialogFieldLookedUp = true;
      }
      DialogInterface.OnKeyListener listener = null;
      if (dialogKeyListenerField != null) {
        try {
          listener = (DialogInterface.OnKeyListener) dialogKeyListenerField.get(dialog);
        } catch (IllegalAccessException e) {
          listener = null;
        }
      }
      // The registered listener gets the first chance, as in Dialog.dispatchKeyEvent; returning
      // true stops all further dispatch.
      if (listener != null && listener.onKey(dialog, event.getKeyCode(), event)) {
        return true;
      }
      Window win = dialog.getWindow();
      if (win.superDispatchKeyEvent(event)) {
        return true;
      }
      View decor = win.getDecorView();
      if (UnhandledKeyDispatcher.dispatchKeyToView(decor, event)) {
        return true;
      }
      return event.dispatch(
          dialog, decor != null ? decor.getKeyDispatcherState() : null, dialog);
    } else {
      // The root layout's unhandled-key dispatch runs first, and the handler only if it declines;
      // a null root layout goes straight to the handler.
      return (rootLayout != null && UnhandledKeyDispatcher.dispatchKeyToView(rootLayout, event))
          || handler.handleKeyEvent(event);
    }
  }

  /**
   * Supplies the final handling step; on Android P and later, it is the only step.
   */
  public interface KeyEventHandler {

    boolean handleKeyEvent(KeyEvent event);
  }
}
