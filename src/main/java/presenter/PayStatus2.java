package presenter;

/**
 * The action label of a purchase-gift order in the order list, by the order's status, matching
 * the buttons its detail page (YiPaiRedPacketDetailActivity) shows: "1" waits for payment, "3"
 * for the invoice, "5" for a new invoice after a refused one. Other states have no action.
 */
public class PayStatus2 {

    private PayStatus2() {
    }

    /** activeType is the activity's type; every type has the same actions here. */
    public static String getPayStatusText(int activeType, String orderStatus) {
        if ("1".equals(orderStatus)) {
            return "立即支付";
        } else if ("3".equals(orderStatus)) {
            return "上传发票";
        } else if ("5".equals(orderStatus)) {
            return "重新上传";
        }
        return "";
    }
}
