/*
 * Handles a click by appending one button's label to a calculator's expression string, then shows
 * the expression in the calculator's display with the cursor at its end.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

/**
 * 按钮监听器。
 */
public class CalculatorButtonListener implements View.OnClickListener {
    /**
     * 计算器。
     */
    public final CalculatorActivity calculator;

    /**
     * 按钮。
     */
    public final Button[] buttons;

    /**
     * 构造方法。
     */
    public CalculatorButtonListener(CalculatorActivity calculator, Button[] buttons) {
        this.calculator = calculator;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View view) {
        // The text comes from buttons[29], not from the clicked view, so every view using this
        // listener appends that same label.
        this.calculator.expression += buttons[29].getText();
        this.calculator.display.setText(this.calculator.expression);
        // Setting the selection to the string length puts the caret after the last appended
        // character.
        this.calculator.display.setSelection(this.calculator.expression.length());
        // Clearing resultShown records that the display now holds an expression being typed.
        this.calculator.resultShown = false;
    }
}
