/*
 * Hosts the sign-in screen, handing the base activity a layout id and a root view id. A Google
 * sign-in handler is built lazily and added to the base handler list in onCreate. Each onResume
 * passes the current intent to that handler. onNewIntent stores a newer intent first, so the
 * handler sees it on the resume that follows.
 */
package com.fenbeza.smartbackgammon.auth;

import android.content.Intent;
import android.os.Bundle;

import com.fenbeza.coreapp.BaseActivity;

import googleauth.GoogleAuthHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.resources.DrawableIds;
import resources.ViewIds;

import app.auth2.AuthFlow;

public final class BgAuthActivity extends BaseActivity {

    /**
     * Built on the first getValue, by which time the activity object is complete; Kotlin's default
     * lazy is synchronized, so every later call gets the same handler.
     */
    private final Lazy signInClient = LazyKt.lazy(new Function0<GoogleAuthHandler>() {
        @Override
        public final GoogleAuthHandler invoke() {
            return new GoogleAuthHandler(BgAuthActivity.this, "GOOGLE_OAUTH_CLIENT_ID.apps.googleusercontent.com");
        }
    });

    public BgAuthActivity() {
        super(DrawableIds.authActivity, ViewIds.authRoot);
    }

    private GoogleAuthHandler getSignInClient() {
        return (GoogleAuthHandler) this.signInClient.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getHandlers().add(getSignInClient());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would keep returning the intent that first
        // started the activity.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onNewIntent, so this sees both the launch intent and any later
        // one.
        GoogleAuthHandler client = getSignInClient();
        Intent intent = getIntent();
        client.handleIntent(intent);
    }

    @Override
    protected AuthFlow createConnectionController() {
        return new AuthFlow(this);
    }
}
