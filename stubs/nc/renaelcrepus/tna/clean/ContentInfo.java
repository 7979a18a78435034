// Stand-in for androidx core's ContentInfoCompat (renamed copy name; not in core 1.3.1): a clip with its source and flags.
package nc.renaelcrepus.tna.clean;

import android.content.ClipData;

public final class ContentInfo {
    public final ClipData clip;
    public final int source;
    public final int flags;

    public ContentInfo(ClipData clip, int source, int flags) {
        this.clip = clip;
        this.source = source;
        this.flags = flags;
    }

    @Override
    public String toString() {
        return "ContentInfo{clip=" + clip.getDescription() + ", source=" + source + ", flags=" + flags + "}";
    }
}
