package com.oh.minitools.calculator;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import com.oh.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The calculator: the tapped keys build an expression that = evaluates with precedence and parentheses; errors,
 * DEL, C, a fresh start after = and a listener key's text.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    private static String tap(CalculatorActivity calculator, String... labels) {
        for (String label : labels) {
            for (Button button : calculator.buttons) {
                if (button.getText().toString().equals(label)) {
                    button.performClick();
                }
            }
        }
        return calculator.display.getText().toString();
    }

    @Test
    public void theTappedKeysShowTheResult() {
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        assertEquals(30, calculator.buttons.length);
        assertEquals("24", tap(calculator, "1", "2", "+", "3", "×", "4", "="));
    }

    @Test
    public void errorsPrecedenceEditingAndAFreshStart() {
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        String error = calculator.getString(R.string.area08_calculator_error);
        assertEquals(error, tap(calculator, "1", "÷", "0", "="));
        assertEquals(error, tap(calculator, "(", "="));
        assertEquals("3.5", tap(calculator, "−", "1", ".", "5", "+", "2", "×", "(", "3", "−", "0", ".", "5", ")", "="));
        // after = a digit starts anew; DEL takes the last key back, C clears
        assertEquals("7+", tap(calculator, "7", "+", "8", "DEL"));
        assertEquals("", tap(calculator, "C"));
        // key 28 appends its text through its listener
        assertEquals("50%", tap(calculator, "5", "0", "%"));
        assertEquals("0.5", tap(calculator, "="));
    }
}
