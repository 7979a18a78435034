package nc.renaelcrepus.tna.clean;

import java.nio.charset.Charset;

/** Kotlin's Charsets.UTF_8 under the callers' name. */
public final class TextCodecs {
    public static final Charset DEFAULT_CHARSET = kotlin.text.Charsets.UTF_8;
}
