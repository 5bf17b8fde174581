package presenter;

public class StringHasher {
    private int size;
    private int multiplier;

    public StringHasher(int size, int multiplier) {
        this.size = size;
        this.multiplier = multiplier;
    }

    public int hash(String str) {

        int hash = 0;
        int length = str.length();

        for (int i = 0; i < length; i++) {
            // int arithmetic wraps on overflow. Example: "ab" with multiplier 3 gives 97*3+98 =
            // 389.
            hash = hash * multiplier + str.charAt(i);
        }

        // size is a power of two, so this keeps the result within [0, size)
        return hash & (size - 1);
    }


}
