/*
 * Turns PasswordRecoveryFragment's private result handler into a two-argument Kotlin function that
 * a LifecycleCallback can hold. invoke casts its arguments to the sent packet and the UserMessage,
 * and notifyResult forwards them to the bound fragment through the static onRetrieveResult bridge.
 */
package app.auth.fragments;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.net.packet.EmailOrPhonePacket;

import player.UserMessage;



final class NotifyResultFunction extends FunctionReferenceImpl implements Function2 {
    NotifyResultFunction(Object obj) {
        super(2, obj, PasswordRecoveryFragment.class, "notifyRetrievePasswordResult", "notifyRetrievePasswordResult(Lcom/fenbeza/coreapp/protocol/out/OutForgotPasswordCommand;Lcom/fenbeza/coreapp/protocol/data/PasswordRecoveryResult;)V", 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        notifyResult((EmailOrPhonePacket) obj, (UserMessage) obj2);
        return Unit.INSTANCE;
    }

    public final void notifyResult(EmailOrPhonePacket p0, UserMessage p1) {
        // The packet must not be null. The message may be null, and the fragment then ignores it.
        Intrinsics.checkNotNullParameter(p0, "p0");
        PasswordRecoveryFragment.onRetrieveResult((PasswordRecoveryFragment) this.receiver, p0, p1);
    }
}
