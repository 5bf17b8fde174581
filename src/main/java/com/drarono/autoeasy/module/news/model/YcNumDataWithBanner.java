/*
 * Keeps two lists behind getters and setters: WeMedia items under focusNewsList and GeneralModel
 * items under list. Each setter stores the given list reference as it is, and each getter returns
 * that same reference.
 */
package com.drarono.autoeasy.module.news.model;

import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.model.WeMedia;

import java.util.List;

public class YcNumDataWithBanner {
    private List<WeMedia> focusNewsList;
    private List<GeneralModel> list;

    public List<WeMedia> getFocusNewsList() {
        return focusNewsList;
    }

    public void setFocusNewsList(List<WeMedia> focusNewsList) {
        this.focusNewsList = focusNewsList;
    }

    public List<GeneralModel> getList() {
        return list;
    }

    public void setList(List<GeneralModel> list) {
        this.list = list;
    }
}
