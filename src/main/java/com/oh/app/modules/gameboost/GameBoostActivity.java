/*
 * Runs the game boost screen. In onCreate it shows memory use and, on supported devices, a network
 * delay that is measured on a background executor and posted back to the UI thread; each value
 * gets a level word whose colour depends on its range. A carousel lists the added games from
 * CommandRunner, sorted by SelectableFirstComparator, and gameList and selectedPosition are kept
 * in step by refreshGameList and onGameChanged. A pin-shortcut flow runs through a bottom dialog,
 * a broadcast PendingIntent and ShortcutAddedReceiver, which is registered in onStart and
 * unregistered in onStop. The shortcut-added flag in CommandRunner.PREFS is read by back
 * navigation and by the delayed shortcut check.
 */
package com.oh.app.modules.gameboost;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.renaelcrepus.tna.clean.AlertDialogBuilder;
import nc.renaelcrepus.tna.clean.AppInfoCache;
import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.BitmapUtil;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommandRunner;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.DeviceSupport;
import nc.renaelcrepus.tna.clean.DisplayUtils;
import nc.renaelcrepus.tna.clean.EventLogger;
import nc.renaelcrepus.tna.clean.ExecutorHolder;
import kotlin.jvm.functions.Function1;
import nc.renaelcrepus.tna.clean.GameAdapter;
import nc.renaelcrepus.tna.clean.ItemTransformer;
import nc.renaelcrepus.tna.clean.Lambda;
import nc.renaelcrepus.tna.clean.ListUtils;
import nc.renaelcrepus.tna.clean.MemoryUtils;
import nc.renaelcrepus.tna.clean.PermissionHelper;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class GameBoostActivity extends BaseActivity {

    public final String tag = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity; it
     * schedules the one-second delayed shortcut checks.
     */
    public final Handler handler = new Handler();
    /**
     * Assigned only in showAddShortcutDialog in this class, so once the dialog has been shown it
     * stays non-null and handleBackNavigation stops offering it again.
     */
    public Dialog dialog;
    /**
     * Created in onStart and cleared in onStop, so a registered receiver exists only while the
     * activity is started.
     */
    public GameBoostActivity.ShortcutAddedReceiver shortcutAddedReceiver;
    /**
     * Replaced as a whole by refreshGameList; its indices match the carousel positions, which
     * onGameChanged and onStartBoostClick rely on.
     */
    public List<String> gameList = new ArrayList();
    /**
     * View id to View memo filled lazily by findViewCached; only views that were found are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Index into gameList of the centred carousel item; it is reset to 0 on every refresh and
     * updated by onGameChanged.
     */
    public int selectedPosition;

    /**
     * Receives the measured delay from CommandRunner.measureNetworkDelay, which runs on the
     * executor thread, and forwards it to the UI thread before any view is touched.
     */
    public class NetworkDelayCallback extends Lambda implements Function1<Integer, Unit> {

        public NetworkDelayCallback() {
            super(1);
        }

        /**
         * Shows the raw delay, then picks a level word and colour by range: 0–50 and 51–80 are
         * green, 81–100 and 101–200 yellow, 201–1000 red, and anything else red as well. For
         * example, 120 fails the first two tests, sets the colour to yellow and matches 101–200.
         */
        public static final void showNetworkDelay(GameBoostActivity gameBoostActivity, int i) {
            Preconditions.checkNotNull(gameBoostActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            ((TextView) gameBoostActivity.findViewCached(R.id.networkDelayLabel)).setText(String.valueOf(i));
            TextView textView = (TextView) gameBoostActivity.findViewCached(R.id.networkLevelLabel);
            int color = R.color.game_boost_level_green;
            SpannableString spannableString;
            if (0 <= i && i < 51) {
                spannableString = levelText(gameBoostActivity, R.string.game_boost_network_delay_level, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), color);
            } else if (51 <= i && i < 81) {
                spannableString = levelText(gameBoostActivity, R.string.game_boost_network_delay_level, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), color);
            } else {
                // The colour is switched here so both yellow branches share it; the red branches
                // below pass their colour directly.
                color = R.color.game_boost_level_yellow;
                if (81 <= i && i < 101) {
                    spannableString = levelText(gameBoostActivity, R.string.game_boost_network_delay_level, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), color);
                } else if (101 <= i && i < 201) {
                    spannableString = levelText(gameBoostActivity, R.string.game_boost_network_delay_level, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), color);
                } else {
                    if (201 <= i && i < 1001) {
                        spannableString = levelText(gameBoostActivity, R.string.game_boost_network_delay_level, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), R.color.game_boost_level_red);
                    } else {
                        // Reached for delays above 1000 and also for negative values, since the
                        // first range test needs i >= 0.
                        spannableString = levelText(gameBoostActivity, R.string.game_boost_network_delay_level, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), R.color.game_boost_level_red);
                    }
                }
            }
            textView.setText(spannableString);
        }

        @Override
        public Unit invoke(Integer o) {
            // Unboxing the argument means a null Integer would throw a NullPointerException here,
            // on the worker thread.
            final int it = o.intValue();
            final GameBoostActivity gameBoostActivity = GameBoostActivity.this;
            // Views may only be changed on the main thread; the delay is copied into a final local
            // so the lambda can capture it.
            gameBoostActivity.runOnUiThread(() -> showNetworkDelay(gameBoostActivity, it));
            return Unit.INSTANCE;
        }
    }

    // The level text with the level word coloured where it stands in the formatted string
    static SpannableString levelText(Context context, int textRes, String word, int colorRes) {
        String text = context.getString(textRes, word);
        SpannableString spannableString = new SpannableString(text);
        // lastIndexOf colours the final occurrence of the word, so a template that also contains
        // the word earlier keeps that earlier copy uncoloured; for example, in "a b a" with word
        // "a" the span covers 4 to 5.
        int start = text.lastIndexOf(word);
        CollectionUtils.setSpanColor(spannableString, colorRes, start, start + word.length());
        return spannableString;
    }

    /**
     * Request code 0; onActivityResult refreshes the list whatever code or result comes back.
     */
    public final void openAddGameActivity() {
        startActivityForResult(new Intent(this, GameBoostAddGameActivity.class), 0);
    }

    /**
     * Each of the three add-game click handlers opens the same add-game screen; the linear one is
     * wired only when the list is non-empty.
     */
    public static final void onAddGameDescClick(GameBoostActivity gameBoostActivity, View view) {
        Preconditions.checkNotNull(gameBoostActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        gameBoostActivity.openAddGameActivity();
    }

    public static final void onLargeRectClick(GameBoostActivity gameBoostActivity, View view) {
        Preconditions.checkNotNull(gameBoostActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        gameBoostActivity.openAddGameActivity();
    }

    public static final void onAddGameLinearClick(GameBoostActivity gameBoostActivity, View view) {
        Preconditions.checkNotNull(gameBoostActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        gameBoostActivity.openAddGameActivity();
    }

    /**
     * The shortcut icon on the main screen only opens the dialog; pinning starts from the dialog's
     * add button.
     */
    public static final void onCreateShortcutClick(GameBoostActivity gameBoostActivity, View view) {
        Preconditions.checkNotNull(gameBoostActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        gameBoostActivity.showAddShortcutDialog();
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    /**
     * With no games it only shows a toast; otherwise it passes the entry at selectedPosition to
     * GameBoostLunchActivity and logs an event.
     */
    public static final void onStartBoostClick(GameBoostActivity gameBoostActivity, View view) {
        Preconditions.checkNotNull(gameBoostActivity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (gameBoostActivity.gameList.isEmpty()) {
            Toast.makeText(gameBoostActivity.getApplication(), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 1).show();
        } else {
            Intent intent = new Intent(gameBoostActivity, GameBoostLunchActivity.class);
            // selectedPosition is in range here because refreshGameList resets it to 0 and this
            // branch runs only when gameList is non-empty.
            intent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), gameBoostActivity.gameList.get(gameBoostActivity.selectedPosition));
            gameBoostActivity.startActivity(intent);
            EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }

    public static final void afterShortcutCheck() {
    }

    /**
     * Runs one second after a pin request. It reads the shortcut-added flag that
     * ShortcutAddedReceiver sets; if the flag is still false, it calls
     * PermissionHelper.openAppSettings and schedules afterShortcutCheck a further second later.
     */
    public static final void scheduleShortcutCheck(final GameBoostActivity g) {
        Preconditions.checkNotNull(g, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        if (CommandRunner.INSTANCE == null) {
            throw null;
        } else {
            // The same PREFS key is written by ShortcutAddedReceiver and read by
            // handleBackNavigation, so all three agree on whether a shortcut exists.
            boolean z = CommandRunner.PREFS.getBoolean(CommandRunner.LOG_TAG, false);
            Preconditions.checkFlag(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), z);
            if (!z) {
                PermissionHelper.openAppSettings(g);
                g.handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        afterShortcutCheck();
                    }
                }, 1000L);
            }
        }
    }

    /**
     * When the launcher supports pinning, it builds a shortcut whose intent reopens this activity,
     * attaches a broadcast callback limited to this package, requests the pin and schedules
     * scheduleShortcutCheck. Otherwise it shows a not-supported toast. The event log at the end
     * runs on both of those paths.
     */
    public static final void onAddShortcutClick(final GameBoostActivity activity, View view) {
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            Intent intent = new Intent(activity, GameBoostActivity.class);
            intent.addFlags(872415232);
            intent.setAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            String shortcutId = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            try {
                ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(activity, shortcutId)
                        .setIcon(IconCompat.createWithBitmap(BitmapUtil.loadBitmap(activity, R.drawable.svg_game_boost_shortcut)))
                        .setShortLabel(activity.getString(R.string.game_boost_title))
                        .setLongLabel(activity.getString(R.string.game_boost_title))
                        .setIntents(new Intent[]{intent})
                        .build();
                // The launcher's "pinned" callback comes back to ShortcutAddedReceiver
                Intent resultIntent = ShortcutManagerCompat.createShortcutResultIntent(activity, shortcutInfo);
                resultIntent.setAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                resultIntent.setPackage(activity.getPackageName());
                // FLAG_IMMUTABLE stops the receiving side from altering the callback intent, and
                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent
                // with request code 0.
                IntentSender intentSender = PendingIntent.getBroadcast(activity, 0, resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).getIntentSender();
                // The launcher shows its own confirmation; the IntentSender is fired only if the
                // shortcut is actually pinned, which then reaches ShortcutAddedReceiver.
                ShortcutManagerCompat.requestPinShortcut(activity, shortcutInfo, intentSender);
            } catch (IllegalArgumentException e) {
                // the platform rejects the shortcut (e.g. an empty id)
                Toast.makeText(activity.getApplication(), activity.getString(R.string.game_boost_not_support_add_shortcut), 1).show();
                // Returning here skips both the delayed check and the event log below.
                return;
            }
            // The check is scheduled whether or not the user accepts the launcher prompt; it acts
            // only if the flag is still false by then.
            activity.handler.postDelayed(() -> scheduleShortcutCheck(activity), 1000L);
        } else {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            Toast.makeText(activity.getApplication(), activity.getString(R.string.game_boost_not_support_add_shortcut), 1).show();
        }
        EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void onCloseDialogClick(GameBoostActivity g, View view) {
        Preconditions.checkNotNull(g, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        g.dismissAddShortcutDialog();
    }

    /**
     * Called by the carousel whenever the centred item changes; it stores the position and shows
     * that entry's app label from AppInfoCache.
     */
    public static final void onGameChanged(GameBoostActivity g, RecyclerView.ViewHolder viewHolder, int position) {
        Preconditions.checkNotNull(g, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        g.selectedPosition = position;
        ((TextView) g.findViewCached(R.id.addGameDescLabel)).setText(AppInfoCache.INSTANCE.getAppLabel(g.gameList.get(position)));
    }

    /**
     * Inflates the dialog layout, wires the close and add buttons, and builds a cancelable dialog
     * with the custom style. The window is placed and sized after showDialog, and the width is set
     * to DisplayUtils.getScreenWidth().
     */
    public final void showAddShortcutDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_game_boost_add_shortcut, (ViewGroup) null);
        ((AppCompatImageView) view.findViewById(R.id.closeImageView)).setOnClickListener(clicked -> onCloseDialogClick(this, clicked));
        ((Button) view.findViewById(R.id.addShortcutButton)).setOnClickListener(clicked -> onAddShortcutClick(this, clicked));
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this, R.style.custom_dialog);
        AlertDialogBuilder.Params params = builder.params;
        params.mView = view;
        params.mViewLayoutResId = 0;
        params.mViewSpacingSpecified = false;
        params.mCancelable = true;
        // Storing the dialog in the field lets handleBackNavigation see that it was shown and lets
        // the close and receiver paths dismiss it.
        showDialog(this.dialog = builder.create());
        Dialog shownDialog = this.dialog;
        // getWindow can return null, so gravity and size are applied only when a window exists.
        if (shownDialog != null) {
            Window window = shownDialog.getWindow();
            if (window != null) {
                window.setGravity(80);
            }
        }
        Dialog shownDialog2 = this.dialog;
        if (shownDialog2 != null) {
            Window window2 = shownDialog2.getWindow();
            if (window2 != null) {
                window2.setLayout(DisplayUtils.getScreenWidth(), -2);
            }
        }
        EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Reloads the games from CommandRunner.loadItems, sorted so entries in
     * CommandRunner.KNOWN_NAMES come first, and resets the selection. An empty list shows the
     * add-game placeholders, hides the carousel and restores the default label. A non-empty list
     * does the reverse and installs a fresh GameAdapter.
     */
    public final void refreshGameList() {
        gameList = ListUtils.sortedCopy(CommandRunner.INSTANCE.loadItems(), new SelectableFirstComparator<String>());
        // The reset keeps selectedPosition inside the new list, which may be shorter than the old
        // one.
        selectedPosition = 0;
        if (gameList.isEmpty()) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) findViewCached(R.id.addGameImageView);
            Preconditions.requireNonNull(appCompatImageView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            appCompatImageView.setVisibility(View.VISIBLE);
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) findViewCached(R.id.smallRectImageView);
            Preconditions.requireNonNull(appCompatImageView2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            appCompatImageView2.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.addGameLinear);
            Preconditions.requireNonNull(linearLayout, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            linearLayout.setVisibility(View.GONE);
            DiscreteScrollView discreteScrollView = (DiscreteScrollView) findViewCached(R.id.discreteScrollView);
            Preconditions.requireNonNull(discreteScrollView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            discreteScrollView.setVisibility(View.GONE);
            ((TextView) findViewCached(R.id.addGameDescLabel)).setText(getResources().getString(R.string.game_boost_add_game));
            // The early return leaves the previous adapter on the now hidden carousel.
            return;
        }
        AppCompatImageView appCompatImageView3 = (AppCompatImageView) findViewCached(R.id.addGameImageView);
        Preconditions.requireNonNull(appCompatImageView3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        appCompatImageView3.setVisibility(View.GONE);
        AppCompatImageView appCompatImageView4 = (AppCompatImageView) findViewCached(R.id.smallRectImageView);
        Preconditions.requireNonNull(appCompatImageView4, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        appCompatImageView4.setVisibility(View.GONE);
        LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.id.addGameLinear);
        Preconditions.requireNonNull(linearLayout2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        linearLayout2.setVisibility(View.VISIBLE);
        DiscreteScrollView discreteScrollView2 = (DiscreteScrollView) findViewCached(R.id.discreteScrollView);
        Preconditions.requireNonNull(discreteScrollView2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        discreteScrollView2.setVisibility(View.VISIBLE);
        ((LinearLayout) findViewCached(R.id.addGameLinear)).setOnClickListener(clicked -> onAddGameLinearClick(this, clicked));
        ((DiscreteScrollView) findViewCached(R.id.discreteScrollView)).setAdapter(new GameAdapter(gameList));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_boost);
        setSupportActionBar((Toolbar) findViewCached(R.id.toolbar));
        StatusBarTint make = StatusBarTint.factory.create(this);
        make.makeStatusBarTransparent();
        make.dim();
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewCached(R.id.rootView);
        // Because the status bar is transparent, the root is padded by its height so content does
        // not draw beneath it.
        constraintLayout.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
        ((AppCompatImageView) findViewCached(R.id.largeRectImageView)).setOnClickListener(clicked -> onLargeRectClick(this, clicked));
        ((TextView) findViewCached(R.id.addGameDescLabel)).setOnClickListener(clicked -> onAddGameDescClick(this, clicked));
        Context context = BaseApplication.appContext;
        Preconditions.requireNonNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Only supported devices start the background measurement; other devices get a fixed delay
        // text and the default level string.
        if (DeviceSupport.isSupported(context)) {
            CommandRunner commandRunner = CommandRunner.INSTANCE;
            final Function1<Integer, Unit> callback = new NetworkDelayCallback();
            if (commandRunner == null) {
                throw null;
            }
            Preconditions.checkNotNull(callback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Measure the delay off the main thread; the callback posts the result back to the UI
            ExecutorHolder.executor.execute(() -> CommandRunner.measureNetworkDelay(callback));
        } else {
            ((TextView) findViewCached(R.id.networkDelayLabel)).setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            ((TextView) findViewCached(R.id.networkLevelLabel)).setText(getString(R.string.game_boost_network_delay_level_default));
        }
        // Memory bands: 0–30 is green, 31–50 yellow and 51–100 red. For example, 45 fails the
        // first test and matches 31–50, giving yellow.
        int memoryUsedPercent = MemoryUtils.getUsedPercent();
        ((TextView) findViewCached(R.id.memoryUsageLabel)).setText(String.valueOf(memoryUsedPercent));
        TextView textView = (TextView) findViewCached(R.id.memoryLevelLabel);
        int i = R.color.game_boost_level_green;
        int i2 = R.color.game_boost_level_red;
        int i3 = R.color.game_boost_level_yellow;
        SpannableString spannableString;
        if (0 <= memoryUsedPercent && memoryUsedPercent < 31) {
            spannableString = levelText(this, R.string.game_boost_memory_usage_level, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), i);
        } else if (31 <= memoryUsedPercent && memoryUsedPercent < 51) {
            spannableString = levelText(this, R.string.game_boost_memory_usage_level, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), i3);
        } else if (51 <= memoryUsedPercent && memoryUsedPercent < 101) {
            spannableString = levelText(this, R.string.game_boost_memory_usage_level, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), i2);
        } else {
            // Reached for values outside 0–100. getString is called without a format argument, so
            // the resource text is shown as stored and nothing is coloured.
            spannableString = new SpannableString(getString(R.string.game_boost_memory_usage_level));
        }
        textView.setText(spannableString);
        ((AppCompatImageView) findViewCached(R.id.createShortCutImageView)).setOnClickListener(clicked -> onCreateShortcutClick(this, clicked));
        ((Button) findViewCached(R.id.startBoostButton)).setOnClickListener(clicked -> onStartBoostClick(this, clicked));
        DiscreteScrollView discreteScrollView = (DiscreteScrollView) findViewCached(R.id.discreteScrollView);
        // Items animate for 150 ms and a fling settles on the next item.
        discreteScrollView.setItemTransitionTimeMillis(150);
        discreteScrollView.setSlideOnFling(true);
        discreteScrollView.setItemTransformer(new ItemTransformer());
        // This listener keeps selectedPosition and the description label in step with the
        // carousel.
        DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> itemChangedListener = (viewHolder, position) -> onGameChanged(this, viewHolder, position);
        discreteScrollView.addOnItemChangedListener(itemChangedListener);
        refreshGameList();
        EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop sets the field to null, so normally a new receiver is created on every start.
        if (this.shortcutAddedReceiver == null) {
            this.shortcutAddedReceiver = new GameBoostActivity.ShortcutAddedReceiver();
        }
        IntentFilter intentFilter = new IntentFilter(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // only our own PendingIntent sends this action
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; older
            // releases lack this overload, so they use the plain call.
            registerReceiver(this.shortcutAddedReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.shortcutAddedReceiver, intentFilter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        GameBoostActivity.ShortcutAddedReceiver shortcutAddedReceiver = this.shortcutAddedReceiver;
        if (shortcutAddedReceiver != null) {
            // Unregistering here pairs with the registration in onStart; clearing the field stops
            // a second onStop from unregistering twice.
            unregisterReceiver(shortcutAddedReceiver);
            this.shortcutAddedReceiver = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is refreshed for any request or result code, so leaving the add screen with
        // back also reloads it.
        refreshGameList();
    }

    @Override
    public void onBackPressed() {
        // Both the system back and the toolbar home button go through handleBackNavigation.
        handleBackNavigation();
    }

    // Offers the add-shortcut dialog once before leaving if no shortcut has been added yet
    public final void handleBackNavigation() {
        if (CommandRunner.INSTANCE == null) {
            throw null;
        }
        // The first back press with no shortcut yet shows the dialog and keeps the activity open;
        // the field is then non-null, so the next press leaves.
        if (!CommandRunner.PREFS.getBoolean(CommandRunner.LOG_TAG, false) && this.dialog == null) {
            showAddShortcutDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // CommonUtils.applyMenuTitle's result is compared with android.R.id.home; the super call
        // below still runs and its result is returned either way.
        if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, menuItem) == android.R.id.home) {
            handleBackNavigation();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Gets the launcher's pinned-shortcut callback while the activity is started.
     */
    public final class ShortcutAddedReceiver extends BroadcastReceiver {

        public ShortcutAddedReceiver() {
            Preconditions.checkNotNull(GameBoostActivity.this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(intent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Only the expected action counts; it shows a success toast, persists the flag, closes
            // the dialog and logs an event.
            if (Preconditions.checkEquals(intent.getAction(), XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                Toast.makeText(BaseApplication.appContext, CollectionUtils.resolveString(R.string.game_boost_has_add_shortcut_success), 1).show();
                if (CommandRunner.INSTANCE == null) {
                    throw null;
                }
                // Once this flag is true, handleBackNavigation no longer offers the dialog and
                // scheduleShortcutCheck no longer opens settings.
                CommandRunner.PREFS.putBoolean(CommandRunner.LOG_TAG, true);
                GameBoostActivity.this.dismissAddShortcutDialog();
                EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Looks a view up once and then serves it from viewCache. A missing view returns null and is
     * not cached, so a later call searches again. Cached views remain valid only while the content
     * view is not replaced.
     */
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

}
