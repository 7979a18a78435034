/*
 * A frame layout that inflates a one-button row and switches it between an enabled look and a
 * disabled look. The constructor inflates the layout into itself, stores the flash button and
 * shadow view, and then calls updateAppearance, which reads the positive flag. setPositive changes
 * that flag and repaints. Enabled means a green, clickable, flashing button with its shadow shown;
 * disabled means a gray, unclickable button with its flash flag cleared and the shadow removed.
 */
package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.oh.app.common.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.ResourceUtils;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class BottomButtonLayout extends FrameLayout {
    /**
     * Found by id in the constructor; updateAppearance throws if it is still null.
     */
    public View shadowView;
    public FlashButton flashButton;
    /**
     * Defaults to false, so a new layout starts gray and unclickable.
     */
    public boolean positive;

    public BottomButtonLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        new LinkedHashMap<>();
        // With attachToRoot true the inflated views become children of this layout, and the
        // returned root is this layout, so the id lookups below search those children.
        View root = LayoutInflater.from(context).inflate(R.layout.common_bottom_button_layout, this, true);
        View view = root.findViewById(R.id.flash_button);
        Preconditions.checkExpressionValueIsNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The cast requires the view with this id to be a FlashButton, otherwise it throws
        // ClassCastException.
        setFlashButton((FlashButton) view);
        View shadow = root.findViewById(R.id.button_shadow_view);
        Preconditions.checkExpressionValueIsNotNull(shadow, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.shadowView = shadow;
        // Must run after both views are stored, because updateAppearance dereferences them.
        updateAppearance();
    }

    public final void updateAppearance() {
        if (this.positive) {
            getFlashButton().setTextColor(ResourceUtils.getColor(getContext(), R.color.white_color));
            getFlashButton().setBackgroundResource(R.drawable.primary_button_green);
            getFlashButton().setClickable(true);
            // startFlash does nothing while the button is already animating, so repeated calls do
            // not restart the shine.
            getFlashButton().startFlash();
            View view = this.shadowView;
            if (view == null) {
                Preconditions.throwUninitializedProperty(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            view.setVisibility(View.VISIBLE);
            return;
        }
        getFlashButton().setTextColor(ResourceUtils.getColor(getContext(), R.color.black_36_transparent));
        getFlashButton().setBackgroundResource(R.drawable.primary_button_gray);
        getFlashButton().setClickable(false);
        // Clearing the flag stops the shine from drawing at once, and the running animator cancels
        // itself at its next repeat.
        getFlashButton().animating = false;
        View view2 = this.shadowView;
        if (view2 == null) {
            Preconditions.throwUninitializedProperty(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // GONE rather than INVISIBLE, so the shadow takes no space while disabled.
        view2.setVisibility(View.GONE);
    }

    public final FlashButton getFlashButton() {
        FlashButton flashButton = this.flashButton;
        if (flashButton != null) {
            return flashButton;
        }
        Preconditions.throwUninitializedProperty(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        throw null;
    }

    public final void setFlashButton(FlashButton flashButton) {
        Preconditions.checkParameterIsNotNull(flashButton, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.flashButton = flashButton;
    }

    public final void setPositive(boolean z) {
        this.positive = z;
        updateAppearance();
    }
}
