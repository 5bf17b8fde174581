package com.ralvadex.personalcenter.model;

/**
 * Texts and numbers the app config serves to the personal centre: the customer service line and
 * the agreement shown before an account is cancelled.
 */
public class MaterialManagementBean {
    public CustomerServicePhone customerServicePhone;
    public String logoutAgreement;
}
