/*
 * Inflates a panel of navigation buttons and wires each one to a handler that uses the context
 * passed to the constructor. Feedback, recycle bin, settings and about each start their activity
 * and then log a message. The update button first checks the network. When online, it overlays a
 * progress view on the activity's root layout, blocks touches and hands a request to
 * ApkUpdateDownloader; when offline, it shows a long toast.
 */
package com.oh.app.main.home.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;
import com.oh.app.modules.aboutwe.AboutWeActivity;
import com.oh.app.modules.feedback.FeedbackActivity;
import com.oh.app.modules.recyclebin.RecycleBinActivity;
import com.oh.app.modules.setting.SettingActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.ApkUpdateDownloader;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.NetworkUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.UpdateCheckRequest;
import nc.renaelcrepus.tna.clean.UpdateDialogHelper;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class NavigationView extends LinearLayout {
    /**
     * Child views found by id, filled lazily by getCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public NavigationView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        // attachToRoot is true, so the buttons become children of this layout and getCachedView
        // can find them for the listeners below.
        LayoutInflater.from(context).inflate(R.layout.layout_navgation_view, this, true);
        ((LinearLayout) getCachedView(com.oh.app.R.id.shareButton)).setOnClickListener(NavigationView::onShareClick);
        ((LinearLayout) getCachedView(com.oh.app.R.id.feedbackButton)).setOnClickListener(view -> onFeedbackClick(context, view));
        ((LinearLayout) getCachedView(com.oh.app.R.id.checkUpdateButton)).setOnClickListener(view -> onCheckUpdateClick(context, view));
        ((LinearLayout) getCachedView(com.oh.app.R.id.recycleBinButton)).setOnClickListener(view -> onRecycleBinClick(context, view));
        ((LinearLayout) getCachedView(com.oh.app.R.id.settingButton)).setOnClickListener(view -> onSettingClick(context, view));
        ((LinearLayout) getCachedView(com.oh.app.R.id.aboutWeButton)).setOnClickListener(view -> onAboutWeClick(context, view));
    }

    public static final void onShareClick(final View view) {
    }

    public static final void onFeedbackClick(final Context context, final View view) {
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Each of the four activity handlers starts its activity first and logs afterwards.
        context.startActivity(new Intent(context, FeedbackActivity.class));
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void onAboutWeClick(final Context context, final View view) {
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        context.startActivity(new Intent(context, AboutWeActivity.class));
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void onRecycleBinClick(final Context context, final View view) {
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        context.startActivity(new Intent(context, RecycleBinActivity.class));
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void onSettingClick(final Context context, final View view) {
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        context.startActivity(new Intent(context, SettingActivity.class));
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void onCheckUpdateClick(final Context context, final View view) {
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        UpdateDialogHelper instance = UpdateDialogHelper.instance;
        // The context is cast without a check, so this handler needs a BaseActivity; any other
        // context throws ClassCastException on click.
        BaseActivity baseActivity = (BaseActivity) context;
        if (instance == null) {
            throw null;
        }
        Preconditions.checkNotNullParameter(baseActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (NetworkUtils.isAvailable(baseActivity)) {
            // The progress layout is inflated against the root view with attachToRoot false, so it
            // gets layout params for that parent, and is then added explicitly.
            ConstraintLayout constraintLayout = (ConstraintLayout) baseActivity.findViewById(com.oh.app.common.R.id.rootView);

            View inflate = LayoutInflater.from(baseActivity).inflate(R.layout.dialog_update_progress, constraintLayout, false);
            constraintLayout.addView(inflate);
            // Block touches while the update progress is shown
            baseActivity.getWindow().setFlags(16, 16);
            long currentTimeMillis = System.currentTimeMillis();

            // The request carries the time the check began together with the root layout, the
            // added progress view and the activity.
            ApkUpdateDownloader.INSTANCE.invoke(new UpdateCheckRequest(currentTimeMillis, constraintLayout, inflate, baseActivity));
        } else {
            Toast.makeText(baseActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
        }
        // Logged whether or not the network was available.
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    // Looks a child view up once and caches it by id
    public View getCachedView(int id) {
        // A missing id is not cached and yields null on every call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
