/* Stand-in for the Tingyun (networkbench) APM SDK (not served): lets the app's tracing hooks run; records nothing. */
package com.networkbench.agent.impl.instrumentation;

import android.view.MenuItem;
import android.view.View;

public class NBSActionInstrumentation {

    public static void onClickEventEnter(View view, Object target) {
    }

    public static void onClickEventExit() {
    }

    public static void onLongClickEventEnter(View view, Object target) {
    }

    public static void onLongClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object target) {
    }

    public static void onItemClickExit() {
    }

    public static void onPageSelectedEnter(int position, Object target) {
    }

    public static void onPageSelectedExit() {
    }

    public static void onOptionsItemSelectedEnter(MenuItem item, Object target) {
    }

    public static void onOptionsItemSelectedExit() {
    }

    public static void onMenuItemClickEnter(MenuItem item, Object target) {
    }

    public static void onMenuItemClickExit() {
    }

    public static void onKeyDownAction(int keyCode, String name) {
    }
}
