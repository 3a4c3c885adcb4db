package com.ralriro.liangping.android.model.api;

/**
 * Reply of user/auth: the same shape as init's, the token of the logged-in user and the user itself.
 */
public class UserLoginResponse extends InitResponse {
}
