/*
 * A list row for one package that shows its cached label and icon and a Lottie animation of its
 * lock state, where being in RecentHistory counts as locked. Binding resets the row, picks the
 * animation by history membership and jumps it to its last frame. An accepted click adds the
 * package to RecentHistory or removes it, under a lock on that class, then plays the matching
 * animation and reports the change to the LockChangeListener once the animation ends or fails to
 * load. Without setListener the changes are still stored but nobody is told.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.oh.app.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppLockItem extends BaseItem {

    public LockChangeListener listener;
    /**
     * Time of the last accepted click in milliseconds; it starts at 0, so the first click always
     * passes the 900 ms check.
     */
    public long lastClickTime;
    public final Context context;
    public final String packageName;
    /**
     * Label from AppInfoCache, or an empty string when the cache has none, so it is never null.
     */
    public final String label;

    /**
     * Finds the icon, label, static lock image and Lottie view once; each lookup is checked
     * non-null before its cast.
     */
    public final class AppLockViewHolder extends BaseViewHolder {
        public final ImageView iconView;
        public final TextView labelView;
        public final LottieAnimationView lottieView;
        public final AppCompatImageView lockStateView;

        public AppLockViewHolder(View itemView, ItemAdapter<?> adapter) {
            super(itemView, adapter, false);
            Preconditions.checkParameterNotNull(AppLockItem.this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkParameterNotNull(itemView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkParameterNotNull(adapter, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            View findViewById = itemView.findViewById(R.id.iconImageView);
            Preconditions.checkValueNotNull(findViewById, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.iconView = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.labelTextView);
            Preconditions.checkValueNotNull(findViewById2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.labelView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.lockStateView);
            Preconditions.checkValueNotNull(findViewById3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.lockStateView = (AppCompatImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.lottieLockStateView);
            Preconditions.checkValueNotNull(findViewById4, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.lottieView = (LottieAnimationView) findViewById4;
        }
    }

    public AppLockItem(Context context, String packageName) {
        super();
        Preconditions.checkParameterNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.context = context;
        this.packageName = packageName;
        String findAppLabel = AppInfoCache.INSTANCE.getAppLabel(packageName);
        this.label = findAppLabel == null ? "" : findAppLabel;
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        // Multiplies the three hashes together with factors of 31, wrapping on overflow: for
        // hashes h, p and l the result is l*31*(p*31*h).
        int hashCode = this.context.hashCode();
        int i = this.packageName.hashCode() * 31 * hashCode;
        return this.label.hashCode() * 31 * i;
    }

    /**
     * Replaces any earlier listener; notifyOnceAnimated reads this field only when it fires, so
     * whichever listener is set at that moment gets the report.
     */
    public final void setListener(LockChangeListener listener2) {
        Preconditions.checkParameterNotNull(listener2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.listener = listener2;
    }

    @Override
    public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        AppLockViewHolder viewHolder2 = (AppLockViewHolder) viewHolder;
        Preconditions.checkParameterNotNull(viewHolder2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // a row moved out by the home screen's slide animation comes back in place
        viewHolder2.itemView.setTranslationX(0f);
        // Drops listeners added for an earlier click, possibly on another item, so an animation
        // still running when the row is rebound reports nothing.
        viewHolder2.lottieView.removeAllAnimatorListeners();
        // the state animations may not load: the row then shows no animation
        viewHolder2.lottieView.setFailureListener(error -> { });
        viewHolder2.labelView.setText(this.label);
        viewHolder2.iconView.setImageDrawable(AppInfoCache.INSTANCE.getAppIcon(this.packageName));
        // Picks the animation by history membership; a click switches it to the other one.
        if (RecentHistory.isInHistory(this.packageName)) {
            viewHolder2.lottieView.setAnimation(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        } else {
            viewHolder2.lottieView.setAnimation(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        // Shows the last frame so the row appears settled without playing.
        viewHolder2.lottieView.setProgress(1.0f);
        // Reset on every bind so a click always acts on the item and holder bound now.
        viewHolder2.contentView.setOnClickListener(view -> onLockStateClicked(this, viewHolder2, view));
    }

    public static final void onLockStateClicked(AppLockItem appLockItem, AppLockViewHolder appLockViewHolder, View view) {
        Preconditions.checkParameterNotNull(appLockItem, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(appLockViewHolder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks that follow the previous one within 900 ms.
        if (currentTimeMillis - appLockItem.lastClickTime >= 900) {
            appLockItem.lastClickTime = currentTimeMillis;
            // In history, so the click removes the package and animates to the other state.
            if (RecentHistory.isInHistory(appLockItem.packageName)) {
                String name = appLockItem.packageName;
                synchronized (RecentHistory.class) {
                    Preconditions.checkParameterNotNull(name, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // An empty name leaves the history untouched, and the map is written back only
                    // when a removal happened.
                    if (name.length() != 0) {
                        LinkedHashMap<String, Long> entries = RecentHistory.getHistoryMap();
                        if (entries.remove(name) != null) {
                            RecentHistory.setHistoryMap(entries);
                        }
                    }
                }
                // The listeners go on before the new animation is set, so a load failure for it
                // reaches notify whenever it is reported.
                notifyOnceAnimated(appLockItem, appLockViewHolder, true);
                appLockViewHolder.lottieView.setAnimation(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            } else {
                String name = appLockItem.packageName;
                synchronized (RecentHistory.class) {
                    Preconditions.checkParameterNotNull(name, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    if (name.length() != 0) {
                        LinkedHashMap<String, Long> entries = RecentHistory.getHistoryMap();
                        // Records the package with the current time; this branch always writes the
                        // map back.
                        entries.put(name, System.currentTimeMillis());
                        RecentHistory.setHistoryMap(entries);
                    }
                }
                notifyOnceAnimated(appLockItem, appLockViewHolder, false);
                appLockViewHolder.lottieView.setAnimation(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
            // Plays the animation set in either branch; its end fires the listener attached by
            // notifyOnceAnimated.
            appLockViewHolder.lottieView.playAnimation();
        }
    }

    /**
     * Tells the listener once that the row's lock state changed (wasLocked: it was locked before), when the
     * state animation ends, or at once when the animation cannot load.
     */
    private static void notifyOnceAnimated(AppLockItem appLockItem, AppLockViewHolder holder, boolean wasLocked) {
        // Shared by both callbacks: compareAndSet lets only the first of end or failure reach the
        // listener, even if both fire.
        AtomicBoolean notified = new AtomicBoolean();
        Runnable notify = () -> {
            if (notified.compareAndSet(false, true)) {
                LockChangeListener listener = appLockItem.listener;
                if (listener != null) {
                    listener.onLockChanged(appLockItem, appLockItem.packageName, wasLocked);
                }
            }
        };
        // Clears the listeners of any earlier click so only this click's notify stays attached.
        holder.lottieView.removeAllAnimatorListeners();
        holder.lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                notify.run();
            }
        });
        holder.lottieView.setFailureListener(error -> notify.run());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter adapter) {
        Preconditions.checkParameterNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(adapter, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return new AppLockViewHolder(view, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_normal_app_lock_home;
    }

    /**
     * Receives the item, its package name and whether the package was in history before the click.
     */
    public interface LockChangeListener {
        void onLockChanged(AppLockItem appLockItem, String str, boolean z);
    }
}
