package nc.renaelcrepus.tna.clean;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** File extensions and their MIME types, as the platform's MimeTypeMap knows them. */
public final class StringLookup {
    // Video, image and audio extensions (routes special-clean junk by file type).
    public static final ExtensionSet primarySet = new ExtensionSet("video/");
    public static final ExtensionSet secondarySet = new ExtensionSet("image/");
    public static final ExtensionSet tertiarySet = new ExtensionSet("audio/");

    private StringLookup() {
    }

    /** MIME type of a file extension (without the dot), or null when unknown. */
    public static String lookup(String extension) {
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ENGLISH));
    }

    /** The extensions whose MIME type is of one top-level kind. */
    public static final class ExtensionSet {
        private final String mimePrefix;

        ExtensionSet(String mimePrefix) {
            this.mimePrefix = mimePrefix;
        }

        public boolean contains(String extension) {
            String mime = lookup(extension);
            return mime != null && mime.startsWith(mimePrefix);
        }
    }
}
