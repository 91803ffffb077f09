/*
 * Property reference that PasswordRecoveryFragment.sendCommand hands to CommandFuture for reading
 * the result out of a PasswordRecoveryResponse. get casts its argument and returns getResult().
 */
package app.auth.fragments;

import kotlin.jvm.internal.PropertyReference1Impl;
import app.net.response.PasswordRecoveryResponse;


final class ResultProperty extends PropertyReference1Impl {
    public static final ResultProperty INSTANCE = new ResultProperty();

    ResultProperty() {
        super(PasswordRecoveryResponse.class, "result", "getResult()Lcom/fenbeza/coreapp/protocol/data/PasswordRecoveryResult;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((PasswordRecoveryResponse) obj).getResult();
    }
}
