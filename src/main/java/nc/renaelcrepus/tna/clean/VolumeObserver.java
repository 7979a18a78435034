/*
 * Declares an abstract Listener that is given the VolumeObserver whose volume changed.
 */
package nc.renaelcrepus.tna.clean;

public abstract class VolumeObserver {
    public abstract static class Listener {
        public abstract void onVolumeChanged(VolumeObserver observer);
    }
}
