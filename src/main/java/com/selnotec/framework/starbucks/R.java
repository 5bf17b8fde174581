package com.selnotec.framework.starbucks;

public final class R {

    public static final class string {
        public static final int app_name = 0x7f0e003d;
    }

    public static final class drawable {
        public static final int starbucks_bug = 0x7f081153;
    }

}
