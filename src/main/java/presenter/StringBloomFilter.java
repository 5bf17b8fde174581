/*
 * Process-wide Bloom filter over strings. Eight StringHasher seeds each set one bit in a shared
 * 2^25-bit BitSet, so mightContain can report false positives but never misses an added string.
 */
package presenter;

import java.util.BitSet;

public class StringBloomFilter {
    private static final int BITS = 1 << 25;

    private static BitSet bits = new BitSet(BITS);

    private static final int[] SEEDS = new int[]{
            3, 5, 7, 11, 13, 31, 37, 61
    };

    private static StringHasher[] hashers = new StringHasher[SEEDS.length];

    static {
        for (int i = 0; i < SEEDS.length; i++) {
            hashers[i] = new StringHasher(BITS, SEEDS[i]);
        }
    }

    /**
     * str must be non-null, since each hasher reads its length; addNonNull skips null instead.
     */
    public static void add(String str) {

        for (StringHasher hasher : hashers) {
            bits.set(hasher.hash(str), true);
        }
    }

    public static void addNonNull(String str) {
        if (str != null) {
            add(str);
        }
    }


    public static boolean mightContain(String str) {
        if (str == null) {
            return false;
        }

        boolean exist = true;
        for (StringHasher hasher : hashers) {
            exist = exist && bits.get(hasher.hash(str));
        }
        return exist;
    }
}
