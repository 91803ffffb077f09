/*
 * JoinSession whose update ends the join: a session in UNJOIN_WAITING becomes UNJOINED, any other
 * state becomes UNJOINED_BY_EXPIRATION, and reset() follows in both cases.
 */
package app.lobby2;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import session.JoinSession;

public final class UnjoinStateHandler extends JoinSession {
  public UnjoinStateHandler(Context context) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  @Override
  public void onSessionUpdate() {
    // A null state value throws NullPointerException in this switch.
    switch ((ConnectionState) getState().getValue()) {
      case UNJOIN_WAITING:
        super.getState().setValue(ConnectionState.UNJOINED);
        reset();
        break;
      default:
        super.getState().setValue(ConnectionState.UNJOINED_BY_EXPIRATION);
        reset();
        break;
    }
  }
}
