// Stand-in for Glide's DataRewinder (renamed copies' DataHolder; Glide is not served): gives loaded data back from its start, any number of times.
package nc.renaelcrepus.tna.clean;

import java.io.IOException;

public interface DataHolder<T> {
    // The data, rewound to its start.
    T getData() throws IOException;

    // Called once the data is no longer needed.
    void recycle();

    interface Factory<T> {
        DataHolder<T> build(T data);

        Class<T> getDataClass();
    }
}
