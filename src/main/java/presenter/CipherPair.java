/*
 * Stores a key and a value as given and returns each through StringSafe.nullToEmpty.
 * getDisplayName returns the same text as getKey.
 */
package presenter;

public class CipherPair {

    private final String encodedKey;
    private final String encodedValue;

    public CipherPair(String key, String value) {
        encodedKey = key;
        encodedValue = value;
    }

    public String getKey() {
        return StringSafe.nullToEmpty(encodedKey);
    }

    public String getValue() {
        return StringSafe.nullToEmpty(encodedValue);
    }

    public String getDisplayName() {
        return getKey();
    }

}
