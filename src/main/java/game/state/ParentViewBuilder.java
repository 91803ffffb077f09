package game.state;

/**
 * The crash game's limits, read by ConfigReaderKt.readConfig from four longs in wire order:
 * the lowest and highest amount, then the lowest and highest default. The bet seats take their
 * limits and steppers from it (BetController, BetAmountLimiter).
 */
public final class ParentViewBuilder {
   private final long minAmount;
   private final long maxAmount;
   private final long defaultMin;
   private final long defaultMax;

   public ParentViewBuilder(long minAmount, long maxAmount, long defaultMin, long defaultMax) {
      this.minAmount = minAmount;
      this.maxAmount = maxAmount;
      this.defaultMin = defaultMin;
      this.defaultMax = defaultMax;
   }

   public final long getMinAmount() {
      return this.minAmount;
   }

   public final long getMaxAmount() {
      return this.maxAmount;
   }

   public final long getDefaultMin() {
      return this.defaultMin;
   }

   public final long getDefaultMax() {
      return this.defaultMax;
   }

   @Override
   public String toString() {
      return "GameConfig(minAmount=" + this.minAmount + ", maxAmount=" + this.maxAmount + ", defaultMin=" + this.defaultMin + ", defaultMax=" + this.defaultMax + ')';
   }
}
