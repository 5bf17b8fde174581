/*
 * One answer option's selection count, total and share, with a display form that shortens counts
 * of 10000 or more into units of 万.
 */
package com.drarono.autoeasy.module.answer.model;

public class AnswerOpt {
    /**
     * 选项ID
     */
    public int optionId;
    /**
     * 选中数
     */
    public int selectedCount;
    /**
     * 总数
     */
    public int totalCount;
    /**
     * 选择比例
     */
    public float rate;

    public String getSelectedCount() {
        String count;
        if (selectedCount <= 0) {
            count = "0";
        } else if (selectedCount < 10000) {
            count = String.valueOf(selectedCount);
        } else {
            count = String.valueOf(format(selectedCount));
        }
        return count;
    }

    public String format(int count){
        // Integer division drops the last three digits first, and dividing by 10.0 keeps one
        // decimal: 12345 becomes 12, then 1.2, shown as "1.2万".
        double rst = count / 1000 / 10.0;
        return rst + "万";
    }
}
