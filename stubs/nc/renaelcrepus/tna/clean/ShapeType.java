// Stand-in for Lottie's GradientType.
package nc.renaelcrepus.tna.clean;

public enum ShapeType {
    LINEAR,
    RADIAL
}
