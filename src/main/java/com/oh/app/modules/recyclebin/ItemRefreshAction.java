/*
 * Same callback as HeaderRefreshAction, but RecycleBinActivity creates one for each
 * RecycleBinItem. When invoked, it routes that item's changes through
 * RecycleBinActivity.onSelectionChanged so the select-all view is recomputed.
 */
package com.oh.app.modules.recyclebin;

public final class ItemRefreshAction extends nc.renaelcrepus.tna.clean.FunctionReference implements kotlin.jvm.functions.Function0 {

    @java.lang.Override
    public kotlin.Unit invoke() {
        com.oh.app.modules.recyclebin.RecycleBinActivity.onSelectionChanged((com.oh.app.modules.recyclebin.RecycleBinActivity) this .receiver);
        return kotlin.Unit.INSTANCE;
    }

    public ItemRefreshAction(java.lang.Object receiver) {
        super(0, receiver,
                com.oh.app.modules.recyclebin.RecycleBinActivity.class, nc.renaelcrepus.tna.clean.XorDecoder.decodeXor(new byte[]{}, new byte[]{}), nc.renaelcrepus.tna.clean.XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 0);
    }

}
