package com.ralvadex.taoche.bean;

import java.io.Serializable;

/**
 * One chosen or choosable filter of the used-car list: type tells the filter (1 brand, 2 price,
 * 3 series, 4 source ...), name is shown, value is sent.
 */
public class TaoCheSelectBean implements Serializable {
    private int type;
    private String name;
    private String value;
    private boolean select;

    public TaoCheSelectBean(int type, String name, String value, boolean select) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.select = select;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
