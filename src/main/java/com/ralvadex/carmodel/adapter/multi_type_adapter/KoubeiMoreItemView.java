/*
 * Renders the state type 609 row, a link labelled with the series name followed by " 车型点评".
 * Tapping it sends a click event carrying the topic and series ids. It then either finishes the
 * hosting activity or opens CarModelIntroduceActivity for that series, depending on the bean's
 * from field.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.KoubeiMoreBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class KoubeiMoreItemView implements IRecycleItemView {
    /**
     * The activity the click handler finishes or starts the next screen from; it may be null.
     */
    Activity activity;

    public KoubeiMoreItemView(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getItemView() {
        return null;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.carmodel_koubei_more_item;
    }


    @Override
    public void convert(RecycleViewHolder holder, Object item, int position) {
        bindView(holder, (IBaseBean) item, position);
    }


    @Override
    public boolean isForViewType(Object item, int position) {
        return matchesType((IBaseBean) item, position);
    }

    /**
     * 用于样式匹配
     */
    public boolean matchesType(IBaseBean itemBean, int position) {
        // Only state type 609 matches; position is ignored.
        if (itemBean.getStateType() == 609)
            return true;
        return false;
    }


    public void bindView(RecycleViewHolder holder, IBaseBean itemBean, int position) {
        if (itemBean != null && itemBean instanceof KoubeiMoreBean) {
            final KoubeiMoreBean moreBean = (KoubeiMoreBean) itemBean;
            TextView mTextViewMoreSerialName = (TextView) holder.getView(R.id.carmodel_tv_more_serial_name);//该分类下的车型
            RelativeLayout mRlMoreSerial = (RelativeLayout) holder.getView(R.id.carmodel_rl_more_serial);
            // Built by string concatenation, so a null serialName shows as "null 车型点评".
            mTextViewMoreSerialName.setText(moreBean.serialName + " 车型点评");
            mRlMoreSerial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The event is built and sent before any navigation, so it is reported even
                    // when the activity then finishes.
                    new EventTracker.EventBuilder()
                            .type(Eventor.Type.CLICK)
                            .pageName("koubei")
                            .contentId(moreBean.topicId)
                            .eventName("chexingtiaozhuan")
                            .serialId(moreBean.serialId)
                            .module("car_model")
                            .build()
                            .send();
                    // A null activity skips navigation, but the event has already been sent.
                    if (activity != null) {
                        // A from value of 1 finishes the current activity. Every other value opens
                        // the introduction screen with the bean's series id and name.
                        if (moreBean.from == 1) {
                            activity.finish();
                        } else {//跳车型车款
                            activity.startActivity(CarModelIntroduceActivity.buildScrollIntent(activity, moreBean.serialId, moreBean.serialName, "CarModel_Appraise", "", 0));
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
