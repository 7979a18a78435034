// Stand-in for androidx.transition's TransitionValuesMaps under the name the transition manager copy uses: hands on to ViewCache.
package nc.renaelcrepus.tna.clean;

public class ViewStateCache extends ViewCache {
}
