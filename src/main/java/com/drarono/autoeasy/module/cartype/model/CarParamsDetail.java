/*
 * One displayed piece of a parameter: an optional icon, title and description.
 */
package com.drarono.autoeasy.module.cartype.model;

public class CarParamsDetail {
    /** 参数的图标，有则见图标 */
    public String icon;
    /** 参数的标题，有则为半透明色，没则跟描述同效果 */
    public String title;
    /** 参数的描述，实质内容用这个展示 */
    public String des;

    public int getCompareCode() {
        // Returns 0 only when all three are null. Otherwise a null part joins as the text "null",
        // so title "a", a null icon and des "b" hash "anullb".
        if (title == null && icon == null && des == null)
            return 0;
        else
            return (title + icon + des).hashCode();
    }
}
