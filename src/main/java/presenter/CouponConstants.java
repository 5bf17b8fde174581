/*
 * Holds one public string constant, COUPON_TAG, for coupon-related code.
 */
package presenter;

public class CouponConstants {
    public static final String COUPON_TAG = "YchCoupon";
}
