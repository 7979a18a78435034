/*
 * A tab cell that inflates main_tab_layout into itself and keeps references to its title, icon
 * container and icon. Callers set the title and the normal and selected icon resources;
 * setUserSelected then applies either the selected or the unselected title color together with the
 * matching icon. setTabIconRes shows its icon at once, while setSelectedTabIconRes only stores its
 * value until the next setUserSelected(true).
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oh.app.R;

import java.util.LinkedHashMap;

public final class TabItemView extends RelativeLayout {
    public final TextView titleView;
    public final ViewGroup iconContainer;
    public ImageView iconView;
    public int iconRes;
    /**
     * Stays 0 until setSelectedTabIconRes is called, so setUserSelected(true) before that passes 0
     * to setImageResource.
     */
    public int selectedIconRes;

    public final void setTitle(String title) {
        NullChecks.checkParameterIsNotNull(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.titleView.setText((CharSequence)title);
    }

    public final void setUserSelected(boolean selected) {
        int imageRes;
        ImageView targetView;
        if (selected) {
            this.titleView.setTextColor(ColorResolver.getColor(this.getContext(), R.color.main_tab_title_selected));
            // Alpha is reset to 1 in both branches, which undoes any earlier fade of the title.
            this.titleView.setAlpha(1.0F);
            targetView = this.iconView;
            imageRes = this.selectedIconRes;
        } else {
            this.titleView.setTextColor(ColorResolver.getColor(this.getContext(), R.color.main_tab_title_unselected));
            this.titleView.setAlpha(1.0F);
            targetView = this.iconView;
            imageRes = this.iconRes;
        }

        targetView.setImageResource(imageRes);
    }

    public final void setSelectedTabIconRes(int res) {
        this.selectedIconRes = res;
    }

    /**
     * Unlike the selected icon, this value is shown at once, so the tab displays its normal icon
     * before any selection call.
     */
    public final void setTabIconRes(int res) {
        this.iconRes = res;
        this.iconView.setImageResource(res);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        // defaultsMask marks defaulted arguments: with bit 4 set, defStyleAttr is replaced by 0;
        // for example, mask 6 gives 0 and mask 2 keeps the given value. The attrs argument is not
        // passed on; null is passed to super in every case.
        super(context, (AttributeSet)null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        NullChecks.checkParameterIsNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int attrsDefaultBit = defaultsMask & 2;
        new LinkedHashMap<>();
        // With this view as root and attachToRoot true, the layout's views become children of this
        // view and inflate returns this view, so the lookups below search those children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.main_tab_layout, this, true);
        View child = inflate.findViewById(R.id.title_label);
        // Each lookup is checked before it is cast and stored in its final field.
        NullChecks.checkExpressionValueIsNotNull(child, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.titleView = (TextView)child;
        child = inflate.findViewById(R.id.icon_container_view);
        NullChecks.checkExpressionValueIsNotNull(child, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.iconContainer = (ViewGroup)child;
        child = inflate.findViewById(R.id.tabIconView);
        NullChecks.checkExpressionValueIsNotNull(child, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.iconView = (ImageView)child;
    }
}
