/*
 * Turns a TypedArray whose entries each name an array resource into a list holding one int[] of
 * colors per entry, in entry order. For each outer index it obtains the inner array from the held
 * Resources, reads every slot with getColor, then recycles that inner array; the outer array is
 * not recycled here. A missing entry at either level throws IllegalArgumentException. Example:
 * entries naming arrays of 3 and 4 colors give a list of int[3] then int[4].
 */
package nc.renaelcrepus.tna.clean;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.jvm.functions.Function1;

import android.content.res.Resources;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ColorArrayReader extends Lambda implements Function1 {
    public ColorArrayReader(Resources resources) {
        super(1);

        this.resources = resources;
    }

    public final Resources resources;

    @Override
    public Object invoke(Object o) {
        TypedArray it = (TypedArray) o;
        Preconditions.checkNotNullParameter(it, "$this$useTypedArray");
        IntRange indices = Ranges.until(0, it.length());
        ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(indices, 10));
        Iterator iterator = indices.iterator();
        while (((IntProgressionIterator) iterator).hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            Preconditions.checkNotNullParameter(it, "$this$getResourceIdOrThrow");
            // Checked first, so an undefined entry fails here instead of reaching obtainTypedArray
            // with the default id 0.
            if (!it.hasValue(index)) {
                throw new IllegalArgumentException("Attribute not defined in set.");
            }
            TypedArray colorArray = resources.obtainTypedArray(it.getResourceId(index, 0));

            Preconditions.checkNotNullExpressionValue(colorArray, "obtainTypedArray(id)");
            Preconditions.checkNotNullParameter(colorArray, "$this$useTypedArray");

            // read every entry of the referenced array as a color
            int length = colorArray.length();
            int[] colors = new int[length];
            for (int i = 0; i < length; i++) {
                Preconditions.checkNotNullParameter(colorArray, "$this$getColorOrThrow");
                if (!colorArray.hasValue(i)) {
                    throw new IllegalArgumentException("Attribute not defined in set.");
                }
                colors[i] = colorArray.getColor(i, 0);
            }
            // Recycled only after every color has been read, because the TypedArray must not be
            // used once recycled.
            colorArray.recycle();
            list.add(colors);
        }
        return list;
    }
}
