/*
 * Fragment whose view is a SleepWellView built around the hosting BaseActivity. onAttach stores
 * the host, onCreateView needs that stored reference, and onDestroyView empties the view cache.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HostFragment extends BaseFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        Preconditions.checkNotNull(context, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        super.onAttach(context);
        // The cast requires the host Context to be a BaseActivity; any other host throws
        // ClassCastException here.
        this.activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedState) {
        Preconditions.checkNotNull(layoutInflater, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        BaseActivity baseActivity = this.activity;
        // Reached only if onCreateView runs before onAttach has stored the host; this branch
        // throws instead of returning a view.
        if (baseActivity == null) {
            Preconditions.throwUninitialized(StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        return new SleepWellView(baseActivity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }
}
