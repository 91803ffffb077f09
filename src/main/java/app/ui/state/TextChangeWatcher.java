package app.ui.state;

import W4.n_2;
import android.text.Editable;
import android.text.TextWatcher;

final class TextChangeWatcher implements TextWatcher {
   private final V4.l_2 callback;

   public TextChangeWatcher(V4.l_2 onChanged) {
      n_2.f(onChanged, "onChanged");
      this.callback = onChanged;
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      n_2.f(s, "s");
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      n_2.f(s, "s");
   }

   @Override
   public void afterTextChanged(Editable s) {
      n_2.f(s, "s");
      this.callback.o(s.toString());
   }
}
