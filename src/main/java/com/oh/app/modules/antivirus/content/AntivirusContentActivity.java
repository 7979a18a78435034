/*
 * Shows a screen that offers to start an antivirus scan or to close. onCreate makes the status bar
 * transparent and pads the layout below it. It also reads a source tag from the launching intent
 * and connects the close and scan buttons to the static handlers. That tag, kept in a field,
 * decides in each handler and in onDestroy whether a call goes to ConfigRegistry or to
 * ConfigRegistry2. When the tag matches neither decoded value, nothing is reported.
 */
package com.oh.app.modules.antivirus.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oh.app.R;
import com.oh.app.modules.antivirus.AntiVirusScanActivity;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.ConfigRegistry;
import nc.renaelcrepus.tna.clean.ConfigRegistry2;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class AntivirusContentActivity extends BaseActivity {
    
    /**
     * Tag taken from the launch intent; the constructor and onCreate both keep it non-null, so the
     * areEqual checks always compare against a string.
     */
    public String source;
    
    /**
     * Opens the scan activity and finishes this one, then reports the click to one of two
     * registries based on source. The report still runs after finish, because finish only requests
     * teardown and does not end this method.
     */
    public static final void onScanClick(AntivirusContentActivity that, View view) {
        Preconditions.checkNotNullParameter(that, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        that.startActivity(new Intent(that, AntiVirusScanActivity.class));
        that.finish();
        if(Preconditions.areEqual(that.source, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            ConfigRegistry.INSTANCE.logInfo(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        } else if(Preconditions.areEqual(that.source,
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            ConfigRegistry2.instance.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Leaves without scanning; it uses the same source routing as onScanClick but calls the debug
     * and error methods instead.
     */
    public static final void onCloseClick(AntivirusContentActivity that, View view) {
        Preconditions.checkNotNullParameter(that, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        that.finish();
        if(Preconditions.areEqual(that.source,
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            ConfigRegistry.INSTANCE.logDebug(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        } else if(Preconditions.areEqual(that.source,
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            ConfigRegistry2.instance.logError(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_for_activity_antivirus_magnifier_style);
        
        // A transparent status bar lets content draw underneath it, so the root view gets top
        // padding equal to the status bar height while keeping its own bottom padding.
        StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.overlay();
        View contentView = findViewById(R.id.a1n);
        contentView.setPadding(0, StatusBarTint.statusBarHeight, 0, contentView.getPaddingBottom());
        
        // A missing extra becomes an empty default, so the later comparisons never deal with null.
        String source = getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.source = (source != null ? source : "");
        
        findViewById(R.id.close_image_view).setOnClickListener((v) -> {
            AntivirusContentActivity.onCloseClick(this, v);
        });
        
        findViewById(R.id.button).setOnClickListener((v) -> {
            AntivirusContentActivity.onScanClick(this, v);
        });
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    
        // Each time the screen is torn down, it reports once here, routed by the same source check
        // as the button handlers.
        if(Preconditions.areEqual(this.source, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            ConfigRegistry.INSTANCE.checkKey(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        } else if(Preconditions.areEqual(this.source, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            ConfigRegistry2.instance.validateKey(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }
    
    public AntivirusContentActivity() {
        new LinkedHashMap<>();
        source = "";
    }
}
