package com.drarono.autoeasy.model;

public class RadioItem {

    public String color; // 颜色（传值）
    public String title; // 显示文字
    public int colorID; // 颜色id
    public int choiceIndex; // 选择颜色

    /**
     * 构造器
     *
     * @param title
     * @param color
     * @param colorID
     */
    public RadioItem(String title, String color, int colorID) {
        // Neither constructor sets choiceIndex, so it starts at 0.
        this.color = color;
        this.title = title;
        this.colorID = colorID;
    }

    /**
     * 构造器
     *
     * @param title 显示文字
     * @param color 颜色（传值）
     */
    public RadioItem(String title, String color) {
        // This constructor leaves colorID at 0, which cannot be told apart from a real id of 0.
        this.color = color;
        this.title = title;
    }

}
