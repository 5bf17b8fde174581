package com.drarono.autoeasy.module.login.data;

/**
 * The body of a failed registration: besides status and message it carries the account that the
 * mobile number already belongs to.
 */
public class ErrorUser {
    public int status;
    public String message;
    public UserModel data;
}
