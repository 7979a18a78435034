/*
 * Draws an image layer by resolving a Bitmap and painting it under the parent matrix and alpha,
 * scaled by the device scale. getBitmap looks first at a value-callback bitmap, then at the
 * drawable's image asset manager, which it builds or rebuilds when the view context changes.
 * Without a manager it reads the composition's stored images. A bitmap missing from the manager is
 * loaded from a delegate, a base64 data URL or an asset file and stored back into it.
 * addValueCallback installs the animations that override the bitmap and the color filter.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class ImageLayer extends BaseLayer {
  /**
   * One paint serves every draw; alpha and any color filter are set on it just before drawing.
   */
  public final Paint paint = new PorterDuffPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  /**
   * src and dst are reused on each draw rather than allocated every frame.
   */
  public final Rect src = new Rect();
  public final Rect dst = new Rect();
  public BaseKeyframeAnimation<Bitmap, Bitmap> bitmapAnimation;
  public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public ImageLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
    super(lottieDrawable, layerModel);
  }

  @Override
  public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    Bitmap bitmap = getBitmap();
    // A missing or recycled bitmap draws nothing, since drawing a recycled bitmap throws.
    if (bitmap == null || bitmap.isRecycled()) {
      return;
    }
    float dpScale = CurveUtils.getScale();
    paint.setAlpha(parentAlpha);
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }
    canvas.save();
    canvas.concat(parentMatrix);
    src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    // The destination is the bitmap size times the scale, cut to int: a 100x50 bitmap at scale 2.5
    // fills 250x125.
    dst.set(0, 0, (int) (bitmap.getWidth() * dpScale), (int) (bitmap.getHeight() * dpScale));
    canvas.drawBitmap(bitmap, src, dst, paint);
    canvas.restore();
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    // The bounds from the base class are overwritten when a bitmap exists, and stand unchanged
    // when none does.
    super.getBounds(outBounds, parentMatrix, applyParents);
    Bitmap bitmap = getBitmap();
    if (bitmap != null) {
      outBounds.set(0, 0, CurveUtils.getScale() * bitmap.getWidth(), CurveUtils.getScale() * bitmap.getHeight());
      boundsMatrix.mapRect(outBounds);
    }
  }

  public final Bitmap getBitmap() {
    if (bitmapAnimation != null) {
      // A callback bitmap wins; a null value from it falls through to the asset lookup.
      Bitmap bitmap = bitmapAnimation.getValue();
      if (bitmap != null) {
        return bitmap;
      }
    }
    String iFile = layerModel.referenceId;
    ImageAssetManager assetManager;
    // Without a drawable callback no manager is built, and only the composition's images are
    // consulted.
    if (lottieDrawable.getCallback() == null) {
      assetManager = null;
    } else {
      ImageAssetManager cachedManager = lottieDrawable.imageAssetManager;
      if (cachedManager != null) {
        Drawable.Callback callback = lottieDrawable.getCallback();
        Context context;
        if (callback == null || !(callback instanceof View)) {
          context = null;
        } else {
          context = ((View) callback).getContext();
        }
        // a manager created for another context is dropped
        if (!(context == null && cachedManager.context == null || cachedManager.context != null && cachedManager.context.equals(context))) {
          lottieDrawable.imageAssetManager = null;
        }
      }
      if (lottieDrawable.imageAssetManager == null) {
        lottieDrawable.imageAssetManager = new ImageAssetManager(lottieDrawable.getCallback(),
            lottieDrawable.imageAssetsFolder, lottieDrawable.imageAssetDelegate, lottieDrawable.composition.images);
      }
      assetManager = lottieDrawable.imageAssetManager;
    }
    if (assetManager != null) {
      // Items are looked up by the layer's referenceId.
      ImageItem ImageItem = assetManager.imageAssets.get(iFile);
      if (ImageItem != null) {
        Bitmap bitmap = ImageItem.bitmap;
        // An already loaded bitmap is returned without decoding again.
        if (bitmap != null) {
          return bitmap;
        }

        Bitmap scaledBitmap = null;
        ImageAssetDelegate delegate = assetManager.delegate;
        if (delegate != null) {
          scaledBitmap = delegate.fetchBitmap(ImageItem);
          // A delegate that returns null yields null with nothing cached, so the delegate is asked
          // again on the next lookup.
          if (scaledBitmap == null) {
            return scaledBitmap;
          }
        } else {
          String filename = ImageItem.path;
          BitmapFactory.Options opts = new BitmapFactory.Options();
          opts.inScaled = true;
          // 160 is the platform's baseline density, set here as the source density of the decoded
          // image.
          opts.inDensity = 160;
          // Only paths starting with "data:" that contain "base64," are decoded inline; for
          // "data:image/png;base64,AAAA" the text after the first comma is decoded.
          if (filename.startsWith("data:") && filename.indexOf("base64,") > 0) {
            // we assume that the data contains the bitmap data
            int commaIndex = filename.indexOf(',');
            byte[] data;
            try {
              // Malformed base64 is logged and returns null without caching.
              data = Base64.decode(filename.substring(commaIndex + 1), Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
              LogUtils.logError(
                  "data URL did not have correct base64 format.", e);
              return scaledBitmap;
            }
            scaledBitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
                opts);

          } else {
            InputStream is;
            try {
              if (TextUtils.isEmpty(assetManager.imagesFolder)) {
                throw new IllegalStateException("");
              }
              // The asset path is imagesFolder joined directly to the item path, so the folder
              // must carry its own trailing separator.
              AssetManager assets = assetManager.context.getAssets();
              is = assets.open(assetManager.imagesFolder + filename);
            } catch (IOException e) {
              LogUtils.logError("Unable to open asset.", e);
              return scaledBitmap;
            }
            try {
              scaledBitmap = BitmapFactory.decodeStream(is, null, opts);
            } catch (IllegalArgumentException e) {
              LogUtils.logError("Unable to decode image.", e);
              return scaledBitmap;
            }
            // Only file-loaded bitmaps pass through resizeBitmap with the item's width and height;
            // data-URL bitmaps keep their decoded size.
            scaledBitmap = CurveUtils.resizeBitmap(scaledBitmap, ImageItem.width, ImageItem.height);
          }
        }
        // The bitmap is stored under the same id, so later frames take the early return above.
        assetManager.updateBitmap(iFile, scaledBitmap);
        return scaledBitmap;
      }
      // Reached only when no item exists for the id, so this returns null.
      return ImageItem == null? null : ImageItem.bitmap;
    }
    // Used when there is no manager: the bitmap the composition's item already holds, or null.
    ImageItem compositionItem = lottieDrawable.composition == null ? null : lottieDrawable.composition.images.get(iFile);
    return compositionItem == null ? null : compositionItem.bitmap;
  }

  @Override
  public <T> void addValueCallback(T property, ValueCallback<T> callback) {
    // The transform receives every property; only color filter and image are also handled here.
    transform.applyValueCallback(property, callback);
    // Properties are matched by identity against the shared constants.
    if (property == Constants2.COLOR_FILTER) {
      // A null callback removes the override; a non-null one replaces any earlier animation.
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new ValueCallbackKeyframeAnimation<>(callback, null);
      }
    } else if (property == Constants2.IMAGE) {
      if (callback == null) {
        bitmapAnimation = null;
      } else {
        bitmapAnimation = new ValueCallbackKeyframeAnimation<>(callback, null);
      }
    }
  }
}
