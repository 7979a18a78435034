// Stand-in for Material's textfield.EndIconDelegate (package-private in the served Material) under the copied password toggle's name: the text field, its context and its end icon.
package nc.renaelcrepus.tna.clean;

import android.content.Context;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconHelper {
    public final TextInputLayout textInputLayout;
    public final Context context;
    public final CheckableImageButton endIconView;

    public EndIconHelper(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.context = textInputLayout.getContext();
        this.endIconView = textInputLayout.findViewById(R.id.text_input_end_icon);
    }

    /** Sets the end icon up on the text field. */
    public abstract void setupToggle();
}
