package com.ralvadex.taoche.widget.taoche;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheTradeDetailArchivesItemBean;
import com.ralvadex.taoche.bean.TaoCheTradeDetailArchivesParentBean;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;

import java.util.List;

/**
 * A used car's record ("车辆档案"), two entries a row; hidden when the car has none.
 */
public class TaoCheTradeArchivesView extends LinearLayout implements BeanBinder<TaoCheTradeDetailHeaderBean> {
    private final LinearLayout rowsLayout;

    public TaoCheTradeArchivesView(@NonNull Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DensityUtils2.dp2px(15.0F);
        setPadding(padding, padding, padding, padding);
        TextView titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setTextColor(DensityUtils2.getColor(R.color.taoche_c_222222));
        titleText.setText("车辆档案");
        addView(titleText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rowsLayout = new LinearLayout(context);
        rowsLayout.setOrientation(VERTICAL);
        addView(rowsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(String tag, TaoCheTradeDetailHeaderBean bean) {
        List<TaoCheTradeDetailArchivesItemBean> archives = bean == null ? null : bean.getArchives();
        rowsLayout.removeAllViews();
        if (CollectionUtils.isEmpty(archives)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < archives.size(); i += 2) {
            TaoCheTradeDetailArchivesItemBean right = i + 1 < archives.size() ? archives.get(i + 1) : null;
            TaoCheTradeDetailArchivesItemView itemView = new TaoCheTradeDetailArchivesItemView(getContext());
            itemView.bind(tag, new TaoCheTradeDetailArchivesParentBean(archives.get(i), right));
            rowsLayout.addView(itemView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
