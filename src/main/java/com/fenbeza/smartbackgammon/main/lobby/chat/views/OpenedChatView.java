/*
 * Drives the full chat panel: it finds its child views, and once inflation ends it wires the
 * history list, the input field and the popup container together. An item click fetches the
 * author's profiles and shows them in a popup. A long press opens a two-action menu chosen by the
 * message status, an accepted editor event clicks send, and any scroll dismisses the popup. The
 * history adapter is paused while a popup opens, and is resumed by that popup's action or at once
 * when no profiles come back. Blocking or unblocking notifies the server and updates the
 * activity's message queue.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import app.bridge.StyleIds;
import app.network.CommandFuture;
import app.bridge.CoreAppKt;
import app.network.ChatUserRequest;
import app.network.SendMessageRequest;
import app.popup.PopupData;
import app.resources.ViewIds;
import app.ui.state.ViewFinders;

import app.profile.BgProfiles;
import app.profile.ProfilesPacket;
import app.profile.UsernamePacket;
import com.fenbeza.smartbackgammon.main.lobby.chat.ChatMessage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

public final class OpenedChatView extends FrameLayout {
    /**
     * Index order is close 0, chatHistory 1, input 2, send 3, popupsContainer 4, inputContainer 5.
     * Each getter passes its own index, so reordering this array breaks those lookups.
     */
    static final KProperty[] viewProperties = {Reflection.property1(new PropertyReference1Impl(OpenedChatView.class, "close", "getClose()Landroid/view/View;", 0)), Reflection.property1(new PropertyReference1Impl(OpenedChatView.class, "chatHistory", "getChatHistory()Lcom/fenbeza/smartbackgammon/main/lobby/chat/views/ChatRecyclerView;", 0)), Reflection.property1(new PropertyReference1Impl(OpenedChatView.class, "input", "getInput()Landroid/widget/EditText;", 0)), Reflection.property1(new PropertyReference1Impl(OpenedChatView.class, "send", "getSend()Landroidx/appcompat/widget/AppCompatImageButton;", 0)), Reflection.property1(new PropertyReference1Impl(OpenedChatView.class, "popupsContainer", "getPopupsContainer()Lcom/fenbeza/smartbackgammon/main/lobby/chat/views/ChatPopupsContainer;", 0)), Reflection.property1(new PropertyReference1Impl(OpenedChatView.class, "inputContainer", "getInputContainer()Lcom/fenbeza/smartbackgammon/main/lobby/chat/views/ChatInputContainer;", 0))};
    private final ReadOnlyProperty chatHistoryDelegate;
    private final ReadOnlyProperty closeDelegate;
    private final ReadOnlyProperty inputContainerDelegate;
    private final ReadOnlyProperty inputDelegate;
    private final ReadOnlyProperty popupsContainerDelegate;
    private final ReadOnlyProperty sendDelegate;

    public OpenedChatView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the lookup delegates are made here; the children are read through them later, first
        // in onFinishInflate.
        this.closeDelegate = ViewFinders.findView(this, ViewIds.close);
        this.chatHistoryDelegate = ViewFinders.findView(this, ViewIds.chatHistory);
        this.inputDelegate = ViewFinders.findView(this, ViewIds.input);
        this.sendDelegate = ViewFinders.findView(this, ViewIds.send);
        this.popupsContainerDelegate = ViewFinders.findView(this, ViewIds.popupsContainer);
        this.inputContainerDelegate = ViewFinders.findView(this, ViewIds.inputContainer);
    }

    /**
     * Menu for a Blocked message. The first action, labelled by StyleIds.showMessage, sets the
     * message to BlockedShown. The second, labelled by StyleIds.unblockUser, unblocks the author.
     * The last PopupData argument resumes the history adapter that handlePopupRequest paused.
     */
    private final PopupData buildBlockedShownPopup(final ChatMessage.TextMessage message) {
        Resources resources = getResources();
        String string = resources.getString(StyleIds.showMessage);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        int argb = Color.argb(127, 255, 255, 255);
        BlockedShownAction blockedShownAction = new BlockedShownAction(message);
        String string2 = resources.getString(StyleIds.unblockUser);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        int rgb = Color.rgb(88, 197, 61);
        class ToggleBlockAction extends Lambda<Unit> implements Function0<Unit> {
            ToggleBlockAction() {
                super(0);
            }

            @Override 
            public Unit invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                // Unblocks by the author string, not by this message's timestamp.
                OpenedChatView.this.setBlocked(message.getAuthor(), false);
            }
        }
        ToggleBlockAction toggleBlockAction = new ToggleBlockAction();
        class CloseMenuAction extends Lambda<Unit> implements Function0<Unit> {
            CloseMenuAction() {
                super(0);
            }

            @Override 
            public Unit invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                OpenedChatView.this.getChatHistory().getChatAdapter().setPaused(false);
            }
        }
        CloseMenuAction closeMenuAction = new CloseMenuAction();
        return new PopupData(string, argb, blockedShownAction, string2, rgb, toggleBlockAction, closeMenuAction);
    }

    /**
     * Menu for a BlockedShown message; it matches buildBlockedShownPopup except that the first
     * action, labelled by StyleIds.hideMessage, returns the message to Blocked.
     */
    private final PopupData buildBlockedPopup(final ChatMessage.TextMessage message) {
        Resources resources = getResources();
        String string = resources.getString(StyleIds.hideMessage);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        int argb = Color.argb(127, 255, 255, 255);
        BlockedAction blockedAction = new BlockedAction(message);
        String string2 = resources.getString(StyleIds.unblockUser);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        int rgb = Color.rgb(88, 197, 61);
        class ToggleBlockAction extends Lambda<Unit> implements Function0<Unit> {
            ToggleBlockAction() {
                super(0);
            }

            @Override 
            public Unit invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                OpenedChatView.this.setBlocked(message.getAuthor(), false);
            }
        }
        ToggleBlockAction toggleBlockAction = new ToggleBlockAction();
        class CloseMenuAction extends Lambda<Unit> implements Function0<Unit> {
            CloseMenuAction() {
                super(0);
            }

            @Override 
            public Unit invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                OpenedChatView.this.getChatHistory().getChatAdapter().setPaused(false);
            }
        }
        CloseMenuAction closeMenuAction = new CloseMenuAction();
        return new PopupData(string, argb, blockedAction, string2, rgb, toggleBlockAction, closeMenuAction);
    }

    /**
     * Menu for a Default message. The first action, labelled by StyleIds.blockUser, blocks the
     * author through setBlocked. The second, labelled by StyleIds.reportMessage, sends the server
     * a ChatUserRequest carrying the message timestamp.
     */
    private final PopupData buildDefaultPopup(final ChatMessage.TextMessage message) {
        Resources resources = getResources();
        String string = resources.getString(StyleIds.blockUser);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        int argb = Color.argb(255, 255, 112, 112);
        class ReportAction extends Lambda<Unit> implements Function0<Unit> {
            ReportAction() {
                super(0);
            }

            @Override 
            public Unit invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                OpenedChatView.this.setBlocked(message.getAuthor(), true);
            }
        }
        ReportAction reportAction = new ReportAction();
        String string2 = resources.getString(StyleIds.reportMessage);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        class MuteAction extends Lambda<Unit> implements Function0<Unit> {
            MuteAction() {
                super(0);
            }

            @Override 
            public Unit invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                Context context = OpenedChatView.this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // Sends only the timestamp; nothing in the local message list changes here.
                CoreAppKt.getServiceLocator(context).getConnectionManager().send(new ChatUserRequest(message.getTimestamp()));
            }
        }
        MuteAction muteAction = new MuteAction();
        class CloseMenuAction extends Lambda<Unit> implements Function0<Unit> {
            CloseMenuAction() {
                super(0);
            }

            @Override 
            public Unit invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                OpenedChatView.this.getChatHistory().getChatAdapter().setPaused(false);
            }
        }
        CloseMenuAction closeMenuAction = new CloseMenuAction();
        return new PopupData(string, argb, reportAction, string2, Integer.MAX_VALUE, muteAction, closeMenuAction);
    }

    /**
     * Consumes the event when the editor action id is 4 or the key code is 66, and returns false
     * otherwise so the field handles the event itself. The send click fires only for a null event
     * or an ACTION_DOWN. A key's down and up therefore both return true but click once: the down
     * clicks and the up is swallowed.
     */
    private static final boolean handleEditorAction(OpenedChatView openedChatView, TextView textView, int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(openedChatView, "this$0");
        if (i == 4 || (keyEvent != null && keyEvent.getKeyCode() == 66)) {
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                openedChatView.getSend().performClick();
            }
            return true;
        }
        return false;
    }

    public final ChatRecyclerView getChatHistory() {
        return (ChatRecyclerView) this.chatHistoryDelegate.getValue(this, viewProperties[1]);
    }

    public final View getClose() {
        return (View) this.closeDelegate.getValue(this, viewProperties[0]);
    }

    public final EditText getInput() {
        return (EditText) this.inputDelegate.getValue(this, viewProperties[2]);
    }

    public final ChatInputContainer getInputContainer() {
        return (ChatInputContainer) this.inputContainerDelegate.getValue(this, viewProperties[5]);
    }

    public final ChatPopupsContainer getPopupsContainer() {
        return (ChatPopupsContainer) this.popupsContainerDelegate.getValue(this, viewProperties[4]);
    }

    public final AppCompatImageButton getSend() {
        return (AppCompatImageButton) this.sendDelegate.getValue(this, viewProperties[3]);
    }

    /**
     * Pauses the history adapter, then asks for the author's profiles. It builds a CommandFuture
     * with the context, a UsernamePacket for the author, the ProfilesPacket class, ProfilesGetter
     * to read BgProfiles from the packet, and PopupResultHandler to receive them. The future
     * itself is not kept.
     */
    public final void showUserElo(final ChatMessage.TextMessage message, final int elo) {
        Intrinsics.checkNotNullParameter(message, "message");
        getChatHistory().getChatAdapter().setPaused(true);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        UsernamePacket usernamePacket = new UsernamePacket(message.getAuthor());
        Class<ProfilesPacket> cls = ProfilesPacket.class;
        ProfilesGetter profilesGetter = ProfilesGetter.INSTANCE;
        class PopupResultHandler extends Lambda<Unit> implements Function2<UsernamePacket, BgProfiles, Unit> {
            PopupResultHandler() {
                super(2);
            }

            @Override
            public Unit invoke(UsernamePacket usernamePacket, BgProfiles profiles) {
                showPopupResult(usernamePacket, profiles);
                return Unit.INSTANCE;
            }

            
            public final void showPopupResult(UsernamePacket request, BgProfiles bgProfiles) {
                Unit unit;
                // The request packet is ignored; the message and elo come from the enclosing call.
                Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
                // Non-null profiles open the user info popup with a ResetAdapterAction, which
                // resumes the adapter later. Null profiles leave unit null, so the adapter is
                // resumed at once instead of staying paused.
                if (bgProfiles != null) {
                    OpenedChatView view = OpenedChatView.this;
                    ChatMessage.TextMessage fromPlayer = message;
                    int clickedElo = elo;
                    view.getPopupsContainer().showUserInfo(fromPlayer.getAuthor(), bgProfiles, clickedElo, new ResetAdapterAction(view));
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    OpenedChatView.this.getChatHistory().getChatAdapter().setPaused(false);
                }
            }
        }
        PopupResultHandler popupResultHandler = new PopupResultHandler();
        new CommandFuture(context, usernamePacket, cls, profilesGetter, popupResultHandler);
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A click on a history item calls showUserElo with the clicked message and the int the
        // adapter supplies.
        getChatHistory().getChatAdapter().setOnItemClick(new ShowUserEloReference(this));
        class MessageClickHandler extends Lambda<Unit> implements Function3<ChatMessage.TextMessage, Integer, Integer, Unit> {
            MessageClickHandler() {
                super(3);
            }

            @Override 
            public Unit invoke(ChatMessage.TextMessage fromPlayer, Integer num, Integer num2) {
                // Unboxes both Integers, so a null from the adapter throws NullPointerException
                // here.
                handlePopupRequest(fromPlayer, num.intValue(), num2.intValue());
                return Unit.INSTANCE;
            }

            
            /**
             * Picks the menu by status, shows it with the two ints from the adapter, then pauses
             * the adapter. Blocked leads to the menu whose first action sets BlockedShown, and
             * BlockedShown leads to the one that sets Blocked, so that action toggles between the
             * two.
             */
            public final void handlePopupRequest(final ChatMessage.TextMessage message, int i, int i2) {
                PopupData popup;
                Intrinsics.checkNotNullParameter(message, "message");
                switch (message.getStatus()) {
                    case Created:
                    case MyMessage:
                        // Created and MyMessage have no menu; a long press on such a message
                        // throws IllegalStateException naming the status.
                        throw new IllegalStateException(message.getStatus().toString());
                    case Default:
                        popup = OpenedChatView.this.buildDefaultPopup(message);
                        break;
                    case Blocked:
                        popup = OpenedChatView.this.buildBlockedShownPopup(message);
                        break;
                    case BlockedShown:
                        popup = OpenedChatView.this.buildBlockedPopup(message);
                        break;
                    default:
                        // Reached only by a status value not listed above.
                        throw new NoWhenBranchMatchedException();
                }
                OpenedChatView.this.getPopupsContainer().showMessageMenu(popup, i, i2);
                // Stays paused until something calls setPaused(false), such as the CloseMenuAction
                // held in the PopupData.
                OpenedChatView.this.getChatHistory().getChatAdapter().setPaused(true);
            }
        }
        getChatHistory().getChatAdapter().setOnItemLongPress(new MessageClickHandler());
        getInput().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override // android.widget.TextView.OnEditorActionListener
            public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return handleEditorAction(OpenedChatView.this, textView, i, keyEvent);
            }
        });
        // Every scroll of the history calls the popup container's dismissPopup.
        getChatHistory().setOnScroll(new ChatScrollReference(getPopupsContainer()));
    }

    /**
     * Tells the server (51) and changes the list the chat marks messages by at once: no answer
     * brings the list back before the next sign-in.
     */
    private void setBlocked(String author, boolean block) {
        // Sends SendMessageRequest(author, block), then updates the activity-scoped ChatViewModel
        // queue right away without waiting for any reply. The same path serves block (true) and
        // unblock (false).
        app.game3.GameServices services = CoreAppKt.getServiceLocator(getContext());
        services.getConnectionManager().send(new SendMessageRequest(author, block));
        // ViewModelProvider on the activity returns the instance shared with other views of that
        // activity, so the queue change is visible to them too.
        new androidx.lifecycle.ViewModelProvider(services.getActivity()).get(chat.ChatViewModel.class).getMessageQueue().setBlocked(author, block);
    }
}
