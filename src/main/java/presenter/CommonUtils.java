/*
 * Stateless static helpers for the UI and request layers: exact decimal division to text,
 * dp-to-pixel conversion from the system display metrics, timestamp formatting, and signing URLs
 * with the current user id and an AES token. They also show a one-button limit dialog, parse
 * numbers with zero as the fallback, and shrink a TextView's font until its text plus a side width
 * fits. The URL helpers take the user id from LoginRouter and encrypt through CipherUtils, and
 * DrawableTextHelper relies on shrinkTextToFit.
 */
package presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.TextView;

import com.ralvadex.carservice.widget.StringUtils;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;

import java.math.BigDecimal;
import java.math.MathContext;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {
    /**
     * Divides to 34 significant digits (DECIMAL128, half-even), so pointDiv(1, 4) gives "0.25" and
     * pointDiv(1, 3) gives "0." followed by 34 threes; p2 of 0 throws ArithmeticException.
     */
    public static String pointDiv(int p1, int p2) {
        BigDecimal m1 = new BigDecimal(p1);
        BigDecimal m2 = new BigDecimal(p2);
        return m1.divide(m2, MathContext.DECIMAL128).toString();
    }

    /**
     * The cast truncates: 3 dp at density 2.625 is 7.875 and returns 7, while dpToPxFloat keeps
     * the fraction.
     */
    public static int dp2Px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    public static float dpToPxFloat(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * The string is read as epoch milliseconds; non-numeric or null input throws
     * NumberFormatException, which is caught and turned into a fixed label instead of a date.
     */
    public static String formatTimestamp(String timestamp) {
        String time;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(Long.parseLong(timestamp));
            time = sdf.format(date);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            time = "时间:";
        }
        return time;
    }


    public static String appendLoginParams(String url) {
        try {
            Uri uri = Uri.parse(url);

            String encrykey = uri.getQueryParameter("encrykey");
            String user_from = uri.getQueryParameter("user_from");
            String car_number = Uri.decode(uri.getQueryParameter("carnumber"));

            // Stays empty when encrykey is absent, which leaves the token parameter empty too.
            String key = "";
            if (!StringUtils.isEmpty(encrykey)) {
                key = CipherUtils.desDecrypt(encrykey);
            }

            // Everything from the first "&encrykey" on is dropped, so
            // "h?a=1&encrykey=K&user_from=U" keeps only "h?a=1"; without that marker the whole URL
            // is kept.
            String[] split = url.split("&encrykey");
            StringBuilder result = new StringBuilder(split[0]);
            int userId = LoginRouter.getUserId();
            result.append("&user_id=")
                    .append(userId);
            // A missing user_from joins as the text "null", as Java string concatenation writes a
            // null reference that way.
            String token = userId + user_from + car_number;

            String aes = "";
            if (!StringUtils.isEmpty(key)) {
                aes = CipherUtils.aesEncryptRaw(token, key);
            }

            result.append("&token=")
                    .append(URLEncoder.encode(aes, "UTF-8"));
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String appendUserToken(String url) {
        try {
            String String_user_id = "user_id=";
            String String_user_from = "user_from=";
            String String_token = "token=";

            String user_from = "YCWYY2017";
            String pre_encrykey = "YCWYY2017";

            // Only the text before the first "user_id=" is kept and no separator is added, so the
            // kept part must already end with "?" or "&", as it does when the URL contains
            // user_id= after one of them.
            String[] split = url.split(String_user_id);
            StringBuilder result = new StringBuilder(split[0]);
            int userId = LoginRouter.getUserId();

            // The token is the user id followed by a fixed constant, AES-encrypted with a fixed
            // key and then URL-encoded.
            result.append(String_user_id).append(userId)
                    .append("&")
                    .append(String_user_from).append(user_from)
                    .append("&")
                    .append(String_token)
                    .append(URLEncoder.encode(
                            CipherUtils.aesEncryptRaw(userId + pre_encrykey, "AES_KEY_16_BYTES"),
                            "UTF-8"));


            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void showCarSourceLimitDialog(Activity activity) {
        DialogBuilder
                .create()
                .setTitle("认证车源数量已达到3辆上限")
                .setContent("请删除其他认证车源后尝试")
                .setButtons(new
                        DialogButton[]{
                        new DialogButton() {
                            @Override
                            public DialogClickListener clickListener() {
                                return new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                };
                            }

                            @Override
                            public String text() {
                                return "知道了";
                            }
                        }
                })
                .build(activity)

                .show();
    }

    /**
     * Any exception, including the one thrown for null, maps to 0, so callers can't tell an input
     * of "0" from bad input.
     */
    public static double parseDoubleSafe(String str) {
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseIntSafe(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 通过缩小字体来使提示语不超出指定空间
     *
     * @param tv           ：需要操作的textView
     * @param width        ：文本框限制宽度
     * @param displayText  ：文本框显示内容
     */
    public static void shrinkTextToFit(final TextView tv,
                                       final int width,
                                       String displayText,
                                       int allWidth) {
        // Text that already fits keeps its current size, because the loop below runs only on
        // overflow.
        int textSize = 24;//最大字体

        float textLength = tv.getPaint().measureText(displayText) + allWidth;//得到总长度

        if (textLength > width) {
            // Each setTextSize changes the paint, so the next measurement reflects it. The first
            // size that fits wins, and if none does the text ends at 1 sp; with width 200 and
            // allWidth 40, it stops at the largest size whose text measures at most 160.
            for (int i = textSize; i > 0; i--) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, i);
                float tempLength = tv.getPaint().measureText(displayText) + allWidth;
                if (tempLength <= width) {
                    break;
                }
            }
        }
        tv.invalidate();
    }
}
