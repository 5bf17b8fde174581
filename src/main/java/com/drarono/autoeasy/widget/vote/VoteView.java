/*
 * Stacks a 30dp TouPiaoTopDesc header above a TouPiaoLinearLayout of option rows. Both setData
 * overloads hide the view on null input: the CheyouList overload converts through
 * TouPiaoData.fromCheyouList, and the other clears the old rows before filling both children.
 */
package com.drarono.autoeasy.widget.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drarono.autoeasy.model.CheyouList;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class VoteView extends LinearLayout{

    private TouPiaoData tpd;
    public TouPiaoTopDesc touPiaoTopDesc;
    public TouPiaoLinearLayout tpl;

    public VoteView(Context context) {
        super(context);
        init(context);
    }

    public VoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        LayoutParams pms = new LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(30f));
        touPiaoTopDesc = new TouPiaoTopDesc(context);
        addView(touPiaoTopDesc, pms);

        tpl = new TouPiaoLinearLayout(context);
        addView(tpl);
    }


    public void setData(CheyouList listObject) {
        if (listObject == null || listObject.vote == null) {
            VoteView.this.setVisibility(View.GONE);
            return;
        }
        TouPiaoData data = TouPiaoData.fromCheyouList(listObject);
        setData(data);
    }


    public void setData(TouPiaoData tpd) {
        if (null == tpd) {
            VoteView.this.setVisibility(View.GONE);
            return;
        }
        // The row container clears its list but not its views, so the old rows are removed here
        // first.
        cleanViews();
        this.tpd = tpd;
        touPiaoTopDesc.setData(tpd);
        tpl.setData(tpd);
        VoteView.this.setVisibility(View.VISIBLE);
    }

    private void cleanViews() {
        tpl.removeAllViews();
    }

    public void updateColor() {
        tpl.updateColor();
    }

    /**
     * Called by the row container after a click changes the state, so the header redraws from the
     * same, now updated, object.
     */
    public void onTouPiaoLe() {
        touPiaoTopDesc.setData(this.tpd);
    }

    /**
     * Must be set before a vote click, because each request captures the listener when it is
     * created.
     */
    public void setCallBackAvaiableListener(CallBacackAvailableListener listener) {
        this.tpl.setCallBackAvaiableListener(listener);
    }
}
