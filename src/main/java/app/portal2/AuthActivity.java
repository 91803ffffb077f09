/*
 * Sound and vibration settings base that, once it has a context, may add a biometric-login toggle
 * to the APPLICATION options. The toggle is added only when isBatterySaver is true and the current
 * login source is LOGIN or BIOMETRIC_LOGIN. Credentials come from the "sl.cs" service, read
 * through a Kotlin property delegate. Flipping the toggle logs in again in the other mode, using
 * the stored credential pair.
 */
package app.portal2;

import android.content.Context;
import android.content.res.Resources;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import app.util.ContextExtensionsKt;
import app.util.StringResourcesKt;

import app.bridge.StyleIds;
import app.core2.AuthSession;
import app.core2.BaseSession;
import app.core2.SoundVibroSettings;

import options.Option;

import player.LabeledItem;

import kotlin.jvm.functions.Function1;

public abstract class AuthActivity extends SoundVibroSettings {
    /**
     * Delegate bound to the "sl.cs" service name; getCredentialsStorage reads the AuthSession
     * through it.
     */
    private final BaseSession.Delegate credentialsDelegate;

    /**
     * Property metadata passed to the delegate's getValue; it has one entry.
     */
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(AuthActivity.class, "credentialsStorage", "getCredentialsStorage()Lcom/fenbeza/coreservices/CredentialsStorage;", 0))};

    public AuthActivity(String soundOptionId, String vibroOptionId) {
        super(soundOptionId, vibroOptionId);
        Intrinsics.checkNotNullParameter(soundOptionId, "soundOptionId");
        Intrinsics.checkNotNullParameter(vibroOptionId, "vibroOptionId");
        this.credentialsDelegate = new BaseSession.Delegate("sl.cs");
    }

    @Override
    public void onContextReady(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onContextReady(context);
        // The source is compared twice, so a login from any other source, for example a social
        // one, gets no toggle even in battery saver.
        if (isBatterySaver() && (getCredentialsStorage().getSource() == AuthSession.LoginSource.LOGIN || getCredentialsStorage().getSource() == AuthSession.LoginSource.BIOMETRIC_LOGIN)) {
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            String string = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), StyleIds.biometricLabel);
            // Initial checked state: on when the current source is BIOMETRIC_LOGIN, off for a
            // plain LOGIN.
            boolean isBiometric = getCredentialsStorage().getSource() == AuthSession.LoginSource.BIOMETRIC_LOGIN;
            Option option = new LabeledItem("BM_CHECK", string, 75, isBiometric, null, null, null, true, 112, null);
            option.setObserver(new Function1() {
                @Override
                public Object invoke(Object obj) {
                    invoke((Option) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(Option it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // A non-zero index turns biometrics on by logging in with the saved login
                    // credentials. Index 0 switches back to password login with the biometric
                    // pair, saving with SaveMode.ALL.
                    if (it.getIndex() != 0) {
                        Pair biometricCredentials = AuthActivity.credentialsOf(AuthActivity.this).getLoginCredentials();
                        AuthActivity.credentialsOf(AuthActivity.this).loginBiometric((String) biometricCredentials.getFirst(), (String) biometricCredentials.getSecond());
                        return;
                    }
                    Pair loginCredentials = AuthActivity.credentialsOf(AuthActivity.this).getBiometricCredentials();
                    AuthActivity.credentialsOf(AuthActivity.this).loginWithPassword((String) loginCredentials.getFirst(), (String) loginCredentials.getSecond(), AuthSession.SaveMode.ALL);
                }
            });
            // Places the toggle in the APPLICATION option group.
            getOptionsManager().setOption("APPLICATION", option);
        }
    }

    private final AuthSession getCredentialsStorage() {
        return (AuthSession) this.credentialsDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Static accessor that lets the anonymous observer read the private credentials storage.
     */
    public static final AuthSession credentialsOf(AuthActivity thisRef) {
        return thisRef.getCredentialsStorage();
    }
}
