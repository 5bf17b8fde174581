/*
 * Builds the home header block for finding cars by condition: price, endurance and config rows,
 * each with a title and four option buttons filled from condition beans. setDataToView maps each
 * bean to a row by its id and wires click handlers. A click parses the option's key=value pairs,
 * marks matching entries as selected in the option lists held by the CarParamManager singleton,
 * logs an event and opens FiltrateSelectCarActivity. The click updates that shared list before it
 * starts the activity.
 */
package com.ralvadex.carmodel.widget.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.bean.ConfigBean.CarOptionBean;
import com.ralvadex.carmodel.bean.ConfigBean.CarOptionDetailBean;
import com.ralvadex.carmodel.bean.HomeHeaderBean.SelectConditionsBean;
import com.ralvadex.carmodel.common.CarParamManager;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.FiltrateSelectCarActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * 精准购车，条件找车
 */

public class ConditionsView extends LinearLayout {

    /**
     * Each row has a title TextView at child 0 and four option TextViews at children 1 to 4, which
     * the binding code reads by index.
     */
    private LinearLayout priceLayout;
    private LinearLayout enduranceLayout;
    private LinearLayout configLayout;

    private Context context;

    public ConditionsView(@NonNull Context context) {
        this(context, null);
    }

    public ConditionsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConditionsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    private void initView() {
        setOrientation(VERTICAL);
        this.setPadding((int)context.getResources().getDimension(R.dimen.x20),
                (int)context.getResources().getDimension(R.dimen.y20),
                (int)context.getResources().getDimension(R.dimen.x20),
                (int)context.getResources().getDimension(R.dimen.y20));
        inflate(getContext(), R.layout.carmodel_view_homeheader_item_conditions, this);
        priceLayout = (LinearLayout) findViewById(R.id.ll_price);
        enduranceLayout = (LinearLayout) findViewById(R.id.ll_endurance);
        configLayout = (LinearLayout) findViewById(R.id.ll_config);

    }

    public void setDataToView(List<SelectConditionsBean> lists) {
        // A null or empty list hides the whole view.
        if (lists != null && !lists.isEmpty()) {
            for (int i = 0; i < lists.size(); i++) {
                final SelectConditionsBean headerBean = lists.get(i);
                if (headerBean == null) {
                    // A null entry hides the whole block, but the loop still goes on to bind the
                    // remaining rows.
                    setVisibility(GONE);
                } else {
                    int id = headerBean.getId();
                    LinearLayout layout = null;
                    // Ids 1, 2 and 3 select the price, endurance and config rows; any other id
                    // binds nothing.
                    if(id == 1){
                        layout = priceLayout;
                    }else if(id == 2){
                        layout = enduranceLayout;
                    }else if(id == 3){
                        layout = configLayout;
                    }
                    if(layout != null){
                        TextView textView = (TextView) layout.getChildAt(0);
                        textView.setText(headerBean.getTitle());
                        // A bean with no condition list still sets the row title, then hides that
                        // row and moves on to the next bean.
                        if(headerBean.getConditions() == null){
                            layout.setVisibility(GONE);
                            continue;
                        }
                        if(id == 1){
                            // Each row reads exactly four conditions, so the list needs at least
                            // four entries or get(j) throws.
                            for (int j = 0; j < 4; j++) {
                                final SelectConditionsBean.ConditionsBean bean = headerBean.getConditions().get(j);
                                final TextView tv = (TextView) layout.getChildAt(j + 1);
                                tv.setText(bean.getValue());
                                tv.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSActionInstrumentation.onClickEventEnter(v, this);
                                        if(bean.getTitle() == null){
                                            NBSActionInstrumentation.onClickEventExit();
                                            return;
                                        }
                                        // The title holds key=value pairs joined by &; for
                                        // example, "a=1&b=2" splits into "a=1" and "b=2", and each
                                        // then splits into ["a","1"] and ["b","2"] for marking.
                                        String[] s = bean.getTitle().split("&");
                                        for (int j = 0; j < s.length; j++) {
                                            String[] ss = s[j].split("=");
                                            // Price clicks pass true and the button text, so the
                                            // chosen price replaces any earlier price selection.
                                            markSelectedOptions(ss,true, tv.getText().toString());
                                        }

                                        EventTracker.track("rukoujiage");
                                        Intent intent = new Intent(context, FiltrateSelectCarActivity.class);
                                        // All three rows send this same extra value.
                                        intent.putExtra("S_KEY_WHERE", 3);
                                        context.startActivity(intent);
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                            }
                        }else if(id == 2){
                            for (int j = 0; j < 4; j++) {
                                final SelectConditionsBean.ConditionsBean bean = headerBean.getConditions().get(j);
                                TextView tv = (TextView) layout.getChildAt(j + 1);
                                tv.setText(bean.getValue());
                                tv.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSActionInstrumentation.onClickEventEnter(v, this);
                                        if(bean.getTitle() == null){
                                            NBSActionInstrumentation.onClickEventExit();
                                            return;
                                        }
                                        String[] s = bean.getTitle().split("&");
                                        for (int j = 0; j < s.length; j++) {
                                            String[] ss = s[j].split("=");
                                            // Endurance clicks pass false, so they only add
                                            // selections and keep earlier ones.
                                            markSelectedOptions(ss,false, "");
                                        }

                                        EventTracker.track("rukouxuhang");
                                        Intent intent = new Intent(context, FiltrateSelectCarActivity.class);
                                        intent.putExtra("S_KEY_WHERE", 3);
                                        context.startActivity(intent);
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                            }
                        }else{
                            for (int j = 0; j < 4; j++) {
                                final SelectConditionsBean.ConditionsBean bean = headerBean.getConditions().get(j);
                                TextView tv = (TextView) layout.getChildAt(j + 1);
                                tv.setText(bean.getValue());
                                tv.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSActionInstrumentation.onClickEventEnter(v, this);
                                        if(bean.getTitle() == null){
                                            NBSActionInstrumentation.onClickEventExit();
                                            return;
                                        }
                                        String[] s = bean.getTitle().split("&");
                                        for (int j = 0; j < s.length; j++) {
                                            String[] ss = s[j].split("=");
                                            // Config clicks mark options in the same additive way
                                            // as the endurance row and differ only in the tracked
                                            // event.
                                            markSelectedOptions(ss,false, "");
                                        }

                                        EventTracker.track("rukoupeizhi");
                                        Intent intent = new Intent(context, FiltrateSelectCarActivity.class);
                                        intent.putExtra("S_KEY_WHERE", 3);
                                        context.startActivity(intent);
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        } else {
            setVisibility(GONE);
            return;
        }
    }

    /**
     * Searches every config in CarParamManager's thirdConfigList for options whose key equals
     * s[0], then marks the details whose value equals s[1]. In price mode the matching details
     * become the only selected ones; otherwise matches are set and the rest are left as they were.
     * A pair with fewer than two parts, or a null or empty list, changes nothing.
     */
    private void markSelectedOptions(String[] s,boolean isOnlyPrice ,String price) {
        if(s==null || s.length<2){
            return;
        }
        List<ConfigBean> ts = CarParamManager.getInstance().thirdConfigList;
        if(ts!=null && ts.size()>0){
            for(ConfigBean bean:ts){
                List<CarOptionBean> optionList = bean.optionList;
                if(optionList!=null && optionList.size()>0){
                    for(CarOptionBean detailBean:optionList){
                        if(s[0].equals(detailBean.key)){
                            List<CarOptionDetailBean> optionDetailBeans = detailBean.optionDetailBeans;
                            if(isOnlyPrice){
                                boolean isHasSelect = false;
                                // Every detail is rewritten, so only details whose value matches
                                // s[1] remain selected and all others are cleared.
                                for (CarOptionDetailBean tt:optionDetailBeans){
                                    if(s[1].equals(tt.value)){
                                        tt.isSetelect=true;
                                        isHasSelect = true;
                                    }else{
                                        tt.isSetelect=false;
                                    }
                                }

                                // For key "p" with no preset match, s[1] is written into the last
                                // detail, which gets the button text as its tip and becomes
                                // selected; for example, ["p","x"] with no detail valued "x" turns
                                // the last detail into x. This needs a non-empty detail list.
                                if(detailBean.key.equals("p")&!isHasSelect){
                                    CarOptionDetailBean priceBean = optionDetailBeans.get(optionDetailBeans.size()-1);
                                    priceBean.value=s[1];
                                    priceBean.tip=price;
                                    priceBean.isSetelect=true;
                                }
                            }else{
                                // Matches are added to the existing selection and nothing is
                                // cleared, so repeated clicks accumulate choices.
                                for(CarOptionDetailBean tt:optionDetailBeans){
                                    if(s[1].equals(tt.value)){
                                        tt.isSetelect=true;
                                    }
                                }

                            }

                        }else{
                            // Options under other keys keep their selection state.
                            continue;
                        }
                    }
                }else{
                    // A config with no options is skipped, and the scan goes on with the next
                    // config.
                    continue;// 本地数据为空
                }
            }
        }
    }
}
