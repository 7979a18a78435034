/*
 * Deprecated extension of LifecycleProvider adding the getLifecycleRegistry getter.
 */
package nc.renaelcrepus.tna.clean;

@Deprecated
public interface AppInfoSource extends LifecycleProvider {
    od getLifecycleRegistry();
}
