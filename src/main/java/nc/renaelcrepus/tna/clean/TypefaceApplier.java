/*
 * Runnable that applies a stored typeface to an ItemSelector when run, so the change can be posted
 * and executed later.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Typeface;

public class TypefaceApplier implements Runnable {

  public final ItemSelector target;

  public final Typeface typeface;

  public TypefaceApplier(Host owner, ItemSelector target, Typeface typeface) {
    this.target = target;
    this.typeface = typeface;
  }

  @Override
  public void run() {
    target.setTypeface(typeface);
  }
}
