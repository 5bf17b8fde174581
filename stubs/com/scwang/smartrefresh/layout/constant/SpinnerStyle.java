/* Stand-in for SmartRefreshLayout v1 (not served): how a header or footer moves with the pull. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate,
    Scale
}
