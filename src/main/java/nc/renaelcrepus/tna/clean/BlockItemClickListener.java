/*
 * Handles a tap on a blocking-strategy row by flipping that item's checked flag and asking the
 * fragment's adapter to redraw that single row. It then writes the new value to the
 * BlockListManager preference file under a key chosen by position. Positions 0 to 3 must match the
 * order in which BlockModeFragment builds its items.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class BlockItemClickListener implements ItemAdapter.ItemClickListener {
  
  public BlockItemClickListener(ArrayList<BlockModeItem> items, BlockModeFragment fragment){
    this.items = items;
    this.fragment = fragment;
  }

  @Override
  public boolean onItemClick(View view, int position){
    boolean checked = !((BlockModeItem) items.get(position)).checked;
    ((BlockModeItem) items.get(position)).checked = checked;
    RecyclerView.Adapter itemAdapter = fragment.adapter;
    // The adapter is assigned in the fragment's onCreateView; a click arriving while it is still
    // null ends in Preconditions.fail.
    if (itemAdapter == null) {
      Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      throw null;
    }
      itemAdapter.notifyItemRangeChanged(position, 1, null);
      // Persist the new state of the toggled strategy
      switch(position){
        // Positions past 3 are toggled and redrawn but not stored.
        case 0:
          PreferenceStore.Companion.open(BlockListManager.PREF_FILE).putBoolean(BlockListManager.KEY_BLOCK_TIP, checked);
          break;
        case 1:
          PreferenceStore.Companion.open(BlockListManager.PREF_FILE).putBoolean(BlockListManager.KEY_BLOCK_UNKNOWN, checked);
          break;
        case 2:
          PreferenceStore.Companion.open(BlockListManager.PREF_FILE).putBoolean(BlockListManager.KEY_BLOCK_NON_CONTACT, checked);
          break;
        case 3:
          PreferenceStore.Companion.open(BlockListManager.PREF_FILE).putBoolean(BlockListManager.KEY_BLOCK_ALL, checked);
          break;
        default:
          break;
      }
      return true;
    } 
   public final ArrayList<BlockModeItem> items;
   public final BlockModeFragment fragment;
}
