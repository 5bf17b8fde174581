/*
 * Builds a car owner's home panel from one inflated layout with three blocks: up to four service
 * shortcuts with a "more" link, up to three news rows, and a strip of recommended users. init
 * creates a MyCarsPresenter over a new MyCarsRepository. initData stores the series id, and
 * getData starts the presenter and, for a nonzero id, requests services and news. The View2
 * callbacks setUseCarByTagsType, showRecommendedNews and showRecommendedCarFriends fill their
 * blocks. Each clickable view carries its data as a view tag set while filling, and onClick reads
 * that tag to open a scheme and log an analytics event.
 */
package com.drarono.autoeasy.module.user.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.BannershequItem;
import com.drarono.autoeasy.module.user.datasource.MyCarsRepository;
import com.drarono.autoeasy.module.user.presenter.MyCarsPresenter;
import com.drarono.autoeasy.module.user.contract.MyCarsContract;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class MyCarsHomeView extends LinearLayout implements View.OnClickListener, MyCarsContract.View2, SkinApplyImp {

    /**
     * Built once in init. setPresenter ignores its argument, so this instance is the only
     * presenter the view ever uses.
     */
    MyCarsPresenter mPresenter;

    //用户推荐车友
    private LinearLayout mLayoutRecommendedFriends;
    //用车保养资讯
    private LinearLayout mLayoutNews;
    //用车服务
    private LinearLayout mLayoutService;
    private LinearLayout mLayoutService0;
    private ImageView mIvImage0;
    private TextView mTvTitle0;
    private LinearLayout mLayoutService1;
    private ImageView mIvImage1;
    private TextView mTvTitle1;
    private LinearLayout mLayoutService2;
    private ImageView mIvImage2;
    private TextView mTvTitle2;
    private LinearLayout mLayoutService3;
    private ImageView mIvImage3;
    private TextView mTvTitle3;
    private TextView mTxtMore;

    /**
     * Zero means no series is known yet; getData then starts the presenter but skips the service
     * and news requests.
     */
    public int mSerialid;

    public MyCarsHomeView(Context context) {
        super(context);
        init(context);
    }

    public MyCarsHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's children become children of this view. The
        // findViewById calls in initView depend on that, so inflation must come first.
        LayoutInflater.from(context).inflate(2130969643, this, true);
        initView();
        // The presenter is created after initView so that every field its callbacks write to is
        // already bound.
        mPresenter = new MyCarsPresenter(this, new MyCarsRepository());
    }

    /**
     * Entry point for callers: store the id first, because getData reads mSerialid to decide
     * whether to load anything.
     */
    public void initData(int serialid) {
        mSerialid = serialid;
        getData();
    }

    /**
     * Safe to call again to refresh. start runs on every call, but loadServices and loadNews run
     * only for a nonzero mSerialid.
     */
    public void getData() {
        if (mPresenter != null) {
            mPresenter.start();
            if (mSerialid != 0) {
                mPresenter.loadServices(mSerialid);
                mPresenter.loadNews(mSerialid);
            }
        }
    }

    private void initView() {
        // The hosting context must implement ISkinChangedListener, or this cast throws
        // ClassCastException while the view is being constructed.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
        mLayoutNews = (LinearLayout) findViewById(R.id.layout_news);
        mLayoutService = (LinearLayout) findViewById(R.id.layout_service);
        mLayoutService0 = (LinearLayout) findViewById(R.id.layout_service0);
        mIvImage0 = (ImageView) findViewById(R.id.iv_image0);
        mTvTitle0 = (TextView) findViewById(R.id.tv_title0);
        mLayoutService1 = (LinearLayout) findViewById(R.id.layout_service1);
        mIvImage1 = (ImageView) findViewById(R.id.iv_image1);
        mTvTitle1 = (TextView) findViewById(R.id.tv_title1);
        mLayoutService2 = (LinearLayout) findViewById(R.id.layout_service2);
        mIvImage2 = (ImageView) findViewById(R.id.iv_image2);
        mTvTitle2 = (TextView) findViewById(R.id.tv_title2);
        mLayoutService3 = (LinearLayout) findViewById(R.id.layout_service3);
        mIvImage3 = (ImageView) findViewById(R.id.iv_image3);
        mTvTitle3 = (TextView) findViewById(R.id.tv_title3);
        mTxtMore = (TextView) findViewById(R.id.txt_more);
        // Only the "more" link gets its listener here; each service slot gets one when
        // setUseCarByTagsType fills it.
        mTxtMore.setOnClickListener(this);
        mLayoutRecommendedFriends = (LinearLayout) findViewById(R.id.layout_recommended_friends);
    }

    @Override
    public void setUseCarByTagsType(List<BannershequItem> list, String more) {
        // The scheme string is kept as the link's tag, and onClick jumps to it only if it is a
        // non-empty String.
        mTxtMore.setTag(more);
        int size = list.size();
        // The whole block is hidden for an empty list. For a two-item list the block shows, slots
        // 0 and 1 each get an image, a title, a tag and a listener, and slots 2 and 3 are left as
        // they were.
        mLayoutService.setVisibility(size > 0 ? VISIBLE : GONE);
        if (size > 0) {
            BannershequItem item0 = list.get(0);
            mLayoutService0.setVisibility(VISIBLE);
            mLayoutService0.setTag(item0);
            ImageLoader2.getInstance().displayImage(item0.image, mIvImage0);
            mTvTitle0.setText(item0.title);
            mLayoutService0.setOnClickListener(this);
        }
        if (size > 1) {
            BannershequItem item1 = list.get(1);
            mLayoutService1.setVisibility(VISIBLE);
            mLayoutService1.setTag(item1);
            ImageLoader2.getInstance().displayImage(item1.image, mIvImage1);
            mTvTitle1.setText(item1.title);
            mLayoutService1.setOnClickListener(this);
        }
        if (size > 2) {
            BannershequItem item2 = list.get(2);
            mLayoutService2.setVisibility(VISIBLE);
            mLayoutService2.setTag(item2);
            ImageLoader2.getInstance().displayImage(item2.image, mIvImage2);
            mTvTitle2.setText(item2.title);
            mLayoutService2.setOnClickListener(this);
        }
        if (size > 3) {
            BannershequItem item3 = list.get(3);
            mLayoutService3.setVisibility(VISIBLE);
            mLayoutService3.setTag(item3);
            ImageLoader2.getInstance().displayImage(item3.image, mIvImage3);
            mTvTitle3.setText(item3.title);
            mLayoutService3.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dispatches on the id of the clicked view: the "more" link, any of the four service
        // slots, or nothing.
        switch (v.getId()) {
            case R.id.txt_more:
                // The instanceof test also rejects a null tag, so a tap before any data has
                // arrived does nothing.
                if (v.getTag() instanceof String) {
                    String more = (String) v.getTag();
                    if (!StringUtils.isEmpty(more)) {
                        // The hosting context must be an AppCompatActivity for this cast to
                        // succeed.
                        SchemeJumpUtils.jump((AppCompatActivity) getContext(), more);
                    }
                }
                break;
            case R.id.layout_service0:
            case R.id.layout_service1:
            case R.id.layout_service2:
            case R.id.layout_service3:
                // The item comes from the slot's own tag, so one branch serves all four slots.
                if (v.getTag() instanceof BannershequItem) {
                    BannershequItem item = (BannershequItem) v.getTag();
                    if (item != null) {
                        // Passes the item's scheme, its login flag and the constant 13 straight
                        // through; the item is logged only after the jump call returns.
                        SchemeJumpUtils.openSchemeWithLogin((AppCompatActivity) getContext(), item.urlschema, item.isneedlogin, 13);
                        eventAgent(item);
                    }
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Logs a "click" analytics event that identifies the tapped service by its title, with fixed
     * page, viewtype and column values.
     */
    private void eventAgent(BannershequItem item) {
        Map<String, Object> propertiesV3 = new HashMap<>();
        propertiesV3.put("page", "my_mycar");
        propertiesV3.put("name", item.title);
        propertiesV3.put("viewtype", "icon");
        propertiesV3.put("column", "用车服务");
        AnalyticsTracker.trackEvent("click", propertiesV3);
    }

    @Override
    public void apply() {

    }

    @Override
    public void showRecommendedCarFriends(ArrayList<UserMsg> list) {
        // A null or empty list leaves the block untouched. Otherwise the block is shown and one
        // new friends strip holding the whole list is appended to it.
        if (!CollectionUtils.isEmpty(list)) {
            mLayoutRecommendedFriends.setVisibility(VISIBLE);
            MyCarsRecommendedFriendsView recommendedFriends = new MyCarsRecommendedFriendsView(getContext());
            recommendedFriends.setData(list);
            mLayoutRecommendedFriends.addView(recommendedFriends);
        }
    }

    @Override
    public void showRecommendedNews(List<HeadNews> list) {
        // At most the first three items get a row each; a list of five yields three
        // MyCarsMaintainNewsView rows, in list order.
        if (!CollectionUtils.isEmpty(list)) {
            mLayoutNews.setVisibility(VISIBLE);

            int size = list.size();
            if (size > 0) {
                MyCarsMaintainNewsView recommendedFriends = new MyCarsMaintainNewsView(getContext());
                recommendedFriends.initData(list.get(0));
                mLayoutNews.addView(recommendedFriends);
            }
            if (size > 1) {
                MyCarsMaintainNewsView recommendedFriends = new MyCarsMaintainNewsView(getContext());
                recommendedFriends.initData(list.get(1));
                mLayoutNews.addView(recommendedFriends);
            }
            if (size > 2) {
                MyCarsMaintainNewsView recommendedFriends = new MyCarsMaintainNewsView(getContext());
                recommendedFriends.initData(list.get(2));
                mLayoutNews.addView(recommendedFriends);
            }
        }
    }

    @Override
    public boolean isActive() {
        // False for any context that is not an Activity, and false once the Activity has started
        // finishing.
        return getContext() instanceof Activity && !((Activity) getContext()).isFinishing();
    }

    @Override
    public void setPresenter(MyCarsContract.Presenter presenter) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }
}
