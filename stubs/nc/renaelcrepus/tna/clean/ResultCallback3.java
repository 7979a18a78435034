// Stand-in for androidx.collection.ArrayMap under the copies' name (the copies' renamed ArrayMap): hands on to the served ArrayMap.
package nc.renaelcrepus.tna.clean;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public class ResultCallback3<K, V> extends ArrayMap<K, V> {

    public ResultCallback3() {
        super();
    }

    public ResultCallback3(SimpleArrayMap<K, V> map) {
        super(map);
    }
}
