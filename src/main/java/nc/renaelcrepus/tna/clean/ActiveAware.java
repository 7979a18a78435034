package nc.renaelcrepus.tna.clean;

/** ActiveState under the CPU cooler's name. */
public interface ActiveAware extends ActiveState {
}
