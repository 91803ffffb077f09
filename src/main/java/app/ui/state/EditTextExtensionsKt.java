/*
 * Adds a TextChangeWatcher so that value receives the whole text as a String after every edit;
 * each call adds another listener.
 */
package app.ui.state;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.widget.EditText;

public abstract class EditTextExtensionsKt {
   public static final void bindTextChanged(EditText editText, Function1 value) {
      Intrinsics.checkNotNullParameter(editText, "<this>");
      Intrinsics.checkNotNullParameter(value, "value");
      editText.addTextChangedListener(new TextChangeWatcher(value));
   }
}
