package com.ralvadex.carmodel.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.common.CarParamManager;

import java.util.List;

/**
 * Drop-down list of the options of one filter group of a car filter page (its config list picked
 * by filterType, as in FiltratePricePopupWindow). Tapping an option makes it the only selected
 * one of its group, closes the popup and tells the listener.
 */
abstract class OptionListPopupWindow extends PopupWindow {

    private final Context context;
    private final int filterType;
    private final int configIndex;
    private final LinearLayout list;
    private FiltrateLevelPopupWindow.OnFilterChangeListener listener;

    OptionListPopupWindow(Context context, int filterType, int configIndex) {
        super(context);
        this.context = context;
        this.filterType = filterType;
        this.configIndex = configIndex;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnFilterChangeListener(FiltrateLevelPopupWindow.OnFilterChangeListener listener) {
        this.listener = listener;
    }

    public void setCallback(FiltrateLevelPopupWindow.OnFilterChangeListener listener) {
        this.listener = listener;
    }

    private ConfigBean config() {
        CarParamManager m = CarParamManager.getInstance();
        List<ConfigBean> configs;
        switch (filterType) {
            case CarParamManager.LIST_TYPE_2:
                configs = m.secondConfigList;
                break;
            case CarParamManager.LIST_TYPE_3:
                configs = m.thirdConfigList;
                break;
            case CarParamManager.LIST_TYPE_4:
                configs = m.fourthConfigList;
                break;
            case CarParamManager.LIST_TYPE_5:
                configs = m.fifthConfigList;
                break;
            case CarParamManager.LIST_TYPE_6:
                configs = m.sixthConfigList;
                break;
            default:
                configs = m.mainConfigList;
                break;
        }
        return configs != null && configs.size() > configIndex ? configs.get(configIndex) : null;
    }

    @Override
    public void showAsDropDown(View anchor) {
        rebuild();
        super.showAsDropDown(anchor);
    }

    private void rebuild() {
        list.removeAllViews();
        ConfigBean config = config();
        if (config == null || config.optionList == null) {
            return;
        }
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        for (final ConfigBean.CarOptionBean group : config.optionList) {
            if (group == null || group.optionDetailBeans == null) {
                continue;
            }
            for (final ConfigBean.CarOptionDetailBean option : group.optionDetailBeans) {
                TextView item = new TextView(context);
                item.setText(option.tip);
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setPadding(pad, pad, pad, pad);
                item.setTextColor(option.isSetelect ? Color.parseColor("#3377FF") : Color.parseColor("#222222"));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (ConfigBean.CarOptionDetailBean other : group.optionDetailBeans) {
                            other.isSetelect = other == option;
                        }
                        dismiss();
                        if (listener != null) {
                            listener.onChanged();
                        }
                    }
                });
                list.addView(item);
            }
        }
    }
}
