package app.ui.state;

/**
 * The onInvalidate used when defaults bit 32 is set; it ignores the call.
 */
final class NoOpInvalidate extends W4.o_2 implements V4.a_2 {
   public static final NoOpInvalidate INSTANCE = new NoOpInvalidate();

   NoOpInvalidate() {
      super(0);
   }

   public final void doNothing() {
   }

   @Override
   public Object a() {
      this.doNothing();
      return H4.x_2.a;
   }
}
