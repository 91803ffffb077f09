package app.portal.builders;

import H4.x_2;
import V4.l_2;
import W4.n_2;
import W4.o_2;

// Accepts the "ttl" attribute and discards its value.
final class TitleIgnorer extends o_2 implements l_2 {
   /**
    * Holds no state, so one shared instance serves every registration.
    */
   public static final TitleIgnorer INSTANCE = new TitleIgnorer();

   TitleIgnorer() {
      super(1);
   }

   public final void ignore(String value) {
      n_2.f(value, "<anonymous parameter 0>");
   }

   @Override
   public Object o(Object o) {
      ignore((String) o);
      return x_2.a;
   }
}
