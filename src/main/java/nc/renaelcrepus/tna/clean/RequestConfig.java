/*
 * Mutable holder of loader settings: caches, pools, three executors, factories and default request
 * listeners. Every field is public, and most start unset. The exceptions are threadCount at 4, a
 * per-class TransitionOptions map built as a ResultCallback3, and an empty anonymous
 * RequestOptionsBuilder as the default options.
 */
package nc.renaelcrepus.tna.clean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Holds configuration values.
 *
 */
public final class RequestConfig
{
    public DiskCache.Factory diskCacheFactory;
    public Executor sourceExecutor;
    public Executor diskIoExecutor;
    public Executor animationExecutor;
    public RequestOptionsFactory requestOptionsFactory;
    public TypeResolver typeResolver;
    public BitmapPool bitmapPool;
    public MemoryCache memoryCache;
    public BitmapPool2 engine;
    public RequestManagerFactory requestManagerFactory;
    public ConnectivityMonitorFactory connectivityMonitorFactory;
    public int threadCount = 4;
    public final Map<Class<?>, TransitionOptions<?, ?>> registry =
            new ResultCallback3<>();
    public RequestOptionsBuilder defaultOptions = new RequestOptionsBuilder()
    {
    };
    public List<RequestListener> defaultRequestListeners;
}
