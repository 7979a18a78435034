/*
 * Handles a calculator button press by appending one button's label to the activity's expression
 * and refreshing the display.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class DigitButtonClickListener implements View.OnClickListener {
    public final CalculatorActivity activity;
    public final Button[] digitButtons;

    public DigitButtonClickListener(CalculatorActivity calculatorActivity, Button[] buttonArr) {
        activity = calculatorActivity;
        digitButtons = buttonArr;
    }

    @Override
    public void onClick(View view) {
        CalculatorActivity calculatorActivity = activity;
        StringBuilder sb = new StringBuilder();
        sb.append(activity.expression);
        // Uses the button at index 19, so the array must have at least 20 entries.
        sb.append(digitButtons[19].getText());
        // The expression plus the appended label is passed through CommonUtils.appendDecoded,
        // whose result becomes the new expression.
        calculatorActivity.expression = CommonUtils.appendDecoded(new byte[]{-57}, new byte[]{-17, 108}, sb);
        CalculatorActivity calculatorActivity2 = activity;
        calculatorActivity2.display.setText(calculatorActivity2.expression);
        CalculatorActivity calculatorActivity3 = activity;
        // Puts the cursor after the last character so further input continues at the end.
        calculatorActivity3.display.setSelection(calculatorActivity3.expression.length());
        activity.resultShown = false;
    }
}
