/*
 * TextWatcher that passes only the after-change text to a callback as a String. The before and
 * during hooks only check their argument.
 */
package app.ui.state;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextWatcher;

final class TextChangeWatcher implements TextWatcher {
   private final Function1 callback;

   public TextChangeWatcher(Function1 onChanged) {
      Intrinsics.checkNotNullParameter(onChanged, "onChanged");
      this.callback = onChanged;
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      Intrinsics.checkNotNullParameter(s, "s");
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      Intrinsics.checkNotNullParameter(s, "s");
   }

   @Override
   public void afterTextChanged(Editable s) {
      Intrinsics.checkNotNullParameter(s, "s");
      // Converting to a String hands the callback an immutable copy of the current text, so later
      // edits do not change what it received.
      this.callback.invoke(s.toString());
   }
}
