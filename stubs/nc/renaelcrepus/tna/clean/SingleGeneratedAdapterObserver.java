// Stand-in for androidx lifecycle's SingleGeneratedAdapterObserver (package-private in the served lifecycle-common) under the renamed types: runs one generated adapter for each event.
package nc.renaelcrepus.tna.clean;

public class SingleGeneratedAdapterObserver implements ResultCallback4 {
    private final ResultListener generatedAdapter;

    public SingleGeneratedAdapterObserver(ResultListener generatedAdapter) {
        this.generatedAdapter = generatedAdapter;
    }

    @Override
    public void onResult(Provider source, Lifecycle2.LifecycleEvent event) {
        generatedAdapter.onResult(source, event, false, null);
        generatedAdapter.onResult(source, event, true, null);
    }
}
