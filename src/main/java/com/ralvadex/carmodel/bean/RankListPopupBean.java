package com.ralvadex.carmodel.bean;

import java.util.ArrayList;

public class RankListPopupBean {
    private ArrayList<RankListPopupBean.PopupBean> list;
    private int select;

    public ArrayList<RankListPopupBean.PopupBean> getList() {
        return list;
    }

    public void setList(ArrayList<RankListPopupBean.PopupBean> list) {
        this.list = list;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public static class PopupBean {
        private String key;
        private boolean selected;
        private String value;

        public PopupBean(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getValue() {
            return value;
        }
    }
}
