/*
 * Single-method interface through which an implementer hands out a Lifecycle2.
 */
package nc.renaelcrepus.tna.clean;

public interface LifecycleProvider {
    Lifecycle2 provide();
}
