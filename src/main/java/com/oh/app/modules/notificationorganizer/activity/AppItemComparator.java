/*
 * Orders app items with unblocked false ahead of those with it true, then by label without regard
 * to case within each group.
 */
package com.oh.app.modules.notificationorganizer.activity;

import java.util.Comparator;

import com.oh.app.modules.notificationorganizer.activity.OrganizerSettingActivity.AppItem;

import nc.renaelcrepus.tna.clean.StringUtils;

// 比较器：已屏蔽的应用排在前面，其余按应用名称排序（忽略大小写）
public final class AppItemComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        if (!((OrganizerSettingActivity.AppItem) obj).isUnblocked() && ((AppItem) obj2).isUnblocked()) return -1;
        if (((AppItem) obj).isUnblocked() && !((AppItem) obj2).isUnblocked()) return 1;
        // Reached only when both items have the same unblocked value.
        return StringUtils.compareIgnoreCase(((AppItem) obj).getLabel(), ((AppItem) obj2).getLabel(), true);
    }
}
