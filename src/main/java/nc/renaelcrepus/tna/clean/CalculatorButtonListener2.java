/*
 * Click handler that adds the label of buttons[18] to the calculator's expression and shows the
 * updated text.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorButtonListener2 implements View.OnClickListener {

    public final CalculatorActivity activity;
    public final Button[] buttons;

    public CalculatorButtonListener2(CalculatorActivity activity, Button[] buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View v) {
        // The expression plus the label of buttons[18] is passed with two byte arrays to
        // CommonUtils.appendDecoded, whose string becomes the new expression; buttons needs at
        // least 19 entries.
        activity.expression = CommonUtils.appendDecoded(new byte[]{-54}, new byte[]{-30,
                7}
                , new StringBuilder().append(activity.expression).append(buttons[18].getText()));
        activity.display.setText(activity.expression);
        activity.display.setSelection(activity.expression.length());
        activity.resultShown = false;
    }
}
