/*
 * Shows the on-screen ruler, sets up its toolbar, and lets the user switch the ruler between
 * inches and centimeters. A tap on either the value text or its label calls changeUnit, which
 * flips the ruler's unit and sets the text to match.
 */
package com.oh.minitools.ruler;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.oh.minitools.R;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.XorDecoder;

public class RulerActivity extends BaseActivity {
    public TextView tvChange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruler);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        tvChange = (TextView) findViewById(R.id.tv_change);
        TextView tvHint = findViewById(R.id.tv_change_label);

        // Both views share the same handler, so a tap on either one toggles the unit.
        tvChange.setOnClickListener((v) -> changeUnit());
        tvHint.setOnClickListener((v) -> changeUnit());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The screen closes, and the item is still passed to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void changeUnit() {
        // The ruler is looked up again on each toggle. Only the inch case switches to centimeters;
        // centimeters or any other value switches to inches.
        RulerView rulerView = (RulerView) findViewById(R.id.ruler_view);
        if (rulerView.getUnitType() == RulerView.UNIT_INCH) {
            rulerView.setUnitType(RulerView.UNIT_CENTIMETER);
            tvChange.setText(
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        } else {
            rulerView.setUnitType(RulerView.UNIT_INCH);
            tvChange.setText(
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }
}
