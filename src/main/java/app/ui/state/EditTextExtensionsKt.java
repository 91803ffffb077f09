package app.ui.state;

import W4.n_2;
import android.widget.EditText;

public abstract class EditTextExtensionsKt {
   public static final void bindTextChanged(EditText editText, V4.l_2 value) {
      n_2.f(editText, "<this>");
      n_2.f(value, "value");
      // Every call adds another watcher and none is removed, so binding twice runs the callback
      // twice per edit.
      editText.addTextChangedListener(new TextChangeWatcher(value));
   }
}
