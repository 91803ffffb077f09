package app.ui.state;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

public class ObservableLiveData extends MutableLiveData {
   public ObservableLiveData(Object value) {
      super(value);
   }

   @Override
   public Object getValue() {
      Object value = super.getValue();
      Intrinsics.checkNotNull(value);
      return value;
   }

   /**
    * The body receives each value delivered through observe, after the same Intrinsics.checkNotNull call that getValue applies.
    * It is tied to the owner passed here.
    */
   public final void observeNotNull(LifecycleOwner owner, Function1 body) {
      Intrinsics.checkNotNullParameter(owner, "owner");
      Intrinsics.checkNotNullParameter(body, "body");
      this.observe(owner, value -> invokeBody(body, value));
   }

   @Override
   public void postValue(Object value) {
      super.postValue(value);
   }

   @Override
   public void setValue(Object value) {
      super.setValue(value);
   }

   private static final void invokeBody(Function1 $body, Object value) {
      Intrinsics.checkNotNullParameter($body, "$body");
      Intrinsics.checkNotNull(value);
      $body.invoke(value);
   }
}
