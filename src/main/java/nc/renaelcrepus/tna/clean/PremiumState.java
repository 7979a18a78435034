package nc.renaelcrepus.tna.clean;

/**
 * The home screen's phone-boost state under another name: "premium" here means the phone was boosted
 * recently (no badge, the result page instead of a new boost). It is no licence check.
 */
public final class PremiumState {
    public static final PremiumState INSTANCE = new PremiumState();

    public final boolean isPremium() {
        return BoostState.INSTANCE.isOn();
    }
}
