package nc.renaelcrepus.tna.clean;

/** Where phone boost records its last run: the time and the memory use in percent afterwards. */
public final class BoostRecord {
    public static final BoostRecord INSTANCE = new BoostRecord();
    public static final String PREF_NAME = "phone_boost_record";
    public static final String KEY_BOOST_TIME = "boost_time";
    public static final String KEY_BOOST_PERCENT = "boost_percent";

    private BoostRecord() {
    }
}
