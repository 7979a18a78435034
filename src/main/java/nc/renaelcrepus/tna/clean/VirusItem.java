/*
 * Backs one row in a list of flagged apps, binding the app icon, title, detection name, date and
 * description into the views that ViewHolder finds. The process button sets trustRequested and
 * hands the package name to ActivityNavigator.openUrl. The add-trust button records the package in
 * AppSettings; animateOut then slides the row off screen, and onRemoveFinished reports the item
 * through onRemoved. Tapping the description header flips expanded and swaps the padding, colors,
 * arrow and visibility of the extra details. isInstalled checks whether the package is among the
 * installed apps.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VirusItem extends BaseItem {
    public final BaseActivity scope;
    public final String packageName;
    public final CharSequence title;
    public final String virusName;
    public final String description;
    public final String date;

    public boolean expanded;
    /**
     * Set to true when the process button is tapped.
     */
    public boolean trustRequested;

    public final Function1<BaseItem<?>, Unit> onRemoved;
    public Function0<Unit> onDismiss;

    /**
     * Holds whichever ViewHolder was bound most recently and is overwritten on each bind.
     */
    public ViewHolder holder;

    public VirusItem(BaseActivity scope, String packageName, CharSequence title, String virusName,
                     String description, String date, Function1<? super BaseItem<?>, Unit> onRemoved) {
        super();
        // Every constructor argument must be non-null. A null fails here, before any field is
        // assigned.
        Preconditions.checkNotNull(scope, StringCodec.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(packageName, StringCodec.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(title, StringCodec.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(virusName, StringCodec.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(description, StringCodec.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(date, StringCodec.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(onRemoved, StringCodec.decode(new byte[]{}, new byte[]{}));

        this.scope = scope;
        this.packageName = packageName;
        this.title = title;
        this.virusName = virusName;
        this.description = description;
        this.date =  date;
        // The unchecked cast only changes the callback's declared parameter type. It is only ever
        // invoked with this item, which is a BaseItem.
        this.onRemoved = (Function1<BaseItem<?>, Unit>) (Function1) onRemoved;
        // Rows start expanded, so the first tap on the description header collapses the extra
        // details.
        this.expanded = true;
    }

    public final boolean isInstalled() {
        // 获取所有已经安装的应用
        final AppInfoCache instance = AppInfoCache.INSTANCE;
        final Map<String, ApplicationInfo> map = new HashMap<>();
        // Once the cache latch has counted down to zero, the cached map is copied. Otherwise the
        // installed apps are fetched and keyed by package name, and a later entry for the same
        // package replaces an earlier one. Either way, a fresh map is built on each call.
        if(AppInfoCache.readyLatch.getCount() == 0L) {
            map.putAll(AppInfoCache.appInfos);
        }else {
            final Collection<ApplicationInfo> data = instance.getInstalledApps();
            for ( final ApplicationInfo applicationInfo : data ) {
                final String applicationPackageName = applicationInfo.packageName;
                Preconditions.checkNotNullExpressionValue(applicationPackageName, StringCodec.decode(new byte[]{}, new byte[]{}));
                Preconditions.checkNotNullExpressionValue(applicationInfo, StringCodec.decode(new byte[]{}, new byte[]{}));
                map.put(applicationPackageName, applicationInfo);
            }
        }
        // 读取安装包包名判断该软件是否已经安装
        Set<String> keySet = map.keySet();
        // Matches on the exact package name string.
        return keySet.contains(this.packageName);
    }

    public final void animateOut(ViewHolder holder, Function0<Unit> function0) {
        // Slides the row left by its full width over 500 ms along a cubic Bezier curve with
        // control points (0.4, 0) and (0.2, 1). Removal is reported only from the end action,
        // after the slide finishes.
        ViewPropertyAnimator2 animator2 = ViewAnimator.animate(holder.itemView);
        animator2.translationX(-(float)holder.itemView.getWidth());
        animator2.duration(500L);
        animator2.interpolator(new BezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
        animator2.withEndAction(() -> onRemoveFinished(this, function0));
        animator2.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_antivirus_virus;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by identity, so two items for the same package are distinct. hashCode stays
        // consistent with this, because an object is only equal to itself.
        return this == other;
    }

    @Override
    public int hashCode() {
        int hashCode = this.packageName.hashCode();
        int hashCode2 = this.title.hashCode();
        // Mixes the two hashes as package × 31 + title, with int overflow wrapping around. For
        // hashes 2 and 3 the result is 65.
        return hashCode * 31 + hashCode2;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter itemAdapter) {
        Preconditions.checkNotNull(view, StringCodec.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(itemAdapter, StringCodec.decode(new byte[]{}, new byte[]{}));
        return new ViewHolder(view, itemAdapter);
    }

    @Override
    public void onBindViewHolder(ItemAdapter itemAdapter, RecyclerView.ViewHolder holderI, int n, List list2) {
        final ViewHolder holder = (ViewHolder)holderI;
        Preconditions.checkNotNull(itemAdapter, StringCodec.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(holder, StringCodec.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(list2, StringCodec.decode(new byte[]{}, new byte[]{}));

        this.holder = (ViewHolder) holder;
        this.holder.icon.setImageDrawable(AppInfoCache.INSTANCE.getAppIcon(this.packageName));
        this.holder.titleView.setText(this.title);
        this.holder.titleView.setTextColor(this.holder.titleView.getResources().getColor(R.color.primary_red_top));
        // Click handlers are reassigned on every bind, so a recycled holder acts on the item bound
        // to it last.
        this.holder.processButton.setOnClickListener(view -> onProcessClick(this, view));
        this.holder.descContainer.setVisibility(View.VISIBLE);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which lets the row's height follow its
        // content.
        this.holder.rootView.getLayoutParams().height = -2;
        this.holder.nameView.setText(this.virusName);
        this.holder.dateView.setText(this.date);
        this.holder.addTrustButton.setOnClickListener(view -> onAddTrustClick(this, (ViewHolder)holder, view));
        boolean descNotEmpty = this.description.length() > 0;
        // With an empty description, the content view's text is left as it was rather than
        // cleared.
        if (descNotEmpty) {
            this.holder.descContent.setText(this.description);
        }
        this.holder.descTitleContainer.setOnClickListener(view -> toggleDescription(this, (ViewHolder)holder, view));
    }

    public static final void onProcessClick(VirusItem item, View view) {
        Preconditions.checkNotNull(item, StringCodec.decode(new byte[]{}, new byte[]{}));
        // The flag is set before navigation starts.
        item.trustRequested = true;
        ActivityNavigator.openUrl(item.scope, item.packageName);
        ExecutorHolder2.logMessage(StringCodec.decode(new byte[]{}, new byte[]{}));
    }

    public static final void onAddTrustClick(VirusItem item, ViewHolder holder, View view) {
        Preconditions.checkNotNull(item, StringCodec.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(holder, StringCodec.decode(new byte[]{}, new byte[]{}));
        AppSettings.addItem(item.packageName);
        // No follow-up action is passed, so only onRemoved runs once the slide ends.
        item.animateOut((ViewHolder)holder, null);
        ExecutorHolder2.logMessage(StringCodec.decode(new byte[]{}, new byte[]{}));
    }

    public static final void toggleDescription(VirusItem item, ViewHolder holder, View view) {
        Preconditions.checkNotNull(item, StringCodec.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(holder, StringCodec.decode(new byte[]{}, new byte[]{}));
        // Collapsing pads the header (12.7 dp left, 14.7 dp right), shows the up arrow and hides
        // the extra details. Expanding removes the padding, shows the down arrow and shows the
        // details again. The title and content colors swap between the two branches.
        if(item.expanded) {
            holder.descTitleContainer.setPadding(CollectionUtils.dpToPx(12.7F), 0, CollectionUtils.dpToPx(14.7F), 0);
            item.expanded = false;
            holder.descTitle.setTextColor(holder.descTitle.getResources().getColor(R.color.grey_87_transparent));
            holder.descContent.setTextColor(holder.descTitle.getResources().getColor(R.color.grey_54_transparent));
            holder.arrowView.setImageResource(R.drawable.svg_arrow_up);
            holder.moreInfoContainer.setVisibility(View.GONE);
        } else {
            holder.descTitleContainer.setPadding(0, 0, 0, 0);
            item.expanded = true;
            holder.descTitle.setTextColor(holder.descTitle.getResources().getColor(R.color.grey_54_transparent));
            holder.descContent.setTextColor(holder.descTitle.getResources().getColor(R.color.grey_87_transparent));
            holder.arrowView.setImageResource(R.drawable.svg_arrow_down);
            holder.moreInfoContainer.setVisibility(View.VISIBLE);
        }
    }

    public static final void onRemoveFinished(VirusItem item, Function0 function0) {
        Preconditions.checkNotNull(item, StringCodec.decode(new byte[]{}, new byte[]{}));
        // onRemoved always runs first. The optional action runs after it and is skipped when null.
        item.onRemoved.invoke(item);
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * Looks up every child view of the row once, at creation, so binding does no lookups. A layout
     * that lacks any of these ids fails its null check here.
     */
    public static final class ViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final ConstraintLayout rootView;
        public final Button processButton;

        public final ImageView icon;
        public final ConstraintLayout descContainer;
        public final LinearLayout descTitleContainer;
        public final TextView descTitle;
        public final AppCompatImageView arrowView;
        public final TextView descContent;

        public final ConstraintLayout moreInfoContainer;
        public final TextView nameView;
        public final TextView dateView;
        public final Button addTrustButton;

        public ViewHolder(View view, ItemAdapter<?> itemAdapter) {
            super(view, itemAdapter, false);
            Preconditions.checkNotNull(view, StringCodec.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(itemAdapter, StringCodec.decode(new byte[]{}, new byte[]{}));

            AppCompatImageView iconImageView = (AppCompatImageView) view.findViewById(R.id.iconImageView);
            Preconditions.checkNotNullExpressionValue(iconImageView, StringCodec.decode(new byte[]{}, new byte[]{}));
            this.icon = iconImageView;
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.antivirusItemRootView);
            Preconditions.checkNotNullExpressionValue(constraintLayout, StringCodec.decode(new byte[]{}, new byte[]{}));
            this.rootView = constraintLayout;
            TextView title = (TextView) view.findViewById(R.id.title);
            Preconditions.checkNotNullExpressionValue(title, StringCodec.decode(new byte[]{}, new byte[]{}));
            this.titleView = title;
            Button processButton = (Button) view.findViewById(R.id.processButton);
            Preconditions.checkNotNullExpressionValue(processButton, StringCodec.decode(new byte[]{}, new byte[]{}));
            this.processButton = processButton;

            ConstraintLayout descContainer = (ConstraintLayout) view.findViewById(R.id.virusDescContainer);
            Preconditions.checkNotNullExpressionValue(descContainer, StringCodec.decode(new byte[]{}, new byte[]{}));
            this.descContainer = descContainer;
            LinearLayout logTitleContainer = (LinearLayout) view.findViewById(R.id.virusDescTitleContainer);
            Preconditions.checkNotNullExpressionValue(logTitleContainer, StringCodec.decode(new byte[]{}, new byte[]{}));
            this.descTitleContainer = logTitleContainer;
            TextView descTitle = (TextView) view.findViewById(R.id.virusDescTitle);
            Preconditions.checkNotNullExpressionValue(descTitle, StringCodec.decode(new byte[]{}, new byte[]{}));
            this.descTitle = descTitle;
            TextView descContent = (TextView) view.findViewById(R.id.virusDescContent);
            Preconditions.checkNotNullExpressionValue(descContent, StringCodec.decode(new byte[]{}, new byte[]{}));
            this.descContent = descContent;
            AppCompatImageView arrowImageView = (AppCompatImageView) view.findViewById(R.id.arrowImageView);
            Preconditions.checkNotNullExpressionValue(arrowImageView, StringCodec.decode(new byte[]{}, new byte[]{}));
            this.arrowView = arrowImageView;

            ConstraintLayout moreInfoContainer = (ConstraintLayout) view.findViewById(R.id.virusMoreInfoContainer);
            Preconditions.checkNotNullExpressionValue(moreInfoContainer, StringCodec.decode(new byte[]{}, new byte[]{}));
            this.moreInfoContainer = moreInfoContainer;
            TextView nameContent = (TextView) view.findViewById(R.id.virusNameContent);
            Preconditions.checkNotNullExpressionValue(nameContent, StringCodec.decode(new byte[]{}, new byte[]{}));
            this.nameView = nameContent;
            TextView dateContent = (TextView) view.findViewById(R.id.virusDateContent);
            Preconditions.checkNotNullExpressionValue(dateContent, StringCodec.decode(new byte[]{}, new byte[]{}));
            this.dateView = dateContent;
            Button addTrustButton = (Button) view.findViewById(R.id.addTrustButton);
            Preconditions.checkNotNullExpressionValue(addTrustButton, StringCodec.decode(new byte[]{}, new byte[]{}));
            this.addTrustButton = addTrustButton;
        }
    }
}
