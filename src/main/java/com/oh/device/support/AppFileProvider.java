package com.oh.device.support;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.XorDecoder;

public class AppFileProvider extends FileProvider {

    // The authority is the package name followed by a decoded suffix.
    public static Uri toContentUri(File file) {
        return FileProvider.getUriForFile(BaseApplication.appContext, BaseApplication.appContext.getPackageName() + XorDecoder.decodeXor(new byte[]{}, new byte[]{}), file);
    }

}
