package com.drarono.autoeasy.module.login.data;

/**
 * The answer of the one-tap login SDK: its result code (see EloginError) and, on success, the
 * token and user id that the login request sends on (geTuiToken, gyUid).
 */
public class ELoginResponse {
    public int code;
    public String token;
    public String gyUid;
}
