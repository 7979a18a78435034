/*
 * Click handler for a calculator key. It appends the label of button 20 to the activity's
 * expression and runs the result through CommonUtils.appendDecoded. It then shows the new
 * expression with the cursor at the end.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

/**
 * Appends the text of button 20 to the calculator expression.
 */
public class CalculatorButtonListener3 implements View.OnClickListener {
    public final CalculatorActivity activity;
    /**
     * Must hold at least 21 buttons, since onClick reads index 20.
     */
    public final Button[] buttons;

    public CalculatorButtonListener3(CalculatorActivity activity, Button[] buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        activity.expression = CommonUtils.appendDecoded(new byte[]{-86}, new byte[]{-126, -82}, new StringBuilder()
                .append(activity.expression).append(buttons[20].getText()));
        activity.display.setText(activity.expression);
        // Selecting at the length puts the cursor after the last character.
        activity.display.setSelection(activity.expression.length());
        activity.resultShown = false;
    }
}
