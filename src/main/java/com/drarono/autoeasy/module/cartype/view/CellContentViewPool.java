/*
 * Pool of CarParamsCellItem rows kept in two sets. obtain moves an unused item, or a new one when
 * none is left, into the in-use set, and removeAllView moves every in-use item back. Items are not
 * detached from their parents here, so callers remove them from the old parent before adding them
 * elsewhere.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;

import com.drarono.autoeasy.tool.CollectionUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/***
 * 车型参数表中的 key:value形式 对象池
 */
public class CellContentViewPool {

    private Set<CarParamsCellItem> mViewsInUsed;
    private Set<CarParamsCellItem> mViewsUnUse;


    public CellContentViewPool() {
        mViewsInUsed = new HashSet<>();
        mViewsUnUse = new HashSet<>();
    }

    public CarParamsCellItem obtain(Context context) {
        CarParamsCellItem item;
        if (!CollectionUtils.isEmpty(mViewsUnUse)) {
            Iterator<CarParamsCellItem> iterator = mViewsUnUse.iterator();
            // HashSet order is unspecified, so any unused item may be returned.
            item = iterator.next();
            mViewsUnUse.remove(item);
        } else {
            item = new CarParamsCellItem(context);
        }

        mViewsInUsed.add(item);
        return item;
    }

    public void removeAllView() {
        if (!CollectionUtils.isEmpty(mViewsInUsed)) {
            mViewsUnUse.addAll(mViewsInUsed);
            mViewsInUsed.clear();
        }
    }
}
