/*
 * Shows chat messages in a RecyclerView, choosing one of five row layouts per message and filling
 * two holder kinds with time, author, text and tappable links. getItemViewType picks a type,
 * onCreateViewHolder inflates layoutIds at that index and picks the holder kind, and bindMessage
 * fills the holder after checking that kind and message agree. A tap on a reportable row stores
 * the message in selectedMessage, rebinds rows to highlight it and reports it through
 * onItemLongPress, while author taps go to onItemClick. submitMessages replaces the whole list,
 * and setPaused holds lists back until resume.
 */
package app.chat.ui;




import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.ColorDrawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableIds;
import app.resources.ViewIds;

import app.ui.loading.FadeInDrawable;

import app.util.ViewInflater;


import t2.ColorRes;

import com.fenbeza.smartbackgammon.main.lobby.chat.ChatMessage;

import java.util.List;

public final class ChatAdapter extends RecyclerView.Adapter {
    /**
     * Latest list passed to submitMessages while paused; each later call replaces it, and
     * setPaused(false) applies it and resets it to null.
     */
    private List pendingMessages;
    /**
     * When true, submitMessages stores its list in pendingMessages instead of showing it.
     */
    private boolean paused;
    /**
     * Message whose row is highlighted; rows are compared by equals, so an equal message in a new
     * list stays highlighted until a clearing submit or a resume.
     */
    private ChatMessage.TextMessage selectedMessage;
    /**
     * Current rows; starts empty and is replaced as a whole by submitMessages, and this class
     * never edits it in place.
     */
    private List items;
    /**
     * True keeps the report view hidden, gives rows no tap selection, and leaves author taps and
     * selection colours unset.
     */
    private final boolean isMyChat;
    /**
     * Receives the tapped message, its row's screen y and the row height; invoked from
     * ScrollToMessageTask.
     */
    private Function3 onItemLongPress;
    /**
     * Indexed by view type, so it must hold exactly five ids in the order getItemViewType() returns them. With
     * isMyChat, types 1 and 2 share one layout.
     */
    private final List layoutIds;
    /**
     * Runs each time the list goes from empty to non-empty.
     */
    private Function0 onListFilled;
    /**
     * Receives the message and the screen y of its author view when that view is tapped.
     */
    private Function2 onItemClick;

    /**
     * Base for the two holder kinds; bindMessage casts to the subclass that matches the message
     * type.
     */
    public static abstract class MessageViewHolder extends RecyclerView.ViewHolder {
        private MessageViewHolder(View view) {
            super(view);
        }

        /**
         * Only the nested holders call this, passing null for the marker; it just forwards the
         * view.
         */
        public MessageViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
            this(view);
        }

        public static final class MemberMessageHolder extends MessageViewHolder {
            private final TextView detailView;
            private final TextView messageView;
            private final View reportView;
            private final TextView senderView;

            /**
             * Looks up four child views once per holder, and each lookup throws if its id is
             * missing, so the layouts for types 0 to 2 must contain all four ids.
             */
            public MemberMessageHolder(View view) {
                super(view, null);
                Intrinsics.checkNotNullParameter(view, "view");
                View findViewById = view.findViewById(ViewIds.viewP);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                this.senderView = (TextView) findViewById;
                View findViewById2 = view.findViewById(ViewIds.viewB);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                this.messageView = (TextView) findViewById2;
                View findViewById3 = view.findViewById(ViewIds.viewK);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
                this.detailView = (TextView) findViewById3;
                View findViewById4 = view.findViewById(ViewIds.viewL);
                Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
                this.reportView = findViewById4;
            }

            public final TextView getDetailView() {
                return this.detailView;
            }

            public final TextView getMessageView() {
                return this.messageView;
            }

            public final View getReportView() {
                return this.reportView;
            }

            public final TextView getSenderView() {
                return this.senderView;
            }
        }

        public static final class SystemMessageHolder extends MessageViewHolder {
            private final TextView bodyView;
            private final TextView headerView;

            /**
             * The layouts for types 3 and 4 must hold both ids, or construction throws.
             */
            public SystemMessageHolder(View view) {
                super(view, null);
                Intrinsics.checkNotNullParameter(view, "view");
                View findViewById = view.findViewById(ViewIds.viewP);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                this.headerView = (TextView) findViewById;
                View findViewById2 = view.findViewById(ViewIds.viewK);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                this.bodyView = (TextView) findViewById2;
            }

            public final TextView getBodyView() {
                return this.bodyView;
            }

            public final TextView getHeaderView() {
                return this.headerView;
            }
        }
    }

    /**
     * z becomes isMyChat and also chooses which five layouts the rows use.
     */
    public ChatAdapter(boolean z) {
        this.isMyChat = z;
        this.items = CollectionsKt.emptyList();
        // Callbacks start as shared no-op objects, so they can be invoked before any setter runs.
        this.onItemLongPress = NoOpPositionAction.instance;
        this.onItemClick = NoOpMessageAction.instance;
        this.onListFilled = NoOpAction.instance;
        this.layoutIds = z ? CollectionsKt.listOf(new Integer[]{Integer.valueOf(DrawableIds.drawableF), Integer.valueOf(DrawableIds.drawableE), Integer.valueOf(DrawableIds.drawableE), Integer.valueOf(DrawableIds.drawableK), Integer.valueOf(DrawableIds.drawableI)}) : CollectionsKt.listOf(new Integer[]{Integer.valueOf(DrawableIds.drawableB), Integer.valueOf(DrawableIds.drawableC), Integer.valueOf(DrawableIds.drawableD), Integer.valueOf(DrawableIds.drawableJ), Integer.valueOf(DrawableIds.drawableH)});
    }

    /**
     * Static accessor so the row click listener in bindMessage can assign the private field.
     */
    public static final void setSelectedMessage(ChatAdapter chatAdapter, ChatMessage.TextMessage textMessage) {
        chatAdapter.selectedMessage = textMessage;
    }

    public final List getItems() {
        return this.items;
    }

    public final Function2 getOnItemClick() {
        return this.onItemClick;
    }

    public final Function3 getOnItemLongPress() {
        return this.onItemLongPress;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The numbers here must line up with layoutIds and with the i < 3 split in onCreateViewHolder(). A new message
     * subtype or SystemMessageType throws NoWhenBranchMatchedException.
     */
    @Override
    public int getItemViewType(int i) {
        // Position i must be within items.
        ChatMessage messages = (ChatMessage) this.items.get(i);
        if (messages instanceof ChatMessage.TextMessage) {
            ChatMessage.TextMessage textMessage = (ChatMessage.TextMessage) messages;
            // Blocked and BlockedShown both get type 1; bindMessage then shows the text only for
            // BlockedShown.
            return (textMessage.getStatus() == ChatMessage.TextMessage.MessageStatus.Blocked || textMessage.getStatus() == ChatMessage.TextMessage.MessageStatus.BlockedShown) ? 1 : 0;
        }
        if (messages instanceof ChatMessage.BlockedMessage) {
            return 2;
        }
        if (!(messages instanceof ChatMessage.SystemMessage)) {
            throw new NoWhenBranchMatchedException();
        }
        ChatMessage.SystemMessage.SystemMessageType type = ((ChatMessage.SystemMessage) messages).getType();
        switch (type) {
            case SystemMessage:
                return 3;
            case SystemAlert:
                return 4;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Every holder comes from onCreateViewHolder(), so the cast to MessageViewHolder holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder e_2, int i) {
        bindMessage((MessageViewHolder) e_2, i);
    }

    /**
     * Throws IllegalStateException when the holder kind does not match the message type, meaning
     * getItemViewType() and onCreateViewHolder() disagree. It always ends by setting or clearing the background, because recycled
     * holders keep the previous row's background.
     */
    public void bindMessage(MessageViewHolder messageViewHolder, final int i) {
        Intrinsics.checkNotNullParameter(messageViewHolder, "holder");
        // The same index is read again at the end for the highlight check.
        final ChatMessage chatMessage = (ChatMessage) this.items.get(i);
        if (chatMessage instanceof ChatMessage.TextMessage) {
            if (!(messageViewHolder instanceof MessageViewHolder.MemberMessageHolder)) {
                throw new IllegalStateException("Check failed.");
            }
            final MessageViewHolder.MemberMessageHolder memberMessageHolder = (MessageViewHolder.MemberMessageHolder) messageViewHolder;
            // The view held as senderView shows the time, messageView shows the author, and
            // detailView shows the text.
            memberMessageHolder.getSenderView().setText(chatMessage.getTime());
            memberMessageHolder.getMessageView().setText(((ChatMessage.TextMessage) chatMessage).getAuthor());
            // Blocked empties the text, which also clears text left by a recycled row;
            // BlockedShown and other statuses show it.
            if (((ChatMessage.TextMessage) chatMessage).getStatus() != ChatMessage.TextMessage.MessageStatus.Blocked) {
                memberMessageHolder.getDetailView().setText(((ChatMessage.TextMessage) chatMessage).getText());
            } else {
                memberMessageHolder.getDetailView().setText("");
            }
            // The report view shows only for other people's messages when isMyChat is false; a
            // MyMessage status gives GONE.
            memberMessageHolder.getReportView().setVisibility((((ChatMessage.TextMessage) chatMessage).getStatus() == ChatMessage.TextMessage.MessageStatus.MyMessage || this.isMyChat) ? View.GONE : View.VISIBLE);
            // The row listener follows the report view: it is set when the view is visible and
            // cleared otherwise, since a recycled holder keeps its old listener.
            if (memberMessageHolder.getReportView().getVisibility() == View.VISIBLE) {
                View view = messageViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                // On tap, the message becomes selected and the row's screen position is saved
                // before notifyDataSetChanged rebinds rows to show the highlight; the callback is
                // posted, so it runs after this click handling returns.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view2) {
                        ChatAdapter.setSelectedMessage(ChatAdapter.this, (ChatMessage.TextMessage) chatMessage);
                        // getLocationOnScreen fills x then y; only y is passed on.
                        int[] iArr = {0, 0};
                        messageViewHolder.itemView.getLocationOnScreen(iArr);
                        ChatAdapter.this.notifyDataSetChanged();
                        messageViewHolder.itemView.post(new ScrollToMessageTask(ChatAdapter.this, chatMessage, iArr, messageViewHolder));
                    }
                });
            } else {
                messageViewHolder.itemView.setOnClickListener(null);
            }
            if (!this.isMyChat) {
                // A fresh listener on each bind holds this holder and message, so a recycled row
                // reports the message it now shows.
                memberMessageHolder.getMessageView().setOnClickListener(new MessageClickListener(messageViewHolder, this, chatMessage));
                // Colour follows the selection, using the same equals test as the background check
                // below.
                memberMessageHolder.getMessageView().setTextColor(memberMessageHolder.getMessageView().getResources().getColor(Intrinsics.areEqual(chatMessage, this.selectedMessage) ? ColorRes.selectedText : ColorRes.text));
            }
        } else if (chatMessage instanceof ChatMessage.BlockedMessage) {
            if (!(messageViewHolder instanceof MessageViewHolder.MemberMessageHolder)) {
                throw new IllegalStateException("Check failed.");
            }
            if (!this.isMyChat) {
                ((MessageViewHolder.MemberMessageHolder) messageViewHolder).getMessageView().setTextColor(((MessageViewHolder.MemberMessageHolder) messageViewHolder).getMessageView().getResources().getColor(Intrinsics.areEqual(chatMessage, this.selectedMessage) ? ColorRes.selectedText : ColorRes.text));
            }
            MessageViewHolder.MemberMessageHolder memberMessageHolder2 = (MessageViewHolder.MemberMessageHolder) messageViewHolder;
            memberMessageHolder2.getSenderView().setText(chatMessage.getTime());
            // The author comes from the original message, while the detail shows the placeholder
            // text instead.
            memberMessageHolder2.getMessageView().setText(((ChatMessage.BlockedMessage) chatMessage).getOriginMessage().getAuthor());
            // LinkMovementMethod lets the TextView pass taps on to clickable spans in the
            // formatted text.
            memberMessageHolder2.getDetailView().setMovementMethod(LinkMovementMethod.getInstance());
            // Links open through MemberLinkHandler, which takes its context from this holder's
            // detail view.
            memberMessageHolder2.getDetailView().setText(ChatTextFormatter.formatRichText$default(((ChatMessage.BlockedMessage) chatMessage).getPlaceholder().getText(), 0, 0, 0, new MemberLinkHandler(messageViewHolder), 7, null));
        } else if (chatMessage instanceof ChatMessage.SystemMessage) {
            if (!(messageViewHolder instanceof MessageViewHolder.SystemMessageHolder)) {
                throw new IllegalStateException("Check failed.");
            }
            MessageViewHolder.SystemMessageHolder systemMessageHolder = (MessageViewHolder.SystemMessageHolder) messageViewHolder;
            systemMessageHolder.getHeaderView().setText(chatMessage.getTime());
            systemMessageHolder.getBodyView().setMovementMethod(LinkMovementMethod.getInstance());
            // System links use SystemLinkHandler, which takes its context from itemView.
            systemMessageHolder.getBodyView().setText(ChatTextFormatter.formatRichText$default(((ChatMessage.SystemMessage) chatMessage).getText(), 0, 0, 0, new SystemLinkHandler(messageViewHolder), 7, null));
        }
        // Selection is compared by equals, so an equal message from a newly submitted list is
        // highlighted too.
        if (Intrinsics.areEqual(this.items.get(i), this.selectedMessage)) {
            View itemView = messageViewHolder.itemView;
            int color = messageViewHolder.itemView.getResources().getColor(ColorRes.highlight);
            ColorDrawable colorDrawable = new ColorDrawable(color);
            itemView.setBackground(new FadeInDrawable(colorDrawable, 200L, false, 4, null));
            return;
        }
        messageViewHolder.itemView.setBackground(null);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // i is a view type from getItemViewType(), 0–4, and is used directly as an index into layoutIds.
        View viewB = ViewInflater.inflate(viewGroup, ((Number) this.layoutIds.get(i)).intValue());
        // View types below 3 are member messages, the rest are system messages.
        return i < 3 ? new MessageViewHolder.MemberMessageHolder(viewB) : new MessageViewHolder.SystemMessageHolder(viewB);
    }

    /**
     * Null is rejected with an exception, so pass a no-op to silence the callback; the other two
     * setters behave the same way.
     */
    public final void setOnItemLongPress(Function3 ternaryFunction) {
        Intrinsics.checkNotNullParameter(ternaryFunction, "<set-?>");
        this.onItemLongPress = ternaryFunction;
    }

    public final void setOnItemClick(Function2 binaryFunction) {
        Intrinsics.checkNotNullParameter(binaryFunction, "<set-?>");
        this.onItemClick = binaryFunction;
    }

    public final void setOnListFilled(Function0 supplier) {
        Intrinsics.checkNotNullParameter(supplier, "<set-?>");
        this.onListFilled = supplier;
    }

    // While paused, submitted lists are held back and applied on resume.
    public final void setPaused(boolean z) {
        // The flag is set before the pending list is applied, so the submitMessages call below
        // updates rows instead of storing the list again.
        this.paused = z;
        if (z) {
            return;
        }
        List list = this.pendingMessages;
        if (list != null) {
            // Passing true clears the selection as the held list is applied.
            submitMessages(list, true);
            this.pendingMessages = null;
        }
        // A selection is still set here only when nothing was pending, because applying a held
        // list already cleared it, so resuming always ends with no selection.
        if (this.selectedMessage != null) {
            this.selectedMessage = null;
            notifyDataSetChanged();
        }
    }

    public final void submitMessages(List list, boolean z) {
        Intrinsics.checkNotNullParameter(list, "messages");
        if (this.paused) {
            this.pendingMessages = list;
            return;
        }
        // Computed before items is replaced: 0 items then 3 fires onListFilled, while 2 then 5, or
        // 0 then 0, do not.
        boolean z2 = this.items.isEmpty() && !list.isEmpty();
        this.items = list;
        // With false the selection is kept, and equal messages in the new list stay highlighted.
        if (z) {
            this.selectedMessage = null;
        }
        // Rows are rebound before onListFilled runs, so the callback sees the new item count.
        notifyDataSetChanged();
        if (z2) {
            this.onListFilled.invoke();
        }
    }

    /**
     * Mask bit 2 makes z default to false, which keeps the selection.
     */
    public static void submitMessages$default(ChatAdapter chatAdapter, List list, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        chatAdapter.submitMessages(list, z);
    }
}
