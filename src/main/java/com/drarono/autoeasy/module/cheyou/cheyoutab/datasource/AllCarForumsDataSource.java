package com.drarono.autoeasy.module.cheyou.cheyoutab.datasource;

import com.drarono.ycbaselib.datebase.model.AllForumItem;

import java.util.List;

/**
 * The forums of all car brands.
 */
public interface AllCarForumsDataSource {

    void getAlLCarForums(AllCarForumsCallback back);

    interface AllCarForumsCallback {
        void onDataBack(List<AllForumItem> allForums);

        void onDataNotAvailable(String error, Throwable exception);
    }
}
