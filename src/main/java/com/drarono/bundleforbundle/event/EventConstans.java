/*
 * Event ids as integer constants: 1001 through 1009 and 2000 through 2004, each with an explicit
 * value, plus an empty annotation type.
 */
package com.drarono.bundleforbundle.event;

/**
 * 事件标识Id
 */
public class EventConstans {

    public static final int appEvent1001 = 1001;
    public static final int appEvent1002 = 1002;
    public static final int appEvent1004 = 1004;
    public static final int appEvent1003 = 1003;
    public static final int appEvent1005 = 1005;
    public static final int appEvent1006 = 1006;
    public static final int appEvent1007 = 1007;
    public static final int appEvent1008 = 1008;
    public static final int appEvent2000 = 2000;
    public static final int appEvent1009 = 1009;
    public static final int appEvent2001 = 2001;
    public static final int appEvent2002 = 2002;
    public static final int appEvent2004 = 2004;
    public static final int appEvent2003 = 2003;

    /**
     * The annotation declares no elements, target or retention, so it carries no values of its
     * own.
     */
    public @interface AppEventId {
    }
}
