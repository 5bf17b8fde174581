/*
 * Five constants, each holding a fixed int from 0 to 4 that getValue returns.
 */
package com.drarono.autoeasy.widget;

public enum Type {
    TYPE(0), TYPE_ONE(1), TYPE_TWO(2), TYPE_THREE(3), TYPE_TALL(4);

    private int mId;

    private Type(int id) {
        mId = id;
    }

    public int getValue() {
        return mId;
    }
}
