// Stand-in for Lottie's MiscUtils under the copies' other name: hands on to the MathUtils2 copy.
package nc.renaelcrepus.tna.clean;

public class MathUtils extends MathUtils2 {
}
