/*
 * Shows the four call-blocking strategies as a checkable list. onAttach keeps the host activity.
 * onCreateView inflates the layout and builds the items in a fixed order (tip, unknown,
 * non-contact, all). It then loads each item's stored state and wires an ItemAdapter and a
 * BlockItemClickListener to the same items. The listener saves taps and relies on that same
 * position order.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BlockModeFragment
  extends BaseFragment
{
  /**
   * Set in onAttach by casting the context, so attaching to anything other than a BaseActivity
   * throws ClassCastException.
   */
  public BaseActivity host;
  /**
   * Created in onCreateView and read by BlockItemClickListener to redraw a toggled row; null until
   * the first view is made.
   */
  public ItemAdapter<BlockModeItem> adapter;
  
  public Map<Integer, View> viewCache = new LinkedHashMap<>();
  
  /**
   * Clears viewCache so views from the destroyed layout are not held on to.
   */
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    this.viewCache.clear();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Preconditions.checkNotNullParameter(inflater,XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    View view = inflater.inflate(R.layout.call_assistant_fragment_block_mode, container, false);
    // The layout manager below uses host, which onAttach sets before onCreateView runs in the
    // fragment lifecycle.
    View recyclerView = view.findViewById(R.id.recycler_view);
    Preconditions.checkNotNullExpressionValue(recyclerView,XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    ((RecyclerView)recyclerView).setLayoutManager(new SmoothScrollLinearLayoutManager(this.host));
    
    // Order matters: index 0 is tip, 1 unknown number, 2 non-contact, 3 all numbers, matching the
    // keys BlockItemClickListener writes by position.
    ArrayList items = new ArrayList();
    String tipTitle = getString(R.string.call_assistant_strategy_block_tip_title);
    Preconditions.checkNotNullExpressionValue(tipTitle,
			       XorDecoder.decodeXor(new byte[]{},
						    new byte[]{}));
    String tipSubtitle = getString(R.string.call_assistant_strategy_block_tip_subtitle);
    Preconditions.checkNotNullExpressionValue(tipSubtitle,
			       XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    items.add(new BlockModeItem(tipTitle, tipSubtitle));
    String unknownTitle = getString(R.string.call_assistant_strategy_block_unknown_title);
    Preconditions.checkNotNullExpressionValue(unknownTitle,
			       XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    String unknownSubtitle = getString(R.string.call_assistant_strategy_unknown_number_subtitle);
    Preconditions.checkNotNullExpressionValue(unknownSubtitle,
			       XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    items.add(new BlockModeItem(unknownTitle, unknownSubtitle));
    String nonContactTitle = getString(R.string.call_assistant_strategy_not_contact_title);
    Preconditions.checkNotNullExpressionValue(nonContactTitle,
			       XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    String nonContactSubtitle = getString(R.string.call_assistant_strategy_non_contact_subtitle);
    Preconditions.checkNotNullExpressionValue(nonContactSubtitle,
			       XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    items.add(new BlockModeItem(nonContactTitle, nonContactSubtitle));
    String allTitle = getString(R.string.call_assistant_strategy_all_number_title);
    Preconditions.checkNotNullExpressionValue(allTitle,
			       XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    String allSubtitle = getString(R.string.call_assistant_strategy_all_number_subtitle);
    Preconditions.checkNotNullExpressionValue(allSubtitle,
			       XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    items.add(new BlockModeItem(allTitle, allSubtitle));
    
    // Load the stored state of each strategy item
    int index = 0;
    int length = items.size();
    while (index < length)
    {
        int i = index++;
        // Defaults apply when nothing is stored yet: the tip strategy starts on, while non-contact
        // and all start off.
        switch (i)
        {
        case 0: 
          ((BlockModeItem)items.get(i)).checked = PreferenceStore.Companion.open(BlockListManager.PREF_FILE).getBoolean(BlockListManager.KEY_BLOCK_TIP, true);
          
          break;
        // Unknown numbers take their state from BlockListManager.isUnknownNumberBlocked rather
        // than reading KEY_BLOCK_UNKNOWN here, although the listener writes that key.
        case 1: 
          ((BlockModeItem)items.get(i)).checked = BlockListManager.INSTANCE.isUnknownNumberBlocked();
          
          break;
        case 2: 
          ((BlockModeItem)items.get(i)).checked = PreferenceStore.Companion.open(BlockListManager.PREF_FILE).getBoolean(BlockListManager.KEY_BLOCK_NON_CONTACT, false);
          
          break;
        case 3: 
          ((BlockModeItem)items.get(i)).checked = PreferenceStore.Companion.open(BlockListManager.PREF_FILE).getBoolean(BlockListManager.KEY_BLOCK_ALL, false);
        }
    }
    
    // The same items go to the adapter and, below, to the listener, so the listener flips flags on
    // the very BlockModeItem objects the adapter shows.
    this.adapter = new ItemAdapter(items, null);
    ((RecyclerView)recyclerView).setAdapter(this.adapter);
    // The field is read into a local and checked before the listener is attached; a null adapter
    // fails through Preconditions.fail.
    ItemAdapter<BlockModeItem> itemAdapter = this.adapter;
    if (itemAdapter == null)
    {
      Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      throw null;
    }
    itemAdapter.setItemClickListener(new BlockItemClickListener(items, this));
    return view;
  }
  
  @Override
  public void onAttach(Context context)
  {
    Preconditions.checkNotNullParameter(context,XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    super.onAttach(context);
    this.host = ((BaseActivity)context);
  }
}
