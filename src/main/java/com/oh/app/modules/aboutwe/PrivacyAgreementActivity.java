/*
 * Lays out the privacy agreement screen under a transparent, dimmed status bar, padding the root
 * by the status bar height. It then sets up the toolbar and loads the string returned by
 * XorDecoder.decodeXor into the OhWebView through loadUrlRaw. The toolbar home item finishes the
 * activity, and views are fetched through findCachedView.
 */
package com.oh.app.modules.aboutwe;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;
import com.oh.app.view.OhWebView;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Shows the privacy agreement in a web view.
 */
public final class PrivacyAgreementActivity
        extends BaseActivity
        {

    /**
     * Views keyed by resource id, filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        this.setContentView( R.layout.activity_privacy_agreement );
        StatusBarTint statusBarTint = StatusBarTint.factory.create( this );
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        // The root padding keeps the web view below the transparent status bar.
        LinearLayout currentRootView = (LinearLayout) this.findCachedView( R.id.rootView );
        currentRootView.setPadding( 0,
                                    StatusBarTint.statusBarHeight,
                                    0,
                                    0 );
        this.setupToolbar( (Toolbar) this.findCachedView( R.id.toolbar ) );
        ((OhWebView) this.findCachedView( R.id.webView )).loadUrlRaw(XorDecoder.decodeXor( new byte[]{} , new byte[]{} ));
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        // Finishes on the up button, identified by android.R.id.home, then lets the superclass
        // handle the item as well.
        if ( CommonUtils.applyMenuTitle( new byte[]{} ,  new byte[]{} , item ) == android.R.id.home ) {
            this.finish();
        }

        return super.onOptionsItemSelected( item );
    }

    /**
     * Only non-null results are cached, so a missing id is looked up again on every call and
     * returns null.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

}
