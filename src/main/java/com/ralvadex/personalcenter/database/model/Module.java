package com.ralvadex.personalcenter.database.model;

/**
 * An entry of the member card (coins, coupons ...), with its count and link.
 */
public class Module {
    public String name;
    public String tip;
    public String schema;
    public int pos;

    public String getName() {
        return name;
    }

    public String getTip() {
        return tip;
    }

    public String getSchema() {
        return schema;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
