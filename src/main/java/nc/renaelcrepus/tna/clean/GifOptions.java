/*
 * Declares two decode options, each looked up by its string key: the decode format, defaulting to
 * DecodeFormat.DEFAULT, and an animation switch defaulting to false.
 */
package nc.renaelcrepus.tna.clean;

public final class GifOptions {
  public static final Option<DecodeFormat> DECODE_FORMAT =
      Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);

  public static final Option<Boolean> DISABLE_ANIMATION =
      Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
}
