/*
 * Numpad screen for editing the auto cash-out value of a bet, built on the same numpad base as the
 * bet-amount screen. onViewCreated skins the top and panel sections and builds a RangedValue from
 * the auto-stop setting's minimum, maximum and current value. It makes the seek bar controller and
 * the amount input listeners of that RangedValue and adds the auto-stop preset buttons. setAmount
 * feeds the ranged value, and onAmountSubmitted republishes the auto-stop setting with the chosen
 * number. Unlike the bet screen, it observes no bet state and never changes the submit button.
 */
package app.aviator.home;

import app.aviator.ui.ValueSteps;
import app.aviator.ui2.BetAmountInput;
import app.aviator.ui2.BetController;
import app.aviator.ui2.SeekBarController;
import app.game.AutoCashOut;
import app.observable.ObservableValue;
import app.observable.RangedValue;
import app.resources3.DrawableRes;
import app.resources3.IdRes;
import app.timing.TimeFormat;
import app.util.ContextExtensionsKt;
import app.util.DrawableKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.fenbeza.coreapp.rm.aviator.fragments.AviatorNumpadFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AviatorMultiplierNumpadFragment extends AviatorNumpadFragment {

   private BetAmountInput inputController;
   private SeekBarController seekBarController;
   /**
    * Assigned in onViewCreated; setAmount and onAmountSubmitted throw
    * UninitializedPropertyAccessException if called before then.
    */
   private RangedValue amountChanger;

   /**
    * A null amount submits the value held by amountChanger. The number is applied through
    * withValue on the current AutoCashOut, and the result is notified on the same auto-stop
    * observable.
    */
   @Override
   protected void onAmountSubmitted(Long amount) {
      long value;
      if(amount != null) {
         value = amount.longValue();
      } else {
         ObservableValue amountChanger = this.amountChanger;
         if(amountChanger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amountChanger");
            amountChanger = null;
         }

         value = ((Number)amountChanger.getValue()).longValue();
      }

      ObservableValue setting = this.getBetHandler().getAutoStop();
      setting.notifyValue(((AutoCashOut)setting.getValue()).withValue(value));
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, bundle);
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      context = ContextExtensionsKt.wrapDrawableContext(context);
      View section = view.findViewById(IdRes.numpad_top);
      Intrinsics.checkNotNullExpressionValue(section, "findViewById(...)");
      section.setBackground(DrawableKt.getDrawableOrThrow(context, DrawableRes.multiplier_numpad_top));
      section = view.findViewById(IdRes.numpad_panel);
      Intrinsics.checkNotNullExpressionValue(section, "findViewById(...)");
      Drawable background;
      if(this.isCompact()) {
         background = DrawableKt.getDrawableOrThrow(context, DrawableRes.multiplier_numpad_panel_compact);
      } else {
         background = DrawableKt.getDrawableOrThrow(context, DrawableRes.multiplier_numpad_panel);
      }

      section.setBackground(background);
      // Limits and start value come from the auto-stop setting and are read once, so later changes
      // to those limits are not picked up here.
      long min = this.getBetHandler().getAutoStop().getMinAmount();
      long max = this.getBetHandler().getAutoStop().getMaxAmount();
      long current = ((AutoCashOut)this.getBetHandler().getAutoStop().getValue()).getValue();
      this.amountChanger = new RangedValue(min, max, current);
      this.inputController = new BetAmountInput(this.getAmountView(), this.getKeypad());
      BetAmountInput input = this.inputController;
      // Values are shown with an "x" and formatted by TimeFormat.formatShort through
      // ShortFormatReference.
      input.bind("x", new ShortFormatReference(TimeFormat.INSTANCE));
      this.seekBarController = new SeekBarController(this.getSeekBar());
      SeekBarController seekBar = this.seekBarController;
      ValueSteps.StepFactory steps = ValueSteps.factory;
      // Uses the default step set, where the bet numpad uses createCompact.
      seekBar.bindAdapter(steps.createDefault(min, max));
      seekBar = this.seekBarController;
      if(seekBar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("seekBarController");
         seekBar = null;
      }

      ObservableValue changer = this.amountChanger;
      if(changer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("amountChanger");
         changer = null;
      }

      changer.addListener(seekBar);
      changer = this.amountChanger;
      if(changer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("amountChanger");
         changer = null;
      }

      input = this.inputController;
      if(input == null) {
         Intrinsics.throwUninitializedPropertyAccessException("inputController");
         input = null;
      }

      changer.addListener(input);
      // Adds one button per auto-stop preset, in array order, each labelled with "x"; an empty
      // array adds none.
      Long[] presets = BetController.companion.getAutoStopPresets();
      int count = presets.length;

      for(int i = 0; i < count; ++i) {
         long preset = ((Number)presets[i]).longValue();
         ViewGroup container = this.getPresetsContainer();
         View button = this.createPresetButton("x", preset);
         container.addView(button);
      }

   }

   @Override
   protected void setAmount(long amount) {
      // The seek bar and input listeners registered in onViewCreated receive this value.
      ObservableValue changer = this.amountChanger;
      if(changer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("amountChanger");
         changer = null;
      }

      changer.notifyValue(amount);
   }
}
