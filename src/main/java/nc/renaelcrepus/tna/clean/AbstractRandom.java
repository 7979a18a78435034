/*
 * Draws bounded random ints and longs on top of the abstract primitives nextBits, nextInt,
 * nextLong and single-bound nextIntUntil. The two-bound methods first reject an empty or reversed
 * range. A power-of-two range is taken straight from nextBits, and other ranges use modulo with
 * rejection of biased draws. When the range wraps past the type's maximum, full-width values are
 * redrawn instead. Default forwards every method to Implementation, the instance
 * RandomProvider.INSTANCE supplies, reading that field on each call rather than at construction.
 */
package nc.renaelcrepus.tna.clean;

import java.io.Serializable;

public abstract class AbstractRandom {
     
  public static final Default DEFAULT = new Default(null);
  public static final AbstractRandom Implementation = RandomProvider.INSTANCE.getRandom();
    
  public abstract int nextBits(int bitCount);
    
  public abstract int nextInt(); 

  public abstract long nextLong();
    
  public abstract float nextFloat(); 

  public abstract int nextIntUntil(int until);
      
  /**
   * Returns a value in [from, until); for example from 3 and until 10 give range 7, and bits % 7
   * added to 3 yields 3 through 9.
   */
  public int nextIntUntil(int from, int until){
    if (!(until > from)) {
      String message = CollectionUtils.rangeErrorMessage(from, until);
      throw new IllegalArgumentException(message.toString());
    }
    int range = until - from;
    // Range overflowed int: draw until a value falls inside it
    if (range <= 0 && range != Integer.MIN_VALUE) {
      int rand;
      do {
        rand = nextInt();
      } while (!(from <= rand && rand < until));
      return rand;
    }
    int rand;
    // -range & range keeps only the lowest set bit, so it equals range only for a power of two: 8
    // passes, while 12 gives 4 and fails.
    if ((-range & range) == range) {
      rand = nextBits(CollectionUtils.trailingZeros(range));
    } else {
      int bits;
      do {
        // The unsigned shift drops the sign bit so bits lies in [0, 2^31). The loop rejects a draw
        // when bits - rand + range - 1 overflows, which means the block of range values holding
        // bits is cut off at the top and would favour low results.
        bits = nextInt() >>> 1;
        rand = bits % range;
      } while (range - 1 + (bits - rand) < 0);
    }
    return from + rand;
  }

  public long nextLongUntil(long from, long until)
  {
    if (!(until > from)) {
      String message = CollectionUtils.rangeErrorMessage(from, until);
      throw new IllegalArgumentException(message.toString());
    }
    long range = until - from;
    if (range > 0L)
    {
      long rand;
      if ((-range & range) == range)
      {
        // Power-of-two range: take the needed bits directly
        int low = (int) range;
        int high = (int) (range >>> 32);
        // range has a single bit set. If low holds it, the range is below 2^32 and one nextBits
        // call suffices. If high is 1, the range is exactly 2^32 and one nextInt read as unsigned
        // fills it. Otherwise bits for high are placed above a full unsigned 32-bit low word.
        if (low != 0) {
          int bits = nextBits(CollectionUtils.trailingZeros(low));
          rand = bits & 0xffffffffL;
        } else if (high != 1) {
          rand = ((long) nextBits(CollectionUtils.trailingZeros(high)) << 32) + (nextInt() & 0xffffffffL);
        } else {
          int bits = nextInt();
          rand = bits & 0xffffffffL;
        }
      }
      else
      {
        long uniformLong;
        do
        {
          // Same rejection as in the int version, with nextLong shifted into [0, 2^63).
          uniformLong = nextLong() >>> 1;
          rand = uniformLong % range;
        } while (range - 1L + (uniformLong - rand) < 0L);
      }
      return from + rand;
    }
    // Range overflowed long: draw until a value falls inside it
    long uniformRandom;
    do
    {
      uniformRandom = nextLong();
    } while (!(from <= uniformRandom && uniformRandom < until));
    return uniformRandom;
  }
     
  public static final class Default
    extends AbstractRandom
    implements Serializable   
  {
    /**
     * marker is ignored; the class keeps no state of its own.
     */
    public Default(ConstructorMarker marker) {}
    
    @Override
    public int nextIntUntil(int until)
    {
      return AbstractRandom.Implementation.nextIntUntil(until);
    }
         
    @Override
    public float nextFloat()
    {
      return AbstractRandom.Implementation.nextFloat();
    }
        
    @Override
    public int nextInt()
    {
      return AbstractRandom.Implementation.nextInt();
    }
      
    @Override
    public int nextBits(int bitCount)
    {
      return AbstractRandom.Implementation.nextBits(bitCount);
    }

    @Override
    public long nextLongUntil(long from, long until)
    {
      return AbstractRandom.Implementation.nextLongUntil(from, until);
    }

    @Override
    public int nextIntUntil(int from, int until)
    {
      return AbstractRandom.Implementation.nextIntUntil(from, until);
    }

    @Override
    public long nextLong()
    {
      return AbstractRandom.Implementation.nextLong();
    }
  }
}
