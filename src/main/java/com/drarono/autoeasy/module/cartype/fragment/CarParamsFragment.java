/*
 * Hosts the car-parameter table inside a view pager page and relays user actions to a
 * CarParamContract presenter, which calls back into the view methods here to show loading, errors,
 * titles and parameter rows. Nothing reaches the presenter until onActivityCreated has run
 * initListeners; after that, visibility changes, scrolling, title-bar clicks, the category popup
 * and selector results are forwarded to it. Every presenter call is guarded against a null
 * presenter, so the fragment only renders views if setPresenter was never called. A scale
 * animation on the floating compare image gives feedback when a car is added to the comparison.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.internal.LoadingAnimView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseViewPagerFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cartype.CarCompareActivity;
import com.drarono.autoeasy.module.cartype.SelectCarByBrandFragmentActivity;
import com.drarono.autoeasy.module.cartype.contract.CarParamContract;
import com.drarono.autoeasy.module.cartype.adapter.CategoryGridAdapter;
import com.drarono.autoeasy.module.cartype.data.carparam.Line;
import com.drarono.autoeasy.module.cartype.model.CompareFCConnector;
import com.drarono.autoeasy.module.cartype.view.ParamView;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.widget.NoScrollGridView;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.List;

/**
 * 车型参数Fragment
 */
public class CarParamsFragment extends BaseViewPagerFragment implements CarParamContract.CarParamView {

    @BindView(R.id.paramview)
    ParamView paramview;
    @BindView(R.id.select_category_btn)
    ImageView mSelectCategoryBtn;
    @BindView(R.id.compare_btn)
    FrameLayout mAddCompare;
    @BindView(R.id.compare_float_btn)
    ImageView mComoareFloatImg;
    @BindView(R.id.iv_flag_compare)
    ImageView mIvFlagCompare;
    @BindView(R.id.net_error_text)
    TextView mNetErrorText;
    @BindView(R.id.loading_ll)
    LinearLayout mLoadingLl;
    @BindView(R.id.loading_anim_view)
    LoadingAnimView mLoadingAnimView;

    /**
     * Built again on every open by showCategoryPopup; mSectionClickListener closes it after a
     * category is picked.
     */
    private PopupWindow mCategoryPopup;

    /**
     * Assigned only through setPresenter or bindPresenter; it stays null until one of them runs.
     */
    CarParamContract.CarParamPresenter mPresenter;

    /**
     * 是否已经加载过数据，懒加载开关
     */
    private boolean mHasEntered = false;

    /**
     * rootView 是否初始化标志，防止回调函数在rootView为空的时候触发
     */
    private boolean mViewCreated = false;

    /**
     * 是否是横屏状态
     */
    private boolean mIsLandscape;

    /**
     * 选择Car请求码
     */
    private static final int REQUEST_SELECT_CAR = 2441;

    /**
     * The cast throws ClassCastException if a presenter of another contract type is passed.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((CarParamContract.CarParamPresenter) presenter);
    }

    public static CarParamsFragment newInstance() {
        return new CarParamsFragment();
    }

    /**
     * Reports whether the fragment is attached, so the presenter can skip view calls once it is
     * detached.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_params2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void bindPresenter(CarParamContract.CarParamPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Marks the views as ready before listeners are attached, so setUserVisibleHint calls after
     * this point reach the presenter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewCreated = true;
        initListeners();
    }

    /**
     * Runs once per onActivityCreated; the presenter's init receives the visibility flag kept by
     * the base class at that moment.
     */
    protected void initListeners() {
        paramview.setOnTitleClick(mTitleClickListener);
        if (mPresenter != null) {
            mPresenter.init(visibleToUser);
        }
        paramview.setContentScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mPresenter != null) {
                    // In landscape every scroll counts as scrolling down, whatever the first
                    // visible row is.
                    if (mIsLandscape) {
                        mPresenter.onScrolledDown();
                    } else {
                        // In portrait the first visible row decides: position 0 means the list is
                        // at the top, any later position, such as 3, means scrolled down.
                        int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        if (pos > 0) {
                            mPresenter.onScrolledDown();
                        } else {
                            mPresenter.onScrolledToTop();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    /**
     * Lazy loading: the first visible hint after the views exist triggers onFirstVisible, and
     * every later one triggers onVisibleAgain.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onActivityCreated is dropped here, so that case is only seen
        // through the flag passed to mPresenter.init.
        if (!isVisibleToUser || !mViewCreated) {
            return;
        }
        if (!mHasEntered) {
            // The preference is written once, only while the network is available and the flag is
            // still false.
            if (NetworkUtils.isNetworkAvailable(getContext()) && !PreferenceUtil.getBoolean("frist_enter_cartype_param_toast", false)) {
                PreferenceUtil.put("frist_enter_cartype_param_toast", true);
                PreferenceUtil.commit();
            }

            if (mPresenter != null) {
                mPresenter.onFirstVisible();
            }
            mHasEntered = true;
        } else {
            if (mPresenter != null) {
                mPresenter.onVisibleAgain();
            }
        }
    }

    @OnClick(R.id.select_category_btn)
    public void onCategoryClick() {
        showCategoryPopup();
    }

    @OnClick(R.id.compare_btn)
    public void onCompareClick() {
        Intent intent = new Intent(mActivity, CarCompareActivity.class);
        // Started from the host activity, so the result with code 4098 goes to the activity's
        // onActivityResult, not to this fragment's.
        mActivity.startActivityForResult(intent, 4098);
    }


    /**
     * Shows a grid of the table's sections in a popup anchored to the bottom right of the window;
     * picking one scrolls the table to that section.
     */
    private void showCategoryPopup() {
        // Does nothing when the table has no sections yet, so an empty grid is never shown.
        if (paramview == null || paramview.getSections() == null || paramview.getSections().size() <= 0) {
            return;
        }
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.widget_category_grid, null);
        final NoScrollGridView gridView = (NoScrollGridView) popView.findViewById(R.id.grid_category);
        gridView.setOnItemClickListener(mSectionClickListener);
        CategoryGridAdapter categoryGridAdapter = new CategoryGridAdapter(mActivity);
        categoryGridAdapter.setData(paramview.getSections());
        gridView.setAdapter(categoryGridAdapter);
        mCategoryPopup = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with the focusable and outside-touchable settings lets a
        // touch outside the popup close it.
        mCategoryPopup.setBackgroundDrawable(new ColorDrawable());
        mCategoryPopup.setFocusable(true);
        mCategoryPopup.setTouchable(true);
        mCategoryPopup.setOutsideTouchable(true);
        // Offsets come from dimension resources, measured from the bottom right edge set by the
        // gravity.
        int xoff = (int) getResources().getDimension(R.dimen.category_popwin_xoff);
        int yoff = (int) getResources().getDimension(R.dimen.category_popwin_yoff);
        mCategoryPopup.showAtLocation(mSelectCategoryBtn, Gravity.BOTTOM | Gravity.RIGHT, xoff, yoff);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Starts false and changes only here, so a fragment created in landscape counts as
        // portrait until a configuration change is delivered.
        mIsLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * Handles clicks from the category grid only; both branches close the event-trace bracket
     * opened at entry.
     */
    private AdapterView.OnItemClickListener mSectionClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            if (parent.getId() == R.id.grid_category) {
                // Converts the grid index of the chosen section into the row position inside the
                // table.
                final int sectionPos = paramview.getPositionForSection(position);
                // The scroll runs 100 ms later, after the popup has been dismissed below.
                paramview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (position != -1) {
                            paramview.scrollToPosition(sectionPos);
                        }
                    }

                }, 100); // 稍作延迟后滚动到所选分类
                // Dismissal is skipped while the activity is finishing.
                if (!mActivity.isFinishing() && mCategoryPopup.isShowing()) {
                    mCategoryPopup.dismiss();
                }
                NBSEventTraceEngine.onItemClickExit();
            } else {
                NBSEventTraceEngine.onItemClickExit();
            }
        }
    };

    /**
     * Only the exact string "加载中..." shows the loading animation; any other text is shown as an
     * error and the spinner is stopped.
     */
    @Override
    public void showLoadingOrError(String msg) {
        if (StringUtils.isEqual("加载中...", msg)) {
            mLoadingLl.setVisibility(View.VISIBLE);
            mLoadingAnimView.start();
        } else {
            mLoadingAnimView.stop();
            mLoadingLl.setVisibility(View.GONE);
            mNetErrorText.setText(msg);
            mNetErrorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCompareFlagVisible(boolean showCompareFlag) {
        mIvFlagCompare.setVisibility(showCompareFlag ? View.VISIBLE : View.GONE);
    }


    private static final int ANIM_DURATION = 200;
    private static final float SCALE_END = 0.2F;

    /**
     * Plays two chained scales on the floating image: it grows from nothing to full size, then
     * shrinks to 0.2 with acceleration, and the small compare flag is shown again at the end.
     */
    public void startCompareAnimation() {
        if (prepareFloatAnimation()) {
            mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mIvFlagCompare.setVisibility(View.GONE);
                    mComoareFloatImg.setVisibility(View.VISIBLE);
                    // Stretches the floating image to fill the compare button frame while it
                    // animates.
                    mComoareFloatImg.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The hide animation starts only when the show animation ends, so the two play
                    // in sequence.
                    mComoareFloatImg.setAnimation(mHideAnimation);
                    mHideAnimation.startNow();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mComoareFloatImg.setVisibility(View.GONE);
                    mIvFlagCompare.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mShowAnimation.start();
        }
    }


    /**
     * Pivot point of the scale animations in pixels, recomputed on each prepareFloatAnimation
     * call.
     */
    private int mPivotX;

    private int mPivotY;

    /**
     * 55 dp converted to pixels once, when the fragment is constructed.
     */
    private int mFloatWidth = ResourceUtils.dp2px(55.0F);

    private int mFloatHeight = ResourceUtils.dp2px(55.0F);

    private Animation mHideAnimation;

    private Animation mShowAnimation;

    private static final int ANGLE = 45;


    /**
     * Returns false when the compare views are not bound, and startCompareAnimation then does
     * nothing.
     */
    private boolean prepareFloatAnimation() {
        if (mIvFlagCompare != null && mComoareFloatImg != null) {
            // Picks a point on the circle inscribed in the square, 45 degrees from vertical toward
            // the lower left: with a size of 110 px, X = 0.5*110*(1-0.7071) = 16 and Y =
            // 0.5*110*(1+0.7071) = 93.
            mPivotX = (int) (0.5 * mFloatWidth * (1.0 - Math.sin(Math.toRadians(ANGLE))));
            mPivotY = (int) (0.5 * mFloatHeight * (1.0 + Math.cos(Math.toRadians(ANGLE))));
            mIvFlagCompare.requestLayout();
            mShowAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.ABSOLUTE, mPivotX, Animation.ABSOLUTE, mPivotY);
            // Ends at SCALE_END (0.2) instead of zero, so the image is still slightly visible when
            // the hide animation finishes.
            mHideAnimation = new ScaleAnimation(1.0F, SCALE_END, 1.0F, SCALE_END, Animation.ABSOLUTE, mPivotY, Animation.ABSOLUTE, mPivotX);
            mShowAnimation.setDuration(ANIM_DURATION);
            mHideAnimation.setDuration(ANIM_DURATION);
            mHideAnimation.setInterpolator(new AccelerateInterpolator());
            mComoareFloatImg.setAnimation(mShowAnimation);
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void setTitleData(List<CarSummary> carList, List<String> cartypeStates) {
        paramview.setTitleData(carList, cartypeStates);
    }

    @Override
    public void showParamData(List<Line> lineList) {
        hideLoading();
        paramview.setData(lineList);
    }

    @Override
    public void hideLoading() {
        mNetErrorText.setVisibility(View.GONE);
        mLoadingLl.setVisibility(View.GONE);
        mLoadingAnimView.stop();
    }


    @Override
    public void notifyDataChanged() {
        paramview.notifyDataSetChanged();
    }

    /**
     * Skipped while the table's scroll view has no child views yet, when there is nothing to
     * update.
     */
    @Override
    public void updateCompareState(List<String> list) {
        if (paramview != null && paramview.getScrollView().getChildCount() != 0) {
            paramview.updateTitleCompareState(list);
        }
    }

    @Override
    public void setCompareTitles(List<CarSummary> compareCars) {
        paramview.setCompareTitleData(compareCars);
    }

    @Override
    public void hideCompareButton() {
        mAddCompare.setVisibility(View.GONE);
    }

    @Override
    public void onNoCarLeft(boolean showDeleteTip) {
        // Ignored silently unless the host activity implements CompareFCConnector;
        // onCompareCountChanged uses the same check.
        if (mActivity == null || !(mActivity instanceof CompareFCConnector)) {
            return;
        }
        ((CompareFCConnector) mActivity).notifyNoCarLeft(showDeleteTip);
    }


    @Override
    public void openCarSelectorForReplace(int position, CarSummary carSummary) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", 30);
        bundle.putString("carid", carSummary.getCar_ID());
        // The request code is the column position, so onActivityResult sends any code other than
        // REQUEST_SELECT_CAR to the replace path; replacing column 1 returns code 1.
        SelectCarByBrandFragmentActivity.startForResult(mActivity, bundle, position); // 跳转到选车页面。
    }

    @Override
    public void openCarSelectorForAdd() {
        Bundle bundle = new Bundle();
        bundle.putInt("from", 30);
        SelectCarByBrandFragmentActivity.startForResult(mActivity, bundle, REQUEST_SELECT_CAR);
    }

    @Override
    public void updateCompareTitleState(boolean add) {
        if (paramview != null) {
            paramview.updateTitleViewState(add);
        }
    }

    @Override
    public void onCompareCountChanged(int count) {
        if (mActivity == null || !(mActivity instanceof CompareFCConnector)) {
            return;
        }
        ((CompareFCConnector) mActivity).showNewSizeOfCompareCars(count);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart only by request code: REQUEST_SELECT_CAR means a car was added,
        // and any other code means a replacement.
        if (requestCode == REQUEST_SELECT_CAR) {
            if (mPresenter != null) {
                mPresenter.onAddCarResult(requestCode, resultCode, data);
            }
        } else {
            if (mPresenter != null) {
                mPresenter.onReplaceCarResult(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Attached to the table in initListeners; title-bar clicks go to the presenter, except adding
     * a car to the comparison, which only plays the local animation.
     */
    ParamView.OnTitleClick mTitleClickListener = new ParamView.OnTitleClick() {

        @Override
        public void onTitleItemAddCompareClick(int position) {
            // The flag is shown first, hidden when the show animation starts, and shown again when
            // the hide animation ends.
            setCompareFlagVisible(true);
            startCompareAnimation();
        }

        @Override
        public void onDeleteCarClick(int position) {
            if (mPresenter != null) {
                mPresenter.deleteCar(position);
            }
        }

        @Override
        public void onAddNewCarClick() {
            if (mPresenter != null) {
                mPresenter.addNewCar();
            }
        }

        @Override
        public void onChangeHidenClick(boolean showDifferentOnly) {
            // Only acts with more than one car and more than one child in the scroll view, since
            // with one car there are no differences to filter.
            if (mPresenter != null && paramview.getScrollView().getChildCount() > 1 && mPresenter.getCarCount() > 1) {
                if (showDifferentOnly) {
                    mPresenter.hideSameParams();
                } else {
                    mPresenter.showSameParams();
                }
                // Refreshes the toggle view after the presenter has changed which rows are shown.
                paramview.updateChangeHidenView();
            }
        }

        @Override
        public void onTitleItemClick(int position, final CarSummary carSummary) {
            if (mPresenter != null) {
                mPresenter.onTitleItemClick(position, carSummary);
            }
        }
    };


}
