package presenter;

/**
 * Signs the short-video ad request: the MD5 of its parts (device id, key, publisher id, time in
 * milliseconds) joined in the order given.
 */
public class TokenSigner {

    public static String sign(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                text.append(part);
            }
        }
        return Md5Util.md5(text.toString());
    }
}
