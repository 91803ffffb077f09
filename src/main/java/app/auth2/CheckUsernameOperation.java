/*
 * Command queue for username checks, built from UsernamePacket requests and reading each
 * CheckUsernameResponse's result.
 */
package app.auth2;

import app.net.response.CheckUsernameResponse;
import app.network.CommandQueue;

import android.content.Context;

public final class CheckUsernameOperation extends CommandQueue {
    public CheckUsernameOperation(Context context) {
        super(context, RequestFactory.instance, CheckUsernameResponse.class, ResultAccessor.instance);
    }
}
