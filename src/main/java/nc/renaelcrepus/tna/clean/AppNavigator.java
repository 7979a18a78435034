/*
 * Builds a content URI from the app's package name and sends route commands to it through
 * CollectionUtils.navigate, sometimes with a Bundle carrying an index or text. The route and
 * extra-key constants are decoded once in the static initializer, so every send method reads
 * values that are already set. Each send builds a fresh URI. Any NullPointerException from
 * building the URI or from the send is printed and swallowed, so callers never see that failure.
 */
package nc.renaelcrepus.tna.clean;

import android.net.Uri;
import android.os.Bundle;

public final class AppNavigator {
    /**
     * Bundle key for the int argument sent with ROUTE_DETAIL.
     */
    public static final String EXTRA_INDEX;
    /**
     * Bundle key for the string argument sent with ROUTE_SAVE and ROUTE_DELETE.
     */
    public static final String EXTRA_TEXT;
    public static final String ROUTE_DELETE;
    public static final String ROUTE_DETAIL;
    public static final String ROUTE_SAVE;
    public static final String ROUTE_SEARCH;
    public static final String URI_SCHEME;

    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        URI_SCHEME = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        ROUTE_SEARCH = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        ROUTE_DETAIL = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        ROUTE_SAVE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        ROUTE_DELETE = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        EXTRA_INDEX = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        EXTRA_TEXT = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    /**
     * Reads BaseApplication.appContext, so the application must have set it first; the URI is the
     * package name wrapped by a decoded prefix and suffix, checked non-null before it is returned.
     */
    public static final Uri buildUri() {
        Uri parse = Uri.parse(XorDecoder.decodeXor(new byte[]{}, new byte[]{})
                + BaseApplication.appContext.getPackageName()
                + XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        NullChecks.checkNotNull(parse, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return parse;
    }

    /** Sends a command without extras to the lock engine's provider. */
    public static final void navigate(String route) {
        try {
            CollectionUtils.navigate(buildUri(), route, null, null);
        } catch (NullPointerException e) {
            // the uri has no authority (its hidden parts are empty)
            e.printStackTrace();
        }
    }

    /**
     * Sends ROUTE_DETAIL with the given int stored under EXTRA_INDEX.
     */
    public static final void navigateWithIndex(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_INDEX, i);
        try {
            CollectionUtils.navigate(buildUri(), ROUTE_DETAIL, null, bundle);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends ROUTE_SAVE with str stored under EXTRA_TEXT.
     */
    public static final void navigateToSearch(String str) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TEXT, str);
        try {
            CollectionUtils.navigate(buildUri(), ROUTE_SAVE, null, bundle);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends ROUTE_DELETE with str stored under EXTRA_TEXT.
     */
    public static final void navigateToDetail(String str) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TEXT, str);
        try {
            CollectionUtils.navigate(buildUri(), ROUTE_DELETE, null, bundle);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
