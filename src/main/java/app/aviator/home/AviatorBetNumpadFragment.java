/*
 * Numpad screen for editing the bet amount of one seat. onViewCreated skins the top and panel
 * sections and builds a RangedValue from the bet value's minimum, maximum and current value. It
 * registers a seek bar controller and a BetAmountInput as listeners of that RangedValue, so a
 * value pushed in through setAmount reaches both. It also adds one preset button per bet preset.
 * Submitting writes the chosen amount into the bet handler's bet value. While the fragment is
 * resumed, bet state events for its own seat enable the submit button only in the READY state.
 */
package app.aviator.home;

import app.aviator.ui.ValueSteps;
import app.aviator.ui2.BetAmountInput;
import app.aviator.ui2.BetController;
import app.aviator.ui2.SeekBarController;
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

import game.state.Seat;

import kotlin.jvm.internal.Intrinsics;

public final class AviatorBetNumpadFragment extends AviatorNumpadFragment {

   private BetAmountInput inputController;
   private SeekBarController seekBarController;
   /**
    * Assigned in onViewCreated; setAmount and onAmountSubmitted read it through lateinit checks
    * and throw UninitializedPropertyAccessException if called before then.
    */
   private RangedValue amountChanger;

   // Target of the bound references registered on the bet state events.
   public static final void onBetStateChanged(AviatorBetNumpadFragment fragment, Seat betIndex, BetController.BetState state) {
      // Static so the bound function references can pass the fragment in as an explicit receiver.
      fragment.applyBetStateIfCurrent(betIndex, state);
   }

   // Only state changes of the bet edited by this numpad are applied.
   private final void applyBetStateIfCurrent(Seat betIndex, BetController.BetState state) {
      // Events for any other seat are ignored; areEqual compares by equals and tolerates null on
      // either side.
      if(Intrinsics.areEqual(betIndex, this.getBetHandler().getBetIndex())) {
         this.updateSubmitEnabled(state);
      }

   }

   /**
    * Every BetState other than READY disables the button.
    */
   private final void updateSubmitEnabled(BetController.BetState state) {
      boolean enabled;
      if(state == BetController.BetState.READY) {
         enabled = true;
      } else {
         enabled = false;
      }

      this.getSubmitButton().setEnabled(enabled);
   }

   /**
    * A non-null amount is used as given; null submits whatever amountChanger holds, e.g. after
    * setAmount(250) a null submit notifies 250. Either way the result goes to the bet handler's
    * bet value through notifyValue.
    */
   @Override
   protected void onAmountSubmitted(Long amount) {
      long value;
      if(amount != null) {
         value = amount.longValue();
      } else {
         ObservableValue changer = this.amountChanger;
         if(changer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amountChanger");
            changer = null;
         }

         value = ((Number)changer.getValue()).longValue();
      }

      this.getBetHandler().getBetValue().notifyValue(value);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Subscribed here and removed in onPause. The two calls must stay paired so the fragment stops
      // receiving events once onPause has run.
      this.getBetHandler().getTurnsHandler().getBetListeners().addObserver(new BetStateAddReference(this));
   }

   @Override
   public void onPause() {
      super.onPause();
      // Removes through a fresh reference bound to this fragment and the same onBetStateChanged
      // target as the one added in onResume.
      this.getBetHandler().getTurnsHandler().getBetListeners().removeObserver(new BetStateRemoveReference(this));
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, bundle);
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      // Both section backgrounds below are loaded through this wrapped context rather than the
      // view's own context.
      context = ContextExtensionsKt.wrapDrawableContext(context);
      View section = view.findViewById(IdRes.numpad_top);
      Intrinsics.checkNotNullExpressionValue(section, "findViewById(...)");
      section.setBackground(DrawableKt.getDrawableOrThrow(context, DrawableRes.bet_numpad_top));
      section = view.findViewById(IdRes.numpad_panel);
      Intrinsics.checkNotNullExpressionValue(section, "findViewById(...)");
      Drawable background;
      // Only the panel background depends on compact mode; the top section uses the same drawable
      // either way.
      if(this.isCompact()) {
         background = DrawableKt.getDrawableOrThrow(context, DrawableRes.bet_numpad_panel_compact);
      } else {
         background = DrawableKt.getDrawableOrThrow(context, DrawableRes.bet_numpad_panel);
      }

      section.setBackground(background);
      // The limits and start value are copied once here, so the seek bar steps and the RangedValue
      // do not follow later changes to the bet value's limits.
      long min = this.getBetHandler().getBetValue().getMin();
      long max = this.getBetHandler().getBetValue().getMax();
      long current = ((Number)this.getBetHandler().getBetValue().getValue()).longValue();
      this.amountChanger = new RangedValue(min, max, current);
      this.inputController = new BetAmountInput(this.getAmountView(), this.getKeypad());
      BetAmountInput input = this.inputController;
      // Binds the "$" symbol together with a formatter that calls TimeFormat.formatCentis on each
      // value.
      input.bind("$", new FormatReference(TimeFormat.INSTANCE));
      this.seekBarController = new SeekBarController(this.getSeekBar());
      SeekBarController seekBar = this.seekBarController;
      ValueSteps.StepFactory steps = ValueSteps.factory;
      // Seek bar positions come from the compact step set over min..max; the multiplier numpad
      // uses createDefault instead.
      seekBar.bindAdapter(steps.createCompact(min, max));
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

      // Both controllers listen to amountChanger, so one notifyValue from setAmount updates the
      // seek bar and the text input together.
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
      // Adds one button per entry, in array order, each labelled with "$"; an empty preset array
      // adds no buttons.
      Long[] presets = BetController.companion.getBetPresets();
      int count = presets.length;

      for(int i = 0; i < count; ++i) {
         long preset = ((Number)presets[i]).longValue();
         ViewGroup container = this.getPresetsContainer();
         View button = this.createPresetButton("$", preset);
         container.addView(button);
      }

      // Sets the submit button from the current state immediately rather than waiting for the
      // first state event.
      this.updateSubmitEnabled(this.getBetHandler().getState());
   }

   @Override
   protected void setAmount(long amount) {
      ObservableValue changer = this.amountChanger;
      if(changer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("amountChanger");
         changer = null;
      }

      // The listeners registered in onViewCreated receive this value.
      changer.notifyValue(amount);
   }
}
