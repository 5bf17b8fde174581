package com.ralvadex.carmodel.bean;

public class MultiTypeImageMoreInnerColorTitleBean {
    private String text;
    private OnTitleClickListener mOnTitleClickListener;

    public MultiTypeImageMoreInnerColorTitleBean(OnTitleClickListener onTitleClickListener, String text) {
        this.mOnTitleClickListener = onTitleClickListener;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public OnTitleClickListener getmOnTitleClickListener() {
        return mOnTitleClickListener;
    }

    /**
     * Called when the "more colours" title is tapped.
     */
    public interface OnTitleClickListener {
        void onClick();
    }
}
