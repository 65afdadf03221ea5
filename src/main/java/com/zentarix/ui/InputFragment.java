/*
 * Base fragment that checks for a blank field, showing an inline error on the input layout and
 * moving focus to the empty field.
 */
package com.zentarix.ui;

import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.EditText;

public class InputFragment extends Fragment {

  protected boolean validate(EditText editText, TextInputLayout inputLayout) {
    boolean valid = false;
    // TextUtils.isEmpty treats null text as empty too.
    if (TextUtils.isEmpty(editText.getText())) {
      inputLayout.setError("This field may not be blank");
      editText.requestFocus();
    } else {
      inputLayout.setErrorEnabled(false);
      valid = true;
    }
    return valid;
  }
}
