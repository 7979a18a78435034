/*
 * Zero-argument function bound to a ClipboardManagerActivity; calling it rebuilds that activity's
 * list through refreshItems after onWindowFocusChanged stores new clipboard text.
 */
package com.oh.app.modules.clipboard;

import nc.renaelcrepus.tna.clean.FunctionReference;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class Refresher extends FunctionReference implements Function0<Unit> {
    public Refresher(Object receiver) {
        super(0, receiver, ClipboardManagerActivity.class, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public Unit invoke() {
        // The receiver from the constructor must be a ClipboardManagerActivity, or this cast
        // fails.
        ClipboardManagerActivity.refreshItems((ClipboardManagerActivity) receiver);
        return Unit.INSTANCE;
    }
}
