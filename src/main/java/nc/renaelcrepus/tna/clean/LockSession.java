package nc.renaelcrepus.tna.clean;

/**
 * App-lock screens: coming back to one asks for the app-lock password again (the lock screen of the
 * running lock engine), unless skipLock was set before sending the user elsewhere.
 */
public abstract class LockSession extends BaseActivity {

    public boolean skipLock;

    @Override
    protected void onRestart() {
        super.onRestart();
        if (this.skipLock) {
            this.skipLock = false;
        } else if (AppColorCache.watcher != null) {
            AppColorCache.INSTANCE.updateCurrent(String.valueOf(getApplicationInfo().loadLabel(getPackageManager())), getPackageName());
        }
    }

    /** The lock permissions are granted now: the next return asks for the password again. */
    public void refreshLockState() {
        this.skipLock = false;
    }
}
