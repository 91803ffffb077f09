package app.lobby2;

import W4.n_2;

import android.content.Context;

import session.JoinSession;

public final class UnjoinStateHandler extends JoinSession {
  public UnjoinStateHandler(Context context) {
    super(context);
    n_2.f(context, "context");
  }

  @Override
  public void onSessionUpdate() {
    // Any state other than UNJOIN_WAITING is recorded as expiry; reset() follows in both cases.
    switch ((ConnectionState) getState().e()) {
      case UNJOIN_WAITING:
        super.getState().l(ConnectionState.UNJOINED);
        reset();
        break;
      default:
        super.getState().l(ConnectionState.UNJOINED_BY_EXPIRATION);
        reset();
        break;
    }
  }
}
