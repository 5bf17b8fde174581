/*
 * Payment response pairing a message with a nested result record of error code, error text,
 * transaction and openId.
 */
package presenter;

public class PayResponse {

    public String message;
    public WxResponseInfo result;

    public static class WxResponseInfo {
        public int errCode;
        public String errStr;
        public String transaction;
        public String openId;

        @Override
        public String toString() {
            // Renders the four fields in braces, with the three strings quoted and null printed as
            // the text null.
            return "{" +
                    "errCode=" + errCode +
                    ", errStr='" + errStr + '\'' +
                    ", transaction='" + transaction + '\'' +
                    ", openId='" + openId + '\'' +
                    '}';
        }
    }

}
