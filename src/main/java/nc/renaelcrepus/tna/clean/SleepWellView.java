/*
 * Builds a bedtime panel that lists people with their age and a countdown to 22:30, plus a
 * seven-day check-in strip. The constructor inflates the layout, wires the edit, save, add and
 * check-in buttons, loads people and check-in dates from SharedPreferences, then draws both
 * sections. People are shown read-only through showPersons until enterEditMode calls
 * toggleEditMode, which swaps in editable rows. savePersons validates those rows, rebuilds the
 * persons list from them, stores it and flips back. Check-ins are kept as one delimited string of
 * formatted dates; checkIn appends today's date, and renderCheckIn redraws the strip from the
 * count held in a shared CountValue.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oh.minitools.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class SleepWellView extends FrameLayout {

    /**
     * True while the person rows are editable, and changed only through toggleEditMode.
     * savePersons relies on it being true when save is tapped, so that toggling returns to the
     * read-only list.
     */
    public boolean editMode;
    public TextView tvEdit;
    public TextView tvSave;
    public TextView tvAdd;
    public TextView btnCheckIn;
    public LinearLayout llPerson;
    public LinearLayout llCheckIn;
    /**
     * Private preferences file (mode 0) that holds both the saved people and the check-in date
     * list, each stored as one delimited string.
     */
    public final SharedPreferences preferences;
    /**
     * In-memory (name, birth year) pairs in display order. They are rebuilt from the editable rows
     * on save, and both showPersons and the editable rows are drawn from them.
     */
    public final ArrayList<Pair<String, String>> persons;

    public SleepWellView(Context context) {
        super(context);
        this.preferences = getContext().getSharedPreferences(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 0);
        this.persons = new ArrayList<>();
        // Everything that can throw, including date parsing, runs inside this block so that
        // checked exceptions can leave the constructor unchanged.
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_sleep_well, this, true);
            View findViewById = findViewById(R.id.tv_edit);
            this.tvEdit = (TextView) findViewById;
            View findViewById2 = findViewById(R.id.tv_save);
            this.tvSave = (TextView) findViewById2;
            View findViewById3 = findViewById(R.id.tv_add);
            this.tvAdd = (TextView) findViewById3;
            View findViewById4 = findViewById(R.id.btn_check_in);
            this.btnCheckIn = (TextView) findViewById4;
            this.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SleepWellView.enterEditMode(SleepWellView.this, view);
                }
            });
            this.tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SleepWellView.savePersons(SleepWellView.this, view);
                }
            });
            this.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SleepWellView.addPerson(SleepWellView.this, view);
                }
            });
            ((TextView) findViewById(R.id.tv_datetime)).setText(new SimpleDateFormat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), Locale.CHINA).format(new Date()));
            View findViewById5 = findViewById(R.id.ll_persons);
            this.llPerson = (LinearLayout) findViewById5;
            // On first run the key is absent. A default people string is written synchronously
            // with commit, and one default pair is added to persons directly rather than parsed
            // from what was stored.
            if (!this.preferences.contains(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                this.preferences.edit().putString(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{})).commit();
                this.persons.add(new Pair<>(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
            } else {
                String string = this.preferences.getString(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), "");
                // Otherwise the stored string is split into entries, and each entry is split
                // again: its first part is the name and its second the birth year. A blank string
                // gives no people, and an entry with fewer than two parts makes get(1) throw.
                for (String s : StringUtils.isBlank(string) ? CollectionsKt.<String>emptyList() : StringUtils.split(string, new String[]{XorDecoder.decodeXor(new byte[]{}, new byte[]{})}, false, 0, 6)) {
                    this.persons.add(new Pair<>(StringUtils.split(s, new String[]{XorDecoder.decodeXor(new byte[]{}, new byte[]{})}, false, 0, 6).get(0), StringUtils.split(s, new String[]{XorDecoder.decodeXor(new byte[]{}, new byte[]{})}, false, 0, 6).get(1)));
                }
            }
            // persons must be filled before this call, since showPersons draws only from the list.
            showPersons();
            View findViewById6 = findViewById(R.id.ll_check_in);
            this.llCheckIn = (LinearLayout) findViewById6;
            // Keeps the check-in count in a final object so the button listener below can read and
            // raise the same value after the constructor returns.
            final CountValue counter = new CountValue();
            // With no stored dates the count stays 0 and the button stays enabled.
            if (this.preferences.contains(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                String string2 = this.preferences.getString(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), "");
                // A present but blank value yields an empty list, which the check below turns into
                // NoSuchElementException.
                List<String> orEmpty = ListUtils.orEmpty(StringUtils.isBlank(string2) ? CollectionsKt.emptyList() : StringUtils.split(string2, new String[]{XorDecoder.decodeXor(new byte[]{}, new byte[]{})}, false, 0, 6));
                counter.value = orEmpty.size();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), Locale.getDefault());
                Calendar instance = Calendar.getInstance();
                if (orEmpty.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                // The last stored entry is the most recent check-in date
                Date parse = simpleDateFormat.parse(orEmpty.get(CollectionUtils.lastIndex(orEmpty)));
                instance.setTime(parse);
                Calendar instance2 = Calendar.getInstance();
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so this matches
                // when the last check-in fell on today's date.
                if (instance.get(1) == instance2.get(1) && instance.get(2) == instance2.get(2) && instance.get(5) == instance2.get(5)) {
                    // Already checked in today: the button is disabled, dimmed to 0.56 alpha and
                    // labelled with the count followed by a fixed character.
                    this.btnCheckIn.setEnabled(false);
                    this.btnCheckIn.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + counter.value + '\u5929');
                    this.btnCheckIn.setAlpha(0.56f);
                } else if (counter.value == 7) {
                    this.btnCheckIn.setEnabled(false);
                    this.btnCheckIn.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + counter.value + '\u5929');
                    this.btnCheckIn.setAlpha(0.56f);
                }
            }
            // Drawn after the branches so the strip reflects the loaded count; for example, 3
            // stored dates fill the first three of seven icons.
            renderCheckIn(counter.value);
            this.btnCheckIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SleepWellView.checkIn(counter, SleepWellView.this, view);
                }
            });
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Handles a check-in tap. The count is raised and the strip redrawn first; then today's
     * formatted date is appended to the stored list and written back with apply. The button is
     * then disabled, and nothing shown here enables it again. Its label here ends with an empty
     * string rather than the character used in the constructor.
     */
    public static final void checkIn(CountValue counter, SleepWellView sleepWellView, View view) {
        sleepWellView.renderCheckIn(++counter.value);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), Locale.getDefault());
        String string = sleepWellView.preferences.getString(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), "");
        // Reread from preferences rather than cached, so the new date goes after whatever is
        // stored now; a missing key gives an empty list.
        List<String> orEmpty = ListUtils.orEmpty(StringUtils.isBlank(string) ? CollectionsKt.emptyList() : StringUtils.split(string, new String[]{XorDecoder.decodeXor(new byte[]{}, new byte[]{})}, false, 0, 6));
        String format = simpleDateFormat.format(Calendar.getInstance().getTime());
        orEmpty.add(format);
        // Rejoined into one delimited string that replaces the stored value.
        String joinToString = ListUtils.joinToString(orEmpty, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), null, null, 0, null, null, 62);
        sleepWellView.preferences.edit().putString(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), joinToString).apply();
        sleepWellView.btnCheckIn.setEnabled(false);
        sleepWellView.btnCheckIn.setAlpha(0.56f);
        sleepWellView.btnCheckIn.setText(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + counter.value + "");
    }

    /**
     * Save handler. Only when every row passes validateInputs are persons replaced by the rows'
     * trimmed name and birth-year text, in row order, and stored as one string formatted by
     * KeyValueFormatter. Rows deleted during editing are dropped and added rows are kept. The
     * toolbar then shows only the edit action, and toggleEditMode leaves edit mode and redraws the
     * read-only list. On failure a short toast is shown and editing continues.
     */
    public static final void savePersons(SleepWellView sleepWellView, View view) {
        if (sleepWellView.validateInputs()) {
            sleepWellView.persons.clear();
            int childCount = sleepWellView.llPerson.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = sleepWellView.llPerson.getChildAt(i);
                Editable text = ((EditText) childAt.findViewById(R.id.et_name)).getEditableText();
                Editable text2 = ((EditText) childAt.findViewById(R.id.et_birth)).getEditableText();
                ArrayList<Pair<String, String>> arrayList = sleepWellView.persons;
                arrayList.add(new Pair<>(StringUtils.trim(text.toString()).toString(), StringUtils.trim(text2.toString()).toString()));
            }
            sleepWellView.preferences.edit().putString(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), ListUtils.joinToString(sleepWellView.persons, null, null, null, 0, null, KeyValueFormatter.INSTANCE, 31)).apply();
            sleepWellView.tvEdit.setVisibility(View.VISIBLE);
            sleepWellView.tvSave.setVisibility(View.GONE);
            sleepWellView.tvAdd.setVisibility(View.GONE);
            sleepWellView.toggleEditMode();
            return;
        }
        Toast.makeText(sleepWellView.getContext(), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 0).show();
    }

    /**
     * Add handler. Existing rows must validate first, so a blank new row has to be filled before
     * another can be added; at three rows a toast is shown instead. The new row is inflated
     * without a parent and takes default layout params from addView; its delete icon removes only
     * that row.
     */
    public static final void addPerson(final SleepWellView sleepWellView, View view) {
        if (sleepWellView.validateInputs()) {
            if (sleepWellView.llPerson.getChildCount() == 3) {
                Toast.makeText(sleepWellView.getContext(), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 0).show();
                return;
            }
            final View inflate = LayoutInflater.from(sleepWellView.getContext()).inflate(R.layout.layout_sleep_item_edit, null, false);
            ((ImageView) inflate.findViewById(R.id.iv_delete)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    SleepWellView.onAddedItemDelete(sleepWellView, inflate, view2);
                }
            });
            sleepWellView.llPerson.addView(inflate);
        }
    }

    /**
     * Edit handler: hides the edit action, shows save and add, then toggles into edit mode so the
     * rows become editable.
     */
    public static final void enterEditMode(SleepWellView sleepWellView, View view) {
        sleepWellView.tvEdit.setVisibility(View.GONE);
        sleepWellView.tvSave.setVisibility(View.VISIBLE);
        sleepWellView.tvAdd.setVisibility(View.VISIBLE);
        sleepWellView.toggleEditMode();
    }

    /**
     * Both delete callbacks only remove the row view; persons and preferences change only when
     * savePersons runs.
     */
    public static final void onExistingItemDelete(SleepWellView sleepWellView, View view, View clicked) {
        sleepWellView.llPerson.removeView(view);
    }

    public static final void onAddedItemDelete(SleepWellView sleepWellView, View view, View clicked) {
        sleepWellView.llPerson.removeView(view);
    }

    public final TextView getBtnCheckIn() {
        return this.btnCheckIn;
    }

    public final boolean getEditMode() {
        return this.editMode;
    }

    public final LinearLayout getLlCheckIn() {
        return this.llCheckIn;
    }

    public final LinearLayout getLlPerson() {
        return this.llPerson;
    }

    public final ArrayList<Pair<String, String>> getPersons() {
        return this.persons;
    }

    public final SharedPreferences getPreferences() {
        return this.preferences;
    }

    public final TextView getTvAdd() {
        return this.tvAdd;
    }

    public final TextView getTvEdit() {
        return this.tvEdit;
    }

    public final TextView getTvSave() {
        return this.tvSave;
    }

    /**
     * Flips editMode. Entering it discards the read-only rows and builds one editable row per
     * pair, prefilled with name and birth year; leaving it redraws through showPersons. Callers
     * keep the toolbar visibility in step themselves.
     */
    public final void toggleEditMode() {
        this.editMode = !this.editMode;
        if (this.editMode) {
            this.llPerson.removeAllViews();
            for (Pair<String, String> pair2 : this.persons) {
                final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_sleep_item_edit, null, false);
                ((EditText) inflate.findViewById(R.id.et_name)).setText(pair2.getFirst());
                ((EditText) inflate.findViewById(R.id.et_birth)).setText(pair2.getSecond());
                ((ImageView) inflate.findViewById(R.id.iv_delete)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        SleepWellView.onExistingItemDelete(SleepWellView.this, inflate, view);
                    }
                });
                this.llPerson.addView(inflate);
            }
            return;
        }
        showPersons();
    }

    /**
     * Checks rows from top to bottom and stops at the first problem, setting an error on that
     * field only and returning false. With no rows it returns true.
     */
    public final boolean validateInputs() {
        int childCount = this.llPerson.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.llPerson.getChildAt(i);
            EditText editText = (EditText) childAt.findViewById(R.id.et_name);
            EditText editText2 = (EditText) childAt.findViewById(R.id.et_birth);
            Editable text = editText.getEditableText();
            if (StringUtils.isBlank(text)) {
                editText.setError(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                return false;
            }
            Editable text2 = editText2.getEditableText();
            if (StringUtils.isBlank(text2)) {
                editText2.setError(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                return false;
            }
            Editable text3 = editText2.getEditableText();
            // A birth year must have four digits, a known prefix and not lie in the future
            boolean z = text3.length() == 4 && (StringUtils.startsWith(text3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false, 2) || StringUtils.startsWith(text3, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false, 2)) && Integer.parseInt(text3.toString()) <= Calendar.getInstance().get(1);
            // The && chain short-circuits, so parseInt runs only on four-character text that
            // matches one of the prefixes; Calendar field 1 is YEAR.
            if (!z) {
                editText2.setError(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        return true;
    }

    /**
     * Redraws the read-only list. Every row gets the name, an age computed as the current year
     * minus the stored birth year, and the same countdown to 22:30 today.
     */
    public final void showPersons() {
        this.llPerson.removeAllViews();
        Calendar instance = Calendar.getInstance();
        int i = instance.get(1);
        Calendar instance2 = Calendar.getInstance();
        // Fields 11 and 12 are HOUR_OF_DAY and MINUTE. Seconds and milliseconds keep their current
        // values, so the difference is whole minutes apart from the small gap between the two
        // getInstance calls, which rint absorbs.
        instance2.set(11, 22);
        instance2.set(12, 30);
        // Minutes left until 22:30 today, split into hours and minutes
        double rint = Math.rint((instance2.getTimeInMillis() - instance.getTimeInMillis()) / 1000 / 60.0);
        // For example, at 20:15 the difference is 135 minutes, which gives floor 2 and i2 15.
        int floor = (int) Math.floor(rint / 60);
        int i2 = (int) (rint - floor * 60);
        for (Pair<String, String> pair2 : this.persons) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_sleep_item, null, false);
            ((TextView) inflate.findViewById(R.id.tv_name)).setText(pair2.getFirst());
            ((TextView) inflate.findViewById(R.id.tv_age)).setText(i - Integer.parseInt(pair2.getSecond()) + "");
            ((TextView) inflate.findViewById(R.id.tv_hour)).setText(String.valueOf(floor));
            ((TextView) inflate.findViewById(R.id.tv_minute)).setText(String.valueOf(i2));
            this.llPerson.addView(inflate);
        }
    }

    /**
     * Rebuilds the strip as seven icons, the first i shown as checked, with a separator 2 pixels
     * high and of weight 1 after each so the separators share the leftover width. For example, i =
     * 3 gives three checked and four unchecked icons, and any value above 7 checks all seven.
     */
    public final void renderCheckIn(int i) {
        this.llCheckIn.removeAllViews();
        for (int i2 = 0; i2 < 7; i2++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(i2 < i ? R.mipmap.ic_sleep_checkedin : R.mipmap.ic_sleep_checkin);
            this.llCheckIn.addView(imageView);
            View view = new View(getContext());
            view.setBackgroundColor(Color.parseColor(XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 2);
            layoutParams.weight = 1.0f;
            view.setLayoutParams(layoutParams);
            this.llCheckIn.addView(view);
        }
        // Drop the trailing separator after the last day
        LinearLayout linearLayout = this.llCheckIn;
        linearLayout.removeViewAt(linearLayout.getChildCount() - 1);
    }

    /**
     * Setters only replace the field; listeners and children set up in the constructor stay on the
     * previous views.
     */
    public final void setBtnCheckIn(TextView textView) {
        this.btnCheckIn = textView;
    }

    public final void setEditMode(boolean z) {
        this.editMode = z;
    }

    public final void setLlCheckIn(LinearLayout linearLayout) {
        this.llCheckIn = linearLayout;
    }

    public final void setLlPerson(LinearLayout linearLayout) {
        this.llPerson = linearLayout;
    }

    public final void setTvAdd(TextView textView) {
        this.tvAdd = textView;
    }

    public final void setTvEdit(TextView textView) {
        this.tvEdit = textView;
    }

    public final void setTvSave(TextView textView) {
        this.tvSave = textView;
    }

    // Rethrows checked exceptions (such as from date parsing) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it performs no runtime check and the original Throwable is
        // thrown as is. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
