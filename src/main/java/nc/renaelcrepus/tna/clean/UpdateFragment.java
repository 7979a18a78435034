/*
 * Fragment whose view is a HistoryCardView built on the host activity captured in onAttach;
 * onCreateView fails if no host was recorded, and onDestroyView empties the view cache.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UpdateFragment extends BaseFragment {
    public BaseActivity host;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Preconditions.checkNotNull(inflater, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        BaseActivity activity = this.host;
        // If fail returns instead of throwing, throw null still aborts with a
        // NullPointerException.
        if (activity == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        } else {
            HistoryCardView panel = new HistoryCardView((Context)activity);
            return (View)panel;
        }
    }

    @Override
    public void onAttach(Context context) {
        Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        super.onAttach(context);
        // Throws ClassCastException if the context is not a BaseActivity.
        this.host = (BaseActivity)context;
    }
}
