package app.ui.state;

import W4.n_2;
import androidx.lifecycle.E_2;
import androidx.lifecycle.LifecycleOwner;

public class ObservableLiveData extends E_2 {
   public ObservableLiveData(Object value) {
      super(value);
   }

   @Override
   public Object e() {
      Object value = super.e();
      n_2.c(value);
      return value;
   }

   /**
    * The body receives each value delivered through f, after the same n_2.c call that e applies.
    * It is tied to the owner passed here.
    */
   public final void observeNotNull(LifecycleOwner owner, V4.l_2 body) {
      n_2.f(owner, "owner");
      n_2.f(body, "body");
      this.f(owner, value -> invokeBody(body, value));
   }

   @Override
   public void j(Object value) {
      super.j(value);
   }

   @Override
   public void l(Object value) {
      super.l(value);
   }

   private static final void invokeBody(V4.l_2 $body, Object value) {
      n_2.f($body, "$body");
      n_2.c(value);
      $body.o(value);
   }
}
