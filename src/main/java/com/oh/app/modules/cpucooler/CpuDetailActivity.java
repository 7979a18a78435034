/*
 * Shows the processes listed by ExpiryTracker and, once the user starts cooling, passes each one
 * to ProcessManager.killApps, fades the screen colour, slides the rows away and then opens the
 * done page. onCreate builds a header-plus-items list and wires the flashing action button to
 * startCooling. It also registers a static count listener on ExpiryTracker, which enables the
 * button only while the count is above zero. startCooling runs killProcesses on a new thread and
 * schedules startEntryAnimation 500 ms later; that method schedules showDonePage 760 ms after it
 * starts. Back and the toolbar home button both go through confirmExit's dialog.
 */
package com.oh.app.modules.cpucooler;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.view.BottomButtonLayout;
import com.oh.app.view.FlashButton;
import com.oh.app.view.OverScrollLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.AbstractRandom;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;
import nc.renaelcrepus.tna.clean.XorDecoder;
import nc.renaelcrepus.tna.clean.ExpiryTracker;
import nc.renaelcrepus.tna.clean.CoolingPrefs;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.BaseItem;
import nc.renaelcrepus.tna.clean.RandomUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.Lambda;
import nc.renaelcrepus.tna.clean.HeaderItem;
import nc.renaelcrepus.tna.clean.PrefsManager;
import nc.renaelcrepus.tna.clean.ItemSpec;
import nc.renaelcrepus.tna.clean.ViewAnimator;
import kotlin.jvm.functions.Function1;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.AppProcessInfo;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.ProcessManager;
import nc.renaelcrepus.tna.clean.ActiveAware;
import nc.renaelcrepus.tna.clean.PermissionChecker;
import nc.renaelcrepus.tna.clean.BezierInterpolator;
import nc.renaelcrepus.tna.clean.DialogParams;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import nc.renaelcrepus.tna.clean.CommonUtils;

public final class CpuDetailActivity extends BaseActivity implements ActiveAware {
    /**
     * Exposed through ActiveAware's isActive and setActive; nothing in this class sets it itself.
     */
    public boolean active;
    /**
     * Maps a view id to the view found for it, so repeated findCachedView calls for the same id
     * skip findViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    public void setActive(boolean z) {
        this.active = z;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String stringExtra = getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String origin = "";
        // A missing extra is compared as an empty string, so the origin branch runs only when the
        // extra is present and matches.
        if (Preconditions.matches(stringExtra == null ? "" : stringExtra, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            if (getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{})) == null) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            }
            String stringExtra2 = getIntent().getStringExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            if (stringExtra2 != null) {
                // origin stays an empty string when the extra is absent, so neither branch below
                // matches on a null value.
                origin = stringExtra2;
            }
            if (Preconditions.matches(origin, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                ExecutorHolder2.prepare();
            } else if (Preconditions.matches(origin, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                String brand = Build.BRAND;
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                ExecutorHolder2.prepare();
            }
        }
        setContentView(R.layout.activity_cpu_detail);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        StatusBarTint create = StatusBarTint.Companion.create(this);
        create.makeStatusBarTransparent();
        create.dim();
        StatusBarTint.StatusBarTintFactory statusBarTintFactory = StatusBarTint.Companion;
        OverScrollLayout overScrollLayout = (OverScrollLayout) findCachedView(R.id.rootView);
        StatusBarTint.StatusBarTintFactory statusBarTintFactory2 = StatusBarTint.Companion;
        // The status bar was just made transparent, so the root is padded down by its height to
        // keep content from drawing beneath it.
        overScrollLayout.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        ArrayList arrayList = new ArrayList();
        // The header always takes position 0, ahead of the tracker's items, which is why
        // startCooling scrolls to position 0 before animating rows.
        arrayList.add(new HeaderItem());
        ExpiryTracker expiryTracker = ExpiryTracker.instance;
        // The tracker's items are copied into this list, so later changes to ExpiryTracker.items
        // do not reach the adapter's list.
        arrayList.addAll(new ArrayList(ExpiryTracker.items));
        this.adapter = new ItemAdapter(arrayList, null);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        ItemAdapter<BaseItem<?>> itemAdapter = this.adapter;
        if (itemAdapter != null) {
            recyclerView.setAdapter(itemAdapter);
            ((RecyclerView) findCachedView(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            ((BottomButtonLayout) findCachedView(R.id.bottomButtonLayout)).setPositive(true);
            FlashButton flashButton = ((BottomButtonLayout) findCachedView(R.id.bottomButtonLayout)).getFlashButton();
            flashButton.setText(getString(R.string.cpu_cooler_action_title));
            // The flash effect is repeated 5 times after startFlash rather than running
            // indefinitely.
            flashButton.setRepeatCount(5);
            flashButton.startFlash();
            flashButton.setOnClickListener(view -> onActionClick(this, view));
            ExpiryTracker expiryTracker2 = ExpiryTracker.instance;

            // Enables the action button only while at least one process is selected
            final class OnCountChanged extends Lambda implements Function1<Integer, Unit> {
                @Override
                public Unit invoke(Integer count) {
                    int intValue = ((Number) count).intValue();
                    ((BottomButtonLayout) CpuDetailActivity.this.findCachedView(R.id.bottomButtonLayout)).setPositive(intValue > 0);
                    return Unit.INSTANCE;
                }

                public OnCountChanged() {
                    super(1);
                }
            }
            OnCountChanged onCountChanged = new OnCountChanged();
            Preconditions.checkNotNullParameter(onCountChanged, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // The listener is stored in a static field, so it outlives this call until onDestroy
            // clears it.
            ExpiryTracker.listener = onCountChanged;
            ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            return;
        }
        Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Reached only when the adapter assigned just above is null.
        throw null;
    }

    public static final void onActionClick(CpuDetailActivity cpuDetailActivity, View view) {
        Preconditions.checkNotNullParameter(cpuDetailActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Cooling starts on every click; the button's enabled state is not checked here, unlike in
        // confirmExit.
        cpuDetailActivity.startCooling();
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public final void startCooling() {
        ((BottomButtonLayout) findCachedView(R.id.bottomButtonLayout)).setVisibility(View.GONE);
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) findCachedView(R.id.recyclerView)).getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
        ((AppBarLayout) findCachedView(R.id.appBarLayout)).setExpanded(true, false);
        // The 500 ms delay lets the scroll and expansion settle before startEntryAnimation reads
        // the layout manager's children.
        this.handler.postDelayed(() -> startEntryAnimation(this, layoutManager), 500L);
        // Killing runs on a new thread, in parallel with the animations, and nothing waits for it
        // before the done page opens.
        new Thread(CpuDetailActivity::killProcesses).start();
    }

    // Kills the listed processes in the order given by ExpiryTracker.names
    public static final void killProcesses() {
        ExpiryTracker expiryTracker = ExpiryTracker.instance;
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        for (ItemSpec component : ExpiryTracker.items) {
            // If two items share a package name, the later item's processInfo replaces the earlier
            // one.
            hashMap.put(component.packageName, component.processInfo);
        }
        for (String str : ExpiryTracker.names) {
            Object obj = hashMap.get(str);
            // Every name in ExpiryTracker.names must have a matching item; a name with no item
            // fails this check and stops the loop before any process is killed.
            Preconditions.checkNotNull(obj);
            arrayList.add(obj);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ProcessManager.killApps((AppProcessInfo) it.next());
        }
    }

    public static final void startEntryAnimation(CpuDetailActivity cpuDetailActivity, RecyclerView.LayoutManager layoutManager) {
        Preconditions.checkNotNullParameter(cpuDetailActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The fade runs from the first colour at fraction 0 to the second at fraction 1, and the
        // second colour is also the final background set in onAnimationEnd.
        int colorFromRes = PermissionChecker.getColorFromRes(cpuDetailActivity, R.color.primary_red_top);
        int colorFromRes2 = PermissionChecker.getColorFromRes(cpuDetailActivity, R.color.primary_green_top);
        // The same animator field is reused, so each call adds another update listener and another
        // end listener to it.
        cpuDetailActivity.animator.setDuration(1000L);
        cpuDetailActivity.animator.addUpdateListener(animation -> onColorUpdate(cpuDetailActivity, colorFromRes, colorFromRes2, animation));
        cpuDetailActivity.animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ((RecyclerView) cpuDetailActivity.findCachedView(R.id.recyclerView)).setBackgroundColor(colorFromRes2);
                ((BottomButtonLayout) cpuDetailActivity.findCachedView(R.id.bottomButtonLayout)).setBackgroundColor(colorFromRes2);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
        cpuDetailActivity.animator.start();
        if (layoutManager != null) {
            long j2 = 0;
            int i2 = 0;
            // Slides the visible rows out to the left, one after another
            while (true) {
                View child = layoutManager.getChildAt(i2);
                // getChildAt returns null past the last attached child, so the loop covers only
                // rows currently laid out.
                if (child == null) {
                    break;
                }
                int i3 = i2 + 1;
                // Each row's duration shrinks by 140 ms: 600, 460, 320, 180, then 40 and below,
                // which is clamped to the 100 ms floor.
                long j3 = ((long) 600) - ((long) (i2 * 140));
                ViewAnimator.animate(child).translationX(-((float) child.getWidth())).setDuration(j3 <= 100 ? 100 : j3).setStartDelay(j2).setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f)).start();
                // Start delays grow by 180 ms for the first two steps, then by 80 ms: rows start
                // at 0, 180, 360, 440, 520 and 600 ms.
                j2 += (long) (i3 < 3 ? 180 : 80);
                i2 = i3;
            }
        }
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The done page opens 760 ms after the fade and slides begin, while the 1000 ms colour
        // fade is still running.
        cpuDetailActivity.handler.postDelayed(() -> showDonePage(cpuDetailActivity), 760L);
    }

    public static final void showDonePage(CpuDetailActivity cpuDetailActivity) {
        Preconditions.checkNotNullParameter(cpuDetailActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // If the activity is already finishing, for example because the user left during the
        // delay, nothing is saved, broadcast or opened.
        if (!cpuDetailActivity.isFinishing()) {
            DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
            String string = cpuDetailActivity.getString(R.string.cpu_cooler_toolbar_title);
            Preconditions.checkNotNullExpressionValue(string, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            param.setTitle(string);
            String string2 = cpuDetailActivity.getString(R.string.cpu_result_desc_content);
            Preconditions.checkNotNullExpressionValue(string2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            param.setSubtitle(string2);
            // IntRange(1, 5) includes both ends, so pageType is one of 1, 2, 3, 4 or 5.
            param.pageType = RandomUtils.randomOf(new IntRange(1, 5), AbstractRandom.DEFAULT);
            DonePageUtils.INSTANCE.startDonePage(cpuDetailActivity, param, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // This screen is closed right after the done page is started, so back from the done
            // page does not return to it.
            cpuDetailActivity.finish();
            CoolingPrefs.setCoolingFinished(true);
            long currentTimeMillis = System.currentTimeMillis();
            // The time the cooling finished is saved in milliseconds under
            // CoolingPrefs.KEY_LAST_COOL_TIME, next to the finished and pending flags.
            PrefsManager.instance.getStore(CoolingPrefs.PREF_NAME).putLong(CoolingPrefs.KEY_LAST_COOL_TIME, currentTimeMillis);
            CoolingPrefs.setResultPending(true);
            Intent intent2 = new Intent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Setting the package limits delivery of the broadcast to receivers inside this app.
            intent2.setPackage(cpuDetailActivity.getPackageName());
            cpuDetailActivity.sendBroadcast(intent2);
        }
    }

    public static final void onColorUpdate(CpuDetailActivity cpuDetailActivity, int i2, int i3, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(cpuDetailActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ArgbEvaluator argbEvaluator = cpuDetailActivity.argbEvaluator;
        Float valueOf = Float.valueOf(valueAnimator.getAnimatedFraction());
        // ArgbEvaluator blends each colour channel separately; at fraction 0.5 each channel lies
        // halfway between the two colours.
        Object evaluate = argbEvaluator.evaluate(valueOf, i2, i3);
        if (evaluate != null) {
            int intValue = ((Integer) evaluate).intValue();
            ((OverScrollLayout) cpuDetailActivity.findCachedView(R.id.rootView)).setBackgroundColor(intValue);
            ((Toolbar) cpuDetailActivity.findCachedView(R.id.toolbar)).setBackgroundColor(intValue);
            ((AppBarLayout) cpuDetailActivity.findCachedView(R.id.appBarLayout)).setBackgroundColor(intValue);
            return;
        }
        throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public final void confirmExit() {
        // Starts cooling when the user stays and the action button is enabled
        final class OnStayClick extends Lambda implements Function0<Unit> {
            @Override
            public Unit invoke() {
                // positive is true only while the count listener reports more than zero items, so
                // staying with nothing selected just closes the dialog.
                if (((BottomButtonLayout) CpuDetailActivity.this.findCachedView(R.id.bottomButtonLayout)).positive) {
                    CpuDetailActivity.this.startCooling();
                }
                return Unit.INSTANCE;
            }

            public OnStayClick() {
                super(0);
            }
        }
        CollectionUtils.showDialog(this, this, new DialogParams(XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}), new OnStayClick()));
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always opens the confirmation dialog.
        confirmExit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's home (up) item is handled here, the same way as back; other items go
        // to the default handling.
        if (CommonUtils.getItemId(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            confirmExit();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public View findCachedView(int i2) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i2));
        if (view != null) {
            // Only non-null lookups are cached, so a missing id returns null and is looked up
            // again on the next call.
            return view;
        }
        View findViewById = findViewById(i2);
        if (findViewById != null) {
            map.put(Integer.valueOf(i2), findViewById);
        } else {
            findViewById = null;
        }
        return findViewById;
    }

    /**
     * Animates 0 to 1 and serves only as the source of the fraction that onColorUpdate turns into
     * a colour.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    public ItemAdapter<BaseItem<?>> adapter;
    /**
     * Created when the activity is constructed, on the main thread, so delayed posts run on the UI
     * thread.
     */
    public final Handler handler = new Handler();

    @Override
    public void onStop() {
        super.onStop();
        // Passes this activity to CollectionUtils.unbind each time the screen stops.
        CollectionUtils.unbind(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tracker is static: drop this screen's listener with it.
        ExpiryTracker.listener = null;
    }
}
