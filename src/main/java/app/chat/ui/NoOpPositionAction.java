/*
 * Default onItemLongPress callback that takes a message, a screen y and a row height and does
 * nothing with them.
 */
package app.chat.ui;




import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.fenbeza.smartbackgammon.main.lobby.chat.ChatMessage;

final class NoOpPositionAction extends Lambda implements Function3 {
    public static final NoOpPositionAction instance = new NoOpPositionAction();

    NoOpPositionAction() {
        super(3);
    }

    public final void noOpClick(ChatMessage.TextMessage chatMessage, int i, int i2) {
        Intrinsics.checkNotNullParameter(chatMessage, "<anonymous parameter 0>");
    }

    @Override
    public Object invoke(Object a, Object b, Object c) {
        // ScrollToMessageTask is only created for text rows, so the cast to TextMessage holds for
        // its calls.
        noOpClick((ChatMessage.TextMessage) a, ((Number) b).intValue(), ((Number) c).intValue());

        return Unit.INSTANCE;
    }
}
