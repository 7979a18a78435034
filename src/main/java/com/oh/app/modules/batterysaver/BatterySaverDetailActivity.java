/*
 * Sorts the running apps into two expandable sections, lets the user tick which to include, and
 * then hands the ticked package names to BatterySaverOptimizeActivity. When either of two system
 * checks fails, it asks for the permissions instead. onCreate fills the sections and the adapter,
 * and every row and section shares refreshButtonAction, which re-reads all ticks and sets the save
 * button's state. The save button, the back key and the home button all lead to
 * startOptimizeOrRequest, directly or through a confirmation dialog. The permission dialog's
 * cancel path plays a colour fade and a row slide-out, then opens the done page after delays
 * posted on handler, and one ValueAnimator is reused for both the entry and exit colour
 * animations.
 */
package com.oh.app.modules.batterysaver;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.view.FlashButton;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import nc.renaelcrepus.tna.clean.AbstractRandom;
import nc.renaelcrepus.tna.clean.ActiveState;
import nc.renaelcrepus.tna.clean.AppInfoCache;
import nc.renaelcrepus.tna.clean.AppProcessInfo;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.BatterySaverAdviceItem;
import nc.renaelcrepus.tna.clean.BatterySaverSection;
import nc.renaelcrepus.tna.clean.BezierInterpolator;
import nc.renaelcrepus.tna.clean.BitmapConverter;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.DialogConfig;
import nc.renaelcrepus.tna.clean.ExecutorHolder2;
import kotlin.jvm.functions.Function0;
import nc.renaelcrepus.tna.clean.ItemAdapter;
import nc.renaelcrepus.tna.clean.ItemSpaceDecoration;
import nc.renaelcrepus.tna.clean.Lambda;
import nc.renaelcrepus.tna.clean.LaunchStats;
import nc.renaelcrepus.tna.clean.ListUtils;
import nc.renaelcrepus.tna.clean.NextPermissionAction;
import nc.renaelcrepus.tna.clean.PermissionChecker;
import nc.renaelcrepus.tna.clean.PermissionHelper;
import nc.renaelcrepus.tna.clean.PermissionRequester;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.ProcessManager;
import nc.renaelcrepus.tna.clean.RemoteConfig;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.ViewAnimator;
import nc.renaelcrepus.tna.clean.ViewAnimatorWrapper;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Implements ActiveState only through the active flag at the bottom. All other state lives in view
 * fields that stay null until onCreate assigns them, which is why each use is preceded by a null
 * check that throws.
 */
public final class BatterySaverDetailActivity extends BaseActivity implements ActiveState {
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public View shadowView;
    public ItemAdapter<BatterySaverSection> adapter;
    /**
     * Estimated minutes saved, set once in onCreate from the count of high-power apps and
     * converted to milliseconds for the done page.
     */
    public int savedMinutes;
    public boolean active;
    public ViewGroup rootView;
    public AppBarLayout appBarLayout;
    public FlashButton saveButton;
    /**
     * Holds only the sections that ended up with at least one row, high-power first. The adapter,
     * the refresh action and onSaveClicked all read this list, so a section left out here is never
     * shown or counted.
     */
    public final List<BatterySaverSection> sections = CommonUtils.newArrayList();
    /**
     * Runs from 0 to 1; animateListIn and animateOutAndFinish each attach a colour update listener
     * to it.
     */
    public final ValueAnimator colorAnimator;
    public final ArgbEvaluator argbEvaluator;
    public final Handler handler;
    /**
     * One shared instance, passed to both sections and to every row, so any tick change refreshes
     * the button the same way.
     */
    public final Function0<Unit> refreshButtonAction;
    public final BatterySaverSection highPowerSection;
    public final BatterySaverSection otherSection;
    /**
     * Package names of the apps placed in the high-power section in onCreate. Its size drives the
     * description text, the saved-minutes estimate and the first recorded count, and it is not
     * changed when the user changes ticks.
     */
    public final ArrayList<String> selectedPackages;
    public final Function0<Unit> relaunchAction;

    /**
     * Only objects that need no views are built here. Both sections receive the refresh action
     * before onCreate adds any rows to them.
     */
    public BatterySaverDetailActivity() {
        ValueAnimator colorAnimator2 = ValueAnimator.ofFloat(0f, 1f);
        Preconditions.checkNotNullExpressionValue(colorAnimator2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.colorAnimator = colorAnimator2;
        this.argbEvaluator = new ArgbEvaluator();
        this.handler = new Handler();
        this.refreshButtonAction = new RefreshButtonStateAction();
        this.highPowerSection = new BatterySaverSection(this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), refreshButtonAction);
        this.otherSection = new BatterySaverSection(this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), refreshButtonAction);
        this.selectedPackages = new ArrayList<>();
        this.relaunchAction = new RelaunchAction();
    }

    /**
     * Does not call super, so the back key never closes the screen by itself; it only opens the
     * confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * The order matters: rootView, toolbar, sections, adapter, recycler view, save button, shadow
     * and app bar must all be assigned before the posted animateListIn runs, because that method
     * and the refresh action throw on any field that is still null.
     */
    @Override
    @SuppressLint("InflateParams")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver_detail);
        View findViewById = findViewById(com.clean.iandroidh.scts.hawk.R.id.a1n);
        Preconditions.checkNotNullExpressionValue(findViewById, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.rootView = (ViewGroup) findViewById;
        StatusBarTint create = StatusBarTint.factory.create(this);
        create.makeStatusBarTransparent();
        create.dim();
        StatusBarTint.StatusBarTintFactory statusBarTintFactory = StatusBarTint.factory;
        ViewGroup viewGroup = this.rootView;
        if (viewGroup == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Top padding equal to the status bar height keeps the content below the now transparent
        // status bar.
        viewGroup.setPadding(0, StatusBarTint.factory.getStatusBarHeight(), 0, 0);
        View findViewById2 = findViewById(com.clean.iandroidh.scts.hawk.R.id.a8h);
        Preconditions.checkNotNullExpressionValue(findViewById2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Toolbar toolbar2 = (Toolbar) findViewById2;
        this.toolbar = toolbar2;
        if (toolbar2 == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        setupToolbar(toolbar2);
        Iterable runningApps = ProcessManager.getRunningApps();
        Preconditions.checkNotNullExpressionValue(runningApps, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Keep only the running apps that are known to the app info cache
        ArrayList<AppProcessInfo> monitoredApps = new ArrayList<>();
        for (Object next : runningApps) {
            AppProcessInfo appProcessInfo = (AppProcessInfo) next;
            if (AppInfoCache.INSTANCE.getAppMap().keySet().contains(appProcessInfo.getPackageName())) {
                monitoredApps.add(appProcessInfo);
            }
        }
        // Remote list of package names. Apps on it go to the other section unticked, rather than
        // to the high-power section.
        List check = RemoteConfig.getWhiteList(new ArrayList<>(), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        for (AppProcessInfo appProcessInfo : monitoredApps) {
            // This app's own package is skipped so it never appears as a row.
            if (Preconditions.areEqual(BaseApplication.getAppContext().getPackageName(), appProcessInfo.getPackageName())) {
                continue;
            }
            Preconditions.checkNotNullExpressionValue(check, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Example: with running apps A and B plus this app, and B on the list, A gets a ticked
            // row in highPowerSection, B gets an unticked row in otherSection, and
            // selectedPackages holds only A.
            if (ListUtils.contains(check, appProcessInfo.getPackageName())) {
                BatterySaverSection batterySaverSection = this.otherSection;
                String packageName = appProcessInfo.getPackageName();
                Preconditions.checkNotNullExpressionValue(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                batterySaverSection.addItem(new BatterySaverAdviceItem(1, this, packageName, false, this.refreshButtonAction));
            } else {
                this.selectedPackages.add(appProcessInfo.getPackageName());
                BatterySaverSection batterySaverSection2 = this.highPowerSection;
                String packageName2 = appProcessInfo.getPackageName();
                Preconditions.checkNotNullExpressionValue(packageName2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                batterySaverSection2.addItem(new BatterySaverAdviceItem(0, this, packageName2, true, this.refreshButtonAction));
            }
        }
        int size = this.selectedPackages.size();
        // Three plus the value from nextIntUntil(3), times the number of high-power apps. If that
        // call returns 1 and four apps were selected, the estimate is (1 + 3) * 4 = 16 minutes.
        this.savedMinutes = (AbstractRandom.DEFAULT.nextIntUntil(3) + 3) * size;
        TextView textView = (TextView) findViewById(R.id.desc_label);
        String stringRes = CollectionUtils.getStringRes(R.string.battery_saver_have_d_fast_power_consumption_app);
        // The string resource takes one number, the count of high-power apps; Arrays.copyOf only
        // builds the one-element argument array.
        String format = String.format(stringRes, Arrays.copyOf(new Object[]{Integer.valueOf(this.selectedPackages.size())}, 1));
        Preconditions.checkNotNullExpressionValue(format, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        textView.setText(format);
        // Both sections start expanded so every row is visible on first display.
        this.highPowerSection.setExpanded(true);
        this.otherSection.setExpanded(true);
        // Empty sections are left out so no header appears without rows. With no monitored apps,
        // the adapter gets an empty list.
        if (!this.highPowerSection.getItems().isEmpty()) {
            this.sections.add(this.highPowerSection);
        }
        if (!this.otherSection.getItems().isEmpty()) {
            this.sections.add(this.otherSection);
        }
        ItemAdapter<BatterySaverSection> itemAdapter = new ItemAdapter<>(this.sections);
        this.adapter = itemAdapter;
        if (itemAdapter == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Called once the sections list is final, before the adapter is attached to the recycler
        // view.
        itemAdapter.setupItems();
        View findViewById3 = findViewById(R.id.recycler_view);
        Preconditions.checkNotNullExpressionValue(findViewById3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        RecyclerView recyclerView2 = (RecyclerView) findViewById3;
        this.recyclerView = recyclerView2;
        if (recyclerView2 == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        ItemAdapter<BatterySaverSection> itemAdapter2 = this.adapter;
        if (itemAdapter2 == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        recyclerView2.setAdapter(itemAdapter2);
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Items are laid out as one vertical list, and the exit animation later walks this
        // manager's attached children.
        recyclerView3.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        RecyclerView recyclerView4 = this.recyclerView;
        if (recyclerView4 == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        recyclerView4.addItemDecoration(new ItemSpaceDecoration());
        View findViewById5 = findViewById(R.id.save_battery_button);
        Preconditions.checkNotNullExpressionValue(findViewById5, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        FlashButton flashButton = (FlashButton) findViewById5;
        this.saveButton = flashButton;
        if (flashButton == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The click goes through onSaveClicked, which counts ticked rows again rather than relying
        // on the button state.
        flashButton.setOnClickListener(view -> onSaveClicked(this, view));
        View findViewById6 = findViewById(R.id.save_battery_button_shadow);
        Preconditions.checkNotNullExpressionValue(findViewById6, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.shadowView = findViewById6;
        View findViewById7 = findViewById(R.id.appbar_layout);
        Preconditions.checkNotNullExpressionValue(findViewById7, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.appBarLayout = (AppBarLayout) findViewById7;
        ViewGroup viewGroup2 = this.rootView;
        if (viewGroup2 == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // Posting defers the entry animation until after onCreate returns, so every field it reads
        // is already set.
        viewGroup2.post(() -> animateListIn(this));
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Records the number of high-power apps found, not the number the user later ticks;
        // onSaveClicked records that count separately.
        CollectionUtils.recordCount(this.selectedPackages.size());
        ExecutorHolder2.prepare();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home/up is handled like the back key.
        if (CommonUtils.checkedItemId(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
            confirmExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens a dialog built from DialogConfig with ExitConfirmAction as its action. That action
     * starts the optimisation only while the save button is enabled, meaning at least one row is
     * ticked.
     */
    public final void confirmExit() {
        CollectionUtils.showDialog(this, this, new DialogConfig(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), new ExitConfirmAction()));
    }

    /**
     * Two checks decide the path: a secure setting that must equal 1 together with a secure string
     * containing this app's package name, and the overlay permission. If both pass, the ticked
     * packages go to BatterySaverOptimizeActivity and this screen finishes; otherwise a permission
     * dialog is shown.
     */
    public final void startOptimizeOrRequest() {
        int enabledFlag;
        try {
            enabledFlag = Settings.Secure.getInt(BaseApplication.appContext.getContentResolver(), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            enabledFlag = 0;
        }
        String string;
        boolean contains;
        // The string is read only when the flag is 1, and a null string also fails the check. The
        // match is a case-insensitive substring test on the whole string, not a comparison with
        // one entry.
        if (enabledFlag == 1 && (string = Settings.Secure.getString(BaseApplication.appContext.getContentResolver(), XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) != null) {
            contains = string.toLowerCase().contains(BaseApplication.appContext.getPackageName().toLowerCase());
        } else {
            contains = false;
        }
        boolean overlayGranted = !PermissionHelper.lacksOverlayPermission();
        if (contains && overlayGranted) {
            Intent intent = new Intent(this, BatterySaverOptimizeActivity.class);
            String decodeXor = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            ArrayList arrayList = new ArrayList();
            // High-power packages come before other-section packages in the extra.
            // getSelectedPackages is read at this moment, so it reflects the user's current ticks
            // rather than selectedPackages.
            arrayList.addAll(this.highPowerSection.getSelectedPackages());
            arrayList.addAll(this.otherSection.getSelectedPackages());
            intent.putExtra(decodeXor, arrayList);
            startActivity(intent);
            // Finishing here lets the optimize screen replace this one in the back stack.
            finish();
        } else {
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_battery_saver_request_premission, null);
            inflate.findViewById(R.id.cancel_button).setOnClickListener(view -> onCancelClicked(this, view));
            // Both booleans are captured when the dialog is built, and onOkClicked uses them to
            // request only the permissions that failed at that time.
            boolean serviceEnabled = contains;
            inflate.findViewById(R.id.ok_button).setOnClickListener(view -> onOkClicked(this, serviceEnabled, overlayGranted, view));
            Dialog create = new AlertDialog.Builder(this, R.style.custom_dialog).setView(inflate).setCancelable(true).create();
            Preconditions.checkNotNullExpressionValue(create, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            showDialogSafely(create);
            Window window = create.getWindow();
            if (window != null) {
                CommonUtils.setWindowLayout(48, BitmapConverter.getDisplayWidth(), window, -2);
            }
            ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again, for example after a screen on
        // top of it closes, so the requester's status is refreshed on every return.
        PermissionRequester.INSTANCE.refreshStatus();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart: this activity is passed as both arguments each time the screen
        // stops.
        CollectionUtils.unbind(this, this);
    }

    /**
     * 603979776 is 0x24000000, the sum of FLAG_ACTIVITY_SINGLE_TOP and FLAG_ACTIVITY_CLEAR_TOP. An
     * existing instance in the task is therefore brought back to the top instead of a second copy
     * being created.
     */
    public static final void startSelf(BatterySaverDetailActivity batterySaverDetailActivity) {
        if (batterySaverDetailActivity == null) {
            throw null;
        }
        batterySaverDetailActivity.startActivity(new Intent(batterySaverDetailActivity, BatterySaverDetailActivity.class).addFlags(603979776));
    }

    /**
     * Wraps startSelf as a no-argument Function0 callback that returns Unit.
     */
    private final class RelaunchAction extends Lambda implements Function0<Unit> {

        RelaunchAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            BatterySaverDetailActivity.startSelf(BatterySaverDetailActivity.this);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs after any tick change. It first redraws all rows, then derives the button state from
     * the rows of the sections in the sections list only.
     */
    private final class RefreshButtonStateAction extends Lambda implements Function0<Unit> {

        RefreshButtonStateAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            // notifyDataSetChanged runs first so the row and header views show the new ticks
            // before the button changes.
            RecyclerView.Adapter recyclerAdapter = BatterySaverDetailActivity.this.adapter;
            if (recyclerAdapter == null) {
                Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            recyclerAdapter.notifyDataSetChanged();
            ArrayList arrayList = new ArrayList();
            for (BatterySaverSection section : BatterySaverDetailActivity.this.sections) {
                arrayList.addAll(section.items);
            }
            // The save button is active only while at least one item is checked
            boolean anyChecked = false;
            for (Object next : arrayList) {
                if (((BatterySaverAdviceItem) next).checked) {
                    anyChecked = true;
                    break;
                }
            }
            if (anyChecked) {
                FlashButton flashButton = BatterySaverDetailActivity.this.saveButton;
                if (flashButton == null) {
                    Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
                // With at least one tick the button flashes; with none, only its animating flag is
                // cleared.
                flashButton.startFlash();
            } else {
                FlashButton flashButton2 = BatterySaverDetailActivity.this.saveButton;
                if (flashButton2 == null) {
                    Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
                flashButton2.animating = false;
            }
            Button button = BatterySaverDetailActivity.this.saveButton;
            if (button == null) {
                Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            button.setEnabled(anyChecked);
            BatterySaverDetailActivity batterySaverDetailActivity = BatterySaverDetailActivity.this;
            Button button2 = batterySaverDetailActivity.saveButton;
            if (button2 == null) {
                Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            // -7829368 is 0xFF888888, the opaque grey also defined as Color.GRAY, used for the
            // disabled look.
            button2.setBackgroundColor(anyChecked ? PermissionChecker.getColor(batterySaverDetailActivity, R.color.primary_color) : -7829368);
            View shadow = BatterySaverDetailActivity.this.shadowView;
            if (shadow == null) {
                Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so the shadow under the button shows only
            // while the button is enabled.
            shadow.setVisibility(anyChecked ? 0 : 8);
            return Unit.INSTANCE;
        }
    }

    /**
     * Action of the exit dialog. It relies on the button's enabled state, which the refresh action
     * keeps in line with the ticks, to tell whether anything is selected.
     */
    private final class ExitConfirmAction extends Lambda implements Function0<Unit> {
        ExitConfirmAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            Button button = BatterySaverDetailActivity.this.saveButton;
            if (button == null) {
                Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }
            if (button.isEnabled()) {
                BatterySaverDetailActivity.this.startOptimizeOrRequest();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Calls dismissDialogs, then lists the permissions that failed, accessibility first and
     * overlay second. The dialog only appears when at least one check failed, so the list holds
     * one or two entries. Only the first request is made here; the same iterator is passed into
     * NextPermissionAction so later entries can follow.
     */
    public static final void onOkClicked(BatterySaverDetailActivity activity, boolean serviceEnabled, boolean overlayGranted, View view) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        activity.dismissDialogs();
        ArrayList arrayList = new ArrayList();
        if (!serviceEnabled) {
            arrayList.add(PermissionRequester.ItemType.ACCESSIBILITY);
        }
        if (!overlayGranted) {
            arrayList.add(PermissionRequester.ItemType.SYSTEM_ALERT_WINDOW);
        }
        Iterator iterator = arrayList.iterator();
        Preconditions.checkNotNullExpressionValue(iterator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (iterator.hasNext()) {
            PermissionRequester.INSTANCE.requestPermission(activity, (PermissionRequester.ItemType) iterator.next(), new NextPermissionAction(iterator, activity));
        }
        // Logged whether or not a request was started.
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Calls next() without hasNext(), so it must only be reached while the iterator still has an
     * element. It passes the same iterator on again to continue the chain.
     */
    public static final void requestNextPermission(BatterySaverDetailActivity activity, Iterator iterator) {
        if (activity == null) {
            throw null;
        }
        PermissionRequester.INSTANCE.requestPermission(activity, (PermissionRequester.ItemType) iterator.next(), new NextPermissionAction(iterator, activity));
    }

    /**
     * Counts the ticked rows across all shown sections. With none ticked, it returns before
     * recording or starting anything.
     */
    public static final void onSaveClicked(BatterySaverDetailActivity activity, View view) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ArrayList arrayList = new ArrayList();
        for (BatterySaverSection section : activity.sections) {
            arrayList.addAll(section.items);
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object next : arrayList) {
            if (((BatterySaverAdviceItem) next).checked) {
                arrayList2.add(next);
            }
        }
        int size = arrayList2.size();
        if (size == 0) {
            return;
        }
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Unlike the call in onCreate, this records the number of rows ticked at click time.
        CollectionUtils.recordCount(size);
        ExecutorHolder2.prepare();
        activity.startOptimizeOrRequest();
    }

    /**
     * Runs once, from the post in onCreate. It starts the button flash, slides the list to
     * translationY 0 over 160 ms, and fades the header colours over the same 160 ms.
     */
    public static final void animateListIn(BatterySaverDetailActivity activity) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        FlashButton flashButton = activity.saveButton;
        if (flashButton == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        flashButton.startFlash();
        ViewGroup viewGroup = activity.recyclerView;
        if (viewGroup == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        ViewPropertyAnimator animate = viewGroup.animate().translationY(0.0f);
        animate.setDuration(160L);
        animate.start();
        int color = PermissionChecker.getColor(activity, R.color.primary_red_top);
        int color2 = PermissionChecker.getColor(activity, R.color.primary_green_top);
        activity.colorAnimator.setDuration(160L);
        CommonUtils.setLinearInterpolator(activity.colorAnimator);
        // Argument order: the green colour is passed as the start and the red one as the end, so
        // frames move from green toward red.
        activity.colorAnimator.addUpdateListener(animator -> onRevertColorUpdate(activity, color2, color, animator));
        activity.colorAnimator.start();
    }

    /**
     * Sets the same interpolated colour on the app bar, root and toolbar on every frame. The value
     * comes from getAnimatedValue, which for this 0-to-1 animator with a linear interpolator
     * equals the elapsed fraction; at 0.5 it gives the midpoint colour.
     */
    public static final void onRevertColorUpdate(BatterySaverDetailActivity activity, int startColor, int endColor, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            // Guards the unboxing below; a non-null value is a Float because the animator was
            // built with ofFloat.
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        float fraction = (Float) animatedValue;
        Object evaluate = activity.argbEvaluator.evaluate(fraction, startColor, endColor);
        LinearLayout appBar = activity.appBarLayout;
        if (appBar == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        if (evaluate == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        appBar.setBackgroundColor((Integer) evaluate);
        ViewGroup root = activity.rootView;
        if (root == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // evaluate returns an Integer, so reading it through Number gives the same int as the cast
        // above.
        Number color = (Number) evaluate;
        root.setBackgroundColor(color.intValue());
        ViewGroup toolbarView = activity.toolbar;
        if (toolbarView == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        toolbarView.setBackgroundColor(color.intValue());
    }

    /**
     * Does the same job as onRevertColorUpdate, but sets root, toolbar and app bar in that order
     * and is driven by getAnimatedFraction.
     */
    public static final void onFadeColorUpdate(BatterySaverDetailActivity activity, int startColor, int endColor, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object evaluate = activity.argbEvaluator.evaluate(valueAnimator.getAnimatedFraction(), startColor, endColor);
        if (evaluate == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        int intValue = (Integer) evaluate;
        ViewGroup root = activity.rootView;
        if (root == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        root.setBackgroundColor(intValue);
        ViewGroup toolbarView = activity.toolbar;
        if (toolbarView == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        toolbarView.setBackgroundColor(intValue);
        LinearLayout appBar = activity.appBarLayout;
        if (appBar == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        appBar.setBackgroundColor(intValue);
    }

    /**
     * Exit sequence: a 1000 ms colour fade from red to green on the header, a staggered slide of
     * each visible row to the left by its own width, and the done page after 760 ms.
     */
    public static final void animateOutAndFinish(BatterySaverDetailActivity activity, ViewGroup container) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        int color = PermissionChecker.getColor(activity, R.color.primary_red_top);
        int color2 = PermissionChecker.getColor(activity, R.color.primary_green_top);
        activity.colorAnimator.setDuration(1000L);
        // The same animator still carries the green-to-red listener from animateListIn. Without
        // removing it, both listeners would set opposite colours on the same views every frame.
        activity.colorAnimator.removeAllUpdateListeners();
        activity.colorAnimator.addUpdateListener(animator -> onFadeColorUpdate(activity, color, color2, animator));
        // When the fade ends, the list and the button container are also painted green, covering
        // areas the update listener does not touch.
        activity.colorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ViewGroup list = activity.recyclerView;
                if (list == null) {
                    Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
                list.setBackgroundColor(color2);
                container.setBackgroundColor(color2);
            }
        });
        activity.colorAnimator.start();
        RecyclerView recyclerView2 = activity.recyclerView;
        if (recyclerView2 == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
        if (layoutManager != null) {
            int position = 0;
            while (true) {
                // Walks the rows currently attached to the layout from index 0 upward and stops at
                // the first null child, so rows scrolled off screen are not animated.
                View itemView = layoutManager.getChildAt(position);
                if (itemView == null) {
                    break;
                }
                long index = position;
                // Later rows slide out faster and start later, never quicker than 100 ms
                long duration = 600 - 140L * index;
                ViewAnimatorWrapper itemAnimator = ViewAnimator.animate(itemView);
                // A negative translation equal to the row's width moves it fully past the left
                // edge.
                itemAnimator.translationX(-(float) itemView.getWidth());
                // Worked values: index 0 runs 600 ms with no delay, 1 runs 460 ms after 220 ms, 2
                // runs 320 ms after 440 ms, 3 runs 180 ms after 660 ms, and 4 computes 40 ms, is
                // raised to 100 ms, and starts at 880 ms.
                if (duration <= 100L) {
                    duration = 100L;
                }
                itemAnimator.duration(duration);
                itemAnimator.setStartDelay(index * 220L);
                // Cubic Bezier timing curve with control points (0.4, 0) and (0.2, 1).
                itemAnimator.setInterpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
                itemAnimator.start();
                position++;
            }
        }
        // The done page is posted 760 ms after the animations start, regardless of when the row
        // and colour animations end.
        activity.handler.postDelayed(() -> showDonePage(activity), 760L);
    }

    /**
     * The isFinishing check means a delayed call that arrives after the screen was closed opens
     * nothing. The estimate is passed in milliseconds: 16 minutes gives 16 * 60 * 1000 = 960000.
     */
    public static final void showDonePage(BatterySaverDetailActivity activity) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (!activity.isFinishing()) {
            LaunchStats.recordLaunch(System.currentTimeMillis());
            DonePageUtils.DoneParam done = new DonePageUtils.DoneParam();
            String string = activity.getString(R.string.battery_saver_title);
            Preconditions.checkNotNullExpressionValue(string, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            done.setTitle(string);
            String string2 = activity.getString(R.string.battery_saver_done_desc_title);
            Preconditions.checkNotNullExpressionValue(string2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            done.setSubtitle(string2);
            // savedMinutes * 60 is computed as an int, and the 1000L then makes the product a
            // long.
            done.startTime = activity.savedMinutes * 60 * 1000L;
            DonePageUtils.INSTANCE.startPreActivityWithoutResult(activity, done, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Finishing after the launch lets the done page replace this screen.
            activity.finish();
        }
    }

    /**
     * Cancel path of the permission dialog. Instead of requesting permissions, it clears the
     * section ticks, hides the button and runs the exit animation, which ends on the done page.
     */
    public static final void onCancelClicked(BatterySaverDetailActivity activity, View view) {
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        activity.dismissDialogs();
        RecyclerView recyclerView2 = activity.recyclerView;
        if (recyclerView2 == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
        if (layoutManager != null) {
            // Scrolling to the top and expanding the app bar without animation puts the first rows
            // on screen, and those are the rows the slide-out loop animates.
            layoutManager.scrollToPosition(0);
        }
        AppBarLayout appBar = activity.appBarLayout;
        if (appBar == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        appBar.setExpanded(true, false);
        // The section flags are cleared, then the adapter is given the same sections list again so
        // the views rebind with the new state.
        activity.highPowerSection.checked = false;
        activity.otherSection.checked = false;
        ItemAdapter<BatterySaverSection> itemAdapter = activity.adapter;
        if (itemAdapter == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        itemAdapter.updateDataSet(activity.sections, false);
        View shadow = activity.shadowView;
        if (shadow == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        shadow.setVisibility(View.GONE);
        Button button = activity.saveButton;
        if (button == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // GONE removes the button and its shadow from layout before the container's elevation is
        // set to 0.
        button.setVisibility(View.GONE);
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.save_battery_button_container);
        container.setElevation(0.0f);
        try {
            container.setBackgroundColor(Color.parseColor(XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            // hidden colour text (empty, so parseColor fails on its first character): keep the current background
        }
        // Waits 500 ms before the exit animation. The handler was created in the constructor, so
        // it uses the main thread's looper, where activities are constructed.
        activity.handler.postDelayed(() -> animateOutAndFinish(activity, container), 500L);
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Plain getter and setter for the active field required by ActiveState; no other code in this
     * class sets it.
     */
    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }
}
