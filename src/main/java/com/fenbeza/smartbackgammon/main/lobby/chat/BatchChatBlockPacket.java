/*
 * Parses a batch of chat messages from a packet payload and, once attached to a context, pushes
 * them to the shared chat controller with a status set on each message. The constructor reads the
 * list through MessageReader and stores it in reverse wire order. onAttach maps each text message
 * to a copy marked as the logged user's own, as blocked by the chat view model's message queue, or
 * as default. Other message kinds pass through unchanged. The adjusted list replaces the
 * controller's messages in one setMessages call.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.core2.LocalizedActivity;
import app.bridge.CoreAppKt;
import chat.ChatViewModel;
import connection.Packet;
import connection.PacketReader;


import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

public final class BatchChatBlockPacket extends Packet {
    public static final Companion Companion = new Companion(null);
    /**
     * Parsed messages in reverse wire order, without the status changes that onAttach applies.
     */
    private final List messages;

    public BatchChatBlockPacket(byte[] packet) {
        super(-96, packet, true);
        Intrinsics.checkNotNullParameter(packet, "packet");
        // readList calls MessageReader once per element, and reversed returns a new list, so wire
        // order A, B, C is stored as C, B, A.
        this.messages = CollectionsKt.reversed(getReader().readList(MessageReader.INSTANCE));
    }

    /**
     * Reading the lazy value resolves the ChatViewModel from the activity's ViewModelStore on
     * first access.
     */
    private static final ChatViewModel lazyViewModel(Lazy lazy) {
        return (ChatViewModel) lazy.getValue();
    }

    @Override // connection.Packet
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Iterable<ChatMessage> iterable = messages;
        // Sized to the message count when the list is a Collection, otherwise to 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ChatMessage chatMessage : iterable) {
            if (chatMessage instanceof ChatMessage.TextMessage) {
                ChatMessage.TextMessage textMessage = (ChatMessage.TextMessage) chatMessage;
                // The service locator is queried again for each text message. A message whose
                // author equals the logged user name is marked MyMessage without consulting the
                // view model.
                if (Intrinsics.areEqual(textMessage.getAuthor(), CoreAppKt.getServiceLocator(context).getAccountService().getLoggedUserName())) {
                    chatMessage = ChatMessage.TextMessage.copyDefault(textMessage, null, 0L, null, null, ChatMessage.TextMessage.MessageStatus.MyMessage, 15, null);
                } else {
                    final LocalizedActivity activity = CoreAppKt.getServiceLocator(context).getActivity();
                    final Function0 extrasProducer = null;
                    // The store, the default factory and the default creation extras all come from
                    // the activity, so each lookup in this loop returns the ChatViewModel held in
                    // that activity's store.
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
                            // extrasProducer is null here, so this branch never runs and the
                            // activity's default extras are used.
                            if (extrasProducer != null) {
                                CreationExtras creationExtras = (CreationExtras) extrasProducer.invoke();
                                if (creationExtras != null) {
                                    return creationExtras;
                                }
                            }
                            return activity.getDefaultViewModelCreationExtras();
                        }
                    });
                    // Messages from other users become Blocked when the message queue reports
                    // their author as blocked, and Default otherwise.
                    chatMessage = lazyViewModel(viewModelProvider$delegate).getMessageQueue().isBlocked(textMessage.getAuthor())
                            ? ChatMessage.TextMessage.copyDefault(textMessage, null, 0L, null, null, ChatMessage.TextMessage.MessageStatus.Blocked, 15, null)
                            : ChatMessage.TextMessage.copyDefault(textMessage, null, 0L, null, null, ChatMessage.TextMessage.MessageStatus.Default, 15, null);
                }
            }
            // Non-text messages reach this line unchanged, so the output keeps the same length and
            // order as messages.
            arrayList.add(chatMessage);
        }
        ChatController.Companion.getController().setMessages(arrayList);
    }

    /**
     * Returns the parsed list, not the status-adjusted copy passed to the controller.
     */
    public final List getMessages() {
        return this.messages;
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

    static final class MessageReader extends Lambda implements Function2, functional.BinaryFunction {
        public static final MessageReader INSTANCE = new MessageReader();

        MessageReader() {
            super(2);
        }

        /**
         * The element index supplied by readList is ignored, and each call decodes one message
         * from the reader's current position.
         */
        public final ChatMessage readMessage(PacketReader readList, int i2) {
            Intrinsics.checkNotNullParameter(readList, "$this$readList");
            return ChatMessageMapperKt.mapMessage(readList);
        }

        @Override // kotlin.jvm.functions.Function2
        public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2) {
            return readMessage((PacketReader) obj, ((Number) obj2).intValue());
        }
    }
}
