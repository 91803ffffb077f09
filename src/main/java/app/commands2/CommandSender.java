/*
 * Shows one fixed toast message whenever send is called. The context passed to the constructor is
 * used only to look up the app's service locator, which supplies the toast presenter.
 */
package app.commands2;

import android.content.Context;

import app.bridge.CoreAppKt;
import app.bridge.StyleIds;
import app.core2.ToastPresenter;

import app.command.Command;

import kotlin.jvm.internal.Intrinsics;

public final class CommandSender {
   private final Context context;

   public CommandSender(Context context) {
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
   }

   // The command itself is not used; the same notice is shown for every command
   public void send(Command command) {
      Intrinsics.checkNotNullParameter(command, "command");
      ToastPresenter.showResourceWithDefaults(CoreAppKt.getServiceLocator(this.context).getToastPresenter(), StyleIds.commandMessage, 0L, 2, (Object)null);
   }
}
