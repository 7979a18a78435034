/*
 * Reads the public DCIM and Pictures directory paths once, when the class loads, and tests whether
 * a file's path begins with either of them, ignoring case.
 */
package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;

public final class MediaFiles {

	public static final MediaFiles instance = new MediaFiles();

	public static final String dcimPathKey = Preconditions.requireNonNull(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath(), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
	public static final String dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
	public static final String picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
	public static final String[] imageExtensions = {};
	public static final String[] videoExtensions = {};

	@SuppressLint("DefaultLocale")
	public final boolean isInMediaDirectory(File file) {
		// Both sides are lowercased before comparing, so a file under the DCIM path written in
		// different case still matches; any exception, such as from a null file, gives false
		// instead of propagating.
		try {
			return StringUtils.startsWith(file.getPath().toLowerCase(), dcimPath.toLowerCase(), false, 2) || StringUtils.startsWith(file.getPath().toLowerCase(), picturesPath.toLowerCase(), false, 2);
		} catch (Exception e) {
			return false;
		}
	}

}
