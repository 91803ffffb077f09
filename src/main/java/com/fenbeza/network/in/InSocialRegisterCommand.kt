package com.fenbeza.network.`in`

import android.content.Context
import app.account.ErrorResult
import app.account.LoginResult
import app.account.LoginSuccess
import app.packet3.PacketIds
import app.commands3.SocialAuthHandler
import app.zalnovio.MultiGameReader
import connection.Packet

/**
 * The server's answer to a social sign-up (Facebook/Vk/GoogleAuthOperation), in the form of the
 * login answer: bool ok; ok: string username and the post-login state; else: string message,
 * bool keepPassword.
 */
class InSocialRegisterCommand(packet: ByteArray) : Packet(PacketIds.SOCIAL_REGISTER_RESULT, packet, false, 4, null) {
    val result: LoginResult = if (reader.readBoolean()) {
        val username = reader.readString()
        LoginSuccess(MultiGameReader.readGame(reader, username))
    } else {
        val message = reader.readString()
        ErrorResult(reader.readBoolean(), message)
    }

    // A success goes on as a MultiGameStateCommand (SocialAuthHandler); the name screen also
    // receives the command through its subscription.
    override fun onAttach(context: Context) {
        SocialAuthHandler(context).handle(this)
    }
}
