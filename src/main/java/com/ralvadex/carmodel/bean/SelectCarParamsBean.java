package com.ralvadex.carmodel.bean;

public class SelectCarParamsBean {
    private boolean selected;
    private String desc;
    private String key;
    private String value;

    public SelectCarParamsBean(String value, String key, String desc) {
        this.value = value;
        this.key = key;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
