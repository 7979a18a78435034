/*
 * Shows a full-screen prompt: a Lottie animation, content padded below a transparent status bar,
 * and a title showing a stored size read from preferences. The Intent extra saved in source
 * decides which of two registries receives a call when the user closes or confirms, and again when
 * the screen is destroyed. A source that matches neither string logs nothing. Confirm passes the
 * activity to WxCleanHelper.instance.handleExit before finishing.
 */
package com.oh.app.modules.specialclean.content;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.oh.app.R;
import com.oh.app.view.FlashButton;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.ConfigRegistry;
import nc.renaelcrepus.tna.clean.ConfigRegistry2;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.PrefStore;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.WxCleanHelper;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class WXCleanContentActivity extends BaseActivity {
    /**
     * Replaced in onCreate by the launching Intent's extra, or left empty when that extra is
     * missing; read by all three event handlers.
     */
    public String source = "";

    public WXCleanContentActivity() {
        new LinkedHashMap();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.content_for_activity_wx_clean_warning_style);

        LottieAnimationView lottieView = findViewById(com.clean.iandroidh.scts.hawk.R.id.tz);
        byte[] encoded = new byte[0];
        byte[] key = new byte[0];
        lottieView.setAnimation(XorDecoder.decodeXor(encoded, key));
        byte[] folderEncoded = new byte[0];
        byte[] folderKey = new byte[0];
        // Both the animation name and the image assets folder are set before playAnimation, so the
        // first frame can resolve its images.
        lottieView.setImageAssetsFolder(XorDecoder.decodeXor(folderEncoded, folderKey));
        lottieView.playAnimation();
        StatusBarTint tint = StatusBarTint.factory.create(this);
        tint.makeStatusBarTransparent();
        tint.dim();
        StatusBarTint.StatusBarTintFactory tintFactory = StatusBarTint.factory;
        View view = this.findViewById(com.clean.iandroidh.scts.hawk.R.id.a1n);
        tintFactory = StatusBarTint.factory;
        // Pushes content down by the status bar height, keeping the existing bottom padding and
        // setting left and right padding to 0.
        view.setPadding(0, StatusBarTint.statusBarHeight, 0, view.getPaddingBottom());
        encoded = new byte[0];
        key = new byte[0];
        String extra = this.getIntent().getStringExtra(XorDecoder.decodeXor(encoded, key));
        // A missing extra becomes an empty string, so the later areEqual checks never compare
        // against null.
        if (extra == null) {
            extra = "";
        }

        this.source = extra;
        ByteSizeFormatter formatter = ByteSizeFormatter.instance;
        // Stops here with a NullPointerException if the helper singleton is absent, before its
        // preference names are read.
        if (WxCleanHelper.instance == null) {
            throw null;
        }
        // Falls back to 0 bytes if no size was ever stored.
        long size = PrefStore.factory.get(WxCleanHelper.prefName).getLong(WxCleanHelper.sizeKey, 0L);
        String sizeText = formatter.format(size, false);
        view = this.findViewById(com.clean.iandroidh.scts.hawk.R.id.a85);
        View flashView = this.findViewById(com.clean.iandroidh.scts.hawk.R.id.xo);
        View closeView = this.findViewById(com.clean.iandroidh.scts.hawk.R.id.hd);
        SpannableString title = new SpannableString(this.getString(R.string.wx_cleaner_activity_content_title, sizeText));
        // Marks characters 2 to length + 2, so the formatted size must begin at offset 2 of the
        // title. For a 7-character size, that covers indices 2..9.
        CollectionUtils.applySpan(title, 2, sizeText.length() + 2);
        ((TextView) view).setText(title);
        closeView.setOnClickListener(it -> onCloseClick(this, it));
        ((FlashButton) flashView).startFlash();
        flashView.setOnClickListener(it -> onConfirmClick(this, it));
    }

    public static final void onCloseClick(WXCleanContentActivity activity, View view) {
        Preconditions.checkParameterIsNotNull(activity, XorDecoder.decodeXor(new byte[0], new byte[0]));
        // finish only schedules closing, so the logging below still runs in this call.
        activity.finish();
        String currentSource = activity.source;
        byte[] encoded = new byte[0];
        byte[] key = new byte[0];
        // The first matching source wins; at most one registry gets the event.
        if (Preconditions.areEqual(currentSource, XorDecoder.decodeXor(encoded, key))) {
            byte[] eventEncoded = new byte[0];
            byte[] eventKey = new byte[0];
            ConfigRegistry.INSTANCE.logDebug(XorDecoder.decodeXor(eventEncoded, eventKey));
        } else {
            encoded = new byte[0];
            key = new byte[0];
            if (Preconditions.areEqual(currentSource, XorDecoder.decodeXor(encoded, key))) {
                byte[] eventEncoded = new byte[0];
                byte[] eventKey = new byte[0];
                ConfigRegistry2.instance.logError(XorDecoder.decodeXor(eventEncoded, eventKey));
            }
        }

    }

    public static final void onConfirmClick(WXCleanContentActivity activity, View view) {
        Preconditions.checkParameterIsNotNull(activity, XorDecoder.decodeXor(new byte[0], new byte[0]));
        // The helper gets the activity before finish is requested.
        WxCleanHelper.instance.handleExit(activity);
        activity.finish();
        String currentSource = activity.source;
        byte[] encoded = new byte[0];
        byte[] key = new byte[0];
        if (Preconditions.areEqual(currentSource, XorDecoder.decodeXor(encoded, key))) {
            byte[] eventEncoded = new byte[0];
            byte[] eventKey = new byte[0];
            ConfigRegistry.INSTANCE.logInfo(XorDecoder.decodeXor(eventEncoded, eventKey));
        } else {
            encoded = new byte[0];
            key = new byte[0];
            if (Preconditions.areEqual(currentSource, XorDecoder.decodeXor(encoded, key))) {
                byte[] eventEncoded = new byte[0];
                byte[] eventKey = new byte[0];
                ConfigRegistry2.instance.logMessage(XorDecoder.decodeXor(eventEncoded, eventKey));
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both buttons finish the activity, so this runs after their events as well, and also when
        // the screen is destroyed any other way.
        String currentSource = this.source;
        byte[] encoded = new byte[0];
        byte[] key = new byte[0];
        if (Preconditions.areEqual(currentSource, XorDecoder.decodeXor(encoded, key))) {
            byte[] eventEncoded = new byte[0];
            byte[] eventKey = new byte[0];
            ConfigRegistry.INSTANCE.checkKey(XorDecoder.decodeXor(eventEncoded, eventKey));
        } else {
            encoded = new byte[0];
            key = new byte[0];
            if (Preconditions.areEqual(currentSource, XorDecoder.decodeXor(encoded, key))) {
                byte[] eventEncoded = new byte[0];
                byte[] eventKey = new byte[0];
                ConfigRegistry2.instance.validateKey(XorDecoder.decodeXor(eventEncoded, eventKey));
            }
        }

    }
}
