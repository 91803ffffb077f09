/*
 * Default onItemClick callback: it checks and casts its arguments and then does nothing with them.
 */
package app.chat.ui;




import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.fenbeza.smartbackgammon.main.lobby.chat.ChatMessage;

final class NoOpMessageAction extends Lambda implements Function2 {
    public static final NoOpMessageAction instance = new NoOpMessageAction();

    NoOpMessageAction() {
        super(2);
    }


    public final void noOpClick(ChatMessage.TextMessage chatMessage, int i) {
        Intrinsics.checkNotNullParameter(chatMessage, "<anonymous parameter 0>");
    }

    @Override
    public Object invoke(Object a, Object b) {
        // The casts expect a TextMessage and a number, and a null message throws in the check.
        noOpClick((ChatMessage.TextMessage) a, ((Number) b).intValue());
        return Unit.INSTANCE;
    }
}
