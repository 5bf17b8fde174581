/*
 * Holds string constants: service codes written as zero-padded digit text, plus four method-name
 * strings. Because the values are strings, they must be compared with equals, and leading zeros
 * are part of each value, so "0001" never matches "1". The declaration order does not follow
 * numeric order, so look a code up by name.
 */
package presenter;

/**
 * 服务代码
 */
public class ServiceCodes {
    /**
     * Six digits long, unlike the four-digit codes below.
     */
    public static final String CODE_000101 = "000101";

    public static final String CODE_0001 = "0001";
    public static final String CODE_0003 = "0003";
    public static final String CODE_0002 = "0002";

    public static final String CODE_0004 = "0004";
    public static final String CODE_0005 = "0005";
    public static final String CODE_0006 = "0006";
    public static final String CODE_0007 = "0007";
    public static final String CODE_0009 = "0009";
    public static final String CODE_0008 = "0008";
    public static final String CODE_0010 = "0010";
    public static final String CODE_0011 = "0011";
    public static final String CODE_0016 = "0016";
    public static final String CODE_0013 = "0013";
    public static final String CODE_0012 = "0012";
    public static final String CODE_0014 = "0014";
    public static final String CODE_0015 = "0015";
    public static final String CODE_0018 = "0018";
    public static final String CODE_0017 = "0017";
    public static final String CODE_0019 = "0019";
    public static final String CODE_0020 = "0020";
    public static final String CODE_0023 = "0023";
    public static final String CODE_0022 = "0022";


    public static final String CODE_0024 = "0024";
    public static final String CODE_0025 = "0025";
    public static final String CODE_0028 = "0028";
    public static final String CODE_0029 = "0029";



    /**
     * These are method names rather than codes, and each value must be kept character for
     * character wherever it is matched.
     */
    public static final String COUPON_LIST_METHOD = "getCouponList";
    public static final String PROMOTIONAL_INFO_METHOD = "getPromotionnalInfo";
    public static final String EXCHANGE_REFUEL_METHOD = "exchangeRefuelCode";
    public static final String CHANGE_COUPON_METHOD = "changeCouponCode";
    public static final String CODE_0026 = "0026";
    public static final String CODE_0027 = "0027";
}
