package com.oh.minitools.calculator;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.oh.minitools.R;

import java.math.BigDecimal;
import java.math.MathContext;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.CalculatorButtonListener;
import nc.renaelcrepus.tna.clean.CalculatorButtonListener2;
import nc.renaelcrepus.tna.clean.CalculatorButtonListener3;
import nc.renaelcrepus.tna.clean.CalculatorButtonListener4;
import nc.renaelcrepus.tna.clean.CalculatorClickListener;
import nc.renaelcrepus.tna.clean.CalculatorKey24Listener;
import nc.renaelcrepus.tna.clean.CalculatorKeyListener;
import nc.renaelcrepus.tna.clean.CalculatorKeyListener2;
import nc.renaelcrepus.tna.clean.DigitButtonClickListener;
import nc.renaelcrepus.tna.clean.DigitClickListener;

/**
 * Calculator. Keys 0-9 digits, 10 point, 11-14 + − × ÷, 15-16 parentheses, 17 C, 23 DEL and 27 = are handled here;
 * the function keys 18-22 and the keys 24-26, 28, 29 have their own listeners.
 */
public class CalculatorActivity extends BaseActivity {
    public String expression = "";
    public EditText display;
    /** The result is showing: the next digit starts a new expression. */
    public boolean resultShown;
    public Button[] buttons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        display = findViewById(R.id.display);
        ViewGroup keys = findViewById(R.id.calculator_keys);
        buttons = new Button[keys.getChildCount()];
        for (int i = 0; i < buttons.length; i++) {
            final int key = i;
            buttons[i] = (Button) keys.getChildAt(i);
            buttons[i].setOnClickListener(v -> press(key));
        }
        buttons[18].setOnClickListener(new CalculatorButtonListener2(this, buttons));
        buttons[19].setOnClickListener(new DigitButtonClickListener(this, buttons));
        buttons[20].setOnClickListener(new CalculatorButtonListener3(this, buttons));
        buttons[21].setOnClickListener(new CalculatorButtonListener4(this, buttons));
        buttons[22].setOnClickListener(new CalculatorKeyListener2(this, buttons));
        buttons[24].setOnClickListener(new CalculatorKey24Listener(this, buttons));
        buttons[25].setOnClickListener(new DigitClickListener(this, buttons));
        buttons[26].setOnClickListener(new CalculatorClickListener(this, buttons));
        buttons[28].setOnClickListener(new CalculatorKeyListener(this, buttons));
        buttons[29].setOnClickListener(new CalculatorButtonListener(this, buttons));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void press(int key) {
        if (key == 27) {
            double value = ExpressionEvaluator.evaluate(expression);
            resultShown = true;
            if (Double.isNaN(value)) {
                expression = "";
                display.setText(R.string.area08_calculator_error);
                return;
            }
            expression = new BigDecimal(value).round(new MathContext(12)).stripTrailingZeros().toPlainString();
        } else {
            if (key == 17 || (key <= 10 && resultShown)) {
                expression = "";
            }
            if (key == 23) {
                expression = expression.isEmpty() ? "" : expression.substring(0, expression.length() - 1);
            } else if (key != 17) {
                expression += buttons[key].getText();
            }
            resultShown = false;
        }
        display.setText(expression);
        display.setSelection(expression.length());
    }
}
