// Stand-in for the androidx SparseArrayCompat that Lottie's keyframe parser caches interpolators in: hands on to androidx.collection.SparseArrayCompat.
package nc.renaelcrepus.tna.clean;

import androidx.collection.SparseArrayCompat;

public class IntKeyCache<E> extends SparseArrayCompat<E> {
}
