/*
 * Builds the Android host for the app from an activity and an input adapter. It creates one scroll
 * configuration and shares it with a surface controller, a view-based input controller and a sound
 * controller, and it creates an asset loader rooted at the app's files directory. It then
 * publishes the environment, the loader and the surface controller through static fields of
 * CollectionUtils. The ActivityHost getters hand these objects out, while the application context
 * and the window manager are fetched from the activity on each call.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.util.ArrayList;

public final class ActivityEnvironment implements ActivityHost {
    public final Activity activity;
    public final InputAdapter adapter;
    /**
     * This is the single queue that both getBackgroundTasks and getMainTasks return, so tasks
     * posted through either getter land in the same queue.
     */
    public final Queue<Runnable> runnableQueue;
    public final Observers<NetworkView> observers;
    public SurfaceController surfaceController;
    public InputController inputController;
    public AssetLoader assetLoader;
    public SoundController soundController;

    static {
        // The load is attempted once, when the class is initialised, and any Throwable it raises,
        // including UnsatisfiedLinkError, is swallowed so that class initialisation still
        // completes.
        try {
            System.loadLibrary("");
        } catch (Throwable ignored) {
        }
    }

    public ActivityEnvironment(Activity activity, InputAdapter adapter) {
        Preconditions.checkNotNullParameter(activity, "activity");
        Preconditions.checkNotNullParameter(adapter, "adapter");
        this.activity = activity;
        this.adapter = adapter;
        runnableQueue = new Queue<>();
        observers = new Observers<>();
        new Handler();
        ScrollConfig scrollConfig = new ScrollConfig();
        // These four values are set to 8 before the config reaches any controller, while reverse
        // and tileSize, read below, keep whatever the ScrollConfig constructor gives them.
        scrollConfig.fastScrollThreshold = 8;
        scrollConfig.maxSpeed = 8;
        scrollConfig.minSpeed = 8;
        scrollConfig.offsetX = 8;
        EmbeddedState embeddedState = new EmbeddedState();
        // The surface controller has to be built before the input controller, because the input
        // controller takes the surface controller's root view.
        surfaceController = new SurfaceController(this, scrollConfig, embeddedState);
        Context context = getContext();
        View rootView = surfaceController.rootView;
        inputController = new ViewInputController(this, context, rootView, scrollConfig);

        // Create sound engine
        Context soundContext = getContext();
        new ArrayList<>();
        // The audio setup runs only when reverse is false, and the pool's stream limit is taken
        // from tileSize.
        if (!scrollConfig.reverse) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            new SoundPool.Builder()
                    .setAudioAttributes(attributes)
                    .setMaxStreams(scrollConfig.tileSize)
                    .build();
            AudioManager audioRef = (AudioManager) soundContext.getSystemService(Context.AUDIO_SERVICE);
            // Volume keys are pointed at the music stream only when the context is an Activity
            // instance.
            if (soundContext instanceof Activity) {
                ((Activity) soundContext).setVolumeControlStream(AudioManager.STREAM_MUSIC);
            }
        }
        AssetManager assets = getContext().getAssets();
        File filesDir = getContext().getFilesDir();
        Preconditions.checkNotNullExpressionValue(filesDir, "context.filesDir");
        String absolutePath = filesDir.getAbsolutePath();
        assetLoader = new AssetLoader(assets, absolutePath);
        soundController = new SoundController(this, scrollConfig);

        // These statics are assigned last, after every controller field is set, and constructing
        // another environment replaces them.
        CollectionUtils.environment = this;
        CollectionUtils.assetLoader = assetLoader;
        CollectionUtils.surfaceController = surfaceController;
    }

    @Override
    public Queue<Runnable> getBackgroundTasks() {
        return runnableQueue;
    }

    @Override
    public Context getContext() {
        // This returns the application context rather than the activity itself, and the value goes
        // through the null check before it is returned.
        Context applicationContext = activity.getApplicationContext();
        Preconditions.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
        return applicationContext;
    }

    @Override
    public WindowManager getWindowManager() {
        WindowManager windowManager = activity.getWindowManager();
        Preconditions.checkNotNullExpressionValue(windowManager, "activity.windowManager");
        return windowManager;
    }

    @Override
    public InputListener getInput() {
        return adapter;
    }

    @Override
    public InputController getHost() {
        return inputController;
    }

    @Override
    public void log(String tag, String message) {
    }

    @Override
    public Queue<Runnable> getMainTasks() {
        return runnableQueue;
    }

    @Override
    public Observers<NetworkView> getResults() {
        return observers;
    }

    @Override
    public FileSystem getFiles() {
        // The surface controller also serves as the FileSystem implementation.
        return surfaceController;
    }

    @Override
    public Platform.PlatformType getType() {
        return Platform.PlatformType.Android;
    }

    @Override
    public void error(String tag, String message) {
    }
}
