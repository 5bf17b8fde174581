package com.ralvadex.clues.bean;

/**
 * The answer of a dealer phone lookup: result 1 is success, retValue the number to dial.
 */
public class PhoneData {

    private int result;
    private String retValue;

    public int getResult() {
        return result;
    }

    public String getRetValue() {
        return retValue;
    }
}
