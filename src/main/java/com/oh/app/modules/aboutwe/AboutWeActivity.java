/*
 * Shows an about screen with a version line and three clickable rows that open the terms of
 * service screen, the privacy agreement screen, or a chooser for a review link. The version line
 * is built from a string resource and AppStartupHelper.versionName. onCreate lays the content out
 * under a transparent, dimmed status bar, padding the root by the status bar height, and wires the
 * row clicks to the static handlers. Views are looked up through findCachedView, which memoizes
 * findViewById results in viewCache. The toolbar home item finishes the activity.
 */
package com.oh.app.modules.aboutwe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.AppStartupHelper;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class AboutWeActivity
        extends BaseActivity {

    /**
     * Views keyed by resource id, filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        this.setContentView( R.layout.activity_about_we );
        StatusBarTint statusBarTint = StatusBarTint.factory.create( this );
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        // Top padding of the status bar height keeps the content from sitting under the
        // transparent status bar.
        ConstraintLayout currentRootView = (ConstraintLayout) this.findCachedView( R.id.rootView );
        currentRootView.setPadding( 0,
                                    StatusBarTint.statusBarHeight,
                                    0,
                                    0 );
        this.setupToolbar( (Toolbar) this.findCachedView( R.id.toolbar ) );
        TextView versionNameTextView = (TextView) this.findCachedView( R.id.versionNameTextView );
        String versionFormat = CollectionUtils.getString( R.string.about_we_app_version );
        // Called before versionName is read, so the field is read only after initialization has
        // run.
        AppStartupHelper.ensureInitialized();
        Object[] formatArgs = new Object[] { AppStartupHelper.versionName };
        // String.format substitutes the version name into the resource's format specifier,
        // receiving a copy of the one-element argument array.
        String versionText = String.format( versionFormat,
                                            Arrays.copyOf( formatArgs,
                                                           formatArgs.length ) );
        // The formatted text must be non-null before it is set on the TextView.
        Preconditions.checkValueNotNull( versionText ,
        XorDecoder.decodeXor( new byte[]{} ,  new byte[]{} ) );
        versionNameTextView.setText( versionText );
        ((LinearLayout) this.findCachedView( R.id.reviewLinear )).setOnClickListener( view -> openReview( this, view ) );
        ((LinearLayout) this.findCachedView( R.id.privacyLinear )).setOnClickListener( view -> openPrivacyAgreement( this, view ) );
        ((LinearLayout) this.findCachedView( R.id.termsOfServiceLinear )).setOnClickListener( view -> openTermsOfService( this, view ) );
    }

    /**
     * Static handler taking the activity explicitly, invoked from the click lambda in onCreate;
     * opens TermsOfServiceActivity with an explicit intent.
     */
    public static final void openTermsOfService( AboutWeActivity activity,
                                                  View view ) {
        Preconditions.checkParameterNotNull( activity , XorDecoder.decodeXor( new byte[]{} ,  new byte[]{} )  );
        Intent intent = new Intent();
        intent.setClass( activity ,
                         TermsOfServiceActivity.class );
        activity.startActivity( intent );
    }

    public static final void openReview( AboutWeActivity activity,
                                         View view ) {
        Preconditions.checkParameterNotNull( activity , XorDecoder.decodeXor( new byte[]{} ,  new byte[]{} )  );
        // The intent action and the URI prefix both come from XorDecoder.decodeXor, and the app's
        // own package name is appended to the prefix.
        Intent intent = new Intent( XorDecoder.decodeXor( new byte[]{} ,  new byte[]{} )  );
        String uri = Preconditions.concat( XorDecoder.decodeXor( new byte[]{} ,  new byte[]{} ) ,
                                           activity.getPackageName() );
        intent.setData( Uri.parse( uri ) );
        // Wrapping in a chooser with an empty title lets the user pick which app handles the link.
        activity.startActivity( Intent.createChooser( intent ,
                                                      "" ) );
    }

    public static final void openPrivacyAgreement( AboutWeActivity activity,
                                                   View view ) {
        // Opens PrivacyAgreementActivity with an explicit intent, like openTermsOfService.
        Preconditions.checkParameterNotNull( activity , XorDecoder.decodeXor( new byte[]{} ,  new byte[]{} )  );
        Intent intent = new Intent();
        intent.setClass( activity ,
                         PrivacyAgreementActivity.class );
        activity.startActivity( intent );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        // A result equal to android.R.id.home, the toolbar up button, finishes the activity; the
        // superclass still receives every item afterwards.
        if ( CommonUtils.applyMenuTitle( new byte[]{} ,  new byte[]{} , item ) == android.R.id.home ) {
            this.finish();
        }

        return super.onOptionsItemSelected( item );
    }

    /**
     * Cached lookup: only non-null results are stored, so an id missing from the layout is
     * searched again on each call and yields null.
     */
    public View findCachedView( int id ) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get( id );
        if ( view == null ) {
            view = this.findViewById( id );
            if ( view != null ) {
                cache.put( id , view );
            } else {
                view = null;
            }
        }

        return view;
    }

}
