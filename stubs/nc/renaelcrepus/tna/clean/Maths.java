// Stand-in for libGDX's math.MathUtils under the copies' renamed name: hands on to the real one.
package nc.renaelcrepus.tna.clean;

import com.badlogic.gdx.math.MathUtils;

public final class Maths {
    private Maths() {
    }

    public static int nextPowerOfTwo(int value) {
        return MathUtils.nextPowerOfTwo(value);
    }

    public static int randomInt(int range) {
        return MathUtils.random(range);
    }
}
