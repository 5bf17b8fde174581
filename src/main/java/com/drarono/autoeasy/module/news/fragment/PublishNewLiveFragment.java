/*
 * Shows a live broadcast that is ready to start (cover, start time, title and type), with share
 * icons and a start button. It is the view half of PublishNewLiveContract: every tap goes to the
 * presenter, and the presenter calls back into showCover/showTime/showTitle/showType, share, the
 * shareTo* methods and startLive. setPresenter must run before onActivityCreated, which calls
 * presenter.start(). The fragment stays registered on EventBus from onActivityCreated until
 * onDestroy, and closes itself when a PublishNewLiveFinishEvent arrives.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.module.live.view.StreamingActivity;
import com.drarono.autoeasy.module.news.contract.PublishNewLiveContract;
import com.drarono.autoeasy.module.news.model.PublishNewLiveModel;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.RatioImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.StringUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;

@NBSInstrumented
public class PublishNewLiveFragment extends BaseFragment implements PublishNewLiveContract.View {
    @BindView(R.id.iv_image)RatioImageView mIvImage;
    @BindView(R.id.tv_live_time)TextView mTvLiveTime;
    @BindView(R.id.tv_live_title)TextView mTvLiveTitle;
    @BindView(R.id.tv_live_type)TextView mTvLiveType;

    @BindView(R.id.iv_wechat)ImageView mIvWeChat;
    @BindView(R.id.iv_wechat_comment)ImageView mIvWeChatComment;
    @BindView(R.id.iv_weibo)ImageView mIvWeiBo;
    @BindView(R.id.iv_qq)ImageView mIvQq;
    @BindView(R.id.iv_qzone)ImageView mIvQZone;
    @BindView(R.id.btn_start_live)Button mBtnStartLive;

    private ShareHelper shareHelper;
    /**
     * Stays null until setPresenter is called; onActivityCreated and onClick dereference it
     * without a check.
     */
    private PublishNewLiveContract.Presenter presenter;

    @Override
    public void setPresenter(BasePresenter presenter) {
        attachPresenter((PublishNewLiveContract.Presenter) presenter);
    }

    public static PublishNewLiveFragment newInstance(){
        return new PublishNewLiveFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return bindView(2130969125, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Share views and the streaming environment are set up before presenter.start(), so the
        // presenter's first callbacks land on views that already have listeners.
        initShareViews();
        initStreaming();
        EventBus.getDefault().register(this);
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to balance the register in onActivityCreated, so no finish
        // event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void initStreaming() {
        StreamingEnv.init(getApplicationContext());
    }

    private void initShareViews(){
        // An icon is hidden when its client app is not installed. The QQ check hides both the QQ
        // and QZone icons. Weibo is never hidden.
        if(!UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)){
            mIvWeChat.setVisibility(View.GONE);
        }
        if(!UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE)){
            mIvWeChatComment.setVisibility(View.GONE);
        }
        if(!UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.QQ)){
            mIvQq.setVisibility(View.GONE);
            mIvQZone.setVisibility(View.GONE);
        }
        // The fragment is the listener for all six controls, and onClick tells them apart by view
        // id.
        mIvWeChat.setOnClickListener(this);
        mIvWeChatComment.setOnClickListener(this);
        mIvWeiBo.setOnClickListener(this);
        mIvQq.setOnClickListener(this);
        mIvQZone.setOnClickListener(this);
        mBtnStartLive.setOnClickListener(this);
    }

    /**
     * Delivered on the main thread. The isAdded check keeps finish() from running once the
     * fragment is detached.
     */
    public void onEventMainThread(NewsEvent.PublishNewLiveFinishEvent event){
        if(isAdded()){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the whole switch, so every click is recorded,
        // including ids that match no case.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.iv_wechat:
                presenter.shareToWeChat();
                break;
            case R.id.iv_wechat_comment:
                presenter.shareToWeChatMoments();
                break;
            case R.id.iv_weibo:
                presenter.shareToWeibo();
                break;
            case R.id.iv_qq:
                presenter.shareToQq();
                break;
            case R.id.iv_qzone:
                presenter.shareToQZone();
                break;
            case R.id.btn_start_live:
                presenter.startLive();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void attachPresenter(PublishNewLiveContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress() {
        EasyProgressDialog.show(mActivity, getString(2131363793));
    }

    @Override
    public void hideProgress() {
        EasyProgressDialog.dismiss(mActivity);
    }

    @Override
    public void showCover(String cover) {
        ImageLoader2.getInstance().displayImage(cover, mIvImage);
    }

    @Override
    public void showTime(String time) {
        try {
            // If the time cannot be parsed, the label keeps its previous text and the stack trace
            // is printed; nothing is shown to the user.
            time = TimeFormatter.formatLiveTime(time);
            mTvLiveTime.setText(time + getString(2131363544));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTitle(String title) {
        mTvLiveTitle.setText(title);
    }

    @Override
    public void showType(int type) {
        String tip;
        // Types 0, 1 and 2 each get their own string. Any other value, such as -1 or 3, falls to
        // the default string.
        switch (type){
            case 0:
                tip = getString(2131362743);
                break;
            case 1:
                tip = getString(2131362744);
                break;
            case 2:
                tip = getString(2131362745);
                break;
            default:
                tip = getString(2131363084);
                break;
        }
        mTvLiveType.setText(tip);
    }

    @Override
    public void share(String title, String content, String coverUrl) {
        // Null or empty values become "" so the share parameters never carry null.
        title = StringUtils.isEmpty(title) ? "" : title;
        content = StringUtils.isEmpty(content) ? "" : content;
        coverUrl = StringUtils.isEmpty(coverUrl) ? "" : coverUrl;

        ShareHelper.ShareParams params = new ShareHelper.ShareParams();
        params.type = 20;
        params.requestCode = 1009;
        params.title = title;
        params.imageUrl = coverUrl;
        params.content = content;
        // Each call replaces the helper, so later share taps use the most recent title, content
        // and cover.
        shareHelper = new ShareHelper(mActivity, params);
        shareHelper.setShareListener(new ShareHelper.ShareListener() {
            @Override
            public void onShareSuccess(SHARE_MEDIA share_media) {
                switch (share_media){
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void shareToWeChat() {
        // Until share() has built a helper, this and the other shareTo* methods do nothing.
        if(shareHelper != null) shareHelper.share(0);
    }

    @Override
    public void shareToWeChatMoments() {
        if(shareHelper != null) shareHelper.share(1);
    }

    @Override
    public void shareToQq() {
        if(shareHelper != null) shareHelper.share(4);
    }

    @Override
    public void shareToQZone() {
        if(shareHelper != null) shareHelper.share(2);
    }

    @Override
    public void shareToWeibo() {
        if(shareHelper != null) shareHelper.share(3);
    }

    @Override
    public void startLive(PublishNewLiveModel model) {
        // Hands the model to the streaming screen; this fragment does not finish itself here.
        StreamingActivity.start(mActivity, model);
    }
}
