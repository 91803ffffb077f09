package presenter;

import android.view.View;

import com.fenbeza.smartbackgammon.main.lobby.chat.ChatListState;

/**
 * The chat presenter of a full screen (the opened chat).
 */
public class ScreenPresenter<S extends ChatListState, V extends View> extends ChatPresenter<S, V> {

    public ScreenPresenter(S modelState, V root, Object marker) {
        super(modelState, root, marker);
    }
}
