/*
 * Exposes an ImageView's image matrix as an animatable Property, so an animator can read and write
 * it.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property {

	public final Matrix matrix = new Matrix();

	public ImageMatrixProperty() {
		super(Matrix.class, "imageMatrixProperty");
	}

	@Override
	public Object get(Object object) {
		final ImageView imageView = ((ImageView)object);
		// Copies into one reused matrix, so each get overwrites the object returned by the
		// previous get.
		matrix.set(imageView.getImageMatrix());
		return matrix;
	}

	@Override
	public void set(Object object, Object value) {
		((ImageView)object).setImageMatrix((Matrix)value);
	}

}
