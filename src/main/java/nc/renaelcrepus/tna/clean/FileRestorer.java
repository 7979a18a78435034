package nc.renaelcrepus.tna.clean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Moves files into and out of the recycle bin. */
public final class FileRestorer {
    private FileRestorer() {
    }

    /** Puts a file of the recycle bin back at its original path (creating the missing folders); true when it is there. */
    public static boolean restore(File binFile, String originalPath) {
        return move(binFile, new File(originalPath));
    }

    /** Renames from to to, or copies and deletes when a rename is impossible (another volume); true on success. */
    static boolean move(File from, File to) {
        if (!from.exists()) {
            return false;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (from.renameTo(to)) {
            return true;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            to.delete();
            return false;
        }
        to.setLastModified(from.lastModified());
        from.delete();
        return true;
    }
}
