package app.commands3

import android.content.Context
import app.account.LoginSuccess
import app.zalnovio.MultiGameState
import app.zalnovio.screens.serviceLocator
import app.network.incoming.LoginFailedCommand
import app.packet3.LoginResultCommand
import app.packet3.MultiGameStateCommand

class LoginResultHandler(private val context: Context) {
    fun handle(command: LoginResultCommand) {
        // A success must carry a LoginSuccess holding MultiGameState, or the casts throw
        // ClassCastException. A failure is passed on unchanged as LoginFailedCommand.
        if (command.result.isSuccess()) {
            context.serviceLocator().commandDispatcher.enqueueCommand(
                MultiGameStateCommand(
                    (command.result as LoginSuccess).loginInfo as MultiGameState
                )
            )
        } else {
            context.serviceLocator().commandDispatcher.enqueueCommand(
                LoginFailedCommand(command.result)
            )
        }
    }
}
