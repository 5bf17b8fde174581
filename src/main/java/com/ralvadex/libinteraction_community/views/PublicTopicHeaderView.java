/*
 * Builds and owns the header of the topic-posting screen, which has a car-series picker row and a
 * message box limited to 10000 characters. The constructor inflates the layout without attaching
 * it, so callers must add getRootView to their own container. setData decides whether the picker
 * row is shown. Tapping the row opens CommunityCarListActivity for a result and copies the
 * returned serialId and carName into the fields and the label. Focus changes of the message box go
 * to the listener set through setSelectOnclick, and the getters expose the current message, series
 * ID and car name.
 */
package com.ralvadex.libinteraction_community.views;

import functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.ActivityLauncher;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libinteraction_community.R;
import com.ralvadex.libinteraction_community.activity.CommunityCarListActivity;
import com.ralvadex.libinteraction_community.utils.EditTextLimiter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;

/**
 * 创建帖子头部信息
 */
@NBSInstrumented
public class PublicTopicHeaderView implements View.OnClickListener {

    private Activity mActivity;
    private View mRootView;
    private FrameLayout flSelectCar;
    private TextView mTvSelectCar;
    private EditText mEtMessage;
    //车系ID
    private String mSerialId;
    //车系名
    private String mCarName;

    public PublicTopicHeaderView(Activity activity, ViewGroup viewGroup) {
        mActivity = activity;
        mRootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.interaction_community_header_public_topic_layout, viewGroup, false);
        flSelectCar = (FrameLayout) mRootView.findViewById(R.id.interaction_community_select_car);
        mTvSelectCar = (TextView) mRootView.findViewById(R.id.interaction_community_tv_select_car);
        mEtMessage = (EditText) mRootView.findViewById(R.id.interaction_community_et_message);
        flSelectCar.setOnClickListener(this);

        // Reads mListener when the event fires, so a listener set after construction still gets
        // focus changes; with none set they are dropped.
        mEtMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mListener != null) {
                    mListener.onHeaderEtFocusChange(hasFocus);
                }
            }
        });

        EditTextLimiter.setMaxLength(mEtMessage, 10000);
    }

    /**
     * A non-empty serialId hides the picker so the series cannot be changed, and mCarName is left
     * as it was. An empty one shows the picker and stores carNmae, updating the label only when
     * carNmae is non-empty.
     */
    public void setData(String serialId, String carNmae) {
        mSerialId = serialId;
        if (!StringUtils.isEmpty(mSerialId)) {
            flSelectCar.setVisibility(View.GONE);
        } else {
            flSelectCar.setVisibility(View.VISIBLE);
            mCarName = carNmae;
            if (!StringUtils.isEmpty(carNmae)) {
                mTvSelectCar.setText(carNmae);
            }
        }
    }

    public void setMessage(String message) {
        mEtMessage.setText(message);
    }

    public EditText getEditViewMessage() {
        return mEtMessage;
    }

    /**
     * Returns the text untrimmed, possibly empty.
     */
    public String getMessage() {
        return mEtMessage.getText().toString();
    }

    public String getCarName() {
        return mCarName;
    }

    public View getRootView() {
        return mRootView;
    }

    public String getSerialId() {
        return mSerialId;
    }

    /**
     * Only the picker row registers this listener, so every click here is a request to choose a
     * series.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        selectCar();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 选择车系
     */
    private void selectCar() {
        //开启选择车系页面
        Intent intent = new Intent(mActivity, CommunityCarListActivity.class);
        Observable<Intent> observable = ActivityLauncher.startForResult(mActivity, intent);
        // When startForResult returns null, nothing is subscribed and the click has no effect.
        if (observable != null) {
            observable.O00000Oo(new Consumer<Intent>() {
                @Override
                public void accept(Intent intent) throws Exception {
                    //显示选择的车型
                    mSerialId = intent.getStringExtra("serialId");
                    mCarName = intent.getStringExtra("carName");
                    mTvSelectCar.setText(mCarName);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * 输入框焦点变化监听
     * */
    private OnItemPublicTopicListener mListener;

    public void setSelectOnclick(OnItemPublicTopicListener onclick) {
        this.mListener=onclick;
    }

    public interface OnItemPublicTopicListener {
        void onHeaderEtFocusChange(boolean falg);
    }
}
