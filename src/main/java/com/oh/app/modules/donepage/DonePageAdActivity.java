/*
 * Shows a completion screen. onCreate reads a DoneParam and a source string from the launching
 * Intent, sets up a transparent status bar and a toolbar, and picks one of three header layouts
 * depending on which DoneParam fields are positive. The content area starts hidden and shifted
 * down, and onWindowFocusChanged fades and slides it into place once per instance. The end of
 * onCreate adds the view returned by DoneAdStandIn.show to the ad container. A click listener and
 * onOptionsItemSelected can each end the activity with finish.
 */
package com.oh.app.modules.donepage;

import android.annotation.SuppressLint;
import androidx.appcompat.app.ActionBar;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BezierInterpolator;
import nc.renaelcrepus.tna.clean.BitmapUtil;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.CoolingDoneLayout;
import nc.renaelcrepus.tna.clean.DoneAdStandIn;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.NetworkDoneLayout;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.TimeDoneLayout;
import nc.renaelcrepus.tna.clean.ViewAnimator;
import nc.renaelcrepus.tna.clean.ViewPropertyAnimator2;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class DonePageAdActivity extends BaseActivity {

    /**
     * The three containers are looked up in onCreate after setContentView. Until then they are
     * null, which is why later reads check them before use.
     */
    public ViewGroup contentContainer;
    public ViewGroup headerContainer;
    public ViewGroup adContainer;

    /**
     * Defaults to the empty string, and onCreate maps a missing Intent extra to the empty string
     * too, so this field is never null.
     */
    public String source;
    /**
     * Set in onCreate either from the Intent or to a fresh default DoneParam, so it is non-null
     * once onCreate has passed that point.
     */
    public DonePageUtils.DoneParam doneParam;
    /**
     * Window focus can change many times, so this flag keeps the entrance animation from running
     * more than once per instance.
     */
    public boolean animationStarted;

    public DonePageAdActivity() {
        new LinkedHashMap<>();
        this.source = "";
    }

    @Override
    @SuppressLint({"InflateParams"})
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout doneLayout;
        ViewGroup headerContainer;
        this.setContentView(R.layout.activity_done_page_ad);
        final StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
        // The status bar is made transparent and dimmed; the padding below then moves the
        // looked-up view down by the status bar height so its content sits under the bar rather
        // than behind it.
        statusBarTint.makeStatusBarTransparent();
        statusBarTint.dim();
        final View viewById = this.findViewById(com.clean.iandroidh.scts.hawk.R.id.a1n);
        viewById.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        final View viewById2 = this.findViewById(com.clean.iandroidh.scts.hawk.R.id.a8h);
        Preconditions.checkNotNullValue(viewById2, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        final Toolbar toolbar = (Toolbar)viewById2;
        // The toolbar is registered as the action bar before getSupportActionBar is called;
        // home-as-up is enabled only when that call returns non-null.
        this.setSupportActionBar(toolbar);
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final View viewById3 = this.findViewById(R.id.content_container);
        Preconditions.checkNotNullValue(viewById3, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        this.contentContainer = (ViewGroup)viewById3;
        final View viewById4 = this.findViewById(R.id.header_container);
        Preconditions.checkNotNullValue(viewById4, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        this.headerContainer = (ViewGroup)viewById4;
        final View viewById5 = this.findViewById(R.id.ad_container);
        Preconditions.checkNotNullValue(viewById5, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        this.adContainer = (ViewGroup)viewById5;
        final DonePageUtils.DoneParam doneParam2 = this.getIntent().getParcelableExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        // When the extra is absent, a default DoneParam is used instead, so the header choice
        // below reads that object's field values.
        this.doneParam = doneParam2 == null ? new DonePageUtils.DoneParam() : doneParam2;
        final String stringExtra = this.getIntent().getStringExtra(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        this.source = stringExtra == null ? "" : stringExtra;
        final DonePageUtils.DoneParam doneParam3 = this.doneParam;
        if (doneParam3 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
            throw null;
        }
        toolbar.setTitle(doneParam3.title);
        final ViewGroup contentContainer2 = this.contentContainer;
        if (contentContainer2 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
            throw null;
        }
        // Hidden start state: alpha 0 and an offset of 44 dp downward. onWindowFocusChanged
        // animates both back to their resting values.
        contentContainer2.setAlpha(0.0f);
        final ViewGroup contentContainer3 = this.contentContainer;
        if (contentContainer3 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
            throw null;
        }
        // The density is cached in a static field, with -1 meaning not yet read, so the system
        // display metrics are queried only once. With density 2.0, the offset below is 88 pixels.
        if (BitmapUtil.density == -1.0f) {
            BitmapUtil.density = Resources.getSystem().getDisplayMetrics().density;
        }
        contentContainer3.setTranslationY(44.0f * BitmapUtil.density);
        final DonePageUtils.DoneParam doneParam4 = this.doneParam;
        if (doneParam4 == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
            throw null;
        }
        // The header choice checks startTime first. If startTime is above 0, a TimeDoneLayout is
        // used. Otherwise, if sourceId is above 0, a NetworkDoneLayout is used. Otherwise a
        // CoolingDoneLayout is used. For example, startTime 0 and sourceId 5 choose the network
        // layout. Zero or negative values in both fields fall through to the cooling layout.
        if (doneParam4.startTime > 0L) {
            doneLayout = new TimeDoneLayout(this);
            final DonePageUtils.DoneParam doneParam5 = this.doneParam;
            if (doneParam5 == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                throw null;
            }
            ((TimeDoneLayout)doneLayout).setTitle(doneParam5.subtitle);
            final DonePageUtils.DoneParam doneParam6 = this.doneParam;
            if (doneParam6 == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                throw null;
            }
            ((TimeDoneLayout)doneLayout).setTime(doneParam6.startTime);
            // Each branch assigns the local headerContainer, so a single addView after the
            // branches serves all three layouts.
            headerContainer = this.headerContainer;
            if (headerContainer == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                throw null;
            }
        }
        else {
            final DonePageUtils.DoneParam doneParam7 = this.doneParam;
            if (doneParam7 == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                throw null;
            }
            if (doneParam7.sourceId > 0L) {
                doneLayout = new NetworkDoneLayout(this);
                ((NetworkDoneLayout)doneLayout).setNetDelayTime(doneParam7.createdTime);
                final DonePageUtils.DoneParam doneParam8 = this.doneParam;
                if (doneParam8 == null) {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    throw null;
                }
                ((NetworkDoneLayout)doneLayout).setNetDownloadSpeed(doneParam8.sourceId);
                final DonePageUtils.DoneParam doneParam9 = this.doneParam;
                if (doneParam9 == null) {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    throw null;
                }
                ((NetworkDoneLayout)doneLayout).setNetUploadSpeed(doneParam9.rank);
                headerContainer = this.headerContainer;
                if (headerContainer == null) {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    throw null;
                }
            }
            else {
                // The cooling layout receives sessionId, pageType and subtitle through setSize,
                // setDegree and setDesc.
                doneLayout = new CoolingDoneLayout(this);
                final DonePageUtils.DoneParam doneParam10 = this.doneParam;
                if (doneParam10 == null) {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    throw null;
                }
                ((CoolingDoneLayout)doneLayout).setSize(doneParam10.sessionId);
                final DonePageUtils.DoneParam doneParam11 = this.doneParam;
                if (doneParam11 == null) {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    throw null;
                }
                ((CoolingDoneLayout)doneLayout).setDegree(doneParam11.pageType);
                final DonePageUtils.DoneParam doneParam12 = this.doneParam;
                if (doneParam12 == null) {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    throw null;
                }
                ((CoolingDoneLayout)doneLayout).setDesc(doneParam12.subtitle);
                headerContainer = this.headerContainer;
                if (headerContainer == null) {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    throw null;
                }
            }
        }
        // Exactly one header layout is added, whichever branch ran.
        headerContainer.addView(doneLayout);
        // A click on this view closes the activity through finish.
        this.findViewById(com.clean.iandroidh.scts.hawk.R.id.hh).setOnClickListener(v -> {
            Preconditions.checkParameter(this, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
            this.finish();
        });
        final String xor = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        final String xor2 = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        final String xor3 = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        final String xor4 = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        ExecutorHolder2.prepare();
        // The returned view is appended after ExecutorHolder2.prepare has run, making it the last
        // step of onCreate.
        this.adContainer.addView(DoneAdStandIn.show(this));
    }

    @Override
    public void onWindowFocusChanged(final boolean b) {
        super.onWindowFocusChanged(b);
        // The focus argument is not checked, so the first focus change of either kind starts the
        // animation and sets the flag.
        if (!this.animationStarted) {
            this.animationStarted = true;
            final ViewGroup contentContainer = this.contentContainer;
            if (contentContainer == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                throw null;
            }
            // Animates from the alpha 0 and 44 dp offset set in onCreate to full opacity and no
            // offset over 160 ms. The four curve numbers are passed to BezierInterpolator as
            // given.
            final ViewPropertyAnimator2 animate = ViewAnimator.animate(contentContainer);
            animate.setAlpha(1.0f);
            animate.setTranslationY(0.0f);
            animate.setInterpolator(new BezierInterpolator(0.0f, 0.0f, 0.2f, 1.0f));
            animate.setDuration(160L);
            animate.start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // finish is called only when the value returned for this item equals the constant.
        // super.onOptionsItemSelected still runs in every case, and its result is returned.
        if (CommonUtils.applyMenuTitle(new byte[] {}, new byte[] {}, menuItem) == 16908332) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
