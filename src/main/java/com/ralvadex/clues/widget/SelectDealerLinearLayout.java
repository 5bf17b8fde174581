package com.ralvadex.clues.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.clues.bean.GetVendorListBean;

import java.util.List;

/**
 * The dealers chosen on an inquiry form, one line each (name, then address). At most
 * MAX_SHOWN are listed; with more, a last line offers the rest, which the listener opens.
 */
public class SelectDealerLinearLayout extends LinearLayout {

    private static final int MAX_SHOWN = 3;

    public interface OnClickMoreDataListener {
        void onClickMoreData();
    }

    private OnClickMoreDataListener onClickMoreDataListener;

    public SelectDealerLinearLayout(Context context) {
        this(context, null);
    }

    public SelectDealerLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnClickMoreDataListener(OnClickMoreDataListener listener) {
        this.onClickMoreDataListener = listener;
    }

    /**
     * from is the page the form belongs to; the list looks the same for every page.
     */
    public void setData(List<GetVendorListBean> dealers, int from) {
        removeAllViews();
        if (dealers == null) {
            return;
        }
        int shown = Math.min(dealers.size(), MAX_SHOWN);
        for (int i = 0; i < shown; i++) {
            GetVendorListBean dealer = dealers.get(i);
            String name = TextUtils.isEmpty(dealer.getVenderName()) ? dealer.getName() : dealer.getVenderName();
            addView(line(name, 14, 0xFF333333));
            if (!TextUtils.isEmpty(dealer.getAddr())) {
                addView(line(dealer.getAddr(), 12, 0xFF999999));
            }
        }
        if (dealers.size() > MAX_SHOWN) {
            TextView more = line("查看全部" + dealers.size() + "家", 13, 0xFF3377FF);
            more.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickMoreDataListener != null) {
                        onClickMoreDataListener.onClickMoreData();
                    }
                }
            });
            addView(more);
        }
    }

    private TextView line(String text, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }
}
