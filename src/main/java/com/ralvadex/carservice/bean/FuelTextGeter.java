package com.ralvadex.carservice.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One oil number as a selectable option of the oil number list.
 */
public class FuelTextGeter implements ITextGet {
    private final String text;
    private boolean select;

    public FuelTextGeter(String text) {
        this.text = text;
    }

    public static List<ITextGet> transfer(List<String> texts) {
        List<ITextGet> options = new ArrayList<>();
        for (String text : texts) {
            options.add(new FuelTextGeter(text));
        }
        return options;
    }

    @Override
    public CharSequence getText(Context context) {
        return text;
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    @Override
    public void setSelect(boolean select) {
        this.select = select;
    }
}
