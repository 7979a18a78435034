/*
 * Hosts an app lock screen that checks an entered PIN or pattern against the passwords held by
 * RecentHistory and marks the indicator or pattern view as matched or failed. On a match it waits
 * 200 ms and then passes currentPkgName to the registered UnlockListener. onFinishInflate binds
 * the child views through the id-keyed cache in findCachedView and wires the settings icon to
 * showPopupMenu. That menu, built from PopupMenuHolder, can toggle whether the pattern path is
 * drawn or open the security-question screen, and it shows nothing until popupMenuHolder has been
 * set.
 */
package com.oh.app.modules.applock.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.oh.app.R;
import com.oh.app.modules.applock.view.LockPatternView;
import com.oh.app.modules.applock.view.PINIndicatorView;
import com.oh.app.modules.applock.view.PINKeyboardView;
import com.oh.app.view.RobotoMediumTextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import nc.renaelcrepus.tna.clean.LockAppLayoutListener;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.RecentHistory;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Child view fields stay null until onFinishInflate runs, and every method below checks each view
 * for null before using it.
 */
public final class LockAppView extends RelativeLayout {

    public LockPatternView patternView;
    public PINKeyboardView keyboardView;
    public PINIndicatorView pinIndicator;
    public UnlockListener unlockListener;
    public boolean hasUnlocked;
    /**
     * Read by showPopupMenu: only the value 101 makes the pattern-visibility item appear.
     */
    public int lockType;
    public int failedAttempts;
    public int unlockMode;
    
    public String pendingInput = "";
    public String inputPassword = "";
    public int selectedIndex = -1;
    // orientation read in LockAppLayoutListener
    public int unusedCounter;
    // label and package of the app being unlocked, and the background colour
    public String unlockCheckPass = "";
    /**
     * Passed to onPinEntered on both the PIN and the pattern success paths.
     */
    public String currentPkgName = "";
    public int curColor;

    public final AtomicBoolean unlockInProgress = new AtomicBoolean(false);
    public View appLockBackground;
    public View unlockArea;
    public View traditionUnlockArea;
    public View rightUpperCorner;
    public ViewGroup titleAppArea;
    public TextView titleAppName;
    public AppCompatImageView rightUpperSettings;
    /**
     * showPopupMenu returns without doing anything while this is null.
     */
    public PopupMenuHolder popupMenuHolder;
    public RelativeLayout lockPanelArea;
    public ImageView lockPanelAppIcon;
    public TextView lockPanelAppName;
    public RelativeLayout lockPanelAdLayer;
    /**
     * Resource id to child view, filled lazily by findCachedView; ids that find no view are not
     * stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Calls the three-argument super constructor with defStyleAttr 0, then registers a
     * LockAppLayoutListener that holds a reference to this view.
     */
    public LockAppView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        addOnLayoutChangeListener(new LockAppLayoutListener(this));
    }

    
    /**
     * Compares the entry with the stored PIN using Preconditions.areEqual. For example, with a
     * stored PIN of "1234", an entry of "1234" sets indicator status 2 and schedules
     * finishPinUnlock, while "1235" sets status 3 and no callback runs.
     */
    public static final void verifyPin(LockAppView view, String str) {
        Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        boolean z = Preconditions.areEqual(str, RecentHistory.getPinPassword());
        if (z) {
            PINIndicatorView indicator = view.pinIndicator;
            if (indicator != null) {
                indicator.setStatus(2);
            }
            
            // finishPinUnlock resets the indicator, so this delay keeps status 2 on screen for 200
            // ms before the listener fires and the digits clear.
            view.getHandler().postDelayed(() -> {
                finishPinUnlock(view);
            }, 200L);
        } else {
            PINIndicatorView indicator2 = view.pinIndicator;
            if (indicator2 != null) {
                indicator2.setStatus(3);
            }
        }
        // Receives the match result on both branches.
        view.setUnlockFlurry(z);
    }

    
    /**
     * Notifies the listener first and then clears the indicator, so the next PIN entry starts with
     * no digits.
     */
    public static final void finishPinUnlock(LockAppView view) {
        Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        UnlockListener unlockListener = view.unlockListener;
        if (unlockListener != null) {
            unlockListener.onPinEntered(view.currentPkgName);
        }
        PINIndicatorView indicator = view.pinIndicator;
        if (indicator != null) {
            indicator.reset();
        }
    }

    
    /**
     * Works like verifyPin but checks the stored pattern password and drives LockPatternView
     * status 2 or 3. The int argument is not read.
     */
    public static final void verifyPattern(LockAppView view, int i, String str) {
        boolean z;
        Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        boolean z2 = Preconditions.areEqual(str, RecentHistory.getPatternPassword());
        if (z2) {
            LockPatternView lockPatternView = view.patternView;
            if (lockPatternView != null) {
                lockPatternView.setStatus(2);
            }
            
            // Unlike the PIN path, the delayed callback only notifies the listener and does not
            // reset the pattern view.
            view.getHandler().postDelayed(() -> {
                invokeUnlockListener(view);
            }, 200L);
            z = true;
        } else {
            LockPatternView lockPatternView2 = view.patternView;
            z = false;
            if (lockPatternView2 != null) {
                lockPatternView2.setStatus(3);
            }
        }
        view.setUnlockFlurry(z);
    }

    
    /**
     * Reports a pattern unlock through the same onPinEntered callback that the PIN path uses.
     */
    public static final void invokeUnlockListener(LockAppView view) {
        Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        UnlockListener unlockListener = view.unlockListener;
        if (unlockListener != null) {
            unlockListener.onPinEntered(view.currentPkgName);
        }
    }

    
    /**
     * A value of zero or more is added to the indicator as a digit, and any negative value removes
     * the last digit. For example, 7 appends a 7 and -1 deletes one digit.
     */
    public static final void updatePinIndicator(LockAppView view, int i) {
        Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        PINIndicatorView indicator = view.pinIndicator;
        if (i >= 0) {
            if (indicator != null) {
                indicator.appendDigit(i);
            }
        } else if (indicator != null) {
            indicator.deleteLast();
        }
    }

    
    private final void setUnlockFlurry(boolean z) {
    }

    /**
     * Runs after the XML children exist. Each cast throws ClassCastException if the view under
     * that id has another type, and an id with no view leaves its field null.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.appLockBackground = findCachedView(R.id.app_lock_background);
        this.unlockArea = (PercentRelativeLayout) findCachedView(R.id.unlock_area);
        this.traditionUnlockArea = (PercentRelativeLayout) findCachedView(R.id.tradition_unlock_area);
        this.titleAppArea = (RelativeLayout) findCachedView(R.id.title_app_area);
        this.titleAppName = (RobotoMediumTextView) findCachedView(R.id.title_app_name);
        this.rightUpperCorner = findCachedView(R.id.right_upper_corner);
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.right_upper_settings);
        this.rightUpperSettings = appCompatImageView;
        if (appCompatImageView != null) {
            // The clicked icon is passed on as the anchor argument, but the popup is positioned
            // from holder.anchorView.
            appCompatImageView.setOnClickListener(view -> {
                showPopupMenu(this, view);
            });
        }
        this.lockPanelArea = (RelativeLayout) findCachedView(R.id.lock_panel_area);
        this.lockPanelAppIcon = (ImageView) findCachedView(R.id.lock_panel_app_icon);
        this.lockPanelAppName = (TextView) findCachedView(R.id.lock_panel_app_name);
        this.lockPanelAdLayer = (RelativeLayout) findCachedView(R.id.lock_panel_ad_layer_view);
    }

    
    public final void setOnUnlockSuccessListener(UnlockListener unlockListener) {
        this.unlockListener = unlockListener;
    }

    
    /**
     * Checks the cache first and calls findViewById only on a miss, storing the result only when
     * it is non-null. An id with no view is therefore searched again on every call.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        Integer valueOf = Integer.valueOf(i);
        View view = map.get(valueOf);
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                return null;
            }
            map.put(valueOf, view);
        }
        return view;
    }

    /**
     * Has a single callback that receives the package name of the app being unlocked.
     */
    public interface UnlockListener {
        void onPinEntered(String str);
    }

    /**
     * Pairs a focusable PopupWindow inflated from layout_popup_window with the view it is shown
     * under. owner gives the static handlers access to the enclosing view's lockType, context and
     * resources.
     */
    public final class PopupMenuHolder {
        public final View anchorView;
        public PopupWindow popupWindow;
        // The enclosing view this holder was created for.
        final LockAppView owner = LockAppView.this;

        public PopupMenuHolder(Context context, View view) {
            Preconditions.checkNotNullParameter(LockAppView.this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.anchorView = view;
            // Width and height of -2 are ViewGroup.LayoutParams.WRAP_CONTENT, and the last
            // argument makes the window focusable.
            PopupWindow popupWindow = new PopupWindow(View.inflate(context, R.layout.layout_popup_window, null), -2, -2, true);
            popupWindow.setTouchable(true);
            // Touches outside the popup are delivered to it rather than ignored.
            popupWindow.setOutsideTouchable(true);
            this.popupWindow = popupWindow;
        }
    }

    
    /**
     * Opens SecurityQuestionVerifyActivity from the view's context with fixed intent flags, then
     * dismisses the popup.
     */
    public static final void onForgetPasswordClick(LockAppView lockAppView, PopupMenuHolder popupMenuHolder, View view) {
        Preconditions.checkNotNullParameter(lockAppView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(popupMenuHolder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Context context = lockAppView.getContext();
        Intent intent = new Intent(lockAppView.getContext(), SecurityQuestionVerifyActivity.class);
        intent.addFlags(872415232);
        context.startActivity(intent);
        popupMenuHolder.popupWindow.dismiss();
    }

    
    /**
     * Flips the stored hidden flag and applies the new value to the pattern view. The label then
     * names the opposite action: if the path was hidden, the label becomes the invisible-patterns
     * text, setPathHide(false) is called and false is stored.
     */
    public static final void onVisiblePatternToggle(TextView textView, LockAppView lockAppView, PopupMenuHolder popupMenuHolder, View view) {
        Preconditions.checkNotNullParameter(lockAppView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(popupMenuHolder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        boolean pathHidden;
        if (RecentHistory.isPatternPathHidden()) {
            textView.setText(lockAppView.getContext().getString(R.string.app_lock_invisible_patterns));
            LockPatternView lockPatternView = lockAppView.patternView;
            pathHidden = false;
            if (lockPatternView != null) {
                lockPatternView.setPathHide(pathHidden);
            }
        } else {
            textView.setText(lockAppView.getContext().getString(R.string.app_lock_visible_patterns));
            LockPatternView lockPatternView2 = lockAppView.patternView;
            pathHidden = true;
            if (lockPatternView2 != null) {
                lockPatternView2.setPathHide(pathHidden);
            }
        }
        // Stored after the view update, so the next showPopupMenu call reads the new state to pick
        // its label.
        RecentHistory.setPatternPathHidden(pathHidden);
        popupMenuHolder.popupWindow.dismiss();
    }

    
    /**
     * Rebuilds the menu items before every display, so visibility, labels and click handlers
     * reflect the current lockType and stored settings. The label shows the action the tap will
     * perform, not the current state.
     */
    public static final void showPopupMenu(LockAppView view, View anchor) {
        Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        PopupMenuHolder holder = view.popupMenuHolder;
        if (holder != null) {
            final View findViewById = holder.popupWindow.getContentView().findViewById(R.id.popup_window_item_pattern_visible_area);
            final TextView textView = (TextView) holder.popupWindow.getContentView().findViewById(R.id.popup_window_item_pattern_visible_text_view);
            if (holder.owner.lockType == 101) {
                findViewById.setVisibility(View.VISIBLE);
                if (RecentHistory.isPatternPathHidden()) {
                    textView.setText(holder.owner.getContext().getString(R.string.app_lock_visible_patterns));
                } else {
                    textView.setText(holder.owner.getContext().getString(R.string.app_lock_invisible_patterns));
                }
                
                final LockAppView view3 = holder.owner;
                findViewById.setOnClickListener(v -> {
                    onVisiblePatternToggle(textView, view3, holder, v);
                });
            } else {
                findViewById.setVisibility(View.GONE);
            }
            final View findViewById2 = holder.popupWindow.getContentView().findViewById(R.id.popup_window_item_forget_password_area);
            // The forget-password item appears only when RecentHistory reports stored credentials.
            if (RecentHistory.hasCredentials()) {
                findViewById2.setVisibility(View.VISIBLE);
                
                final LockAppView view4 = holder.owner;
                findViewById2.setOnClickListener(v -> {
                    onForgetPasswordClick(view4, holder, v);
                });
            } else {
                findViewById2.setVisibility(View.GONE);
            }
            // The negative x offset shifts the popup left of the anchor's left edge by the
            // popup_window_layout_width dimension, with no vertical offset.
            holder.popupWindow.showAsDropDown(holder.anchorView, -holder.owner.getResources().getDimensionPixelSize(R.dimen.popup_window_layout_width), 0);
        }
    }
}
