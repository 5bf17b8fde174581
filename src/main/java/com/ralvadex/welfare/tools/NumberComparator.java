/*
 * Compares numbers given as strings by parsing them to Float. A failed parse, including null or
 * non-numeric text, prints the stack trace and returns false instead of throwing.
 */
package com.ralvadex.welfare.tools;

public class NumberComparator {
    public static boolean isLessThan(String numberA, String numberB) {
        try {
            Float aF = Float.valueOf(numberA);
            Float bF = Float.valueOf(numberB);
            return aF < bF;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isLessThan(int numberA, String numberB) {
        try {
            Float bF = Float.valueOf(numberB);
            return numberA < bF;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
