package com.drarono.autoeasy.module.login.data;

/**
 * The one-tap login providers, with the value passed in intents (getValue, getTypeByValue).
 */
public enum EloginType {
    GY_ELOGIN(1), TD_ELOGIN(2);

    private final int value;

    EloginType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Null for a value that no provider has (e.g. -1 when the intent carries none).
     */
    public static EloginType getTypeByValue(int value) {
        for (EloginType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
