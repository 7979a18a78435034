package nc.renaelcrepus.tna.clean;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oh.app.R;

import java.util.List;

/** A contact's phone number offered for the black list: name, number, and a checkbox that a row click toggles. */
public final class ContactItem extends BaseItem<ContactItem.ContactViewHolder> {
    public final String name;
    public final String number;
    public boolean selected;

    public ContactItem(String name, String number) {
        this.name = name;
        this.number = number;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.call_assistant_contact_item;
    }

    @Override
    public ContactViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ContactViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, ContactViewHolder holder, int position, List<?> payloads) {
        holder.name.setText(TextUtils.isEmpty(name) ? number : name);
        holder.number.setText(number);
        holder.checkBox.setChecked(selected);
    }

    public static final class ContactViewHolder extends BaseViewHolder {
        final TextView name;
        final TextView number;
        final CheckBox checkBox;

        ContactViewHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter, false);
            name = view.findViewById(R.id.contact_item_name);
            number = view.findViewById(R.id.contact_item_number);
            checkBox = view.findViewById(R.id.contact_item_checkbox);
        }
    }
}
