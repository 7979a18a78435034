/*
 * Builds one process-wide configuration map from an encrypted JSON asset bundled with the app. A
 * cached encrypted file in app-private storage, named per app version, is merged over it, so
 * cached values replace bundled ones key by key. When no usable cache exists, a nested string in
 * the bundled map can name a second asset that is merged the same way. getInstance creates the
 * single instance lazily, and the constructor does all the reading and parsing and also registers
 * a broadcast receiver.
 */
package nc.renaelcrepus.tna.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigManager {


    public static final String prefKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String assetKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String fileKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }


    public Map<String, Object> configMap;
    public final String assetName;
    public final String filePath;

    /**
     * volatile makes a thread that skips the lock in getInstance see a fully built instance, which
     * double-checked locking needs.
     */
    public static volatile ConfigManager instance;


    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }
            }
        }
        return instance;
    }

    /**
     * Runs once, on the first getInstance call, and reads assets and files on the calling thread.
     */
    public ConfigManager(String assetName) {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});

        this.assetName = assetName;

        // getDir creates the private directory if needed, and ensureInitialized runs before
        // versionName is read. Putting the version in the file name makes each app version look
        // for its own cache file.
        File appDir = BaseApplication.appContext.getDir(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        StringBuilder nameBuilder = new StringBuilder()
                .append(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        AppStartupHelper.ensureInitialized();
        String fileName = CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, nameBuilder
                .append(AppStartupHelper.versionName));
        this.filePath = new File(appDir, fileName).getPath();

        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        System.currentTimeMillis();

        // Bundled config from the assets; falls back to an empty map
        Map<String, Object> localConfigMap;
        // Any failure here (missing asset, decryption or parse error) leaves an empty
        // LinkedHashMap, so the later putAll calls still have a target.
        try {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            InputStream rawStream = BaseApplication.appContext.getResources().getAssets().open(assetName);
            InputStream decryptedStream = CipherStreams.decryptStream(assetKey, rawStream);
            localConfigMap = JsonParser.INSTANCE.parse(decryptedStream);
        } catch (Throwable e) {
            localConfigMap = new LinkedHashMap<>();
            String errorMessage = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + e;
        }



        XorDecoder.decodeXor(new byte[]{}, new byte[]{});

        // Cached config file; an empty or unreadable one is ignored
        Map<String, Object> cacheConfigMap = null;
        try {
            File cacheFile = new File(filePath);
            if (cacheFile.exists()) {
                InputStream fileStream = new FileInputStream(cacheFile);
                InputStream decryptedStream = CipherStreams.decryptStream(fileKey, fileStream);
                cacheConfigMap = JsonParser.INSTANCE.parse(
                        CollectionUtils.unwrapStream(decryptedStream)
                );
                // An empty cache counts as absent, so the second-asset branch can run. A parse
                // result that is not a HashMap throws here and is caught, which also leaves the
                // cache null.
                if (((HashMap) cacheConfigMap).isEmpty()) {
                    cacheConfigMap = null;
                }
            }

        } catch (Throwable e) {
            cacheConfigMap = null;
            String errorMessage = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + e;
        }


        Map<String, Object> finalConfig;

        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // putAll is shallow: a nested map in the cache replaces the whole bundled map under that
        // key.
        if (cacheConfigMap != null) {
            finalConfig = localConfigMap;
            finalConfig.putAll(cacheConfigMap);
        } else {
            Map<String, Object> nextLevelMap = localConfigMap;

            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            // Without a cache, the bundled config may name a further asset to merge in
            Object activeValue = CollectionUtils.getNestedValue(
                    nextLevelMap,
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{})
            );

            // Only a non-empty string names a second asset, and that asset is decrypted with
            // fileKey rather than assetKey.
            if (activeValue instanceof String && !TextUtils.isEmpty((String) activeValue)) {

                try {
                    String secondAssetName = (String) activeValue;
                    InputStream secondAssetStream = BaseApplication.appContext.getResources().getAssets().open(secondAssetName);
                    InputStream decryptedStream = CipherStreams.decryptStream(fileKey, secondAssetStream);
                    cacheConfigMap = JsonParser.INSTANCE.parse(
                            CollectionUtils.unwrapStream(decryptedStream)
                    );
                } catch (Throwable e) {
                    String errorMessage = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + e;
                }
            }

            // If reading the second asset failed, cacheConfigMap is still null and the bundled map
            // is used alone.
            if (cacheConfigMap != null) {
                localConfigMap.putAll(cacheConfigMap);
            }
            finalConfig = localConfigMap;
        }
        this.configMap = finalConfig;

        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        System.currentTimeMillis();


        XorDecoder.decodeXor(new byte[]{}, new byte[]{});

        BroadcastReceiver configReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            }
        };

        String actionName = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Registered on the application context, so the receiver is tied to the process rather
        // than to an activity.
        BaseApplication.appContext.registerReceiver(configReceiver, new IntentFilter(actionName));
    }


}
