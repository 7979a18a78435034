package nc.renaelcrepus.tna.clean;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.callassistant.blacklist.ContractsImportActivity;
import com.oh.app.modules.callassistant.blacklist.InputNumbersActivity;
import com.oh.app.modules.callassistant.data.BlackListData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The call assistant's black-list tab: the blocked numbers, each expandable to remove it, and the add dialog. */
public final class AddNumberFragment extends BaseFragment implements BlackListItem.Listener {
    public View contentView;
    public ItemAdapter<BlackListItem> adapter;
    public View emptyLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.call_assistant_fragment_add_number, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new ItemAdapter<>(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        emptyLabel = view.findViewById(R.id.black_list_empty_label);
        contentView = view;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The black list may have changed in the import / input screens.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        adapter = null;
        emptyLabel = null;
    }

    public void refresh() {
        if (adapter == null) {
            return;
        }
        List<BlackListItem> items = new ArrayList<>();
        for (BlackListData.Item data : BlockListManager.INSTANCE.getItems()) {
            BlackListItem item = new BlackListItem(data.name == null ? "" : data.name, data.number);
            item.listener = this;
            items.add(item);
        }
        adapter.updateDataSet(items, false);
        emptyLabel.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemRemoved(BlackListItem item) {
        BlockListManager.INSTANCE.remove(Collections.singletonList(item.number));
        refresh();
    }

    @Override
    public void onItemAdded(BlackListItem item) {
        refresh();
    }

    /** Offers the two ways to add numbers: pick from the contacts, or type one in. */
    public static void showAddDialog(AddNumberFragment fragment, View anchor) {
        if (!fragment.isAdded()) {
            return;
        }
        View view = LayoutInflater.from(anchor.getContext()).inflate(R.layout.call_assistant_add_number_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(anchor.getContext(), R.style.custom_dialog)
                .setView(view)
                .setCancelable(true)
                .create();
        view.findViewById(R.id.add_from_contacts_container).setOnClickListener(v -> {
            dialog.dismiss();
            fragment.startActivitySafely(new Intent(anchor.getContext(), ContractsImportActivity.class));
        });
        view.findViewById(R.id.add_by_number_container).setOnClickListener(v -> {
            dialog.dismiss();
            fragment.startActivitySafely(new Intent(anchor.getContext(), InputNumbersActivity.class));
        });
        dialog.show();
    }
}
