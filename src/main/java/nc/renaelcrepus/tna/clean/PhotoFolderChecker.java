/*
 * Tells whether a file lies under the public DCIM or Pictures directory of external storage, and
 * exposes name constants. The static block sets three strings, creates the singleton and resolves
 * both directory paths once, when the class loads. The field initializers declared below the block
 * depend on that order.
 */
package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;

public final class PhotoFolderChecker {

    public static final PhotoFolderChecker INSTANCE;

    public static final String[] NO_PATHS;

    public static final String dcimPath;

    public static final String picturesPath;
    public static final String firstText;
    public static final String secondText;
    public static final String thirdText;

    @SuppressLint("DefaultLocale")
    public final boolean isInPhotoFolder(File file) {
        boolean result;
        try {
            // Both sides are lowercased with the default locale so the prefix test ignores case; a
            // path containing "dcim" matches a directory named "DCIM".
            result = StringUtils.startsWith(file.getPath().toLowerCase(), dcimPath.toLowerCase(), false, 2) || StringUtils.startsWith(file.getPath().toLowerCase(), picturesPath.toLowerCase(), false, 2);
        } catch (Exception e) {
            // Any exception while building or comparing the paths counts as not being in a photo
            // folder.
            return false;
        }

        return result;
    }

    static {
        XorDecoder.decodeXor(new byte[]{},  new byte[]{});
        firstText = XorDecoder.decodeXor(new byte[]{},  new byte[]{});
        secondText = XorDecoder.decodeXor(new byte[]{},  new byte[]{});
        thirdText = XorDecoder.decodeXor(new byte[]{},  new byte[]{});
        INSTANCE = new PhotoFolderChecker();
        dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
        picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
        NO_PATHS = new String[0];
    }

    // PhotoManagerActivity's names for its MediaStore query: the (empty) projection and the id, date-added and path
    // columns, the three hidden names above
    public static final String[] PROJECTION = NO_PATHS;
    /**
     * Like PROJECTION, these copy values set in the static block and rely on being declared below
     * it, since static initializers run in text order; placed above it they would read null.
     */
    public static final String COLUMN_ID = firstText;
    public static final String COLUMN_DATE_ADDED = secondText;
    public static final String COLUMN_DATA = thirdText;
}
