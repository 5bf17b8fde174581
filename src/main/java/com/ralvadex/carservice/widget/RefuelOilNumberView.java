/*
 * A titled grid of fuel-grade options, four to a row, backed by RefuelOilNumberAdapter. The
 * adapter starts empty. setOilNumbers converts plain code strings with FuelTextGeter.transfer and
 * passes them with the initial selection index, and getSelectNum reads the chosen text back from
 * the adapter. The selection listener is passed straight through to the adapter.
 */
package com.ralvadex.carservice.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.adapter.RefuelOilNumberAdapter;
import com.ralvadex.carservice.bean.FuelTextGeter;
import com.ralvadex.carservice.bean.RefuelOilCodeBean;

import java.util.List;

public class RefuelOilNumberView extends FrameLayout {

    private View rootView;
    private TextView titleView;
    private RecyclerView recyclerView;
    private RefuelOilNumberAdapter adapter;

    public RefuelOilNumberView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RefuelOilNumberView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefuelOilNumberView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        rootView = inflate(getContext(), R.layout.carservice_view_refuel_oil_number, this);
        titleView = (TextView) rootView.findViewById(R.id.carservice_text);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.carservice_rlv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Nested scrolling is turned off so that the grid does not scroll by itself inside a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter=new RefuelOilNumberAdapter(getContext(),null);
        recyclerView.setAdapter(adapter);
    }

    public void setOilGunSelectListener(RefuelOilNumberAdapter.OnOilNumberSelectListener listener) {
        if (adapter != null) {
            adapter.setSelectListener(listener);
        }
    }

    public void setTitleText(CharSequence textCharSequence) {
        if (titleView != null) {
            titleView.setText(textCharSequence);
        }
    }

    /**
     * A null or empty list is ignored, leaving the previous options shown.
     */
    public void setOilNumbers(List<String> oilCodeList, int selectIndex) {
        if (oilCodeList != null && oilCodeList.size() > 0 && adapter != null) {
            adapter.setOptions(FuelTextGeter.transfer(oilCodeList), selectIndex);
        }
    }

    /**
     * Appends each bean's oilCode, in order, to the given list. A null on either side does
     * nothing.
     */
    private void collectOilCodes(List<RefuelOilCodeBean> oilCodeList, List<String> oilCodeStringList) {
        if (oilCodeList != null && oilCodeStringList != null) {
            for (int i = 0; i < oilCodeList.size(); i++) {
                oilCodeStringList.add(oilCodeList.get(i).oilCode);
            }
        }
    }

    /**
     * Matches codes ignoring case and skips beans with an empty code. It falls back to 0 when
     * nothing matches: for codes ["92", "95"], "95" gives 1 and "98" gives 0.
     */
    private int indexOfOilCode(List<RefuelOilCodeBean> oilCodeList, String selectCode) {
        if (oilCodeList != null && oilCodeList.size() > 0) {
            for (int i = 0; i < oilCodeList.size(); i++) {
                RefuelOilCodeBean oli = oilCodeList.get(i);
                if (!StringUtils.isEmpty(oli.oilCode)) {
                    if (oli.oilCode.equalsIgnoreCase(selectCode)) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Returns "" when no adapter exists.
     */
    public String getSelectNum(){
        return adapter!=null?adapter.getSelectedText():"";
    }
}
