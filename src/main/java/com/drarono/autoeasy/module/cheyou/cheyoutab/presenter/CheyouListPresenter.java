package com.drarono.autoeasy.module.cheyou.cheyoutab.presenter;

import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.module.cheyou.cheyoutab.listener.CheyouTabListeners;
import com.drarono.autoeasy.module.cheyou.cheyoutab.loader.CheyouTabDataLoader;

import java.util.List;

/**
 * A CheyouTabDataLoader whose listener also says whether the list shows followed questions only.
 */
public class CheyouListPresenter extends CheyouTabDataLoader {

    public interface ListPresenterCallback extends CheyouTabListeners.DataChangeListener {
        boolean isFocusFilter(CheyouList cheyouData);
    }

    public CheyouListPresenter(List<CheyouList> dataList, ListPresenterCallback callback) {
        super(dataList, callback);
    }
}
