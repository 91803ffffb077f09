/*
 * Declares an auth request receiver that adds nothing to its superclass.
 */
package com.fenbeza.smartbackgammon.auth;

import auth2.AuthRequestReceiver;

public final class Auth extends AuthRequestReceiver { }
