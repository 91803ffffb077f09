package app.commands3

import android.content.Context
import app.account.SocialAuthOpOkResult
import app.zalnovio.BgLoginInfo
import app.zalnovio.screens.serviceLocator
import app.network.LoginFailedCommand
import app.packet3.LoginResultCommand
import app.packet3.MultiGameStateCommand

class LoginResultHandler(private val context: Context) {
    fun handle(command: LoginResultCommand) {
        // A success must carry a SocialAuthOpOkResult holding BgLoginInfo, or the casts throw
        // ClassCastException. A failure is passed on unchanged as LoginFailedCommand.
        if (command.result.isSuccess()) {
            context.serviceLocator().commandDispatcher.enqueueCommand(
                MultiGameStateCommand(
                    (command.result as SocialAuthOpOkResult).loginInfo as BgLoginInfo
                )
            )
        } else {
            context.serviceLocator().commandDispatcher.enqueueCommand(
                LoginFailedCommand(command.result)
            )
        }
    }
}
