/*
 * Click handler that appends the label of button 21 to the activity's expression and passes the
 * result through CommonUtils.appendDecoded. It then shows the expression in the display with the
 * caret at the end and clears resultShown.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorButtonListener4 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // buttons needs at least 22 entries, or index 21 throws ArrayIndexOutOfBoundsException.
        StringBuilder builder = new StringBuilder().append(activity.expression).append((Object) buttons[21].getText());
        activity.expression = CommonUtils.appendDecoded(new byte[]{117}, new byte[]{}, builder);
        activity.display.setText(activity.expression);
        // Setting the selection to the length puts the caret after the newly added text.
        activity.display.setSelection(activity.expression.length());
        activity.resultShown = false;
    }

    public CalculatorButtonListener4(CalculatorActivity activity, Button[] buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }

    public final CalculatorActivity activity;
    public final Button[] buttons;
}
