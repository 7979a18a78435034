// Stand-in for libGDX's graphics.OrthographicCamera under GameScreen's renamed name.
package nc.renaelcrepus.tna.clean;

public class OrthoCamera extends com.badlogic.gdx.graphics.OrthographicCamera {
}
