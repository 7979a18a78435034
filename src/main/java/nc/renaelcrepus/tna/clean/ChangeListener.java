package nc.renaelcrepus.tna.clean;

/** Told when the selection inside a list changes (app manager rows and APK groups). */
public interface ChangeListener {
    void onChanged();
}
