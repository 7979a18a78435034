// Stand-in for androidx lifecycle's ReflectiveGenericLifecycleObserver (package-private in the served lifecycle-common) under the renamed types: calls the observer's @EventMapping methods by reflection.
package nc.renaelcrepus.tna.clean;

public class ReflectiveGenericLifecycleObserver implements ResultCallback4 {
    private final Object wrapped;
    private final AnnotationInfoCache.CallbackInfo info;

    public ReflectiveGenericLifecycleObserver(Object wrapped) {
        this.wrapped = wrapped;
        this.info = AnnotationInfoCache.instance.getInfo(wrapped.getClass());
    }

    @Override
    public void onResult(Provider source, Lifecycle2.LifecycleEvent event) {
        info.invokeCallbacks(source, event, wrapped);
    }
}
