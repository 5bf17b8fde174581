/*
 * Splits a string on semicolons and parses the first two parts as ints. A part that is missing or
 * not a number gives 0, so "12;x" gives 12 and 0, and "7" gives 7 and 0.
 */
package presenter;

public class SplitIntPair {
    private final String[] mDivisionValues;

    public SplitIntPair(String value) {
        mDivisionValues = value.split(";");
    }

    public int getFirstInt() {
        try {
            return Integer.parseInt(mDivisionValues[0]);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getSecondInt() {
        try {
            return Integer.parseInt(mDivisionValues[1]);
        } catch (Exception e) {
            return 0;
        }
    }
}
