// Stand-in for Lottie's LottieDrawable under the copies' other name: hands on to LottieDrawable.
package nc.renaelcrepus.tna.clean;

public class CompositionDrawable extends LottieDrawable {
}
