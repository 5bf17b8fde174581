/*
 * Keeps OkHttp cookies in an in-memory ConcurrentHashMap keyed by name and domain, and mirrors
 * them into a private SharedPreferences file so they survive restarts. The file holds a
 * comma-joined list of keys under "names", plus one entry per cookie under "cookie_" + key. Each
 * entry is a SerializableCookie written with Java serialization and stored as an uppercase hex
 * string. The constructor reloads every listed entry and then drops expired ones. Each save
 * rewrites the names list and the cookie's entry with a synchronous commit.
 */
package presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.hans.net.SerializableCookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore {

    private static final String TAG = "PersistentCookieStore";

    private static final String PREFS_NAME = "CookiePrefsFile";
    private static final String COOKIE_KEY_PREFIX = "cookie_";
    private static final String NAMES_KEY = "names";

    /**
     * Keys come from cookieKey; all the getters read this map rather than the preferences.
     */
    private final ConcurrentMap<String, Cookie> cookies;
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {

        // The application context is used so the store does not hold on to a shorter-lived context
        // such as an Activity.
        Context appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        cookies = new ConcurrentHashMap<>();

        // Loading Cookie Names From Store
        String storedCookieNames = prefs.getString(NAMES_KEY, null);
        if (storedCookieNames != null) {
            // Names whose entry is missing or fails to decode are skipped silently, so one corrupt
            // entry does not stop the rest from loading.
            for (String name : TextUtils.split(storedCookieNames, ",")) {
                String cookieKey = COOKIE_KEY_PREFIX + name;
                String encodedCookie = prefs.getString(cookieKey, null);

                if (encodedCookie != null) {
                    Cookie decodedCookie = decodeCookie(encodedCookie);
                    if (decodedCookie != null) {
                        cookies.put(name, decodedCookie);
                    }
                }
            }

            // Runs only when a names list existed; it deletes expired entries and rewrites the
            // names list if any were removed.
            removeExpiredCookies();
        }
    }

    /**
     * Save the cookie
     */
    protected void saveCookie(HttpUrl url, Cookie cookie) {
        // For example, a cookie named "sid" on domain "host" gets the key "sid.host"; a later
        // cookie with the same name and domain replaces it.
        String name = cookieKey(cookie);

        // A cookie is kept only while expiresAt is strictly after now; an already expired one
        // evicts any cached cookie under the same key.
        if (cookie.expiresAt() > System.currentTimeMillis()) {
            cookies.put(name, cookie);
        } else {
            cookies.remove(name);
        }

        SharedPreferences.Editor ed = prefs.edit();
        // The names list is rebuilt from the map after the put or remove, so a removed key drops
        // out of the list.
        ed.putString(NAMES_KEY, TextUtils.join(",", cookies.keySet()));
        ed.putString(COOKIE_KEY_PREFIX + name, encodeCookie(new SerializableCookie(cookie)));
        // commit writes synchronously, so the preferences are up to date when the method returns.
        ed.commit();
    }

    public void saveCookies(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            // Each cookie goes through saveCookie separately, so a list of n cookies causes n
            // commits.
            saveCookie(url, cookie);
        }
    }

    /**
     * An internal method to get cookie unique identity
     *
     * @param ck A new cookie which acquired from server
     * @return Cookie unique identity
     */
    protected String cookieKey(Cookie ck) {
        // The path is not part of the key, so two cookies with the same name and domain but
        // different paths share one slot.
        return ck.name() + "." + ck.domain();
    }

    public  boolean clear()
    {
        SharedPreferences.Editor ed = prefs.edit();
        // This clears every key in the preferences file, not only the cookie entries; the method
        // always returns true.
        ed.clear();
        ed.commit();
        cookies.clear();
        return true;
    }

    public List<Cookie> getCookies(HttpUrl url) {
        List<Cookie> ret = new ArrayList<>();
        // If the map is empty, a new empty list is returned without reading the clock.
        if (cookies.isEmpty()) {
            return ret;
        }
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies.values()) {
            // matches(url) applies OkHttp's domain, path and secure rules; expiry is rechecked
            // because the map can still hold cookies that expired after loading.
            if (cookie.expiresAt() > now && cookie.matches(url)) {
                ret.add(cookie);
            }
        }
        return ret;
    }

    public List<Cookie> getAllCookies() {
        List<Cookie> ret = new ArrayList<>();
        // Returns a new list, including any cookies that have expired but not yet been removed.
        ret.addAll(cookies.values());
        return ret;
    }

    /**
     * Returns the cached cookies, or the cookies decoded from the store when the cache is empty
     *
     * @return A cookie list
     */

    public List<Cookie> loadCookies() {
        // The local list shadows the field; this.cookies refers to the map.
        List<Cookie> cookies = new ArrayList<>();
        if (this.cookies != null && !this.cookies.isEmpty()) {
            cookies.addAll(this.cookies.values());
        } else {
            // Used only when the map is empty. Cookies decoded here are returned without being
            // cached and without an expiry check.
            String storedCookieNames = prefs.getString(NAMES_KEY, null);
            if (storedCookieNames != null) {
                String[] cookieNames = TextUtils.split(storedCookieNames, ",");
                for (String name : cookieNames) {
                    String encodedCookie = prefs.getString(COOKIE_KEY_PREFIX + name, null);
                    if (encodedCookie != null) {
                        Cookie decodedCookie = decodeCookie(encodedCookie);
                        if (decodedCookie != null) {
                            cookies.add(decodedCookie);
                        }
                    }
                }
            }
        }
        return cookies;
    }

    /**
     * Transform the SerializableCookie object into a string
     */
    protected String encodeCookie(SerializableCookie cookie) {
        if (cookie == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        try {
            // The wrapper is serialized rather than the Cookie itself; the result is then
            // hex-encoded so it fits in a preferences string.
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
        } catch (IOException e) {
            Log.d(TAG, "IOException in encodeCookie", e);
            return null;
        }
        return byteArrayToHexString(os.toByteArray());
    }

    /**
     * Transform the string into a cookie
     *
     * @param cookieString cookie string which should be transformed
     * @return the decoded cookie, or null on failure
     */

    protected Cookie decodeCookie(String cookieString) {
        // This reverses encodeCookie. An IOException or ClassNotFoundException is logged and
        // returns null, and callers skip the cookie.
        byte[] bytes = hexStringToByteArray(cookieString);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        Cookie cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cookie = ((SerializableCookie) objectInputStream.readObject()).getCookie();
        } catch (IOException e) {
            Log.d(TAG, "IOException in decodeCookie", e);
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "ClassNotFoundException in decodeCookie", e);
        }

        return cookie;
    }

    /**
     * Transform the byte array into a string
     *
     * @param bytes byte array to be transformed
     * @return String
     */

    protected String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte element : bytes) {
            // The mask removes sign extension, so byte -1 becomes 255 rather than -1.
            int v = element & 0xff;
            // A leading zero keeps two digits per byte: 10 becomes "0a" and 255 becomes "ff",
            // giving "0A" and "FF" after upper-casing.
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase(Locale.US);
    }

    /**
     * Transform the string into a byte array
     */
    protected byte[] hexStringToByteArray(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // The input is read two characters at a time; for example "0A" gives (0 << 4) + 10 =
            // 10, and "FF" gives 255, which is cast to byte -1.
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Remove expired cookies from store
     *
     * @return If there are any expired cookies then will return true, otherwise will return false.
     */

    public boolean removeExpiredCookies() {
        long currentTime = System.currentTimeMillis();
        boolean didRemoveCookies = false;
        SharedPreferences.Editor ed = prefs.edit();

        // ConcurrentHashMap iterators are weakly consistent, so removing entries during this loop
        // does not throw ConcurrentModificationException.
        for (Map.Entry<String, Cookie> entry : cookies.entrySet()) {
            String name = entry.getKey();
            Cookie cookie = entry.getValue();

            // If found a expired cookie then will remove it
            if (cookie.expiresAt() < currentTime) {
                didRemoveCookies = true;
                cookies.remove(name);
                ed.remove(COOKIE_KEY_PREFIX + name);
            }
        }

        // The names list is rewritten only when something was removed; the commit below still runs
        // either way.
        if (didRemoveCookies) {
            ed.putString(NAMES_KEY, TextUtils.join(",", cookies.keySet()));
        }

        ed.commit();

        return didRemoveCookies;
    }
}
