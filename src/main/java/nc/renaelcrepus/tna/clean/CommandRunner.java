package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Game Boost's store and tools: the games the user added (package names, kept in prefs in the order added),
 * the "shortcut added" flag, which packages are games, and the network delay measure.
 */
public final class CommandRunner {
    public static final CommandRunner INSTANCE = new CommandRunner();
    public static final PrefsManager PREFS = PrefsManager.factory.create("game_boost");
    /** Pref key: the home-screen shortcut has been added. */
    public static final String LOG_TAG = "shortcut_added";
    private static final String KEY_GAMES = "added_games";
    private static final String SEPARATOR = ",";
    /** Installed packages that declare themselves games. */
    public static final Set<String> KNOWN_NAMES = new InstalledGames();
    public static final Set<String> knownGames = KNOWN_NAMES;

    // The host pinged by the delay measure (hidden in the app).
    private static final String PING_HOST = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    private static final Pattern PING_TIME = Pattern.compile("time[=<]\\s*([0-9.]+)\\s*ms");

    private CommandRunner() {
    }

    /** The added games that are still installed. */
    public List<String> loadItems() {
        List<String> games = new ArrayList<>();
        for (String pkg : storedGames()) {
            if (isInstalled(pkg)) {
                games.add(pkg);
            }
        }
        return games;
    }

    public synchronized void addGame(String pkg) {
        List<String> games = storedGames();
        if (!games.contains(pkg)) {
            games.add(pkg);
            PREFS.putString(KEY_GAMES, TextUtils.join(SEPARATOR, games));
        }
    }

    public synchronized void removeGame(String pkg) {
        List<String> games = storedGames();
        if (games.remove(pkg)) {
            PREFS.putString(KEY_GAMES, TextUtils.join(SEPARATOR, games));
        }
    }

    private static List<String> storedGames() {
        List<String> games = new ArrayList<>();
        for (String pkg : PREFS.getString(KEY_GAMES, "").split(SEPARATOR)) {
            if (!pkg.isEmpty()) {
                games.add(pkg);
            }
        }
        return games;
    }

    private static boolean isInstalled(String pkg) {
        try {
            BaseApplication.appContext.getPackageManager().getApplicationInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    static boolean isGame(ApplicationInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && info.category == ApplicationInfo.CATEGORY_GAME) {
            return true;
        }
        return (info.flags & ApplicationInfo.FLAG_IS_GAME) != 0;
    }

    /**
     * Blocking (callers run it on the executor): pings the delay host once and hands the round trip in ms
     * to cb. Nothing is reported when there is no host or no answer.
     */
    public static void measureNetworkDelay(Function1<Integer, Unit> cb) {
        if (TextUtils.isEmpty(PING_HOST)) {
            return;
        }
        Process process = null;
        try {
            process = new ProcessBuilder("ping", "-c", "1", "-w", "3", PING_HOST).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher m = PING_TIME.matcher(line);
                    if (m.find()) {
                        cb.invoke(Math.round(Float.parseFloat(m.group(1))));
                        return;
                    }
                }
            }
            process.waitFor(3, TimeUnit.SECONDS);
        } catch (Exception e) {
            // no ping tool or no answer: nothing to show
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /** The installed apps marked as games, read from the package manager on each use. */
    private static final class InstalledGames extends AbstractSet<String> {
        @Override
        public boolean contains(Object o) {
            if (!(o instanceof String)) {
                return false;
            }
            try {
                Context context = BaseApplication.appContext;
                return isGame(context.getPackageManager().getApplicationInfo((String) o, 0));
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public Iterator<String> iterator() {
            return list().iterator();
        }

        @Override
        public int size() {
            return list().size();
        }

        private static List<String> list() {
            List<String> games = new ArrayList<>();
            for (ApplicationInfo info : BaseApplication.appContext.getPackageManager().getInstalledApplications(0)) {
                if (isGame(info)) {
                    games.add(info.packageName);
                }
            }
            return games;
        }
    }
}
