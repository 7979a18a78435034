/*
 * Loads the icon for the first app in a special-clean item's junk list. It first tries the
 * installed application's icon through PackageManager. If that yields nothing, it falls back to
 * bundled drawables chosen by package name. Any resulting thumbnail is stored on the owner, and
 * the view update is posted to the owner's handler.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.oh.app.R;
import com.oh.clean.data.AppJunkInfo;

/**
 * 图标载入任务。
 */
public final class IconLoadTask extends Lambda implements Function0<Unit> {
    public final SpecialCleanItem owner;
    public final SpecialCleanItem.ItemViewHolder holder;

    public IconLoadTask(SpecialCleanItem owner, SpecialCleanItem.ItemViewHolder viewHolder) {
        super(0);
        this.owner = owner;
        this.holder = viewHolder;
    }

    @Override
    public Unit invoke() {
        // Stops here if the owner was released or has nothing to show, so that get(0) below cannot
        // fail on an empty list.
        if (owner.released || owner.junkInfos.isEmpty()) {
            // 已释放，不继续载入缩略图。
            return Unit.INSTANCE;
        }

        // 加载图标。
        try {
            final AppJunkInfo info = owner.junkInfos.get(0);
            final PackageManager pm = owner.context.getPackageManager();
            final ApplicationInfo appInfo = pm.getApplicationInfo(info.packageName, PackageManager.GET_META_DATA);
            owner.thumbnail = appInfo.loadIcon(pm);
        } catch (final Throwable e) {
            e.printStackTrace();
        }

        // icon获取失败，使用默认。
        if (owner.thumbnail == null) {
            final String packageName = owner.junkInfos.get(0).packageName;
            final int hashCode = packageName.hashCode();
            // Each branch checks the string hash first, so equals runs only on a likely match. A
            // name that matches no branch gets the generic video icon.
            if (hashCode == 313184810 && packageName.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                owner.thumbnail = ContextCompat.getDrawable(owner.context, R.drawable.special_clean_icon_douyin);
            } else if (hashCode == -1652150487 && packageName.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                owner.thumbnail = ContextCompat.getDrawable(owner.context, R.drawable.special_clean_icon_douyin_huoshan);
            } else if (hashCode == 1659293491 && packageName.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                owner.thumbnail = ContextCompat.getDrawable(owner.context, R.drawable.special_clean_icon_kuaishou);
            } else {
                owner.thumbnail = ContextCompat.getDrawable(owner.context, R.drawable.svg_special_clean_video);
            }
        }

        // 加载成功，更新图标。
        if (owner.thumbnail != null) {
            // Posted to the handler so that the holder is updated on that handler's thread instead
            // of the thread running this task.
            owner.handler.post(() -> SpecialCleanItem.updateThumbnail(owner, holder));
        }

        return Unit.INSTANCE;
    }
}
