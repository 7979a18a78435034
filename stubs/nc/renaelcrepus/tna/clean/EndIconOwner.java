// Stand-in for Material's textfield.EndIconDelegate under the copied hide listener's name: hands on to EndIconHelper, the field also named inputLayout.
package nc.renaelcrepus.tna.clean;

import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconOwner extends EndIconHelper {
    public final TextInputLayout inputLayout;

    public EndIconOwner(TextInputLayout textInputLayout) {
        super(textInputLayout);
        this.inputLayout = textInputLayout;
    }
}
