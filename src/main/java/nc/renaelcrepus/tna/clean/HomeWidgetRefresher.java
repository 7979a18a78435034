/*
 * Keeps two kinds of home-screen widgets in step with the device's used-memory percentage. The
 * circle widget is a bitmap drawn from an off-screen view, and the banner widget has a text label
 * and a progress bar. The static initializer builds a broadcast receiver that runs on a worker
 * thread and registers two preference observers. Those observers switch the receiver on or off
 * through setReceiverEnabled, and every call to it ends in refreshPercent. Received broadcasts are
 * re-posted to the main handler. A tap on the circle widget starts a countdown animation toward
 * zero plus a fade, and both redraw through applyTargetPercent; any other action re-reads memory.
 * All paths share the static fields.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.RemoteViews;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.appwidget.provider.BannerWidgetProvider;
import com.oh.app.modules.appwidget.provider.ViewWidgetProvider;
import com.oh.app.modules.appwidget.view.MemCircleView;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin._Assertions;

/**
 * Updates the home widgets
 */
public final class HomeWidgetRefresher {
    public static final String PLACEHOLDER_TEXT = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * Action of the broadcast sent when a circle widget is tapped; the receiver handles it apart
     * from every other action.
     */
    public static final String ACTION_UPDATE_WIDGET_PERCENT = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * Single instance that the static callbacks use to call the instance methods.
     */
    public static final HomeWidgetRefresher instance = new HomeWidgetRefresher();
    /**
     * Built with no Looper argument, so it binds to the looper of the thread that first loads this
     * class; that thread must have one, or construction throws.
     */
    public static final Handler mainHandler = new Handler();

    /**
     * Assigned in the static initializer, where it gets the looper of a dedicated HandlerThread;
     * broadcast deliveries run there.
     */
    public static final Handler workerHandler;
    /**
     * Makes sure the preference observers and the delayed presence check are set up at most once.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Last percent drawn into the circle widgets, with -1 before any draw; refreshPercent redraws
     * only when a new reading differs from it.
     */
    public static int circlePercent = -1;
    /**
     * Last percent drawn into the banner widgets, with the same -1 start and the same
     * compare-before-redraw rule as circlePercent.
     */
    public static int bannerPercent = -1;
    /**
     * While this is not -1 it overrides the live reading: refreshPercent returns at once, and
     * applyTargetPercent draws this value instead.
     */
    public static int targetPercent = -1;
    /**
     * A tap starts a new countdown only while this is null.
     */
    public static ValueAnimator percentAnimator;
    /**
     * Opacity handed to every MemCircleView that gets rendered; the tap animation moves it from 1
     * to 0 and back to 1.
     */
    public static float circleAlpha = 1.0F;
    /**
     * True while the receiver is meant to be registered; refreshPercent, applyTargetPercent and
     * the posted receiver work all do nothing while it is false.
     */
    public static boolean screenOn;
    public static BroadcastReceiver screenReceiver;

    /**
     * Registers or unregisters only when the flag changes, so repeated calls with the same value
     * never register twice. It then always calls refreshPercent, which returns at once when the
     * flag is false.
     */
    public static final void setReceiverEnabled(HomeWidgetRefresher refresher, boolean flag) {
        Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), flag);
        if (HomeWidgetRefresher.screenOn != flag) {
            HomeWidgetRefresher.screenOn = flag;
            if (flag) {
                IntentFilter intentfilter = new IntentFilter();
                intentfilter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                intentfilter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                intentfilter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                intentfilter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                intentfilter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                intentfilter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                intentfilter.addAction(HomeWidgetRefresher.ACTION_UPDATE_WIDGET_PERCENT);
                // This extra action is added only on API 24 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intentfilter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }
                try {
                    // Android 13 and later take an explicit export flag. Not-exported keeps other
                    // apps' broadcasts out, while the app's own click intent still arrives because
                    // it names this package.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        BaseApplication.appContext.registerReceiver(HomeWidgetRefresher.screenReceiver, intentfilter, null, HomeWidgetRefresher.workerHandler, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        BaseApplication.appContext.registerReceiver(HomeWidgetRefresher.screenReceiver, intentfilter, null, HomeWidgetRefresher.workerHandler);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Unregistering a receiver that is not registered throws; that is caught and
                    // printed here.
                    BaseApplication.appContext.unregisterReceiver(HomeWidgetRefresher.screenReceiver);
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }
        }
        refresher.refreshPercent();
    }

    /**
     * Asks the widget manager for the installed ids of each provider and records whether any
     * exist. A null or empty array counts as none. The static initializer runs this two seconds
     * after setup.
     */
    public static final void updateWidgetPresence() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        Context c = BaseApplication.appContext;
        AppWidgetManager mgr = AppWidgetManager.getInstance(c);
        ComponentName compName = new ComponentName(c.getPackageName(), ViewWidgetProvider.class.getName());
        int[] widgetIds = mgr.getAppWidgetIds(compName);
        WidgetPinHelper.INSTANCE.setPinned(widgetIds != null && widgetIds.length != 0);
        ComponentName promptComp = new ComponentName(c.getPackageName(), BannerWidgetProvider.class.getName());
        int[] promptIds = mgr.getAppWidgetIds(promptComp);
        WidgetPinHelper.INSTANCE.setPinPromptShown(promptIds != null && promptIds.length != 0);
    }

    public final void updateCircleWidgets(int percent) {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        Context c = BaseApplication.appContext;
        AppWidgetManager mgr = AppWidgetManager.getInstance(c);
        ComponentName compName = new ComponentName(c.getPackageName(), ViewWidgetProvider.class.getName());
        int[] widgetIds = mgr.getAppWidgetIds(compName);
        // A null id array skips the work; an empty one just runs the loop zero times.
        if (widgetIds == null) {
            return;
        }
        for (int wid : widgetIds) {
            Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), wid);
            RemoteViews views = new RemoteViews(c.getPackageName(), R.layout.app_widget_home_view);
            Preconditions.checkNotNullExpression(c, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // The fixed 52 by 80 dp size is converted to pixels for rendering.
            int width = (int)BitmapConverter.dpToPx(52.0F);
            int height = (int)BitmapConverter.dpToPx(80.0F);
            // Render the circle view off-screen and push its drawing cache into the widget
            MemCircleView circleView = new MemCircleView(c);
            circleView.setPercent(percent);
            circleView.setCircleAlpha(HomeWidgetRefresher.circleAlpha);
            circleView.setDrawingCacheEnabled(true);
            // The raw pixel counts are passed as measure specs, whose mode bits are zero
            // (unspecified); the layout call on the next line then fixes the bounds at exactly
            // width by height, and the drawing cache uses those bounds.
            circleView.measure(width, height);
            circleView.layout(0, 0, width, height);
            Bitmap bitmap = circleView.getDrawingCache();
            Preconditions.checkNotNullExpression(bitmap, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            views.setImageViewBitmap(R.id.content_image_view, bitmap);
            Intent intent = new Intent(ACTION_UPDATE_WIDGET_PERCENT);
            // Setting the package limits the broadcast to this app, which lets it pass the
            // not-exported registration.
            intent.setPackage(c.getPackageName());
            // Every circle widget uses request code 203 with the same intent, so they all share
            // one PendingIntent. FLAG_UPDATE_CURRENT refreshes it in place, and Android 12 and
            // later require the mutability flag to be stated.
            PendingIntent clickIntent = PendingIntent.getBroadcast(BaseApplication.appContext, 203, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Preconditions.checkNotNullExpression(clickIntent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            views.setOnClickPendingIntent(R.id.content_image_view, clickIntent);
            mgr.updateAppWidget(wid, views);
        }
    }

    public final void updateBannerWidgets(int percent) {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        Context c = BaseApplication.appContext;
        AppWidgetManager mgr = AppWidgetManager.getInstance(c);
        ComponentName compName = new ComponentName(c.getPackageName(), BannerWidgetProvider.class.getName());
        int[] widgetIds = mgr.getAppWidgetIds(compName);
        if (widgetIds == null) {
            return;
        }
        for (int pid : widgetIds) {
            Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), pid);
            RemoteViews views = new RemoteViews(c.getPackageName(), R.layout.app_widget_home_banner);
            // The title is formatted with the percent, and the bar uses a maximum of 100; with
            // percent 42 the bar is filled to 42 of 100.
            views.setTextViewText(R.id.title_label, c.getString(R.string.app_widget_banner_title, new Object[]{percent}));
            views.setProgressBar(com.clean.iandroidh.scts.hawk.R.id.a04, 100, percent, false);
            Intent mainIntent = new Intent(BaseApplication.appContext, MainActivity.class);
            mainIntent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            mainIntent.addFlags(0x34000000);
            ArrayUtils.markIntent(mainIntent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Request codes 201 and 202 differ because PendingIntent matching ignores extras. With
            // one code, both activity intents would collapse into one, and the second would
            // overwrite the first.
            PendingIntent clickIntent = PendingIntent.getActivity(BaseApplication.appContext, 201, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Preconditions.checkNotNullExpression(clickIntent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            views.setOnClickPendingIntent(R.id.top_content_view, clickIntent);
            Intent optimizeIntent = new Intent(BaseApplication.appContext, MainActivity.class);
            optimizeIntent.setPackage(BaseApplication.appContext.getPackageName());
            optimizeIntent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            optimizeIntent.addFlags(0x34000000);
            ArrayUtils.markIntent(optimizeIntent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            PendingIntent optimizeClickIntent = PendingIntent.getActivity(BaseApplication.appContext, 202, optimizeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Preconditions.checkNotNullExpression(optimizeClickIntent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            views.setOnClickPendingIntent(R.id.boost_container, optimizeClickIntent);
            mgr.updateAppWidget(pid, views);
        }
    }

    /**
     * Skips all work while the receiver is disabled or an animation owns targetPercent. Otherwise
     * it reads the used percent once and hands it to both widget kinds.
     */
    public final void refreshPercent() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        if (HomeWidgetRefresher.screenOn) {
            if (HomeWidgetRefresher.targetPercent != -1) {
                return;
            }
            else {
                int memUsedPercent = MemoryUtils.getUsedPercent();
                try {
                    // The circle widget redraws only on a changed reading while a widget is
                    // pinned. For example, stored 40 and reading 40 means nothing is drawn, while
                    // reading 42 stores 42 and redraws. The value is stored before the redraw, so
                    // if the redraw throws, the same reading is not retried on the next call.
                    if (HomeWidgetRefresher.circlePercent != memUsedPercent && WidgetPinHelper.INSTANCE.isPinned()) {
                        HomeWidgetRefresher.circlePercent = memUsedPercent;
                        updateCircleWidgets(memUsedPercent);
                    }
                } catch (Throwable e) {
                    Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e);
                }
                // A separate try block means a failure in the circle update cannot skip the banner
                // update.
                try {
                    if (HomeWidgetRefresher.bannerPercent != memUsedPercent) {
                        // The banner has its own gate, a stored boolean preference, rather than
                        // the pinned state used for the circle.
                        if (PrefsManager.factory.getPreferences(WidgetPinHelper.prefsName).getBoolean(WidgetPinHelper.promptShownKey, false)) {
                            HomeWidgetRefresher.bannerPercent = memUsedPercent;
                            updateBannerWidgets(memUsedPercent);
                        }
                    }
                } catch (Throwable th2) {
                    Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), th2);
                }
            }
        }
    }

    /**
     * Runs for each frame of the countdown. It stores the frame's integer and redraws the circle
     * widgets with it; a null animated value throws.
     */
    public static final void onTargetUpdate(ValueAnimator updateListener) {
        Object obj = updateListener.getAnimatedValue();
        if (obj != null) {
            HomeWidgetRefresher.targetPercent = ((Integer) obj).intValue();
            instance.applyTargetPercent();
            return;
        }
        throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * The click handler starts this on its own Thread, so the loop never runs on the main thread.
     */
    public static final void dispatchPending() {
        // Stops every running app reported by the process manager
        for (AppProcessInfo proInfo : ProcessManager.getRunningApps()) {
            ProcessManager.killApps(proInfo);
        }
    }

    /**
     * Runs for each frame of the fade. It stores the opacity and redraws with the current
     * targetPercent, which the click handler sets before this animator starts.
     */
    public static final void onAlphaUpdate(ValueAnimator alphaUpdate) {
        Object animVal = alphaUpdate.getAnimatedValue();
        if (animVal != null) {
            HomeWidgetRefresher.circleAlpha = ((Float) animVal).floatValue();
            instance.applyTargetPercent();
            return;
        }
        throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Redraws only the circle widgets and leaves the banner alone. It does not check the pinned
     * state. It also writes circlePercent, so a later refreshPercent compares new readings against
     * the value last drawn here.
     */
    public final void applyTargetPercent() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        if (HomeWidgetRefresher.screenOn) {
            int i = HomeWidgetRefresher.targetPercent;
            if (i == -1) {
                return;
            }
            try {
                HomeWidgetRefresher.circlePercent = i;
                updateCircleWidgets(i);
            } catch (Throwable e) {
                Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e);
            }
        }
    }

    static {
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent is ignored before anything is posted.
                if (intent == null) {
                    return;
                }
                // The work is moved to the main thread, so the shared statics are changed there
                // and the animators started below get the main looper for their callbacks.
                HomeWidgetRefresher.mainHandler.post(() -> {
                    HomeWidgetRefresher refresher = instance;
                    boolean screenOn2 = screenOn;
                    // screenOn is checked again when the posted work runs, because the receiver
                    // may have been switched off after the broadcast arrived.
                    if (screenOn2) {
                        Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), intent.getAction());
                        if (Preconditions.isEqual(intent.getAction(), HomeWidgetRefresher.ACTION_UPDATE_WIDGET_PERCENT)) {
                            if (HomeWidgetRefresher.percentAnimator == null) {
                                // Counts from the current circle percent down to 0 over 350 ms,
                                // after a 200 ms delay; for example, 60 steps through the values
                                // down to 0.
                                HomeWidgetRefresher.percentAnimator = ValueAnimator.ofInt(circlePercent, 0);
                                ValueAnimator pAnimator = HomeWidgetRefresher.percentAnimator;
                                Preconditions.checkNotNull(pAnimator);
                                pAnimator.setDuration(350);
                                ValueAnimator pAnimator2 = HomeWidgetRefresher.percentAnimator;
                                Preconditions.checkNotNull(pAnimator2);
                                pAnimator2.addUpdateListener(HomeWidgetRefresher::onTargetUpdate);
                                Animator pAnimator3 = HomeWidgetRefresher.percentAnimator;
                                Preconditions.checkNotNull(pAnimator3);
                                pAnimator3.addListener(new AnimationEndListener());
                                ValueAnimator pAnimator4 = HomeWidgetRefresher.percentAnimator;
                                Preconditions.checkNotNull(pAnimator4);
                                pAnimator4.setStartDelay(200);
                                ValueAnimator pAnimator5 = HomeWidgetRefresher.percentAnimator;
                                Preconditions.checkNotNull(pAnimator5);
                                pAnimator5.start();
                                // Set right away, before the first frame, so refreshPercent stops
                                // overwriting the widgets during the start delay.
                                targetPercent = circlePercent;
                                // This 200 ms fade from opaque to transparent and back runs within
                                // the countdown's start delay; each frame redraws at
                                // targetPercent.
                                ValueAnimator alphaAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f, 1.0f});
                                alphaAnimator.setDuration(200);
                                alphaAnimator.addUpdateListener(HomeWidgetRefresher::onAlphaUpdate);
                                alphaAnimator.start();
                                new Thread(HomeWidgetRefresher::dispatchPending).start();
                            }
                            // Logged on every tap, even when a countdown already exists and no new
                            // one starts.
                            EventLogger.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        } else {
                            // Any other registered action just re-reads memory and redraws what
                            // has changed.
                            refresher.refreshPercent();
                        }
                    }
                });
            }
        };
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Only in debuggable builds, and only with assertions enabled, does a process name without
        // the expected part raise an AssertionError.
        if (DebugFlag.isDebuggable()) {
            String processName = BaseApplication.getProcessName();
            Preconditions.checkNotNullExpression(processName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            boolean contains = StringUtils.contains(processName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false, 2);
            if (_Assertions.ENABLED && !contains) {
                String decodeXor = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                throw new AssertionError(decodeXor);
            }
        }
        HandlerThread handlerThread = new HandlerThread(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The thread has to be started before its looper can be passed to the Handler.
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
        AtomicBoolean atomicBoolean = initialized;
        // compareAndSet lets only the first caller register the observers, even if this is reached
        // more than once.
        if (atomicBoolean.compareAndSet(false, true)) {
            PrefsManager.Factory pMgr = PrefsManager.factory;
            String prefsName2 = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            String key2 = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            Handler mainHandler2 = mainHandler;
            // Each observer runs on the main handler and recomputes whether the receiver should be
            // on from shouldPromptPin.
            pMgr.registerObserver(prefsName2, key2, new ContentObserver(mainHandler2) {
                @Override
                public void onChange(boolean selfChange) {
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    setReceiverEnabled(instance, WidgetPinHelper.INSTANCE.shouldPromptPin());
                }
            });
            PrefsManager.Factory pMgr2 = PrefsManager.factory;
            String pinPrefsName = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            String pinKey2 = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            pMgr2.registerObserver(pinPrefsName, pinKey2, new ContentObserver(mainHandler2) {
                @Override
                public void onChange(boolean selfChange) {
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    setReceiverEnabled(instance, WidgetPinHelper.INSTANCE.shouldPromptPin());
                }
            });
            // The widget presence check is run two seconds after setup.
            mainHandler.postDelayed(HomeWidgetRefresher::updateWidgetPresence, 2000);
        }
    }

}
