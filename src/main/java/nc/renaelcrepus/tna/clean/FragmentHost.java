/*
 * Supplies one card of a RecyclerView list, with the kind of card picked by an integer type.
 * getLayoutId names the single layout, onCreateViewHolder wraps an inflated view in a
 * HotToolViewHolder, and onBindViewHolder switches on type to fill in the icon, title, subtitle
 * and button text and to attach click listeners to the button and the card root. Each listener is
 * built with this item, so it can reach the stored Activity and type. Some cards read live state
 * on every bind: storage use, block-list and notification settings, and recent app history.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class FragmentHost extends BaseItem {

  /**
   * Holds the five views a card needs, looked up once by id so that binding never searches the
   * view tree again.
   */
  public static final class HotToolViewHolder extends BaseViewHolder {
    public final ImageView iconView;
    public final Button actionButton;
    public final View rootView;
    public final TextView subtitleView;
    public final TextView titleView;

    public HotToolViewHolder(View view, final ItemAdapter<?> apkAdapter) {
      super(view, apkAdapter, true);
      Preconditions.checkNotNullParameter(view, StringFog.decrypt(new byte[]{}, new byte[]{}));
      Preconditions.checkNotNullParameter(apkAdapter, StringFog.decrypt(new byte[]{}, new byte[]{}));
      View findViewById = view.findViewById(R.id.rootItemView);
      Preconditions.checkNotNullExpressionValue(findViewById, StringFog.decrypt(new byte[]{}, new byte[]{}));
      // The layout's rootItemView must be a ConstraintLayout or this cast throws
      // ClassCastException, even though the field is typed as plain View.
      this.rootView = (ConstraintLayout)findViewById;
      View findViewById2 = view.findViewById(R.id.iconImageView);
      Preconditions.checkNotNullExpressionValue(findViewById2, StringFog.decrypt(new byte[]{}, new byte[]{}));
      this.iconView = (ImageView)findViewById2;
      View findViewById3 = view.findViewById(R.id.titleLabel);
      Preconditions.checkNotNullExpressionValue(findViewById3, StringFog.decrypt(new byte[]{}, new byte[]{}));
      this.titleView = (TextView)findViewById3;
      View findViewById4 = view.findViewById(R.id.subTitleLabel);
      Preconditions.checkNotNullExpressionValue(findViewById4, StringFog.decrypt(new byte[]{}, new byte[]{}));
      this.subtitleView = (TextView)findViewById4;
      View findViewById5 = view.findViewById(R.id.button);
      Preconditions.checkNotNullExpressionValue(findViewById5, StringFog.decrypt(new byte[]{}, new byte[]{}));
      this.actionButton = (Button)findViewById5;
    }
  }

  /**
   * Kept for the click listeners, which receive this item; nothing in this class reads it.
   */
  public final Activity activity;
  /**
   * Selects the card in onBindViewHolder: values 1 to 11 each bind a different tool, and any other
   * value binds nothing.
   */
  public final int type;

  /**
   * Only activity is null-checked. An unknown type is not rejected here; it only shows up later as
   * a bind that leaves the views unchanged.
   */
  public FragmentHost(Activity activity, int type) {
    Preconditions.checkNotNullParameter(activity, StringFog.decrypt(new byte[]{}, new byte[]{}));
    this.activity = activity;
    this.type = type;
  }

  @Override
  public boolean equals(Object object) {
    return object == this;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_main_hot_tool;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter apkAdapter) {
    Preconditions.checkNotNullParameter(view, StringFog.decrypt(new byte[]{}, new byte[]{}));
    Preconditions.checkNotNullParameter(apkAdapter, StringFog.decrypt(new byte[]{}, new byte[]{}));
    return new HotToolViewHolder(view, apkAdapter);
  }

  @Override
  public void onBindViewHolder(ItemAdapter apkAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
    Preconditions.checkNotNullParameter(viewHolder, StringFog.decrypt(new byte[]{}, new byte[]{}));
    HotToolViewHolder hotToolViewHolder = (HotToolViewHolder)viewHolder;
    // Both are set by every case that breaks out of the switch and are used after it. Definite
    // assignment holds because the remaining paths return early.
    View clickedView;
    View.OnClickListener itemListener;
    // Each case follows one pattern: icon, title, subtitle, button text, a button listener, then
    // the root listener. Cases 3, 6, 9 and 10 give the root a different listener class than the
    // button.
    switch (this.type) {
      case 1: {
        String title = StringFog.decrypt(new byte[]{}, new byte[]{});
        String subtitle = StringFog.decrypt(new byte[]{}, new byte[]{});
        String buttonText = StringFog.decrypt(new byte[]{}, new byte[]{});
        hotToolViewHolder.iconView.setImageResource(R.drawable.png_main_video_cleaner);
        hotToolViewHolder.titleView.setText(title);
        hotToolViewHolder.subtitleView.setText(subtitle);
        hotToolViewHolder.actionButton.setText(buttonText);
        // The button and the root each get their own listener instance, both tied to this item.
        hotToolViewHolder.actionButton.setOnClickListener(new VideoCleanerButtonListener(this));
        clickedView = hotToolViewHolder.rootView;
        itemListener = new VideoCleanerButtonListener(this);
        break;
      }
      case 2: {
        String title = StringFog.decrypt(new byte[]{}, new byte[]{});
        String subtitle = StringFog.decrypt(new byte[]{}, new byte[]{});
        String buttonText = StringFog.decrypt(new byte[]{}, new byte[]{});
        hotToolViewHolder.iconView.setImageResource(R.drawable.png_main_qq_cleaner);
        hotToolViewHolder.titleView.setText(title);
        hotToolViewHolder.subtitleView.setText(subtitle);
        hotToolViewHolder.actionButton.setText(buttonText);
        hotToolViewHolder.actionButton.setOnClickListener(new QqCleanerButtonListener(this));
        clickedView = hotToolViewHolder.rootView;
        itemListener = new QqCleanerButtonListener(this);
        break;
      }
      case 3: {
        long total = StorageInfo.getExternalTotalBytes();
        // Used share of external storage as a whole percent, rounded down by long division. For
        // example, a total of 64,000,000,000 bytes with 16,000,000,000 free gives 48,000,000,000 ×
        // 100 / 64,000,000,000 = 75. A non-positive total yields 0 instead of dividing by zero.
        long usedPercent = total <= 0 ? 0 : (total - StorageInfo.getExternalAvailableBytes()) * 100 / total;
        String format = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Arrays.copyOf(new Object[]{Long.valueOf(usedPercent)}, 1));
        Preconditions.checkNotNullExpressionValue(format, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The highlight starts at index 3 and ends 4 past the percent's digit count, so it widens
        // with the number: 75 gives 3 to 6, and 100 gives 3 to 7.
        SpannableString subtitle = SpanUtils.formatTextWithHighlight(format, 3, String.valueOf(usedPercent).length() + 4);
        String title = StringFog.decrypt(new byte[]{}, new byte[]{});
        String buttonText = StringFog.decrypt(new byte[]{}, new byte[]{});
        hotToolViewHolder.iconView.setImageResource(R.drawable.png_main_space_cleaner);
        hotToolViewHolder.titleView.setText(title);
        hotToolViewHolder.subtitleView.setText(subtitle);
        hotToolViewHolder.actionButton.setText(buttonText);
        hotToolViewHolder.actionButton.setOnClickListener(new SpaceCleanClickListener(this));
        clickedView = hotToolViewHolder.rootView;
        itemListener = new SpaceCleanClickListener2(this);
        break;
      }
      case 4: {
        String title = StringFog.decrypt(new byte[]{}, new byte[]{});
        String subtitle = StringFog.decrypt(new byte[]{}, new byte[]{});
        String buttonText = StringFog.decrypt(new byte[]{}, new byte[]{});
        hotToolViewHolder.iconView.setImageResource(R.drawable.png_main_app_manager);
        hotToolViewHolder.titleView.setText(title);
        hotToolViewHolder.subtitleView.setText(subtitle);
        hotToolViewHolder.actionButton.setText(buttonText);
        hotToolViewHolder.actionButton.setOnClickListener(new OpenAppManagerClickListener(this));
        clickedView = hotToolViewHolder.rootView;
        itemListener = new OpenAppManagerClickListener(this);
        break;
      }
      case 5: {
        // The label is picked from two strings by the block list's enabled flag, which is read
        // afresh on each bind.
        String buttonText = BlockListManager.INSTANCE.isEnabled()
            ? StringFog.decrypt(new byte[]{}, new byte[]{})
            : StringFog.decrypt(new byte[]{}, new byte[]{});
        String title = StringFog.decrypt(new byte[]{}, new byte[]{});
        String subtitle = StringFog.decrypt(new byte[]{}, new byte[]{});
        hotToolViewHolder.iconView.setImageResource(R.drawable.png_main_call_assistant);
        hotToolViewHolder.titleView.setText(title);
        hotToolViewHolder.subtitleView.setText(subtitle);
        hotToolViewHolder.actionButton.setText(buttonText);
        hotToolViewHolder.actionButton.setOnClickListener(new CallAssistantButtonListener(this));
        clickedView = hotToolViewHolder.rootView;
        itemListener = new CallAssistantButtonListener(this);
        break;
      }
      case 6: {
        // As in case 5, the label is chosen by the notification organizer's enabled flag at bind
        // time.
        String buttonText = NotificationOrganizerSettings.isEnabled()
            ? StringFog.decrypt(new byte[]{}, new byte[]{})
            : StringFog.decrypt(new byte[]{}, new byte[]{});
        String title = StringFog.decrypt(new byte[]{}, new byte[]{});
        String subtitle = StringFog.decrypt(new byte[]{}, new byte[]{});
        hotToolViewHolder.iconView.setImageResource(R.drawable.png_main_notification_organizer);
        hotToolViewHolder.titleView.setText(title);
        hotToolViewHolder.subtitleView.setText(subtitle);
        hotToolViewHolder.actionButton.setText(buttonText);
        hotToolViewHolder.actionButton.setOnClickListener(new FileClickForwarder(this));
        clickedView = hotToolViewHolder.rootView;
        itemListener = new ItemClickListener(this);
        break;
      }
      case 7: {
        // The history map and the label pairs are both fetched again on every bind, so the count
        // follows the current state.
        LinkedHashMap<String, Long> linkedHashMap = RecentHistory.getHistoryMap();
        Iterable<String> keySet = AppUtils.loadLabelPairs().keySet();
        Preconditions.checkNotNullExpressionValue(keySet, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // Counts at most six keys that are known to AppInfoCache and not yet in the history map
        int count = 0;
        for (String str : keySet) {
          // Once count reaches 6 the test stops it from growing, but the loop still walks every
          // remaining key.
          if (count < 6 && ((HashMap)AppInfoCache.INSTANCE.getLabelMap()).containsKey(str) && !linkedHashMap.containsKey(str)) {
            count++;
          }
        }
        if (count > 6) {
          count = 6;
        }
        String format = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), Arrays.copyOf(new Object[]{Integer.valueOf(count)}, 1));
        Preconditions.checkNotNullExpressionValue(format, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // A fixed highlight from 3 to 4 fits because count is at most six and so is always a
        // single digit.
        SpannableString subtitle = SpanUtils.formatTextWithHighlight(format, 3, 4);
        // The label depends on RecentHistory reporting a usable state and on its history map being
        // non-empty.
        String buttonText = RecentHistory.hasUsableState() && RecentHistory.getHistoryMap().size() != 0
            ? StringFog.decrypt(new byte[]{}, new byte[]{})
            : StringFog.decrypt(new byte[]{}, new byte[]{});
        String title = StringFog.decrypt(new byte[]{}, new byte[]{});
        hotToolViewHolder.iconView.setImageResource(R.drawable.png_main_app_locker);
        hotToolViewHolder.titleView.setText(title);
        hotToolViewHolder.subtitleView.setText(subtitle);
        hotToolViewHolder.actionButton.setText(buttonText);
        hotToolViewHolder.actionButton.setOnClickListener(new ActionClickListener(this));
        clickedView = hotToolViewHolder.rootView;
        itemListener = new ActionClickListener(this);
        break;
      }
      case 8: {
        String title = StringFog.decrypt(new byte[]{}, new byte[]{});
        String subtitle = StringFog.decrypt(new byte[]{}, new byte[]{});
        String buttonText = StringFog.decrypt(new byte[]{}, new byte[]{});
        hotToolViewHolder.iconView.setImageResource(R.drawable.png_main_image_cleaner);
        hotToolViewHolder.titleView.setText(title);
        hotToolViewHolder.subtitleView.setText(subtitle);
        hotToolViewHolder.actionButton.setText(buttonText);
        hotToolViewHolder.actionButton.setOnClickListener(new ImageCleanerButtonListener(this));
        clickedView = hotToolViewHolder.rootView;
        itemListener = new ImageCleanerButtonListener(this);
        break;
      }
      case 9: {
        String title = StringFog.decrypt(new byte[]{}, new byte[]{});
        String subtitle = StringFog.decrypt(new byte[]{}, new byte[]{});
        String buttonText = StringFog.decrypt(new byte[]{}, new byte[]{});
        hotToolViewHolder.iconView.setImageResource(R.drawable.png_main_download_cleaner);
        hotToolViewHolder.titleView.setText(title);
        hotToolViewHolder.subtitleView.setText(subtitle);
        hotToolViewHolder.actionButton.setText(buttonText);
        hotToolViewHolder.actionButton.setOnClickListener(new DownloadCleanerClickListener(this));
        clickedView = hotToolViewHolder.rootView;
        itemListener = new HotToolDownloadCleanerClickListener(this);
        break;
      }
      case 10: {
        String title = StringFog.decrypt(new byte[]{}, new byte[]{});
        String subtitle = StringFog.decrypt(new byte[]{}, new byte[]{});
        String buttonText = StringFog.decrypt(new byte[]{}, new byte[]{});
        hotToolViewHolder.iconView.setImageResource(R.drawable.png_main_clipboard);
        hotToolViewHolder.titleView.setText(title);
        hotToolViewHolder.subtitleView.setText(subtitle);
        hotToolViewHolder.actionButton.setText(buttonText);
        hotToolViewHolder.actionButton.setOnClickListener(new ClipboardClickListener(this));
        clickedView = hotToolViewHolder.rootView;
        itemListener = new ClipboardOpenClickListener(this);
        break;
      }
      case 11: {
        String title = StringFog.decrypt(new byte[]{}, new byte[]{});
        String subtitle = StringFog.decrypt(new byte[]{}, new byte[]{});
        String buttonText = StringFog.decrypt(new byte[]{}, new byte[]{});
        hotToolViewHolder.iconView.setImageResource(R.drawable.png_main_game_boost);
        hotToolViewHolder.titleView.setText(title);
        hotToolViewHolder.subtitleView.setText(subtitle);
        hotToolViewHolder.actionButton.setText(buttonText);
        // This card wires both listeners itself and gets its own bottom-item background. It then
        // returns, so the shared root-listener step after the switch is skipped.
        hotToolViewHolder.actionButton.setOnClickListener(new GameBoostClickListener(this));
        hotToolViewHolder.rootView.setOnClickListener(new GameBoostClickListener(this));
        hotToolViewHolder.rootView.setBackgroundResource(R.drawable.main_home_recycler_view_hot_tool_bottom_item_background);
        return;
      }
      default:
        // Any other type returns without touching the holder, so a reused holder keeps whatever it
        // showed before.
        return;
    }
    // Attaches the root listener chosen by whichever case broke out of the switch.
    clickedView.setOnClickListener(itemListener);
  }
}
