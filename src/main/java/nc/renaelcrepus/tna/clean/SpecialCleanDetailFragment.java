/*
 * Shows junk entries sorted into four age buckets by last access time, lets the user select and
 * delete them, and passes the deleted paths to a recycle bin store on a background thread. The
 * host calls setJunkInfos before the view is built; onCreateView then creates the groups, attaches
 * them to the adapter and calls groupByAge to fill them. Check changes in a group come back
 * through onChanged, which refreshes the list and forwards to an optional outer listener. Deletion
 * starts from onDeleteClick and may first go through a permission request answered in
 * onRequestPermissionsResult.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.clean.data.AppJunkInfo;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class SpecialCleanDetailFragment extends BaseFragment implements JunkListener {
    public BaseActivity activity;
    public int cleanType;
    public JunkListener listener;
    public RecyclerView recyclerView;
    public AppCompatImageView emptyImageView;
    public TextView emptyLabel;
    public GroupListAdapter<BaseItem<?>> adapter;
    /**
     * The four groups are built in onCreateView and added to groups in the order week, month, half
     * year, older, which is the order the adapter shows them.
     */
    public ExpandableCheckGroup withinWeekGroup;
    public ExpandableCheckGroup withinMonthGroup;
    public ExpandableCheckGroup withinHalfYearGroup;
    public ExpandableCheckGroup halfYearAgoGroup;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Outlives the view: onDestroyView leaves it alone, so a rebuilt view regroups whatever
     * entries remain.
     */
    public final ArrayList<AppJunkInfo> junkInfos = new ArrayList<>();
    public final ArrayList<ExpandableCheckGroup> groups = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The groups are released and dropped here because onCreateView adds four new ones each
        // time; without the clear, a rebuilt view would show every bucket twice.
        for (ExpandableCheckGroup group : groups){
            group.release();
        }
        groups.clear();
        viewCache.clear();
    }

    /**
     * Removes every item whose checkState is 0 from its group and from junkInfos, then moves the
     * matching paths to the recycle bin off the UI thread.
     */
    public final void deleteSelectedJunk() {

        ArrayList cleanedApps = new ArrayList();

        for (ExpandableCheckGroup group : groups) {
            // Items are gathered first and removed in a second loop, because removing from
            // group.children while iterating over it would throw ConcurrentModificationException.
            ArrayList<JunkItem> deletedItems = new ArrayList<>();

            for (JunkItem junkItem : group.children) {
                if (junkItem.checkState == 0) {
                    deletedItems.add(junkItem);
                    this.junkInfos.remove(junkItem.info);
                }
            }

            for (JunkItem junkItem : deletedItems) {
                cleanedApps.add(junkItem.info.path);
                JunkReporter reporter = JunkReporter.INSTANCE;
                JunkReporter.report(junkItem.info);
                // The group's size total is reduced only when the item was actually in the list,
                // so a repeated item cannot be subtracted twice.
                if (group.children.remove(junkItem)) {
                    group.totalSize -= junkItem.info.size;
                }
            }
        }

        this.adapter.updateDataSet(this.groups, false);
        // When the last entry goes, the list is swapped for the empty-state image and label, as
        // onCreateView does for an empty start.
        if (this.junkInfos.isEmpty()) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyImageView.setVisibility(View.VISIBLE);
            this.emptyLabel.setVisibility(View.VISIBLE);
        }

        // The path list is complete before the thread starts, and only this thread reads it
        // afterwards.
        new Thread(() -> deleteJunkFiles(cleanedApps)).start();
    }

    public final void groupByAge() {
        // Sort each entry by its age in seconds: a week, a month, half a year, older
        for (AppJunkInfo junkInfo : this.junkInfos) {
            // Age in whole seconds since last access. Example: an entry last accessed 10 days ago
            // gives 864000, which is above 604800 (7 days) and at most 2592000 (30 days), so it
            // goes to the month group; above 15724800 (182 days) it goes to the older group.
            long timeInterval = (System.currentTimeMillis() - junkInfo.accessTime) / 1000;
            ExpandableCheckGroup group;
            JunkItem junkItem;
            if (timeInterval <= 604800L) {
                group = this.withinWeekGroup;
                junkItem = new JunkItem(this.activity, this.cleanType, junkInfo);
            } else if (timeInterval <= 2592000L) {
                group = this.withinMonthGroup;
                junkItem = new JunkItem(this.activity, this.cleanType, junkInfo);
            } else {
                if (timeInterval > 15724800L) {
                    this.halfYearAgoGroup.addChild(new JunkItem(this.activity, this.cleanType, junkInfo));
                    continue;
                }
                group = this.withinHalfYearGroup;
                junkItem = new JunkItem(this.activity, this.cleanType, junkInfo);
            }
            group.addChild(junkItem);
        }

        // Expand the oldest group that has entries
        if (!this.halfYearAgoGroup.children.isEmpty()) {
            this.halfYearAgoGroup.expanded = true;
        } else if (!this.withinHalfYearGroup.children.isEmpty()) {
            this.withinHalfYearGroup.expanded = true;
        } else if (!this.withinMonthGroup.children.isEmpty()) {
            this.withinMonthGroup.expanded = true;
        } else if (!this.withinWeekGroup.children.isEmpty()) {
            this.withinWeekGroup.expanded = true;
        }

        this.adapter.updateDataSet(this.groups, false);
    }

    @Override
    public void onChanged() {
        this.adapter.updateDataSet(this.groups, false);
        JunkListener listener = this.listener;
        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * Static, with the fragment passed in, so it can be bound as a click handler. On API 23 and
     * above without the permission, it only requests it: the delete then happens in
     * onRequestPermissionsResult, and action is not invoked on that path.
     */
    public static final void onDeleteClick(SpecialCleanDetailFragment fragment, Function0 action, View view) {
        fragment.activity.dismissDialog();
        if (ContextUtils.checkSelfPermission(fragment.activity, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.requestPermissions(new String[]{}, 0);
        } else {
            fragment.deleteSelectedJunk();
            action.invoke();
        }
    }

    public static final void onBackClick(SpecialCleanDetailFragment fragment, View view) {
        fragment.activity.dismissDialog();
    }

    /**
     * Runs on the thread started by deleteSelectedJunk, never on the UI thread.
     */
    public static final void deleteJunkFiles(ArrayList paths) {
        RecycleBinStore.instance.addToRecycleBin(paths);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_clean_detail, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        this.emptyImageView = (AppCompatImageView) view.findViewById(R.id.emptyImageView);
        this.emptyLabel = (TextView) view.findViewById(R.id.emptyLabel);
        // Requires setJunkInfos to have been called before the view is created; otherwise the
        // empty state shows even if entries arrive later.
        if (this.junkInfos.isEmpty()) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyImageView.setVisibility(View.VISIBLE);
            this.emptyLabel.setVisibility(View.VISIBLE);
        }

        String weekTitle = this.getString(R.string.wx_clean_detail_within_a_week);
        this.withinWeekGroup = new ExpandableCheckGroup(this.activity, weekTitle);
        this.groups.add(this.withinWeekGroup);

        String monthTitle = this.getString(R.string.wx_clean_detail_within_a_month);
        this.withinMonthGroup = new ExpandableCheckGroup(this.activity, monthTitle);
        this.groups.add(this.withinMonthGroup);

        String halfYearTitle = this.getString(R.string.wx_clean_detail_within_half_a_year);
        this.withinHalfYearGroup = new ExpandableCheckGroup(this.activity, halfYearTitle);
        this.groups.add(this.withinHalfYearGroup);

        String halfYearAgoTitle = this.getString(R.string.wx_clean_detail_half_a_year_ago);
        this.halfYearAgoGroup = new ExpandableCheckGroup(this.activity, halfYearAgoTitle);
        this.groups.add(this.halfYearAgoGroup);

        for (ExpandableCheckGroup group : this.groups) {
            group.setChangeListener(this);
        }

        this.adapter = new GroupListAdapter<>(this.groups);
        // Three columns: each junk item takes one cell and each group header takes all three, so
        // headers sit on their own row.
        GridLayoutManager manager = new SmoothScrollGridLayoutManager(this.activity, 3);
        // Group headers span the full row, items take one column
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItem(position) instanceof ExpandableCheckGroup ? 3 : 1;
            }
        });
        this.recyclerView.setLayoutManager(manager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setItemAnimator(new AlphaItemAnimator());
        // Must run after the groups and adapter exist, since it adds children to the groups and
        // refreshes the adapter.
        this.groupByAge();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws; it runs before onCreateView, which
        // needs activity to build the groups and items.
        this.activity = (BaseActivity) context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int length = permissions.length;
        int index = 0;

        // Walks the permission and result arrays in step and stops at the first matching
        // permission; the list is cleaned only if that permission was granted.
        while (index < length) {
            String permission = permissions[index];
            int grantResult = grantResults[index];
            index++;
            if (Objects.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), permission)) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    this.deleteSelectedJunk();
                }
                break;
            }
        }
    }

    public final void setJunkInfos(int cleanType, List<AppJunkInfo> junkInfos) {
        this.cleanType = cleanType;
        // Appends rather than replaces, so calling this twice keeps the earlier entries and can
        // add the same entry twice.
        this.junkInfos.addAll(junkInfos);
    }
}
