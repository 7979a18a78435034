/*
 * A screen for typing one number to add to the block list. A text watcher on the field enables the
 * OK button and turns it green while the field holds text, and disables it and turns it gray when
 * the field is empty. Pressing OK adds the typed text as a block-list item, using it as both the
 * number and the name, then closes the screen.
 */
package com.oh.app.modules.callassistant.blacklist;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;
import com.oh.app.modules.callassistant.data.BlackListData;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.BaseActivity;
import nc.renaelcrepus.tna.clean.BlockListManager;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.PermissionChecker;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.StatusBarTint;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class InputNumbersActivity extends BaseActivity {
  public EditText editText;
  public Button okButton;

  /**
   * The text is used exactly as typed, without trimming, so spaces alone still count as a number.
   * The screen closes whether or not anything was added.
   */
  public static final void submitNumbers(InputNumbersActivity activity, View view) {
    Preconditions.checkParameterNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    EditText text = activity.editText;
    if (text == null) {
      Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      throw null;
    }

    String number = text.getText().toString();
    if (!TextUtils.isEmpty(number)) {
      // The typed text fills both the number and the name slots of the item.
      BlockListManager.instance.addItems(CollectionUtils.asList(new BlackListData.Item[]{new BlackListData.Item(number, number)}));
    }

    activity.finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_call_assistant_input_numbers);
    StatusBarTint statusBarTint = StatusBarTint.factory.create(this);
    statusBarTint.makeStatusBarTransparent();
    // Unlike the contacts screen, this one also tints the status bar green before dimming it.
    statusBarTint.tintStatusBar(PermissionChecker.getColor(this, R.color.primary_green));
    statusBarTint.dim();
    View toolbarContainer = this.findViewById(com.clean.iandroidh.scts.hawk.R.id.a1n);
    // Pushes the toolbar below the transparent status bar by that bar's height.
    toolbarContainer.setPadding(0, StatusBarTint.statusBarHeight, 0, 0);
    this.setToolbar((Toolbar) findViewById(com.clean.iandroidh.scts.hawk.R.id.a8h));
    ActionBar actionBar = this.getActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    View editTextView = this.findViewById(R.id.edit_text);
    Preconditions.checkExpressionNotNull(editTextView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    EditText e = (EditText) editTextView;
    this.editText = e;
    if (e == null) {
      Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      throw null;
    }

    // Only afterTextChanged does any work; the other two callbacks are required by the interface
    // and left empty.
    e.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Enables the OK button while the field has text; does nothing if the state is already right.
      @Override
      public void afterTextChanged(Editable editable) {
        // Reads the activity's fields each time it fires, not when it was attached, so okButton
        // only has to be set before the first edit.
        InputNumbersActivity activity = InputNumbersActivity.this;
        EditText input = activity.editText;
        if (input == null) {
          Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
          throw null;
        }

        CharSequence inputText = input.getText();
        Preconditions.checkExpressionNotNull(inputText, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Button button;
        int textColor;
        // The check uses the field's current text, not the editable passed in, and any non-empty
        // text counts, including spaces.
        if (inputText.length() > 0) {
          button = activity.okButton;
          if (button == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
          }

          if (button.isEnabled()) {
            return;
          }

          button = activity.okButton;
          if (button == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
          }

          button.setEnabled(true);
          button = activity.okButton;
          if (button == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
          }

          button.setBackgroundResource(R.drawable.primary_button_green);
          button = activity.okButton;
          if (button == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
          }

          // Only the color id is chosen in each branch. It is resolved against the activity and
          // applied once, after the branches.
          textColor = R.color.white_color;
        }
        else {
          button = activity.okButton;
          if (button == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
          }

          if (!button.isEnabled()) {
            return;
          }

          button = activity.okButton;
          if (button == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
          }

          button.setEnabled(false);
          button = activity.okButton;
          if (button == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
          }

          button.setBackgroundResource(R.drawable.primary_button_gray);
          button = activity.okButton;
          if (button == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
          }

          textColor = R.color.black_36_transparent;
        }

        button.setTextColor(PermissionChecker.getColor(activity, textColor));
      }
    });
    // Assigned after the watcher is attached. That works because the watcher looks the field up
    // when the text changes.
    View okButtonView = this.findViewById(R.id.ok_button);
    Preconditions.checkExpressionNotNull(okButtonView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    Button button = (Button) okButtonView;
    this.okButton = button;
    if (button == null) {
      Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      throw null;
    }

    // The click handler is static and takes the activity explicitly, so it reads editText from the
    // instance it is given.
    button.setOnClickListener(view -> submitNumbers(this, view));
  }

  public InputNumbersActivity() {
    new LinkedHashMap<>();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow closes the screen without adding anything, and the superclass still sees the
    // event.
    if (CommonUtils.applyMenuTitle(new byte[]{}, new byte[]{}, item) == android.R.id.home) {
      this.finish();
    }

    return super.onOptionsItemSelected(item);
  }
}
