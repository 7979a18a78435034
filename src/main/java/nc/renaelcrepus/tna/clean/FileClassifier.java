/*
 * Sorts files into numbered categories by their lowercased extension, wraps each match in a
 * FileEntry and appends it to the caller's list, and reports which runtime permissions are not yet
 * granted. The extension sets and the storage root list are built once when the class loads. Each
 * storage root is the external storage directory path followed by a suffix that
 * CommonUtils.appendDecoded adds. The constructor is private, so callers reach the methods through
 * the shared INSTANCE.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Singleton that classifies files into categories by their extension.
 * Types (as DownloadDetailItem's icons and DownloadCleanerActivity's tabs read them): 1 apk, 2 archive, 4 document, 5 audio, 6 video.
 */
public final class FileClassifier
{
    /**
     * classifyFile lowercases the extension before the lookup, so an entry here that contains
     * uppercase letters would never match.
     */
    public static final Set<String> archiveExtensions = toSet();
    public static final Set<String> videoExtensions = toSet();
    public static final Set<String> audioExtensions = toSet(
            StringDecoder.decodeXor(new byte[]{}, new byte[]{}), StringDecoder.decodeXor(new byte[]{}, new byte[]{}),
            StringDecoder.decodeXor(new byte[]{}, new byte[]{}), StringDecoder.decodeXor(new byte[]{}, new byte[]{}),
            StringDecoder.decodeXor(new byte[]{}, new byte[]{}), StringDecoder.decodeXor(new byte[]{}, new byte[]{}),
            StringDecoder.decodeXor(new byte[]{}, new byte[]{}), StringDecoder.decodeXor(new byte[]{}, new byte[]{})
    );
    public static final Set<String> documentExtensions = toSet();
    /**
     * This is read once at class load, and every entry of storageRoots starts with its path.
     */
    public static final File externalStorageRoot = Environment.getExternalStorageDirectory();
    /**
     * Arrays.asList gives a fixed-size list, so set works on it but add and remove throw
     * UnsupportedOperationException.
     */
    public static final List<String> storageRoots = toList(
            CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(externalStorageRoot)),
            CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(externalStorageRoot)),
            CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(externalStorageRoot)),
            CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(externalStorageRoot)),
            CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(externalStorageRoot)),
            CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(externalStorageRoot)),
            CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(externalStorageRoot)),
            CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(externalStorageRoot)),
            CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(externalStorageRoot)),
            CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(externalStorageRoot)),
            CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(externalStorageRoot)),
            CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(externalStorageRoot)),
            CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(externalStorageRoot)),
            CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(externalStorageRoot)),
            CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(externalStorageRoot)),
            CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, new StringBuilder().append(externalStorageRoot))
    );

    /**
     * Created eagerly during class initialization, after the static fields above, which it does
     * not depend on.
     */
    public static final FileClassifier INSTANCE = new FileClassifier();

    private FileClassifier()
    {
    }

    /**
     * Obtain a list of the permissions that still need to be requested.
     * @param context the context in which we're operating
     * @return the list of permissions we still need
     */
    public String[] getDeniedPermissions(Context context)
    {
        // Only permissions that are not granted are added, so an empty array means both checks
        // passed. When both fail, the first check's permission comes first.
        List<String> permissionList = new ArrayList<>();
        // The result is compared against PERMISSION_GRANTED, so any other result counts as still
        // needed.
        if(ContextCompat.checkSelfPermission(context, StringDecoder.decodeXor(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED)
            permissionList.add(StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if(ContextCompat.checkSelfPermission(context, StringDecoder.decodeXor(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED)
            permissionList.add(StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // toArray with a zero-length array allocates a correctly sized String array, including
        // length zero.
        return permissionList.toArray(new String[0]);
    }

    /**
     * Classify a file according to its extension and add it to the list accordingly.
     * Files whose extension matches no category are skipped.
     * @param file the file to classify
     * @param foundFiles the list in which to add the file if it qualifies
     */
    public void classifyFile(File file, ArrayList<FileEntry> foundFiles)
    {
        Locale locale = Locale.getDefault();
        // The checks run in a fixed order and the first match wins, so an extension found in two
        // sets takes the earlier category. A file named "a.B.XYZ" is tested as "xyz". Files that
        // match nothing leave foundFiles unchanged.
        if(archiveExtensions.contains(getExtension(file).toLowerCase(locale)))
            foundFiles.add(new FileEntry(2, file.getAbsolutePath(), file.getName(), file.lastModified(), file.length()));
        else if(videoExtensions.contains(getExtension(file).toLowerCase(locale)))
            foundFiles.add(new FileEntry(6, file.getAbsolutePath(), file.getName(), file.lastModified(), file.length()));
        else if(audioExtensions.contains(getExtension(file).toLowerCase(locale)))
            foundFiles.add(new FileEntry(5, file.getAbsolutePath(), file.getName(), file.lastModified(), file.length()));
        else if(documentExtensions.contains(getExtension(file).toLowerCase(locale)))
            foundFiles.add(new FileEntry(4, file.getAbsolutePath(), file.getName(), file.lastModified(), file.length()));
        else if(getExtension(file).toLowerCase(locale).equals(StringDecoder.decodeXor(new byte[]{}, new byte[]{})))
            foundFiles.add(new FileEntry(1, file.getAbsolutePath(), file.getName(), file.lastModified(), file.length()));
    }

    /**
     * Returns the part of the file name after its last dot, or an empty string if there is none.
     */
    private static String getExtension(File file)
    {
        // getName returns only the last path segment, so dots in parent directory names never
        // affect the extension.
        String name = file.getName();
        // lastIndexOf makes "x.tar.gz" give "gz". ".nomedia" has its dot at 0 and gives "nomedia",
        // and "name." gives an empty string.
        int dot = name.lastIndexOf('.');
        // A name with no dot, such as "README", returns an empty string, which matches a category
        // only if a set contains an empty entry.
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * A LinkedHashSet keeps the order the values were given in and collapses duplicates. With no
     * arguments it returns an empty set.
     */
    private static Set<String> toSet(String... values)
    {
        return new LinkedHashSet<>(Arrays.asList(values));
    }

    /**
     * The returned list is backed by the varargs array.
     */
    private static List<String> toList(String... values)
    {
        return Arrays.asList(values);
    }
}
