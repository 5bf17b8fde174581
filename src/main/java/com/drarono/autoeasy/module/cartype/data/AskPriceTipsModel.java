/*
 * Plain data holder for a response that carries one nested tip bean, which has three public string
 * fields and no behavior.
 */
package com.drarono.autoeasy.module.cartype.data;

public class AskPriceTipsModel {

    public static class PersonalInfoTipBean {
        public String tips;
        public String linktext;
        public String urlschema;
    }

    public PersonalInfoTipBean PersonalInfoTip;

}
