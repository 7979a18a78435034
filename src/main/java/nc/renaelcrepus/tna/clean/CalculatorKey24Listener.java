/*
 * Click handler that appends the label of button 24 to the calculator's expression and shows the
 * updated expression in the display.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorKey24Listener implements View.OnClickListener {
    /**
     * The array must hold at least 25 buttons, because index 24 is read on every click.
     */
    public final Button[] buttons;
    public final CalculatorActivity activity;

    @Override
    public void onClick(View view) {
        activity.expression = activity.expression + buttons[24].getText();
        activity.display.setText(activity.expression);
        // Moves the cursor to the end of the expression so the newest character stays in view.
        activity.display.setSelection(activity.expression.length());
        activity.resultShown = false;
    }

    public CalculatorKey24Listener(CalculatorActivity activity, Button[] buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }
}
