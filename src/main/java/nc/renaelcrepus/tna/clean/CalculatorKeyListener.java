/*
 * Click listener that appends a button label to the calculator's expression, shows the expression
 * in the display with the cursor at its end, and marks the result as no longer shown.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

// 计算器按钮监听
public class CalculatorKeyListener implements View.OnClickListener {

    public final CalculatorActivity calculator;

    public final Button[] buttons;

    public CalculatorKeyListener(CalculatorActivity calculator, Button[] buttons) {
        this.calculator = calculator;
        this.buttons = buttons;
    }

    // 按钮点击事件处理
    @Override
    public void onClick(final View v) {
        // The appended text always comes from buttons[28], whichever view was clicked, so the
        // array needs at least 29 entries.
        calculator.expression += buttons[28].getText();
        calculator.display.setText(calculator.expression);
        calculator.display.setSelection(calculator.expression.length());
        calculator.resultShown = false;
    }

}
