// Stand-in for androidx lifecycle's LifecycleRegistry under the copy's obfuscated name (LifecycleRegistryOwner.getLifecycle's type): hands on to LifecycleRegistry.
package nc.renaelcrepus.tna.clean;

public class od extends LifecycleRegistry {
    public od(Provider provider) {
        super(provider);
    }
}
