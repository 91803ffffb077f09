/*
 * Turns a successful registration result into a MultiGameStateCommand on the service locator's
 * dispatcher; a failed result enqueues nothing.
 */
package app.commands3

import android.content.Context
import app.zalnovio.OkRegisterResult
import app.zalnovio.screens.serviceLocator
import app.packet3.MultiGameStateCommand
import app.packet3.RegisterResultCommand

class RegisterResultHandler(private val context: Context) {

    fun handle(command: RegisterResultCommand) {
        val result = command.result
        if (result.isSuccess()) {
            // A success must be an OkRegisterResult, or this cast throws.
            result as OkRegisterResult
            context.serviceLocator().commandDispatcher.enqueueCommand(
                MultiGameStateCommand(result.gameState)
            )
        }
    }

}
