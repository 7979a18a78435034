/*
 * Calculator click handler that adds the text of one fixed keypad button to the activity's
 * expression through CommonUtils.appendDecoded, then refreshes the display.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorKeyListener2 implements Button.OnClickListener {
    public final CalculatorActivity activity;
    public final Button[] buttons;

    public CalculatorKeyListener2(CalculatorActivity activity, Button[] buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View v) {
        // Reads buttons[22] whatever view was clicked, so the array needs at least 23 entries.
        activity.expression = CommonUtils.appendDecoded(
            new byte[]{109}, new byte[]{69,107},
            new StringBuilder().append(activity.expression)
                .append(buttons[22].getText())
        );

        activity.display.setText(activity.expression);
        // Puts the cursor after the last character so the new input stays visible.
        activity.display.setSelection(activity.expression.length());
        // Marks the display as holding an expression again rather than a result.
        activity.resultShown = false;
    }
}
