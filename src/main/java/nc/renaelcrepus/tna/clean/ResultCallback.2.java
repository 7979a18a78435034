package nc.renaelcrepus.tna.clean;

public interface ResultCallback {
    Object apply(Object first, Object second);
}
