/*
 * Rebuilds a ProgressBar's indeterminate and progress drawables from its styled attributes so that
 * bitmap images are drawn as horizontally repeating round-rect tiles. loadTint reads both
 * attributes, passes them through tileify and installs the results on the bar. tileify walks
 * wrapper drawables, layer lists and bitmaps recursively, deciding per layer whether the tile
 * should be clipped by level. The first bitmap it meets is kept in sampleBitmap and is not
 * replaced by later ones.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

public class ProgressTintHelper {
    
    /**
     * The order matters: loadTint reads index 0 as the indeterminate drawable and index 1 as the
     * progress drawable.
     */
    public static final int[] TINT_ATTRS = {
        android.R.attr.indeterminateDrawable,
        android.R.attr.progressDrawable
    };
    
    public final ProgressBar progressBar;
    public Bitmap sampleBitmap;

    public ProgressTintHelper(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void loadTint(AttributeSet attrs, int defStyleAttr) {
        StyledAttributes array = StyledAttributes.obtain(
                progressBar.getContext(),
                attrs,
                TINT_ATTRS,
                defStyleAttr,
                0
        );

        Drawable indeterminateDrawable = array.getDrawable(0);
        if (indeterminateDrawable != null) {
            // Only an animated indeterminate drawable is rebuilt; each frame is tileified with
            // clipping, and the new animation keeps the original one-shot setting and per-frame
            // durations.
            if (indeterminateDrawable instanceof AnimationDrawable) {
                AnimationDrawable ad = (AnimationDrawable) indeterminateDrawable;
                int count = ad.getNumberOfFrames();
                AnimationDrawable newAd = new AnimationDrawable();
                newAd.setOneShot(ad.isOneShot());

                for (int i = 0; i < count; i++) {
                    Drawable frame = tileify(ad.getFrame(i), true);
                    // A ClipDrawable shows its full width at level 10000, the top of its 0 to
                    // 10000 range, so each clipped frame is drawn whole rather than hidden as it
                    // would be at level 0.
                    frame.setLevel(10000);
                    newAd.addFrame(frame, ad.getDuration(i));
                }
                newAd.setLevel(10000);
                indeterminateDrawable = newAd;
            }
            progressBar.setIndeterminateDrawable(indeterminateDrawable);
        }

        Drawable progressDrawable = array.getDrawable(1);
        if (progressDrawable != null) {
            // Passing false leaves a top-level bitmap unclipped; for a layer list, clipping is
            // chosen per layer inside tileify.
            progressBar.setProgressDrawable(tileify(progressDrawable, false));
        }

        // Recycled only after both getDrawable calls, because the attribute array must not be read
        // once it has been recycled.
        array.typedArray.recycle();
    }

    // Replaces bitmap drawables with tiled round-rect shapes, descending into wrappers and layers.
    public final Drawable tileify(Drawable drawable, boolean clip) {
        // A wrapper is changed in place and then falls through to the final return, so the same
        // wrapper object comes back.
        if (drawable instanceof WrapperDrawable) {
            WrapperDrawable d = (WrapperDrawable) drawable;
            Drawable inner = d.getWrapped();
            if (inner != null) {
                d.setWrapped(tileify(inner, clip));
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable background = (LayerDrawable) drawable;
            int N = background.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[N];

            // Only layers with the progress or secondaryProgress id are clipped, so those fills
            // shrink and grow with the level while a background layer stays whole.
            for (int i = 0; i < N; i++) {
                int id = background.getId(i);
                outDrawables[i] = tileify(
                        background.getDrawable(i),
                        (id == android.R.id.progress || id == android.R.id.secondaryProgress)
                );
            }

            LayerDrawable newBg = new LayerDrawable(outDrawables);

            // Ids are copied onto the new layer list so ProgressBar can still find its progress
            // layers by id.
            for (int i = 0; i < N; i++) {
                newBg.setId(i, background.getId(i));
            }

            return newBg;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmap = (BitmapDrawable) drawable;
            final Bitmap tileBitmap = bitmap.getBitmap();
            if (sampleBitmap == null) {
                sampleBitmap = tileBitmap;
            }

            // Eight radii of 5 give each of the four corners the same x and y radius, with no
            // inner cutout.
            final ShapeDrawable shapeDrawable = new ShapeDrawable(
                    new RoundRectShape(
                            new float[]{5, 5, 5, 5, 5, 5, 5, 5},
                            null,
                            null
                    )
            );
            Drawable drawableNew = shapeDrawable;
            // REPEAT tiles the bitmap across the width while CLAMP extends its edge pixels
            // vertically, so a 10-pixel-wide image fills a 200-pixel bar with 20 copies.
            BitmapShader bitmapShader = new BitmapShader(
                    tileBitmap,
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.CLAMP
            );
            shapeDrawable.getPaint().setShader(bitmapShader);
            // The original bitmap's color filter is carried over so any tint it had still applies
            // to the tiles.
            shapeDrawable.getPaint().setColorFilter(bitmap.getPaint().getColorFilter());

            // When clip is set, the shape is wrapped so that it grows from the left edge as the
            // level rises.
            return (clip)
                    ? new ClipDrawable(
                    drawableNew,
                    Gravity.LEFT,
                    ClipDrawable.HORIZONTAL
            ) : drawableNew;
        }
        // Any other drawable type is returned unchanged.
        return drawable;
    }
}
