/*
 * Parses a semicolon-separated result string into three fields: resultStatus, result and memo.
 * Each segment's value is the text between "key={" and the segment's last closing brace. An empty
 * or null input leaves all three fields null.
 */
package presenter;

import android.text.TextUtils;

public class PayResult2 {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult2(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Splitting on semicolons means a value that itself contains one is cut at that point.
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={"
                + memo + "};result={" + result + "}";
    }

    /**
     * Example: "memo={ok}" gives prefix "memo={" of length 6 at index 0 and last brace at 8, so
     * substring(6, 8) is "ok"; a segment with no closing brace throws
     * StringIndexOutOfBoundsException.
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
