package com.ralvadex.taoche.bean;

/** A row of a used car's record: two entries side by side. */
public class TaoCheTradeDetailArchivesParentBean {
    private TaoCheTradeDetailArchivesItemBean left;
    private TaoCheTradeDetailArchivesItemBean right;

    public TaoCheTradeDetailArchivesParentBean(TaoCheTradeDetailArchivesItemBean left, TaoCheTradeDetailArchivesItemBean right) {
        this.left = left;
        this.right = right;
    }

    public TaoCheTradeDetailArchivesItemBean getLeft() {
        return left;
    }

    public TaoCheTradeDetailArchivesItemBean getRight() {
        return right;
    }
}
