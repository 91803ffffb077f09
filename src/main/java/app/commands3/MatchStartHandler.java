/*
 * Takes the MultiGameState from the packet and hands each part to its owner. User name and
 * metadata go to the account service, the ban list to storage and the push token to the auth
 * session. The options go out as a queued LoginCommand, and the game ids go to the screen
 * navigator to cancel. The chat view model tied to the current activity gets the chat state last.
 */
package app.commands3;

import android.content.Context;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.zalnovio.MultiGameState;
import app.zalnovio.screens.ServiceLocatorKt;
import app.zalnovio.screens.GameServices;
import app.packet3.MultiGameStateCommand;
import app.portal2.LoginCommand;
import chat.ChatViewModel;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.core2.LocalizedActivity;

/**
 * Applies the signed-in state: account, storage, event bus and game host first, then chat.
 */
public final class MatchStartHandler {
    private final Context context;

    public MatchStartHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public void handleCommand(MultiGameStateCommand command) {
        Intrinsics.checkNotNullParameter(command, "command");
        final GameServices services = ServiceLocatorKt.serviceLocator(context);
        // If the packet's state is not a MultiGameState, this cast throws a ClassCastException.
        final MultiGameState state = (MultiGameState) command.getState();
        services.getAccountService().setLoggedUserName(state.getUsername());
        services.getAccountService().updateLoginMetaData(state.getMetadata());
        services.getStorage().setBanlist(state.getBanlist());
        // The push token goes through a service locator reached by another entry point, not
        // through services.
        app.bridge.CoreAppKt.getServiceLocator(context).getAuthSession().setPushToken(state.getPushToken());
        // Options are not applied here; they travel as a new command and are handled wherever the
        // dispatcher runs its queue.
        services.getCommandDispatcher().enqueueCommand(new LoginCommand(state.getOptions()));
        services.getScreenNavigator().cancelGames(state.getGameIds());
        LocalizedActivity activity = services.getActivity();
        // Chat view model scoped to the current activity
        ChatViewModel chatModel = viewModelOf(new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChatViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public ViewModelStore invoke() {
                return activity.getViewModelStore();
            }
        }, new Function0<ViewModelProvider.Factory>() {
            @Override
            public ViewModelProvider.Factory invoke() {
                return activity.getDefaultViewModelProviderFactory();
            }
        }, new Function0<CreationExtras>() {
            @Override
            public CreationExtras invoke() {
                return activity.getDefaultViewModelCreationExtras();
            }
        }));
        // The ban list is passed again, so chat gets the same list that storage just received.
        chatModel.updateChatState(state.getChatState(), state.getBanlist());
    }

    /**
     * Forces the lazy right away and casts the result to ChatViewModel.
     */
    private static ChatViewModel viewModelOf(Lazy lazy) {
        return (ChatViewModel) lazy.getValue();
    }
}
