package presenter;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.HttpUrl;

/**
 * The cookies that a response's Set-Cookie headers set for its url.
 */
public final class CookieParser {

    private CookieParser() {
    }

    public static List<Cookie> parse(HttpUrl url, Headers headers) {
        return Cookie.parseAll(url, headers);
    }
}
