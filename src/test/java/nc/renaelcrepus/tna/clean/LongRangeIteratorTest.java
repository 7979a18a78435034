package nc.renaelcrepus.tna.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class LongRangeIteratorTest {

    private static List<Object> drain(LongRangeIterator iterator) {
        List<Object> values = new ArrayList<>();
        while (iterator.hasNext()) {
            values.add(iterator.next());
        }
        return values;
    }

    @Test
    public void stepsUpAndDownToTheLastValue() {
        assertEquals(List.of(1L, 4L, 7L), drain(new LongRangeIterator(1, 7, 3)));
        assertEquals(List.of(5L, 3L, 1L), drain(new LongRangeIterator(5, 1, -2)));
    }

    @Test(expected = NoSuchElementException.class)
    public void emptyRangeHasNothing() {
        LongRangeIterator iterator = new LongRangeIterator(3, 1, 1);
        assertFalse(iterator.hasNext());
        iterator.next();
    }
}
