/*
 * Decides whether a range of text is right-to-left. isRtl checks the range and runs the optional
 * DirectionHeuristic, which scans chars through Character.getDirectionality and a map function
 * yielding 0, 1 or 2. Code 0 becomes true and 1 becomes false, and any other code falls back to
 * the subclass's own isRtl().
 */
package presenter;

import java.nio.CharBuffer;
import java.util.Locale;

public final class TextDirectionHeuristics2 {
    private static final int LTR = 0;
    private static final int RTL = 1;
    private static final int UNKNOWN = 2;
    /**
     * With no heuristic, LTR2 gives false and RTL2 gives true for every valid range.
     */
    public static final TextDirectionHeuristic LTR2 = new ConstantHeuristic(null, false);
    public static final TextDirectionHeuristic RTL2 = new ConstantHeuristic(null, true);
    /**
     * ASSUME_RTL returns 0 at the first right-to-left char, so any such char gives true; text with
     * only left-to-right strong chars gives 1 and so false, and text with none falls back to
     * false.
     */
    public static final TextDirectionHeuristic ANYRTL_LTR = new ConstantHeuristic(FirstStrongHeuristic.ASSUME_RTL, false);
    /**
     * AnyStrongHeuristic decides by the first strong char or embedding or override mark, falling
     * back to true when there is none.
     */
    public static final TextDirectionHeuristic ANYRTL_RTL = new ConstantHeuristic(AnyStrongHeuristic.INSTANCE, true);
    /**
     * Uses AnyStrongHeuristic, so the first strong character or mark decides, and text with no
     * strong characters gives false.
     */
    public static final TextDirectionHeuristic FIRSTSTRONG_LTR = new ConstantHeuristic(AnyStrongHeuristic.INSTANCE, false);
    public static final TextDirectionHeuristic LOCALE = LocaleRtlHeuristic.INSTANCE;

    private TextDirectionHeuristics2() {
    }

    /**
     * Maps Character directionality LEFT_TO_RIGHT (0) to 1, RIGHT_TO_LEFT (1) and
     * RIGHT_TO_LEFT_ARABIC (2) to 0, and anything else to 2; applyHeuristic reads 0 as
     * right-to-left.
     */
    static int mapFirstStrong(int directionality) {
        int i;
        switch(directionality) {
            case 0:
                i = 1;
                break;
            case 1:
            case 2:
                i = 0;
                break;
            default:
                i = 2;
        }

        return i;
    }

    /**
     * Same as mapFirstStrong, but the embedding and override marks also count:
     * LEFT_TO_RIGHT_EMBEDDING and LEFT_TO_RIGHT_OVERRIDE (14, 15) map to 1, and
     * RIGHT_TO_LEFT_EMBEDDING and RIGHT_TO_LEFT_OVERRIDE (16, 17) map to 0.
     */
    static int mapAnyStrong(int directionality) {
        byte result;
        switch(directionality) {
            case 0:
                result = 1;
                return result;
            case 1:
            case 2:
                result = 0;
                return result;
            default:
                switch(directionality) {
                    case 14:
                    case 15:
                        result = 1;
                        return result;
                    case 16:
                    case 17:
                        result = 0;
                        return result;
                    default:
                        result = 2;
                        return result;
                }
        }
    }

    private interface DirectionHeuristic {
        int checkDirection(CharSequence text, int start, int count);
    }

    private static class LocaleRtlHeuristic extends BaseTextDirection {
        public static final LocaleRtlHeuristic INSTANCE = new LocaleRtlHeuristic();

        public LocaleRtlHeuristic() {
            super((DirectionHeuristic)null);
        }

        @Override
        protected boolean isRtl() {
            // The default locale is read on every call, so a locale change takes effect on the
            // next check.
            return LocaleUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
        }
    }

    private static class AnyStrongHeuristic implements DirectionHeuristic {
        public static final AnyStrongHeuristic INSTANCE = new AnyStrongHeuristic();

        private AnyStrongHeuristic() {
        }

        @Override
        public int checkDirection(CharSequence text, int start, int count) {
            int end = start + count;
            int result = 2;

            // Stops at the first code other than 2, so the first strong char decides; an empty
            // range returns 2.
            for(int i = start; i < end && result == 2; ++i) {
                result = TextDirectionHeuristics2.mapAnyStrong(Character.getDirectionality(text.charAt(i)));
            }

            return result;
        }
    }

    private static class FirstStrongHeuristic implements DirectionHeuristic {
        public static final FirstStrongHeuristic ASSUME_RTL = new FirstStrongHeuristic(true);
        public static final FirstStrongHeuristic ASSUME_LTR = new FirstStrongHeuristic(false);
        private final boolean assumeRtl;

        private FirstStrongHeuristic(boolean assumeRtl) {
            this.assumeRtl = assumeRtl;
        }

        @Override
        public int checkDirection(CharSequence text, int start, int count) {
            // With assumeRtl the scan returns 0 at the first RTL char and otherwise records
            // whether an LTR char was seen; without it the roles swap. A recorded char gives the
            // other code after the loop, and no strong char gives 2; with assumeRtl, "ab"
            // therefore returns 1.
            int end = start + count;
            boolean haveStrong = false;

            for(int i = start; i < end; ++i) {
                switch(TextDirectionHeuristics2.mapFirstStrong(Character.getDirectionality(text.charAt(i)))) {
                    case 0:
                        if (this.assumeRtl) {
                            return 0;
                        }

                        haveStrong = true;
                        break;
                    case 1:
                        if (!this.assumeRtl) {
                            return 1;
                        }

                        haveStrong = true;
                    case 2:
                }
            }

            if (haveStrong) {
                return this.assumeRtl ? 1 : 0;
            } else {
                return 2;
            }
        }
    }

    private static class ConstantHeuristic extends BaseTextDirection {
        private final boolean rtl;

        ConstantHeuristic(DirectionHeuristic heuristic, boolean rtl) {
            super(heuristic);
            this.rtl = rtl;
        }

        @Override
        protected boolean isRtl() {
            return this.rtl;
        }
    }

    private abstract static class BaseTextDirection implements TextDirectionHeuristic {
        private final DirectionHeuristic heuristic;

        public BaseTextDirection(DirectionHeuristic heuristic) {
            this.heuristic = heuristic;
        }

        @Override
        public boolean isRtl(char[] array, int start, int count) {
            return this.isRtl(CharBuffer.wrap(array), start, count);
        }

        @Override
        public boolean isRtl(CharSequence text, int start, int count) {
            // Written as length minus count so that start plus count cannot overflow; for length 5
            // and start 3, count 2 passes and count 3 throws.
            if (text != null && start >= 0 && count >= 0 && text.length() - count >= start) {
                if (this.heuristic == null) {
                    return this.isRtl();
                } else {
                    return this.applyHeuristic(text, start, count);
                }
            } else {
                throw new IllegalArgumentException();
            }
        }

        private boolean applyHeuristic(CharSequence text, int start, int count) {
            switch(this.heuristic.checkDirection(text, start, count)) {
                case 0:
                    return true;
                case 1:
                    return false;
                default:
                    return this.isRtl();
            }
        }

        protected abstract boolean isRtl();
    }
}
