package presenter;

import android.view.View;

import com.fenbeza.smartbackgammon.main.lobby.chat.ChatListState;
import com.fenbeza.smartbackgammon.main.lobby.chat.ChatScreenState;

/**
 * A chat screen state bound to the child view that shows it.
 */
public class ChatPresenter<S extends ChatListState, V extends View> extends ChatScreenState {
    private final V view;

    /**
     * The third argument is not used.
     */
    public ChatPresenter(S modelState, V root, Object marker) {
        super(modelState, marker);
        this.view = root;
    }

    @Override
    @SuppressWarnings("unchecked")
    public S getState() {
        return (S) super.getState();
    }

    @Override
    public V getView() {
        return this.view;
    }
}
