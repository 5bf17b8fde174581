package presenter;

/**
 * Null-safe text for views, event parameters and route parameters: a null string becomes the
 * empty string, any other string is passed on as it is.
 */
public final class AdPlacementMapper {

    private AdPlacementMapper() {
    }

    public static String safeString(String value) {
        return value == null ? "" : value;
    }

    public static String getResources(String value) {
        return safeString(value);
    }

    /** A market tag's type, "" when it has none, so that it can be switched on. */
    public static String mapTagType(String type) {
        return safeString(type);
    }

    /** The value, or the fallback when the value is null or empty. */
    public static String orDefault(String value, String fallback) {
        return value == null || value.length() == 0 ? fallback : value;
    }
}
