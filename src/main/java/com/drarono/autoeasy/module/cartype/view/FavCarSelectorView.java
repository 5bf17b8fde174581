/*
 * Builds a vertical list of favourited car series, fetched from the network page by page. init
 * reads the locally stored cars and requests page 1. FavCarCallback hands each page to
 * addDataFromNet, which drops series that match a local car, adds a title the first time, inflates
 * one row per series and manages a trailing "load more" row and mPageIndex. mIsRefreshing stops
 * overlapping requests. Tapping a row opens SecondHandCarIdFilterActivity with the id, name and
 * picture of its series plus mCarType.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.module.cartype.SecondHandCarIdFilterActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.dao.CarDbManager;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;
import com.drarono.ycbaselib.net.callback.NetErrorCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 收藏的车系选择器
 */
@NBSInstrumented
public class FavCarSelectorView extends LinearLayout implements View.OnClickListener {

    private static final int INITSHOWCOUNT = 10;
    /**
     * Page size sent with each request. A page with at least this many items is taken to mean more
     * may follow.
     */
    private static final int ONCECOUNT = 10;
    /**
     * Local cars loaded once in init. Any series whose id matches one of these cars is removed
     * from the network results.
     */
    private ArrayList<CheckViolationInfo> mCars;
    /**
     * Page number sent with the next request. It starts at 1 and is increased after a batch adds
     * rows, or when a page with at least ONCECOUNT items is filtered down to nothing.
     */
    private int mPageIndex = 1;
    /**
     * True while a request is in flight; the callback clears it.
     */
    private boolean mIsRefreshing = false;
    /**
     * Chooses the launch branch in onClick. Only 21, 25 and 26 are handled, so the default 0 makes
     * a row tap do nothing until setCarType is called.
     */
    private int mCarType;

    public FavCarSelectorView(Context context) {
        super(context);
        init(context);
    }

    public FavCarSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FavCarSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setCarType(int carType) {
        this.mCarType = carType;
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        /**从数据库拿查违章车辆*/
        mCars = CarDbManager.getInstance().getCheckViolationCars(false);
        // Runs from every constructor, so page 1 is requested as soon as the view exists, before
        // setCarType can be called.
        loadDataFromNet(true);
    }


    /**
     * 请求收藏车系
     *
     * @param isFirstPage
     */
    private void loadDataFromNet(boolean isFirstPage) {
        // A call made while a request is in flight is dropped, not queued.
        if (!mIsRefreshing) {
            mIsRefreshing = true;
            // isFirstPage travels in the callback, so addDataFromNet knows whether to add the
            // title and how to place rows.
            FavController.getSeriseFavList(null, ONCECOUNT, mPageIndex,
                    new FavCarCallback(isFirstPage));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only series rows carry a SeriesCollectModel tag. The load-more row has its own listener.
        if (v.getTag() instanceof SeriesCollectModel) {
            SeriesCollectModel model = (SeriesCollectModel) v.getTag();
            // Without a picture, every handled type uses start. With a picture, types 21 and 25
            // use startWithPictureForResult, while type 26 still uses start. The cast of
            // getContext to Activity throws if the view is not hosted in an Activity.
            if (TextUtils.isEmpty(model.getPicture())) {
                if (mCarType == 21) {
                    SecondHandCarIdFilterActivity.start((Activity) getContext(), model.getSerialID(), model.getAliasName(), 21, 5216);
                } else if (mCarType == 25) {
                    SecondHandCarIdFilterActivity.start((Activity) getContext(), model.getSerialID(), model.getAliasName(), 25, 5216);
                } else if (mCarType == 26) {
                    SecondHandCarIdFilterActivity.start((Activity) getContext(), model.getSerialID(), model.getAliasName(), 26, 5216);
                }
            } else if (mCarType == 21) {
                SecondHandCarIdFilterActivity.startWithPictureForResult((Activity) getContext(), model.getSerialID(), model.getAliasName(), 21, model.getPicture(), 5216);
            } else if (mCarType == 25) {
                SecondHandCarIdFilterActivity.startWithPictureForResult((Activity) getContext(), model.getSerialID(), model.getAliasName(), 25, model.getPicture(), 5216);
            } else if (mCarType == 26) {
                SecondHandCarIdFilterActivity.start((Activity) getContext(), model.getSerialID(), model.getAliasName(), 26, 5216);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 添加"加载更多"，点击后联网加载下一页
     */
    private void addMoreViewNet() {
        // The load-more row is added as the last child. Later inserts and hides in this class rely
        // on it staying last.
        View view = ResourceUtils.inflate(getContext(), 2130969640, null, false);
        addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Asks for the page in mPageIndex, which was already increased when the previous
                // batch was added.
                loadDataFromNet(false);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }


    /**
     * 请求车系联网成功数据
     */
    private void addDataFromNet(boolean isFisrt, List<SeriesCollectModel> seriesCollectModels, boolean isShowMoreView) {
        try {
            // An empty page returns without changing mPageIndex.
            if (CollectionUtils.isEmpty(seriesCollectModels)) {
                return;
            }
            //去重
            if (!CollectionUtils.isEmpty(mCars)) {
                int size = mCars.size();
                for (int i = 0; i < size; i++) {
                    CheckViolationInfo checkViolationInfo = mCars.get(i);
                    if (checkViolationInfo != null) {
                        Iterator<SeriesCollectModel> iterator = seriesCollectModels.iterator();
                        while (iterator.hasNext()) {
                            SeriesCollectModel model = iterator.next();
                            if (TextUtils.equals(model.getSerialID(), checkViolationInfo.getSerialId() + "")) {
                                iterator.remove();
                            }
                        }
                    }

                }
            }

            // All items were duplicates. If the page was full, the next page is requested with the
            // same first-page flag, so the title still appears with the first rows that remain.
            // The callback has already cleared mIsRefreshing, so this request is not blocked.
            if (CollectionUtils.isEmpty(seriesCollectModels)) {
                if (isShowMoreView) {
                    mPageIndex++;
                    loadDataFromNet(isFisrt);
                }
                return;
            }

            // The title is added only for the first batch that actually produces rows.
            if (isFisrt) {//添加标题 ＋ card
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView guanzhuTab = new TextView(getContext());
                guanzhuTab.setText("猜你想添加的车");
                guanzhuTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                guanzhuTab.setBackgroundColor(SkinManager.getInstance().getColor(2131624491));
                guanzhuTab.setTextColor(SkinManager.getInstance().getColor(2131624681));
                guanzhuTab.setPadding(ResourceUtils.dp2px(8f), ResourceUtils.dp2px(8f), ResourceUtils.dp2px(8f), ResourceUtils.dp2px(8f));
                guanzhuTab.setGravity(Gravity.LEFT);
                addView(guanzhuTab, layoutParams);
            }
            int size = seriesCollectModels.size();
            for (int i = 0; i < size; i++) {
                SeriesCollectModel model = seriesCollectModels.get(i);
                View view = ResourceUtils.inflate(getContext(), 2130969242, null, false);
                if (!TextUtils.isEmpty(model.getPicture())) {
                    ImageView imageView = (ImageView) view.findViewById(R.id.wz_car_inco);
                    // The "{0}" placeholder in the picture URL is replaced with "3" before
                    // loading.
                    ImageLoader2.getInstance().displayImage(model.getPicture().replace("{0}", "3"), imageView);
                }
                if (!TextUtils.isEmpty(model.getAliasName())) {
                    TextView textView = (TextView) view.findViewById(R.id.wz_car_name);
                    textView.setText(model.getAliasName());
                }
                view.setTag(model);
                view.setOnClickListener(this);

                // The first page appends, because no load-more row exists yet. Later pages insert
                // at getChildCount() - 1, just before the load-more row. For example, with a
                // title, 10 rows and the load-more row (12 children), the next row goes to index
                // 11 and the load-more row moves to 12.
                addView(view, isFisrt ? getChildCount() : getChildCount() - 1);
                // These steps run once per batch, after its last row is inserted.
                if (i == seriesCollectModels.size() - 1) {
                    if (isFisrt) {
                        // The load-more row is created only when the first page was full.
                        if (isShowMoreView) {
                            addMoreViewNet();
                        }
                    } else {
                        // A short later page is the end of the list. The new last row's divider is
                        // made invisible and the load-more row, which is the last child, is
                        // hidden.
                        if (!isShowMoreView && getChildCount() > 0) {
                            View view1 = view.findViewById(R.id.wz_car_line);
                            view1.setVisibility(View.INVISIBLE);

                            View viewByPosition = getChildAt(getChildCount() - 1);
                            viewByPosition.setVisibility(View.GONE);
                        }
                    }
                    // The page advances once per batch that added rows.
                    mPageIndex++;
                }
            }
        } catch (Exception e) {
            // Any exception is logged and reported. Rows added before it stay in place.
            e.printStackTrace();
            EventTracker.reportException(e);
        }
    }


    /**
     * Delivers one page request's result and remembers whether it was the first page.
     */
    private class FavCarCallback extends NetErrorCallback<List<SeriesCollectModel>> {
        private boolean mIsFirstPage;

        public FavCarCallback(boolean isFirstPage) {
            mIsFirstPage = isFirstPage;

        }

        @Override
        public void onSuccess(List<SeriesCollectModel> result) {
            // Cleared before the Activity check, so the next call to loadDataFromNet can send a
            // request.
            mIsRefreshing = false;

            // Results are ignored unless the view is hosted in an Activity that is not finishing.
            if (!(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing()) {
                return;
            }

            // An empty later page means there is nothing more, so the last child (the load-more
            // row) is hidden. An empty first page adds nothing.
            if (CollectionUtils.isEmpty(result)) {
                if (!mIsFirstPage) {
                    if (getChildCount() > 0) {
                        View viewByPosition = getChildAt(getChildCount() - 1);
                        viewByPosition.setVisibility(View.GONE);
                    }
                }
                return;
            }
            if (mIsFirstPage) {
                // Both branches pass true when the page has at least ONCECOUNT items. For example,
                // 10 items give true and 7 give false.
                addDataFromNet(mIsFirstPage, result, result.size() >= ONCECOUNT);
            } else {
                addDataFromNet(mIsFirstPage, result, result.size() < ONCECOUNT ? false : true);
            }

        }

        @Override
        public void onFailed(Throwable error) {
            super.onFailed(error);

            if (!(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing()) {
                return;
            }

            // Clearing the flag lets a later tap on the load-more row retry the request.
            mIsRefreshing = false;
            ToastUtil.show("获取数据失败");


        }
    }

}
