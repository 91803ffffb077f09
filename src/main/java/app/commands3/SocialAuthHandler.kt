/*
 * Forwards a successful social registration result as a MultiGameStateCommand through the service
 * locator's dispatcher; a failure enqueues nothing.
 */
package app.commands3

import android.content.Context
import app.account.LoginSuccess as SocialAuthOpOkResult
import app.zalnovio.MultiGameState as BgLoginInfo
import app.zalnovio.screens.serviceLocator
import app.packet3.MultiGameStateCommand
import com.fenbeza.network.`in`.InSocialRegisterCommand as SocialAuthCommand

class SocialAuthHandler(private val context: Context) {
    fun handle(command: SocialAuthCommand) {
        if (command.result.isSuccess()) {
            // A success must be a SocialAuthOpOkResult whose loginInfo is a BgLoginInfo, or a cast
            // throws ClassCastException.
            command.result as SocialAuthOpOkResult
            context.serviceLocator().commandDispatcher.enqueueCommand(
                MultiGameStateCommand(
                    (command.result as SocialAuthOpOkResult).loginInfo as BgLoginInfo
                )
            )
        }
    }
}
