package com.ralvadex.welfare.model;

/**
 * The mall's app config ("shangcheng"): the address of the order list page.
 */
public class OrderSchemaModel {

    public Schema scdingdan;

    public static class Schema {
        public String urlschema;
    }
}
