package com.oh.app.modules.recyclebin;

public final class ItemRefreshAction extends nc.renaelcrepus.tna.clean.FunctionRef implements nc.renaelcrepus.tna.clean.NoArgFunction<nc.renaelcrepus.tna.clean.UnitValue> {

    @java.lang.Override
    public java.lang.Object invoke() {
        com.oh.app.modules.recyclebin.RecycleBinActivity.onSelectionChanged((com.oh.app.modules.recyclebin.RecycleBinActivity) this .receiver);
        return nc.renaelcrepus.tna.clean.UnitValue.INSTANCE;
    }

    public ItemRefreshAction(java.lang.Object receiver) {
        super(0, receiver,
                com.oh.app.modules.recyclebin.RecycleBinActivity.class, nc.renaelcrepus.tna.clean.XorDecoder.decodeXor(new byte[]{}, new byte[]{}), nc.renaelcrepus.tna.clean.XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 0);
    }

}
