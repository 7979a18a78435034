package com.oh.device.support;

import android.net.Uri;

import java.io.File;

import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.BaseFileProvider;
import nc.renaelcrepus.tna.clean.XorDecoder;

public class AppFileProvider extends BaseFileProvider {

    // The authority is the package name followed by a decoded suffix.
    public static Uri toContentUri(File file) {
        return BaseFileProvider.forAuthority(BaseApplication.appContext, BaseApplication.appContext.getPackageName() + XorDecoder.decodeXor(new byte[]{}, new byte[]{})).toUri(file);
    }

}
