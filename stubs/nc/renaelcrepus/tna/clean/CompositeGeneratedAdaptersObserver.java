// Stand-in for androidx lifecycle's CompositeGeneratedAdaptersObserver (package-private in the served lifecycle-common) under the renamed types: runs several generated adapters for each event, each method once.
package nc.renaelcrepus.tna.clean;

public class CompositeGeneratedAdaptersObserver implements ResultCallback4 {
    private final ResultListener[] generatedAdapters;

    public CompositeGeneratedAdaptersObserver(ResultListener[] generatedAdapters) {
        this.generatedAdapters = generatedAdapters;
    }

    @Override
    public void onResult(Provider source, Lifecycle2.LifecycleEvent event) {
        ResultData logger = new ResultData();
        for (ResultListener adapter : generatedAdapters) {
            adapter.onResult(source, event, false, logger);
        }
        for (ResultListener adapter : generatedAdapters) {
            adapter.onResult(source, event, true, logger);
        }
    }
}
