/*
 * Immutable value of four strings, with field-by-field equality, a matching hash and a text form.
 * Each constructor argument is checked with Preconditions.checkNotNull before it is assigned.
 * equals compares the four fields in order with Preconditions.equal and returns false at the first
 * difference.
 */
package nc.renaelcrepus.tna.clean;

public final class QuadString {

    public final String first;
    public final String second;
    public final String third;
    public final String fourth;

    public QuadString(String first, String second, String third, String fourth) {
        Preconditions.checkNotNull(first, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(second, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(third, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(fourth, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof is false for null and for any other type, so both return false here.
        if (!(obj instanceof QuadString)) {
            return false;
        }
        QuadString that = (QuadString) obj;


        if (!Preconditions.equal(this.first, that.first)) {
            return false;
        }


        if (!Preconditions.equal(this.second, that.second)) {
            return false;
        }

        if (!Preconditions.equal(this.third, that.third)) {
            return false;
        }

        return Preconditions.equal(this.fourth, that.fourth);
    }


    @Override
    public int hashCode() {
        // The hash folds in all four fields that equals compares, so equal objects hash alike.
        // hashCode is called directly on first and fourth, and second and third go through
        // HashUtils.combine with multiplier 31.
        int result = first.hashCode() * 31;

        result = HashUtils.combine(this.second, result, 31);


        result = HashUtils.combine(this.third, result, 31);


        // The fourth field's hash is added last without a further multiply.
        return this.fourth.hashCode() + result;
    }

    @Override
    public String toString() {

        // Builds the text by placing a decoded label before each of the four values in order, then
        // closing with ")".
        String s = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        s = s + this.first;
        s = s + XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        s = s + this.second;
        s = s + XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        s = s + this.third;
        s = s + XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        s = s + this.fourth;
        return s + ")";
    }
}
