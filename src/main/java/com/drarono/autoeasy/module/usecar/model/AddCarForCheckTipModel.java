/*
 * Carries a privacy tip made of its text, a link text and the scheme link it points to.
 */
package com.drarono.autoeasy.module.usecar.model;

/**
 * 加车提示信息
 */
public class AddCarForCheckTipModel {

    public PrivacyTipBean PrivacyTip;

    public static class PrivacyTipBean {
        public String tips;
        public String linktext;
        public String urlschema;
    }
}
