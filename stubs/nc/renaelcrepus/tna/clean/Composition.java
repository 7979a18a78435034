// Stand-in for Lottie's LottieComposition under the copies' other name: hands on to ParseContext.
package nc.renaelcrepus.tna.clean;

public class Composition extends ParseContext {
}
