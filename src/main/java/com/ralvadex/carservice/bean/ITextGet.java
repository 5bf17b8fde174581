package com.ralvadex.carservice.bean;

import android.content.Context;

/**
 * An option of a choice list (the oil numbers of a gas station): the text it shows and whether it
 * is the chosen one.
 */
public interface ITextGet {

    CharSequence getText(Context context);

    boolean isSelect();

    void setSelect(boolean select);
}
