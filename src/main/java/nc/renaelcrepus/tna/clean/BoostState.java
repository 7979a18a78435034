package nc.renaelcrepus.tna.clean;

/** Whether the phone was boosted recently (the result page is then shown instead of a new boost). */
public final class BoostState {
    public static final BoostState INSTANCE = new BoostState();

    /** How long a boost counts as recent: the window PhoneBoostEmitActivity broadcasts with its result. */
    public static final long RECENT_MILLIS = 600000L;

    public final boolean isOn() {
        long boostTime = PrefsManager.factory.create(BoostRecord.PREF_NAME).getLong(BoostRecord.KEY_BOOST_TIME, 0L);
        long elapsed = System.currentTimeMillis() - boostTime;
        return boostTime > 0L && elapsed >= 0L && elapsed < RECENT_MILLIS;
    }
}
