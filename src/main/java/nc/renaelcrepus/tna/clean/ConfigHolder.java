/*
 * Keeps a host and a port as process-wide static state; setConfig replaces both together, and
 * until it is called host starts empty and port is 101.
 */
package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;

/**
 * 配置
 */
public final class ConfigHolder {
    public static String host = "";
    public static int port = 101;
    public static final ConfigHolder instance = null;
    public static final ArrayList<String> entries = new ArrayList<>();

    // 设置host和port
    public static final void setConfig(String host, int code) {
        // The host argument is checked for null before either field changes.
        Preconditions.checkNotNullParameter(host, StringDecoder.decode(new byte[]{}, new byte[]{}));

        ConfigHolder.host = host;
        ConfigHolder.port = code;
    }
}
