package com.ralvadex.carmodel.model;

/**
 * The fixed choices of the car calculator: the down payment shares, the loan terms with their
 * yearly rates (the same index in each array), and the amounts that the optional insurances can
 * cover. Rates keep their "%" sign.
 */
public class CarCalConst {

    private CarCalConst() {
    }

    public static final String[] mFirstPaidPercentTags = {"30%", "40%", "50%", "60%"};

    public static final String[] mPaymentYearsTags = {"1年", "2年", "3年", "4年", "5年"};

    public static final int[] mPaymentYears = {1, 2, 3, 4, 5};

    public static final String[] mPaymentYearRates = {"4.35%", "4.75%", "4.75%", "4.75%", "4.75%"};

    /**
     * Third-party liability cover.
     */
    public static final String[] mThirdAmountIns = {"5万", "10万", "20万", "50万", "100万"};

    /**
     * Glass breakage: domestic or imported glass.
     */
    public static final String[] mGlassTypes = {"国产", "进口"};

    /**
     * Body scratch cover.
     */
    public static final String[] mNickAmountIns = {"2千", "5千", "1万", "2万"};

    /**
     * Driver seat cover.
     */
    public static final String[] mDriverAmountIns = {"1万", "2万", "3万", "4万", "5万"};

    /**
     * Passenger seat cover, per seat.
     */
    public static final String[] mPassengerAmountIns = {"1万", "2万", "3万", "4万", "5万"};
}
