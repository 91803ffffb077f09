/*
 * Decodes the server's result for a sent chat message and applies it when the packet is attached.
 * A successful send adds one message to the shared chat controller, and a failure shows its text
 * as a toast. Status follows the same rules as the batch packet: the logged user's own text
 * becomes MyMessage, and text from an author that the chat view model's message queue reports as
 * blocked becomes Blocked. Other text becomes Default, and non-text messages are added as they
 * are.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat;

import android.content.Context;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.core2.LocalizedActivity;
import app.bridge.CoreAppKt;
import chat.ChatViewModel;
import connection.Packet;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ChatBlockCheckPacket extends Packet {
    public static final Companion Companion = new Companion(null);
    /**
     * Either a Sent carrying the message or a Failed carrying the text to show, set once from the
     * reader in the constructor.
     */
    private final SendResult messageState;

    public ChatBlockCheckPacket(byte[] packet) {
        super(-101, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        this.messageState = SendResultMapperKt.mapSendResult(getReader());
    }

    private static final ChatViewModel lazyViewModel(Lazy lazy) {
        return (ChatViewModel) lazy.getValue();
    }

    @Override // connection.Packet
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SendResult result = messageState;
        // result and messageState are the same object, so after this check messageState can be
        // cast to Sent.
        if (result instanceof SendResult.Sent) {
            ChatController chatController = ChatController.Companion.getController();
            ChatMessage message;
            if (((SendResult.Sent) messageState).getChatMessage() instanceof ChatMessage.TextMessage) {
                ChatMessage.TextMessage textMessage = (ChatMessage.TextMessage) ((SendResult.Sent) messageState).getChatMessage();
                if (Intrinsics.areEqual(textMessage.getAuthor(), CoreAppKt.getServiceLocator(context).getAccountService().getLoggedUserName())) {
                    message = ChatMessage.TextMessage.copyDefault(textMessage, null, 0L, null, null, ChatMessage.TextMessage.MessageStatus.MyMessage, 15, null);
                } else {
                    final LocalizedActivity activity = CoreAppKt.getServiceLocator(context).getActivity();
                    final Function0 extrasProducer = null;
                    // The ChatViewModel is looked up in the activity's ViewModelStore with its
                    // default factory. extrasProducer is null, so the default creation extras are
                    // always used.
                    ViewModelLazy viewModelProvider$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChatViewModel.class), new Function0() {
                        @Override
                        public final Object invoke() {
                            return activity.getViewModelStore();
                        }
                    }, new Function0() {
                        @Override
                        public final Object invoke() {
                            return activity.getDefaultViewModelProviderFactory();
                        }
                    }, new Function0() {
                        @Override
                        public final Object invoke() {
                            if (extrasProducer != null) {
                                CreationExtras creationExtras = (CreationExtras) extrasProducer.invoke();
                                if (creationExtras != null) {
                                    return creationExtras;
                                }
                            }
                            return activity.getDefaultViewModelCreationExtras();
                        }
                    });
                    message = lazyViewModel(viewModelProvider$delegate).getMessageQueue().isBlocked(textMessage.getAuthor())
                            ? ChatMessage.TextMessage.copyDefault(textMessage, null, 0L, null, null, ChatMessage.TextMessage.MessageStatus.Blocked, 15, null)
                            : ChatMessage.TextMessage.copyDefault(textMessage, null, 0L, null, null, ChatMessage.TextMessage.MessageStatus.Default, 15, null);
                }
            } else {
                message = ((SendResult.Sent) messageState).getChatMessage();
            }
            // Adds a single message, and the early return keeps the Failed handling below from
            // running after a successful send.
            chatController.addMessage(message);
            return;
        }
        // Any SendResult other than Sent or Failed ends here with an IllegalStateException.
        if (!(result instanceof SendResult.Failed)) {
            throw new IllegalStateException("Check failed.");
        }
        // The failure text from the packet is shown with a duration argument of 5000.
        CoreAppKt.getServiceLocator(context).getToastPresenter().showTextFor(((SendResult.Failed) this.messageState).getMessage(), 5000L);
    }

    @Override // connection.Packet
    public String toString() {
        return super.toString();
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
