/*
 * Serializable holder for a mutable int counter that prints as its number.
 */
package nc.renaelcrepus.tna.clean;

import java.io.Serializable;

/**
 * Holds a mutable count value.
 *
 */
public final class CountValue implements Serializable
{
    public int value;

    @Override
    public String toString()
    {
        return String.valueOf(value);
    }
}
