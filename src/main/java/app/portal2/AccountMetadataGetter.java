/*
 * Property reference that reads accountMetadata from a MetadataResponse. AccountService.login
 * passes its single INSTANCE to CommandFuture so the reply value can be pulled out of the
 * response.
 */
package app.portal2;

import app.protocol.MetadataResponse;

import kotlin.jvm.internal.PropertyReference1Impl;

final class AccountMetadataGetter extends PropertyReference1Impl {
    public static final AccountMetadataGetter INSTANCE = new AccountMetadataGetter();

    AccountMetadataGetter() {
        super(MetadataResponse.class, "accountMetadata", "getAccountMetadata()Lcom/fenbeza/coreapp/protocol/data/AccountMetadata;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((MetadataResponse) obj).getAccountMetadata();
    }
}
