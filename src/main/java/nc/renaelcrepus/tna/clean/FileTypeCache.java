package nc.renaelcrepus.tna.clean;

import com.oh.clean.data.FileTypeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Files found by the last space scan, shared between the space-clean home and its detail screen. */
public final class FileTypeCache {
    /** Every scanned file (the space scan adds to it from its worker thread). */
    public static final List<FileTypeInfo> scannedTypes = Collections.synchronizedList(new ArrayList<>());
    public static final List<FileTypeInfo> cached = scannedTypes;
    /** Files deleted in the detail screen, subtracted from the home totals when it shows again. */
    public static final List<FileTypeInfo> pendingTypes = Collections.synchronizedList(new ArrayList<>());
    public static final List<FileTypeInfo> recycled = pendingTypes;

    private FileTypeCache() {
    }

    public static List<FileTypeInfo> getFileTypes() {
        return scannedTypes;
    }
}
