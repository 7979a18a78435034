/*
 * Models one blocked contact as an expandable list row holding a name and a number, shown with
 * either a letter badge or a default photo, and owning one child row created in the constructor.
 * The adapter calls createViewHolder and then bindViewHolder. A click toggles the holder's
 * selection and fades the bottom divider back in. The child reports being added or removed through
 * ChildListener, and this item forwards each report to its own Listener, passing itself. Callers
 * set isLastItem through setLastItem, and it decides whether the divider shows.
 */
package nc.renaelcrepus.tna.clean;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

public final class BlackListItem extends BaseItem implements ExpandableItem, ChildItem.ChildListener {

    /**
     * Receives the row item itself, not the child, whenever that item's child reports being added
     * or removed.
     */
    public interface Listener {
        void onItemAdded(BlackListItem item);
        void onItemRemoved(BlackListItem item);
    }

    public final String name;
    public final String number;
    public final String iconLetter;

    public final ArrayList<ChildItem> children;

    /**
     * When true, the bottom divider stays hidden both on bind and after a click.
     */
    public boolean isLastItem;

    /**
     * May stay null, in which case child add and remove events are dropped.
     */
    public Listener listener;

    public BlackListItem(final String name, final String number) {
        super();
        Preconditions.requireNonNull(name, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.requireNonNull(number, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.name = name;
        this.number = number;
        this.children = new ArrayList<>();
        // An empty name, or a first character that isIconChar rejects, leaves the badge text
        // empty, and bindViewHolder then shows the default photo. For example, "Ann" gives "A"
        // only if isIconChar('A') holds.
        this.iconLetter = this.name.length() > 0 && BlockListManager.instance.isIconChar(this.name.charAt(0)) ? String.valueOf(this.name.charAt(0)) : "";
        // The single child is wired back to this item so its callbacks reach onChildAdded and
        // onChildRemoved.
        final ChildItem childItem = new ChildItem();
        childItem.listener = this;
        this.children.add(childItem);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.call_assistant_black_list_item;
    }

    @Override
    public final void bindViewHolder(final ItemAdapter adapter, final RecyclerView.ViewHolder viewHolder, final int position, final List payloads) {
        Preconditions.requireNonNull(viewHolder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ViewHolder holder = (ViewHolder)viewHolder;
        // The unused icon view is made INVISIBLE rather than GONE, so it still takes its space and
        // the row layout does not shift between the two cases.
        if (iconLetter.isEmpty()) {
            holder.iconImageView.setVisibility(View.VISIBLE);
            holder.iconTextView.setVisibility(View.INVISIBLE);
            holder.iconImageView.setImageResource(R.drawable.svg_call_assistant_default_photo);
        } else {
            holder.iconTextView.setVisibility(View.VISIBLE);
            holder.iconImageView.setVisibility(View.INVISIBLE);
            holder.iconTextView.setText(iconLetter);
        }
        // A null or empty name falls back to the number, so the number then appears in both
        // labels.
        holder.titleLabel.setText(TextUtils.isEmpty(name) ? number : name);
        holder.subtitleLabel.setText(number);
        if (isLastItem) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        // Setting the listener on every bind replaces the one from the holder's previous item, so
        // a recycled holder acts on the row it now shows.
        holder.itemView.setOnClickListener(view -> animateBottomLine(holder, this, view));
    }

    /**
     * Toggles selection first. A last row then simply keeps its divider hidden, and any other row
     * fades its divider from transparent to opaque over 150 ms, starting 200 ms later.
     */
    public static final void animateBottomLine(final ViewHolder holder, final BlackListItem item, final View view) {
        Preconditions.requireNonNull(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.requireNonNull(item, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        holder.toggleSelection();
        if (item.isLastItem) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
            // Alpha is reset to 0 before animating, so the fade always starts from fully
            // transparent even if the line was already visible.
            holder.bottomLine.setAlpha(0F);
            ViewPropertyAnimator2 animate = ViewAnimator.animate(holder.bottomLine);
            animate.alpha(1F);
            animate.duration(150L);
            animate.startDelay(200L);
            animate.start();
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final View view, final ItemAdapter adapter) {
        Preconditions.requireNonNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return new ViewHolder(view, adapter);
    }

    @Override
    public final boolean equals(Object other) {
        // Identity equality: two rows with the same name and number still count as different
        // items.
        return this == other;
    }

    @Override
    public final int hashCode() {
        // Every instance returns the same value, which stays consistent with identity equals.
        return BlackListItem.class.hashCode();
    }

    @Override
    public final boolean isLastItem() {
        return isLastItem;
    }

    @Override
    public final List<ChildItem> getChildren() {
        // Returns the live list, so changes made by callers change this item's children.
        return children;
    }

    @Override
    public final void onChildRemoved(final ChildItem child) {
        Preconditions.requireNonNull(child, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (listener != null) {
            listener.onItemRemoved(this);
        }
    }

    @Override
    public final void onChildAdded(final ChildItem child) {
        Preconditions.requireNonNull(child, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (listener != null) {
            listener.onItemAdded(this);
        }
    }

    @Override
    public final void setLastItem(final boolean isLast) {
        isLastItem = isLast;
    }

    /**
     * Looks up the five subviews of the row layout once per holder, so each bind reuses them.
     */
    public static final class ViewHolder extends SelectableViewHolder {
        public final TextView iconTextView;
        public final AppCompatImageView iconImageView;
        public final TextView titleLabel;
        public final TextView subtitleLabel;
        public final View bottomLine;

        public ViewHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter);
            Preconditions.requireNonNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            View findViewById = view.findViewById(R.id.icon_text_view);
            Preconditions.requireFound(findViewById, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.iconTextView = (TextView)findViewById;
            View findViewById2 = view.findViewById(R.id.icon_image_view);
            Preconditions.requireFound(findViewById2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.iconImageView = (AppCompatImageView)findViewById2;
            View findViewById3 = view.findViewById(R.id.title_label);
            Preconditions.requireFound(findViewById3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.titleLabel = (TextView)findViewById3;
            View findViewById4 = view.findViewById(R.id.subtitle_label);
            Preconditions.requireFound(findViewById4, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.subtitleLabel = (TextView)findViewById4;
            View findViewById5 = view.findViewById(R.id.bottom_line_view);
            Preconditions.requireFound(findViewById5, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.bottomLine = findViewById5;
        }
    }
}
