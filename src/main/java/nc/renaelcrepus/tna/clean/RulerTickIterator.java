/*
 * Steps along a ruler's unit scale, filling and returning a single reused Tick object on each call
 * to next(). Tick values advance by 0.25 unit for unitType 0 and by 0.1 unit for unitType 1, and
 * each tick's pixel offset is its value times the scale's dots per unit, truncated. Iteration
 * stops once that offset passes maxValue.
 */
package nc.renaelcrepus.tna.clean;

import com.oh.minitools.ruler.RulerView;

import java.util.Iterator;

public class RulerTickIterator implements Iterator {

    public final RulerView.UnitScale owner;
    public int index;
    public RulerView.UnitScale.Tick tick;
    public final int maxValue;

    public RulerTickIterator(final RulerView.UnitScale unitScale, final int maxValue) {
        this.owner = unitScale;
        this.maxValue = maxValue;
        this.index = 0;
        // One Tick is created here and overwritten by every next(), so a caller must copy its
        // fields before advancing.
        this.tick = unitScale.new Tick();
    }

    @Override
    public void remove() {
    }

    @Override
    public boolean hasNext() {
        // Bounds are checked in pixels: with unitType 1, index 25 and 40 dots per unit, 2.5 * 40 =
        // 100, so hasNext stays true while maxValue is at least 100.
        return (int) (getScaledIndex() * this.owner.getDotsPerUnit()) <= this.maxValue;
    }

    public final float getScaledIndex() {
        float tickScale = 0;
        // For any other unitType the step is 0, so every tick gets value 0 and offset 0.
        switch (this.owner.unitType) {
            case 0:
                tickScale = 0.25F;
                break;
            case 1:
                tickScale = 0.1F;
                break;
            default:
                break;
        }
        return this.index * tickScale;
    }

    @Override
    public Object next() {
        this.tick.value = this.getScaledIndex();
        this.tick.offset = (int) (this.getScaledIndex() * this.owner.getDotsPerUnit());
        final RulerView.UnitScale.Tick tick = this.tick;
        final RulerView.UnitScale unitScale = this.owner;
        final int index = this.index;
        float lengthRatio = 0;
        // Tick length marks the subdivisions. For unitType 0, every 4th tick (a whole unit) is
        // full length, every 2nd is 0.75 and the rest 0.5. For unitType 1, index 15 gives 15 % 10
        // = 5, not 0, and 15 % 5 = 0, so 0.75. Other types get 0.
        switch (unitScale.unitType) {
            case 0:
                if (index % 4 == 0) {
                    lengthRatio = 1.0F;
                } else if (index % 2 == 0) {
                    lengthRatio = 0.75F;
                } else {
                    lengthRatio = 0.5F;
                }
                break;
            case 1:
                if (index % 10 == 0) {
                    lengthRatio = 1.0F;
                } else if (index % 5 == 0) {
                    lengthRatio = 0.75F;
                } else {
                    lengthRatio = 0.5F;
                }
                break;
            default:
                break;
        }
        tick.lengthRatio = lengthRatio;
        // The index moves on only after the value, offset and length have been computed from the
        // current index.
        ++this.index;
        return this.tick;
    }
}
