package nc.renaelcrepus.tna.clean;

import android.content.Context;

import java.io.File;

/** The recycle bin's file side: the bin is the app's private no-backup folder, which no storage scan sees. */
public final class FileInfoUtils {
    private FileInfoUtils() {
    }

    /** Moves file into the recycle-bin folder and returns its new absolute path, or null when it could not be moved. */
    public static String getTitle(File file) {
        Context context = BaseApplication.appContext;
        File binDir = context.getNoBackupFilesDir();
        // the time prefix keeps files of the same name apart
        File target = new File(binDir, System.currentTimeMillis() + "_" + file.getName());
        for (int i = 1; target.exists(); i++) {
            target = new File(binDir, System.currentTimeMillis() + "_" + i + "_" + file.getName());
        }
        return FileRestorer.move(file, target) ? target.getAbsolutePath() : null;
    }
}
