/*
 * Keeps only the parts of a string that match a pattern, joined in their original order.
 */
package presenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexFilter {

    public static final String ALNUM_CHINESE_PATTERN = "[0-9a-zA-Z\u4E00-\u9FA5]";

    /**
     * The pattern is compiled on every call; with ALNUM_CHINESE_PATTERN, "a_1中!" yields "a1中",
     * because each find() returns one matching character.
     */
    public static String filterByPattern(String pattern, String str) {
        StringBuilder filtered = new StringBuilder();
        Matcher matcher = Pattern.compile(pattern).matcher(str);
        while (matcher.find()) {
            filtered.append(matcher.group());
        }
        return StringSafe.nullToEmpty(filtered.toString());
    }

    /**
     * Writes the filtered result of a fixed mixed string to standard output.
     */
    public static void printSample() {
        String testStr = "*adCVs*34_a _09_b5*[/435^*&城池()^$$&*).{}+.|.)%%*(*.中国}34{45[]12.fd'*&999下面是中文的字符￥……{}【】。，；’“‘”？";
        System.out.println(filterByPattern(ALNUM_CHINESE_PATTERN, testStr));
    }
}
