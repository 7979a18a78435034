/*
 * Collects Wi-Fi and LAN facts about the device: connection state, signal level, security type,
 * link speed, SSID, IPv4 address, MAC, and a manufacturer name for a MAC prefix. The static
 * initializer runs on first use of the class. It obtains the WifiManager that the Wi-Fi readers
 * depend on and loads the MAC-prefix table that describe() consults. handleResponse drains the
 * body of a successful HTTP call without keeping it. getPriority and getDisplayName rank and label
 * QuadString entries from their third and fourth fields, using the shared static app sets.
 */
package nc.renaelcrepus.tna.clean;

import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.location.LocationManagerCompat;

import com.oh.app.R;

import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkInfoUtil {

    public static final String defaultValue =
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    /**
     * Single shared instance through which the non-static methods are called; all state lives in
     * static fields.
     */
    public static final NetworkInfoUtil INSTANCE = new NetworkInfoUtil();

    /**
     * Assigned once in the static initializer; if the service is missing, the class fails to load
     * with a NullPointerException.
     */
    public static final WifiManager wifiManager;

    // LAN devices found by the Wi-Fi scan: ip, upper-case MAC, vendor, host name
    public static final CopyOnWriteArrayList<QuadString> scanEntries =
            new CopyOnWriteArrayList<QuadString>();

    public static String averageSpeedText = "";

    // bytes per second measured by the Wi-Fi scan
    public static long averageSpeed;

    public static CopyOnWriteArrayList<Long> timestamps =
            new CopyOnWriteArrayList<Long>();

    /**
     * Membership of a QuadString's third field here makes getPriority return 1.
     */
    public static final Set<String> priorityApps =
            CollectionUtils.toSet(new String[]{});

    /**
     * Checked only after the priority tests, so an entry also matching priorityApps still ranks 1.
     */
    public static final Set<String> lowPriorityApps =
            CollectionUtils.toSet(new String[]{});

    // download addresses for the speed tests
    public static final Set<String> speedTestUrls =
            CollectionUtils.toSet(new String[]{});

    /**
     * Keys are six upper-case hex characters built by describe(), such as A1B2C3; it is replaced
     * with a fresh Properties in the static initializer before any lookup.
     */
    public static Properties manufacturerMap;

    /**
     * Executes the call and reads a 2xx body to the end, so the byte counting done while reading
     * takes place. Any failure, including one thrown by execute(), is only logged with its message
     * and never reaches the caller.
     */
    public static final void handleResponse(final HttpCall httpCall) {
        Preconditions.requireNonNull(httpCall,
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        try {
            final HttpResponse response = httpCall.execute();
            try {
                // Inclusive 2xx range; a 304 or 404 skips the read, but the response is still
                // closed below.
                if (response.code >= 200 && response.code <= 299) {
                    final HttpResponseBody body = response.body;
                    if (body != null) {
                        // read the whole body (the byte counting happens on the way), keep nothing
                        final ByteSource source = body.source();
                        // One 8192-byte buffer is reused for every chunk and overwritten each
                        // time; the loop stops when read returns -1 at end of stream.
                        final byte[] buffer = new byte[8192];
                        while (source.read(buffer, 0, buffer.length) != -1) {
                        }
                    }
                }
            } catch (final Throwable t2) {
                // On failure the response is closed with the original throwable passed along, then
                // the error is rethrown so the outer catch logs it.
                try {
                    throw t2;
                } catch (final Throwable t) {
                    CollectionUtils.closeSuppressed(response, t2);
                    throw t;
                }
            }
            // Normal path: close with no pending exception.
            CollectionUtils.closeSuppressed(response, null);
        } catch (final Throwable t3) {
            Preconditions.logDebug(XorDecoder.decodeXor(new byte[]{},
                    new byte[]{}), t3.getMessage());
        }
    }

    /**
     * Plain delegate, so the same swallow-and-log behaviour applies.
     */
    public static final void executeCall(final HttpCall httpCall) {
        handleResponse(httpCall);
    }

    /**
     * Returns false whenever connectivity cannot be determined, as well as when the active link is
     * not Wi-Fi.
     */
    public final boolean isWifiConnected() {
        Object systemService =
                BaseApplication.appContext
                        .getSystemService(ConnectivityManager.class);

        ConnectivityManager cm = (ConnectivityManager) systemService;
        if (cm == null) {
            return false; // no ConnectivityManager; treat as not connected
        }

        // Android M+ (API 23+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+ only the active network's transport is tested, so a device using cellular
            // data returns false even if Wi-Fi is switched on.
            Network network = cm.getActiveNetwork();          // may be null
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            if (capabilities == null) {
                return false;
            }
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        } else {
            // Older APIs
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Before API 23 the active network must be both connected and of type TYPE_WIFI.
            return info != null
                    && info.isConnected()
                    && info.getType() == ConnectivityManager.TYPE_WIFI;
        }
    }

    /**
     * Three ranks: 1 when fourth equals either of two decoded names ignoring case, or when third
     * is in priorityApps; 0 when third is in lowPriorityApps; otherwise 2. Because the tests run
     * in that order, an entry in both sets gets 1.
     */
    public final int getPriority(QuadString listener) {
        byte[] emptyArray = new byte[]{};
        Preconditions.requireNonNull(listener, XorDecoder.decodeXor(emptyArray, new byte[]{}));
        if (StringUtils.equalsIgnoreCase(
                listener.fourth,
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                true
        ) || StringUtils.equalsIgnoreCase(
                listener.fourth,
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                true
        ) || NetworkInfoUtil.priorityApps.contains(listener.third)) {
            return 1;
        }
        if (NetworkInfoUtil.lowPriorityApps.contains(listener.third)) {
            return 0;
        }
        return 2;
    }

    /**
     * Prefers a non-empty fourth field, then a non-empty third, then a decoded fallback. Both
     * fields must be non-null, because length() is called on them.
     */
    public final String getDisplayName(QuadString listener) {
        Preconditions.requireNonNull(listener, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String displayName;
        if (listener.fourth.length() > 0) {
            displayName = listener.fourth;
        } else if (listener.third.length() > 0) {
            displayName = listener.third;
        } else {
            displayName = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }

        return displayName;
    }

    /**
     * The explicit throw for a missing service sends that case into the catch, so every failure
     * yields false.
     */
    public final boolean isLocationEnabled() {
        try {
            Object systemService = BaseApplication.application.getApplicationContext()
                    .getSystemService(LocationManager.class);
            if (systemService != null) {
                LocationManager locationManager = (LocationManager) systemService;
                return LocationManagerCompat.isLocationEnabled(locationManager);
            } else {
                throw new NullPointerException(
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * With 101 levels, calculateSignalLevel maps the current RSSI onto 0 to 100.
     */
    public final int getSignalLevel() {
        return WifiManager.calculateSignalLevel(
                wifiManager.getConnectionInfo().getRssi(), 101);
    }

    /**
     * Scans the configured networks for one whose SSID matches the current connection. The first
     * match decides the label, tested in this order: WPA_PSK, then IEEE8021X or WPA_EAP, then a
     * WEP key in slot 0, and otherwise a final label. With no match it returns "".
     */
    public final String getSecurityType() {
        wifiManager.getConnectionInfo();
        for (final WifiConfiguration config : wifiManager.getConfiguredNetworks()) {
            if (Preconditions.checkEquals(wifiManager.getConnectionInfo().getSSID(),
                    config.SSID)) {
                return config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)
                        ? XorDecoder.decodeXor(new byte[]{}, new byte[]{})
                        : (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)
                        || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                ? XorDecoder.decodeXor(new byte[]{}, new byte[]{})
                : (config.wepKeys[0] != null
                ? XorDecoder.decodeXor(new byte[]{}, new byte[]{})
                : XorDecoder.decodeXor(new byte[]{},
                new byte[]{})));
            }
        }
        return "";
    }

    /**
     * getLinkSpeed reports Mbps; a decoded suffix is appended to that number by appendDecoded.
     */
    public final String getLinkSpeed2() {
        final StringBuilder builder = new StringBuilder().append(
                wifiManager.getConnectionInfo().getLinkSpeed());
        return CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, builder);
    }

    /**
     * checkNotNull stops a null SSID before the raw value is passed through StringUtils.sanitize.
     */
    public final String getSsid() {
        final String ssid = wifiManager.getConnectionInfo().getSSID();
        Preconditions.checkNotNull(ssid, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return StringUtils.sanitize(ssid, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), "", false, 4);
    }

    /**
     * Needs an input of at least 8 characters, and takes characters 0-1, 3-4 and 6-7, skipping the
     * separators. For example, "a1:b2:c3:d4:e5:f6" gives "a1b2c3", which is upper-cased to
     * "A1B2C3" for the lookup. A null, empty or shorter input returns "" at once, and an unknown
     * prefix also yields "".
     */
    public final String describe(String mac) {
        Preconditions.logDebug(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), mac);
        if (!TextUtils.isEmpty((CharSequence) mac) && mac.length() >= 8) {
            String manufacturer = "";
            // The lock on the instance lets only one lookup and re-encoding run at a time.
            synchronized (this) {
                String first = mac.substring(0, 2);
                Preconditions.checkNotNull(first, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                String second = mac.substring(3, 5);
                Preconditions.checkNotNull(second, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                String third = mac.substring(6, 8);
                Preconditions.checkNotNull(third, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                String prefix = first + second + third;
                Preconditions.logDebug(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), prefix);
                Preconditions.logDebug(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), manufacturerMap);
                Properties properties = manufacturerMap;
                // Locale.ROOT keeps the upper-casing independent of the device's language.
                Locale locale = Locale.ROOT;
                Preconditions.checkNotNull(locale, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                String key = prefix.toUpperCase(locale);
                Preconditions.checkNotNull(key, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                String property = properties.getProperty(key);
                if (property != null) {
                    manufacturer = property;
                }

                // The name is encoded with one charset and decoded with another; if either step
                // fails, the stack trace is printed and the looked-up value is returned unchanged.
                try {
                    Charset charset = Charset.forName(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    Preconditions.checkNotNull(charset, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    byte[] bytes = manufacturer.getBytes(charset);
                    Preconditions.checkNotNull(bytes, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    charset = Charset.forName(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    Preconditions.checkNotNull(charset, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    manufacturer = new String(bytes, charset);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            Preconditions.logDebug(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), manufacturer);
            return manufacturer;
        } else {
            return "";
        }
    }

    /**
     * Walks every interface and address, overwriting the result with each non-loopback IPv4
     * address. The last one found therefore wins, and IPv6 addresses are ignored.
     */
    public final String getIpAddress() {
        String ipAddress = null;

        try {
            final Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                final Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    final InetAddress inetAddress = enumIpAddr.nextElement();
                    ipAddress = inetAddress.isLoopbackAddress() || !(inetAddress
                            instanceof Inet4Address) ? ipAddress : inetAddress
                            .getHostAddress();
                }
            }
        } catch (Throwable e) {
        }

        // Reached with a null value if no IPv4 address was found or enumeration threw before
        // finding one; a decoded fallback is returned instead.
        return ipAddress == null ? XorDecoder.decodeXor(new byte[]{}, new byte[]{}) : ipAddress;
    }

    public final String getMacAddress() {
        if (TextUtils.isEmpty("") ^ true) {
            return "";
        }
        // Reads the MAC of the current Wi-Fi connection; checkNotNull rejects a null WifiInfo or a
        // null address.
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        Preconditions.checkNotNull(wifiInfo, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        final String macAddress = wifiInfo.getMacAddress();
        Preconditions.checkNotNull(macAddress, XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        return macAddress;
    }

    static {
        // Runs once, on first use of the class, and needs BaseApplication to be initialized
        // already.
        final Object systemService =
                BaseApplication.getInstance().getApplicationContext()
                        .getSystemService(WifiManager.class);
        if (systemService == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{},
                    new byte[]{}));
        }
        wifiManager = (WifiManager) systemService;
        // Created before loading, so describe() always has a non-null map; a failed load is
        // swallowed and leaves the table empty or partial.
        NetworkInfoUtil.manufacturerMap = new Properties();
        try {
            // Load the MAC prefix to manufacturer table from the raw resource
            final InputStream inputStream =
                    BaseApplication.getAppContext().getResources().openRawResource(R.raw.manufacture);
            Preconditions.checkNotNull(inputStream,
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Properties.load on a byte stream reads key=value lines as ISO 8859-1.
            NetworkInfoUtil.manufacturerMap.load(inputStream);
        } catch (Throwable t) {
        }
    }
}
