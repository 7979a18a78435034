/*
 * Shows the pointer image and keeps a fixed initial rotation of 224 degrees in a field for callers
 * to read; nothing in this class applies it.
 */
package com.oh.app.modules.wifisecurity.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;

/**
 * 指针图片 View
 */
public final class PointerView extends AppCompatImageView {
    public final float initialRotation;

    public PointerView(@NotNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        this.initialRotation = 224f;
    }
}
