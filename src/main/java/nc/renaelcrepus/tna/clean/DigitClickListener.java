/*
 * Appends the label of one calculator button to the activity's expression, shows it with the
 * cursor at the end, and clears resultShown.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class DigitClickListener implements View.OnClickListener {
  public final CalculatorActivity activity;
  public final Button[] buttons;

  public DigitClickListener(CalculatorActivity a, Button[] bs) {
    this.activity = a;
    this.buttons = bs;
  }

  @Override
  public void onClick(View v) {
    CalculatorActivity calculatorActivity = this.activity;
    // The clicked view is ignored: every click appends the text of buttons[25], so the array needs
    // at least 26 entries.
    Button button = this.buttons[25];

    String currentExpr = calculatorActivity.expression;
    calculatorActivity.expression = currentExpr + button.getText();
    calculatorActivity.display.setText(calculatorActivity.expression);
    calculatorActivity.display.setSelection(calculatorActivity.expression.length());
    calculatorActivity.resultShown = false;
  }
}
