/*
 * Accepts Uri models whose scheme is http or https. It loads them by wrapping the Uri's string
 * form in an ax and passing that, together with the width, height and options, to the loader given
 * at construction. The nested factory a builds that loader from the lx it receives.
 */
package nc.renaelcrepus.tna.clean;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loader for {@link Uri Uris} with either an "http" or "https" scheme.
 */
public class tx implements hx {
    public static final Set<String> Ꮆ = Collections.unmodifiableSet(
            new HashSet<String>(Arrays.asList(
                    "http",
                    "https"
            )));

    public final hx<ax, InputStream> 㦡;

    public tx(hx<ax, InputStream> urlLoader) {
        this.㦡 = urlLoader;
    }

    @Override
    public boolean Ꮆ(Object model) {
        Uri uri = (Uri) model;
        // Matching is case-sensitive against the lowercase set. A Uri without a scheme yields
        // null, which the set does not contain, so it is rejected.
        return Ꮆ.contains(uri.getScheme());
    }

    @Override
    public hx.a 㦡(Object model, int width, int height, vt options) {
        Uri uri = (Uri) model;
        return 㦡.㦡(new ax(uri.toString()), width, height, options);
    }

    public static class a implements ix<Uri, InputStream> {

        @Override
        public hx<Uri, InputStream> Ꮆ(lx multiFactory) {
            return new tx(multiFactory.Ꮆ(ax.class, InputStream.class));
        }
    }
}
