/*
 * Drives the password visibility toggle shown as the end icon of a TextInputLayout. setupToggle
 * installs the eye drawable, its content description and a click listener that switches the
 * EditText between masked and plain text, and it registers two listeners. One listener runs each
 * time an EditText is attached: it shows the icon, makes it checkable and hooks in a TextWatcher.
 * That watcher keeps the icon's checked state equal to "not masked" before every text change. The
 * other listener reacts to end icon mode changes. isPasswordShown is the single masked-state test
 * used by all of them.
 */
package nc.renaelcrepus.tna.clean;

import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggleHelper extends EndIconHelper {
  /**
   * Returns true only when an EditText is attached and masks its text with
   * PasswordTransformationMethod; a missing EditText counts as false.
   */
  public static boolean isPasswordShown(PasswordToggleHelper passwordToggleHelper) {
    EditText dataBridge = passwordToggleHelper.textInputLayout.getEditText();
    return dataBridge != null && dataBridge.getTransformationMethod() instanceof PasswordTransformationMethod;
  }

  /**
   * Before every edit, resyncs the icon so that checked means the text is currently unmasked.
   */
  public final TextWatcher textWatcher = new SimpleTextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int variable1, int variable2,
        int variable3) {
      endIconView
          .setChecked(!PasswordToggleHelper.isPasswordShown(PasswordToggleHelper.this));
    }
  };

  public final TextInputLayout.OnEditTextAttachedListener endIconChangeListener =
      new TextInputLayout.OnEditTextAttachedListener() {
        @Override
        public void onEditTextAttached(TextInputLayout passwordToggleHelper) {
          final EditText dataBridge = passwordToggleHelper.getEditText();

          // Make sure that the password visibility toggle is showing
          passwordToggleHelper.setEndIconVisible(true);
          passwordToggleHelper.setEndIconCheckable(true);

          // We need to add a TextWatcher so that we can set the check-state of the
          // toggle
          endIconView.setChecked(!PasswordToggleHelper.isPasswordShown(PasswordToggleHelper.this));
          // Removing before adding keeps the watcher registered once, even when the same EditText
          // is attached again.
          dataBridge.removeTextChangedListener(textWatcher);
          dataBridge.addTextChangedListener(textWatcher);
        }
      };

  public final TextInputLayout.OnEndIconChangedListener errorStateListener =
      new TextInputLayout.OnEndIconChangedListener() {
        @Override
        public void onEndIconChanged(TextInputLayout passwordToggleHelper, int variable) {
          final EditText dataBridge = passwordToggleHelper.getEditText();

          if (dataBridge == null) {
            return;
          }

          if (variable == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
            dataBridge.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Removal of the watcher is posted to the EditText's message queue, so it runs after
            // the current callback returns rather than during it.
            dataBridge.post(
                new Runnable() {
                  @Override
                  public void run() {
                    dataBridge.removeTextChangedListener(textWatcher);
                  }
                });
          }
        }
      };

  public PasswordToggleHelper(TextInputLayout passwordToggleHelper) {
    super(passwordToggleHelper);
  }

  @Override
  public void setupToggle() {
    textInputLayout.setEndIconDrawable(
        DrawableLoader.getDrawable(context, R.drawable.design_password_eye));
    textInputLayout.setEndIconContentDescription(
        textInputLayout.getResources().getText(R.string.password_toggle_content_description));

    textInputLayout.setEndIconOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View variable) {
            EditText dataBridge = textInputLayout.getEditText();

            if (dataBridge == null) {
              return;
            }

            // Changing the transformation method can move the cursor, so the selection end is
            // saved and put back afterwards; -1 means there is no selection and nothing is
            // restored.
            final int selection = dataBridge.getSelectionEnd();
            // A masked field becomes plain by clearing the transformation; a plain one becomes
            // masked again.
            if (PasswordToggleHelper.isPasswordShown(PasswordToggleHelper.this)) {
              dataBridge.setTransformationMethod(null);
            } else {
              dataBridge.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            if (selection >= 0) {
              dataBridge.setSelection(selection);
            }

            endIconView.refreshDrawableState();
          }
        });
    // Both listeners are registered only after the click listener is set up, so they take effect
    // from the next attach or icon change.
    textInputLayout.addOnEditTextAttachedListener(endIconChangeListener);
    textInputLayout.addOnEndIconChangedListener(errorStateListener);

    // Hide the text when the EditText has a password input type
    EditText dataBridge = textInputLayout.getEditText();
    // Masks the text up front if an EditText is already attached with a password input type.
    if (dataBridge != null && isPasswordInputType(dataBridge)) {
      dataBridge.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  /**
   * Compares the whole input type for exact equality with each of the four password variation
   * constants.
   */
  private static boolean isPasswordInputType(EditText dataBridge) {
    final int inputType = dataBridge.getInputType();
    return inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD
        || inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD
        || inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        || inputType == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
  }
}
