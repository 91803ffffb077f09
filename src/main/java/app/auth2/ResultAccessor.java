/*
 * Property reference that reads getResult from a CheckUsernameResponse; get casts the receiver, so
 * any other type throws ClassCastException.
 */
package app.auth2;

import app.net.response.CheckUsernameResponse;

import kotlin.jvm.internal.PropertyReference1Impl;

final class ResultAccessor extends PropertyReference1Impl {
    public static final ResultAccessor instance = new ResultAccessor();

    ResultAccessor() {
        super(CheckUsernameResponse.class, "result", "getResult()Lcom/fenbeza/coreapp/protocol/data/CheckUsernameResult;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((CheckUsernameResponse) receiver).getResult();
    }
}
