package com.drarono.autoeasy.module.login.data;

/**
 * One of the accounts found for a mobile when binding it: the user picks the account to keep,
 * the other is merged into it.
 */
public class Account {
    private int accountId;
    private int accountType;
    private String accountTypeName;
    private String accountName;
    private String avatar;
    private String accountCoin;

    public int getAccountId() {
        return accountId;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAccountCoin() {
        return accountCoin;
    }
}
