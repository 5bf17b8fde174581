package com.ralvadex.carservice.widget;

import java.util.Iterator;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean contentEquals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        int length = a.length();
        if (length != b.length()) return false;

        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        } else {
            for (int i = 0; i < length; i++) {
                if (a.charAt(i) != b.charAt(i)) return false;
            }
            return true;
        }
    }

    public static String joinIterable(CharSequence delimiter, Iterable tokens) {
        StringBuilder sb = new StringBuilder();
        Iterator it = tokens.iterator();
        if (it.hasNext()) {
            sb.append(it.next());
            while (it.hasNext()) {
                sb.append(delimiter);
                sb.append(it.next());
            }
        }
        return sb.toString();
    }

    public static String joinArray(CharSequence delimiter, Object[] tokens) {
        StringBuilder sb = new StringBuilder();
        boolean firstTime = true;
        for (Object token: tokens) {
            if (firstTime) {
                firstTime = false;
            } else {
                sb.append(delimiter);
            }
            sb.append(token);
        }
        return sb.toString();
    }

    public static boolean isDigitsOnly(CharSequence str) {
        final int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static CharSequence trimTrailingWhitespace(CharSequence source) {
        try {
            int i = source.length();
            // The first character is never trimmed
            while (--i > 0 && isUnicodeWhitespace(source.charAt(i))) ;
            return source.subSequence(0, i + 1);
        }catch (Exception e){
            e.printStackTrace();
        }
        return source;
    }

    private static boolean isUnicodeWhitespace(char c) {
        switch (c) {
            case '\u2007':
                return false;
            case ' ':
            case '\u0085':
            case '\u1680':
            case '\u2028':
            case '\u2029':
            case '\u205f':
            case '\u3000':
                return true;
            case '\t':
            case '\n':
            case '\u000b':
            case '\f':
            case '\r':
                return true;
            default:
                return (c >= '\u2000' && c <= '\u200a');
        }
    }
}
