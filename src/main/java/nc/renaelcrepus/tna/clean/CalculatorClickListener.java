/*
 * Click handler for the calculator that appends the label of buttons[26] to the activity's
 * expression. It then shows the expression, puts the cursor at its end and clears resultShown, so
 * the next input extends the expression. The array must hold at least 27 buttons.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorClickListener implements View.OnClickListener {
    public final CalculatorActivity activity;
    public final Button[] buttons;

    public CalculatorClickListener(CalculatorActivity activity, Button[] buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        activity.expression += buttons[26].getText();
        activity.display.setText(activity.expression);
        activity.display.setSelection(activity.expression.length());
        activity.resultShown = false;
    }
}
