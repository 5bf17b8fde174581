/*
 * Builds one fixed-size card for a recommended car series in code: a background image, the car
 * picture, a one-line name and price label, and a follow button at the bottom. setData binds a
 * RecommndCar. A tap on the card opens the series page, and a tap on the follow button toggles the
 * follow through dealFavourite. dealFavourite first updates the local SeriesCollectDao and FavDao
 * records and shows the busy state. It then either asks the server through FavController or, when
 * logged out or offline, flips the flag at once. SerialFollowCallback settles the button when the
 * server answers, reading mCar.isFocused, which still holds the state from before the request.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.model.CollectCarModel;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.view.AttentionView;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.dao.SeriesCollectDao;
import com.drarono.ycbaselib.datebase.dao.FavDao;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;
import com.drarono.ycbaselib.model.homepage.RecommndCar;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 推荐车型关注
 */
@NBSInstrumented
public class RecomendCarItemView extends RelativeLayout implements View.OnClickListener {
    private ImageView mCarPicView;
    private TextView mCarNameView;
    private TextView mCarPriceView;
    private AttentionView mFocusView;
    /**
     * Pixels per unit of a 375-wide design; static, so it is shared by every instance and
     * rewritten by each initView from the current screen width.
     */
    private static float ONE;
    /**
     * Exact size in pixels that the card measures to, set once in initView.
     */
    private int HEIGHT, WIDTH;
    /**
     * Car bound by setData; null until the first non-null car arrives, and every click is ignored
     * while it is null.
     */
    private RecommndCar mCar;

    public RecomendCarItemView(Context context) {
        super(context);
        initView(context);
    }

    public RecomendCarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecomendCarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Must run before any translate call, since translate scales by ONE. Example: a
        // 1080-pixel-wide screen gives ONE = 2.88, so translate(132) = (int) 380.16 = 380.
        ONE = ResourceUtils.getScreenWidth() / 375f;
        // A third of the screen width after subtracting both margins. Example: on a 1080-pixel
        // screen where dp2px(40) is 120, (1080 - 46 - 120) / 3 = 304.67, cut to 304.
        WIDTH = (int) ((ResourceUtils.getScreenWidth() - translate(16) - ResourceUtils.dp2px(40)) / 3f);
        HEIGHT = translate(132);

        ImageView view = new ImageView(getContext());
        view.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.teach_select));
        addView(view, new LayoutParams(translate(106), translate(120)));

        mCarPicView = new ImageView(getContext());
        // Ids are set so that the BELOW rules of the name and price views can refer to the view
        // above them.
        mCarPicView.setId(R.id.car_pic);
        LayoutParams layoutParams = new LayoutParams(translate(90.00f), translate(60));
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.topMargin = translate(12f);
        addView(mCarPicView, layoutParams);

        mCarNameView = new TextView(getContext());
        mCarNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, translate(14.00f));
        mCarNameView.setId(R.id.car_name);
        mCarNameView.setMaxLines(1);
        mCarNameView.setEllipsize(TextUtils.TruncateAt.END);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(BELOW, R.id.car_pic);
        layoutParams.topMargin = translate(2f);
        layoutParams.leftMargin = translate(1);
        layoutParams.rightMargin = translate(1);
        addView(mCarNameView, layoutParams);

        mCarPriceView = new TextView(getContext());
        mCarPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, translate(14.00f));
        mCarPriceView.setId(R.id.car_price);
        mCarPriceView.setMaxLines(1);
        mCarPriceView.setEllipsize(TextUtils.TruncateAt.END);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(BELOW, R.id.car_name);
        layoutParams.topMargin = translate(2f);
        addView(mCarPriceView, layoutParams);

        // The button's state is driven by setData, dealFavourite and SerialFollowCallback; its
        // clicks go to the same onClick as the card itself.
        mFocusView = new AttentionView(getContext(), translate(50), translate(24), AttentionView.State.STATE_UNFOCUS);
        mFocusView.setOnClickListener(this);
        mFocusView.setfocusedDesc("已关注").setUnfocusDesc("关注").setTextSizePx(translate(11)).setProgressSizePx(translate(14));
        layoutParams = new LayoutParams(translate(50), translate(24));
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(CENTER_HORIZONTAL);
        addView(mFocusView, layoutParams);

        // The card and the follow button share this listener; onClick tells them apart by
        // comparing the clicked view with this.
        setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and always measures to WIDTH by HEIGHT, so the card keeps its
        // size in any container.
        super.onMeasure(MeasureSpec.makeMeasureSpec(WIDTH, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(HEIGHT, MeasureSpec.EXACTLY));
    }

    /**
     * A null car is ignored, and the previous car stays bound. Only the image, name and focus
     * state are bound here.
     */
    public void setData(RecommndCar car) {
        if (car != null) {
            mCar = car;
            ImageLoader2.getInstance().displayImage(car.pic_url, mCarPicView);
            mCarNameView.setText(car.serialName);
            mFocusView.setState(mCar.isFocused ? AttentionView.State.STATE_FOCUSED : AttentionView.State.STATE_UNFOCUS);
        }
    }

    /**
     * Scales a design size to pixels and truncates; for example, 14 at ONE = 2.88 gives (int)
     * 40.32 = 40.
     */
    private int translate(float number) {
        return (int) (number * ONE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (mCar != null) {
            // Card tap opens the series page for this car, with the serial id passed as a string;
            // any other view here is the follow button.
            if (v == this) {
                BrandActivity.start(getContext(), "" + mCar.serialId, mCar.serialName);
            } else {
                dealFavourite();
                new Analytics2.AnalyticsEvent().action("click").page("headline_tab").eventId(412).send();
            }

        }
        NBSEventTraceEngine.onClickEventExit();
    }


    private void dealFavourite() {
        // String form of the serial id, used as the key for both DAOs and the server calls; it is
        // final so the login callbacks can capture it.
        final String serialId = "" + mCar.serialId;

        if (!TextUtils.isEmpty(serialId)) {
            // isFocused holds the state from before this tap; it is only flipped once the change
            // is settled, either below or in SerialFollowCallback.
            if (mCar.isFocused) {
                SeriesCollectDao.getInstance().delete(serialId);
                // A FavDao record for the series is deleted outright if present; otherwise the
                // series is marked as unfollowed.
                if (FavDao.getInstance().contains(serialId)) {
                    FavDao.getInstance().delete(serialId);
                } else {
                    FavDao.getInstance().markUnfollowed(serialId);
                }
                mFocusView.setState(AttentionView.State.STATE_FOCUSING);
                SeriesCollectModel collectModel = new SeriesCollectModel();
                collectModel.setSerialID(serialId);
                // Only a logged-in user with a network connection reaches the server. The Runnable
                // is handed to LoginActivity's builder, and the context is cast to Activity, so
                // this view must sit in an Activity.
                if (ResourceUtils.isLogin() && NetworkUtils.isNetworkAvailable(getContext())) {
                    LoginActivity.builder().build().setCallbacks(new Runnable() {
                        @Override
                        public void run() {
                            FavController.removeSeriseFav(serialId, new SerialFollowCallback());
                        }
                    }, null).start((Activity) getContext());
                } else {
                    // Logged out or offline: the local removal above stands, and the button and
                    // the flag switch to unfollowed right away.
                    mFocusView.setState(AttentionView.State.STATE_UNFOCUS);
                    mCar.isFocused = !mCar.isFocused;
                    mFocusView.setClickable(true);
                }
            } else {
                // The follow path mirrors the unfollow path: store the series locally first, then
                // show the busy state.
                SeriesCollectModel royalSeriesCollectModel = mCar.toSeriesCollectModel();
                SeriesCollectDao.getInstance().insert(royalSeriesCollectModel, "0");
                FavDao.getInstance().save(serialId, 0);
                mFocusView.setState(AttentionView.State.STATE_FOCUSING);
                if (ResourceUtils.isLogin() && NetworkUtils.isNetworkAvailable(getContext())) {
                    LoginActivity.builder().build().setCallbacks(new Runnable() {
                        @Override
                        public void run() {
                            FavController.addSeriesFav(serialId, new SerialFollowCallback());
                        }
                    }, null).start((Activity) getContext());
                } else {
                    // Logged out or offline: the button and the flag switch to followed right
                    // away, with no server call.
                    mFocusView.setState(AttentionView.State.STATE_FOCUSED);
                    mCar.isFocused = !mCar.isFocused;
                    mFocusView.setClickable(true);
                }
            }
        }
    }

    /**
     * Completes a server follow or unfollow; one instance is made per request, and both methods
     * act only while the context is an Activity that is not finishing.
     */
    private class SerialFollowCallback extends NetCallback<CollectCarModel> {

        @Override
        public void onSuccess(CollectCarModel carModel) {
            if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                if (carModel != null) {
                    // isFocused still holds the state from before the request, so false here means
                    // a follow just succeeded.
                    if (!mCar.isFocused) {
                        FavDao.getInstance().markFollowed("" + mCar.serialId);
                    } else {
                        FavDao.getInstance().markUnfollowed("" + mCar.serialId);
                    }
                    // The flag flips only after the server answered with a model; a null model
                    // changes nothing here.
                    mCar.isFocused = !mCar.isFocused;
                    mFocusView.setState(mCar.isFocused ? AttentionView.State.STATE_FOCUSED : AttentionView.State.STATE_UNFOCUS);
                    mFocusView.setClickable(true);
                }

            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                // The flag was never flipped, so restoring from it returns the button to its
                // pre-tap state. The toast names the failed action: unfollow when isFocused is
                // true, follow otherwise.
                mFocusView.setState(mCar.isFocused ? AttentionView.State.STATE_FOCUSED : AttentionView.State.STATE_UNFOCUS);
                ToastUtil.show(mCar.isFocused ? "取消关注失败" : "关注失败");
                mFocusView.setClickable(true);
            }
        }
    }
}
