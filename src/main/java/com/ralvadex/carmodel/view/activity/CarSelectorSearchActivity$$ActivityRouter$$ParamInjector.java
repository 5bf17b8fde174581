/*
 * Copies the launching intent's extras into the matching fields of the CarSelectorSearchActivity
 * passed in as obj. Each field is read in its own try block, so a missing, mistyped or unparsable
 * extra only prints a stack trace and leaves that field at its declared value while the others are
 * still set.
 */
package com.ralvadex.carmodel.view.activity;

import android.os.Bundle;

import com.drarono.router.ParamInjector;

public class CarSelectorSearchActivity$$ActivityRouter$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object obj) {
        // With no extras the bundle is null, so each bundle.get below throws and is caught, and
        // every field keeps its default.
        Bundle bundle = ((CarSelectorSearchActivity) obj).getIntent().getExtras();
        try {
            //来源页面
            ((CarSelectorSearchActivity) obj).fromPage = (java.lang.String) bundle.get("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //返回结果时的key值
            ((CarSelectorSearchActivity) obj).paramsKey = (java.lang.String) bundle.get("paramsKey");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //查询层级
            Object paramSelectLevel = bundle.get("level");
            // Numeric extras may arrive as a String ("3" is parsed to 3) or as an Integer; an
            // absent key yields null, whose unboxing into the int field throws and is caught, so
            // level stays 0 and saleState stays 15.
            if (paramSelectLevel instanceof String) {
                ((CarSelectorSearchActivity) obj).level = Integer.parseInt((String) paramSelectLevel);
            } else {
                ((CarSelectorSearchActivity) obj).level = (java.lang.Integer) paramSelectLevel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //要筛选的车源类型,默认为15
            Object paramSaleState = bundle.get("saleState");
            if (paramSaleState instanceof String) {
                ((CarSelectorSearchActivity) obj).saleState = Integer.parseInt((String) paramSaleState);
            } else {
                ((CarSelectorSearchActivity) obj).saleState = (java.lang.Integer) paramSaleState;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //车源来源,默认为1
            Object paramSource = bundle.get("source");
            if (paramSource instanceof String) {
                ((CarSelectorSearchActivity) obj).source = Integer.parseInt((String) paramSource);
            } else {
                ((CarSelectorSearchActivity) obj).source = (java.lang.Integer) paramSource;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //已选车型
            ((CarSelectorSearchActivity) obj).selectCarIds = (java.lang.String) bundle.get("selectCarIds");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
