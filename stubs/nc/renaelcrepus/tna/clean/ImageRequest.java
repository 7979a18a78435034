// Stand-in for the Glide image library's request builder (Glide is not served): one load of a file path, delivered as a BitmapDrawable to an ImageView or to a target and listeners.
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ImageRequest {
    private final ImageRequestManager manager;
    private final String path;
    private int width;
    private int height;
    private boolean centerCrop;
    public List<RequestListener> requestListeners;

    ImageRequest(ImageRequestManager manager, String path) {
        this.manager = manager;
        this.path = path;
    }

    // Ends the option chain; adds no option of its own.
    public ImageRequest build() {
        return this;
    }

    public ImageRequest override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageRequest apply(ImageOptions options) {
        centerCrop |= options.centerCrop;
        return this;
    }

    // Results are always BitmapDrawables, so this only keeps the chain going.
    public ImageRequest asDrawable() {
        return this;
    }

    public ImageRequest prepare() {
        return asDrawable();
    }

    public void into(ImageView view) {
        into(new ViewTarget(view, manager), null, this, ImageLoader.MAIN_THREAD);
    }

    // Loads with the size and crop of options (or the target's size), then calls the listeners and,
    // unless one of them returns true, the target, on callbackExecutor.
    public void into(Target target, RequestListener listener, ImageRequest options, Executor callbackExecutor) {
        int loadWidth = options.width > 0 ? options.width : target.getWidth();
        int loadHeight = options.height > 0 ? options.height : target.getHeight();
        boolean crop = options.centerCrop;
        List<RequestListener> listeners = new ArrayList<>();
        if (requestListeners != null) {
            listeners.addAll(requestListeners);
        }
        if (listener != null) {
            listeners.add(listener);
        }
        String key = ImageLoader.cacheKey(path, loadWidth, loadHeight, crop);
        Bitmap cached = ImageLoader.cached(key);
        if (cached != null) {
            deliver(target, listeners, cached, null, DataSource.MEMORY_CACHE);
            return;
        }
        ImageLoader.DECODERS.execute(() -> {
            Bitmap bitmap = null;
            LoadException error = null;
            try {
                bitmap = ImageLoader.decode(path, loadWidth, loadHeight, crop);
                ImageLoader.cache(key, bitmap);
            } catch (LoadException e) {
                error = e;
            } catch (RuntimeException | OutOfMemoryError e) {
                error = new LoadException("Cannot decode " + path, e);
            }
            Bitmap result = bitmap;
            LoadException failure = error;
            callbackExecutor.execute(() -> deliver(target, listeners, result, failure, DataSource.LOCAL));
        });
    }

    private void deliver(Target target, List<RequestListener> listeners, Bitmap bitmap, LoadException error,
            DataSource source) {
        // A view that was handed another request, or whose activity is gone, gets nothing (nor do the listeners).
        if (target instanceof ViewTarget && !((ViewTarget) target).isCurrent()) {
            return;
        }
        boolean handled = false;
        if (bitmap == null) {
            for (RequestListener each : listeners) {
                handled |= each.onLoadFailed(error, path, target, true);
            }
            if (!handled) {
                target.onLoadFailed(error);
            }
            return;
        }
        Drawable drawable = new BitmapDrawable(manager.context.getResources(), bitmap);
        for (RequestListener each : listeners) {
            handled |= each.onResourceReady(drawable, path, target, source, true);
        }
        if (!handled) {
            target.onResourceReady(drawable);
        }
    }

    // Shows the result in an ImageView; the view's tag marks the request it is waiting for.
    private static final class ViewTarget implements Target {
        private final ImageView view;
        private final ImageRequestManager manager;

        ViewTarget(ImageView view, ImageRequestManager manager) {
            this.view = view;
            this.manager = manager;
            view.setTag(this);
            view.setImageDrawable(null);
        }

        boolean isCurrent() {
            return view.getTag() == this && manager.isActive();
        }

        @Override
        public int getWidth() {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            return size(view.getWidth(), params != null ? params.width : 0,
                    view.getResources().getDisplayMetrics().widthPixels);
        }

        @Override
        public int getHeight() {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            return size(view.getHeight(), params != null ? params.height : 0,
                    view.getResources().getDisplayMetrics().heightPixels);
        }

        // Laid-out size, else a fixed layout size, else the screen's.
        private static int size(int laidOut, int fixed, int screen) {
            return laidOut > 0 ? laidOut : fixed > 0 ? fixed : screen;
        }

        @Override
        public void onResourceReady(Object resource) {
            view.setImageDrawable((Drawable) resource);
        }

        @Override
        public void onLoadFailed(LoadException error) {
            view.setImageDrawable(null);
        }
    }
}
