// Stand-in for Lottie's L: its log calls (handed on to the served Lottie Logger) and the shared network fetcher and cache.
package nc.renaelcrepus.tna.clean;

import com.airbnb.lottie.utils.Logger;

public class AnimationLog {
    public static volatile AnimationNetworkFetcher networkFetcher;
    public static volatile AnimationNetworkCache networkCache;

    public static void warning(String message) {
        Logger.warning(message);
    }

    public static void log(String message) {
        Logger.debug(message);
    }
}
