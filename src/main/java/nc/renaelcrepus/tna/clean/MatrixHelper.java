package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class MatrixHelper extends ViewAlphaHelper {

    /* Local state for what local and global matrix functions exist  */
    public static boolean sMatrixLocalSupported = true;
    public static boolean sMatrixGlobalSupported = true;

    @Override
    @SuppressLint("NewApi")
    public void transformToLocal(View view, Matrix m) {
        // Once the method is found missing, it is not tried again
        if (sMatrixLocalSupported) {
            try {
                view.transformMatrixToLocal(m);
            } catch (NoSuchMethodError e) {
                sMatrixLocalSupported = false;
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void transformToGlobal(View view, Matrix m) {
        // Once the method is found missing, it is not tried again
        if (sMatrixGlobalSupported) {
            try {
                view.transformMatrixToGlobal(m);
            } catch (NoSuchMethodError e) {
                sMatrixGlobalSupported = false;
            }
        }
    }

}
