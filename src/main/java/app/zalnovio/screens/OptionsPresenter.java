/*
 * Loads the option tabs from the server and sends option selections, then updates the local tab
 * model from the reply. Each request goes through CommandFuture with a request packet, a response
 * class, a property getter that extracts the payload, and a two-argument handler that receives the
 * packet and the payload. onAttach must run first, because it stores the context both requests
 * need. runWhenReady refetches tabs only after tabsState has expired; until then it runs the
 * callback at once.
 */
package app.zalnovio.screens;

import android.content.Context;
import android.content.res.Resources;
import app.zalnovio.res.StringIds;
import app.core2.OptionTabs;
import app.net.packet.SessionStartPacket;
import app.net.packet.TokenPacket;
import app.net.response.OptionsTabsResponse;
import app.net.response.SetOptionResponse;
import app.network.CommandFuture;
import app.ui.state.CountdownTimer;
import app.util.ContextExtensionsKt;
import app.util.StringResourcesKt;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import options.Option;
import player.Choice;
import player.LabeledItem;
import player.ListItem;
import player.SelectedOption;

public final class OptionsPresenter extends OptionTabs {
   public static final OptionsPresenterCompanion Companion = new OptionsPresenterCompanion((DefaultConstructorMarker)null);
   /**
    * Gates tab refreshes: each completed fetch restarts it, and runWhenReady fetches only while it
    * reports expired.
    */
   private final CountdownTimer tabsState = new CountdownTimer(0, 20, 0L, 5, null);
   /**
    * Both labels start empty and are filled from string resources in onAttach.
    */
   private String firstLabel = "";
   private String secondLabel = "";
   private Context context;

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      this.context = context;
      Resources res = context.getResources();
      Intrinsics.checkNotNull(res);
      this.firstLabel = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(res), StringIds.first_label);
      this.secondLabel = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(res), StringIds.second_label);
   }

   @Override
   public void runWhenReady(final Function0 callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      if (this.tabsState.isExpired()) {
         Context context = this.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            context = null;
         }

         SessionStartPacket request = new SessionStartPacket();
         Class<OptionsTabsResponse> responseClass = OptionsTabsResponse.class;
         final OptionsTabsProperty tabsGetter = OptionsTabsProperty.INSTANCE;
         final class TabsResponseHandler extends Lambda implements Function2 {
            TabsResponseHandler() {
               super(2);
            }

            public final void handle(SessionStartPacket packet, List tabs) {
               Intrinsics.checkNotNullParameter(packet, "<anonymous parameter 0>");
               // A null tab list keeps the current tabs. The timer still restarts and the callback
               // still runs, so the caller is not left waiting and the next fetch waits for the
               // timer again.
               if (tabs != null) {
                  OptionsPresenter.this.setTabs(tabs);
               }
               OptionsPresenter.this.tabsState.start();
               callback.invoke();
            }

            @Override
            public Object invoke(Object first, Object second) {
               this.handle((SessionStartPacket)first, (List)second);
               return Unit.INSTANCE;
            }
         }

         TabsResponseHandler responseHandler = new TabsResponseHandler();
         // The future is not stored; results arrive only through responseHandler.
         new CommandFuture(context, request, responseClass, tabsGetter, responseHandler);
      } else {
         callback.invoke();
      }

   }

   @Override
   protected void applyOption(final String optionId, int order) {
      Intrinsics.checkNotNullParameter(optionId, "optionId");
      Context context = this.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         context = null;
      }

      TokenPacket request = new TokenPacket(new SelectedOption(optionId, order));
      Class<SetOptionResponse> responseClass = SetOptionResponse.class;
      final OptionResultProperty resultGetter = OptionResultProperty.INSTANCE;
      final class OptionResultHandler extends Lambda implements Function2 {
         OptionResultHandler() {
            super(2);
         }

         public final void handle(TokenPacket packet, Choice choice) {
            Intrinsics.checkNotNullParameter(packet, "<anonymous parameter 0>");
            // A null choice leaves the option unchanged.
            if (choice != null) {
               Option rowId = OptionsPresenter.this.findOption(optionId);
               Option updated;
               // A LabeledItem is rebuilt with the choice label, and its flag is set to
               // choice.getOrder() != 0. For example, order 2 gives true and order 0 gives false.
               if (rowId instanceof LabeledItem) {
                  updated = new LabeledItem(rowId.getId(), rowId.getName(), rowId.getPriority(), choice.getOrder() != 0, null, choice.getLabel(), null, false);
               } else {
                  String id = rowId.getId();
                  String name = rowId.getName();
                  int priority = rowId.getPriority();
                  // Any other option becomes a ListItem. Its items are kept if it already was one,
                  // otherwise an empty list is used, and the returned order becomes the selected
                  // index.
                  List values = rowId instanceof ListItem ? ((ListItem)rowId).getItems() : CollectionsKt.emptyList();
                  int selected = choice.getOrder();
                  updated = new ListItem(id, name, priority, values, selected, choice.getLabel(), null, false);
               }

               // The rebuilt option replaces the old one in the tab that holds optionId.
               OptionsPresenter.this.findTabByOption(optionId).updateOption(updated);
            }

         }

         @Override
         public Object invoke(Object first, Object second) {
            this.handle((TokenPacket)first, (Choice)second);
            return Unit.INSTANCE;
         }
      }

      OptionResultHandler resultHandler = new OptionResultHandler();
      new CommandFuture(context, request, responseClass, resultGetter, resultHandler);
   }

   public static final class OptionsPresenterCompanion {
      private OptionsPresenterCompanion() {
      }

      public OptionsPresenterCompanion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
