/*
 * Builds a fixed-size card for one car series entirely in code: a shadow background, the series
 * image, the name, the lower price and a follow button, all sized against a 375-wide design.
 * setData binds a Car to the card. Once a car is bound, a tap on the button blocks further taps,
 * tells the CarActionListener that a change started, and runs toggleFocus. toggleFocus writes the
 * change to SeriesCollectDao and FavDao first. When the user is logged in and online it then sends
 * a FavController request, and AttentionRequestCallback finishes the change; otherwise the change
 * completes at once. In both paths car.isFocused is flipped only when the change completes.
 */
package com.drarono.autoeasy.module.guide.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.model.CollectCarModel;
import com.drarono.autoeasy.module.guide.model.Car;
import com.drarono.autoeasy.module.news.view.AttentionView;
import com.drarono.autoeasy.tool.NetworkUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.FavDao;
import com.drarono.ycbaselib.datebase.dao.SeriesCollectDao;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 车辆关注组件
 */

public class ItemRecommendCarView extends RelativeLayout {

    private Car car;
    private TextView nameView, priceView;
    private ImageView carImage;

    private AttentionView attentionView;
    /**
     * Static, so every instance shares it, and each initView recomputes it from the current screen
     * width. dpToPx reads it, so it must be set before any child is sized.
     */
    private static float scale = 0;
    /**
     * 点击事件监听器
     */
    public CarActionListener clickListener;


    public ItemRecommendCarView(Context context) {
        super(context);
        initView(context);
    }

    public ItemRecommendCarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemRecommendCarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {

        // Example: a screen 1080 px wide gives 1080 / 375 = 2.88, so the 106-unit card width
        // becomes (int) 305.28 = 305 px.
        scale = ResourceUtils.getScreenWidth() / 375f;

        ImageView backgroundShadow = new ImageView(getContext());
        backgroundShadow.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.bg_shadow_car));
        // Added first and with no rules, so it sits at the top-left, behind the views added after
        // it.
        addView(backgroundShadow, new LayoutParams(dpToPx(106), dpToPx(137)));

        //车辆图片
        carImage = new ImageView(getContext());
        // The id lets nameView be placed below the image with RelativeLayout.BELOW.
        carImage.setId(R.id.car_image_view);
        LayoutParams carImageParam = new LayoutParams(dpToPx(90), dpToPx(60));
        carImageParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        carImageParam.topMargin = dpToPx(10);
        addView(carImage, carImageParam);

        //车系名
        nameView = new TextView(getContext());
        nameView.setPadding(dpToPx(1), 0, dpToPx(1), 0);
        // The size is given in raw pixels from dpToPx, so it scales with the screen width like the
        // rest of the card and not with the system font scale.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14));
        nameView.setGravity(Gravity.CENTER);
        nameView.setMaxLines(1);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setId(R.id.model_name);
        nameView.setTextColor(ResourceUtils.getColor(R.color.text_color));
        LayoutParams nameParams = new LayoutParams(dpToPx(106), LayoutParams.WRAP_CONTENT);
        nameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        nameParams.addRule(RelativeLayout.BELOW, R.id.car_image_view);
        nameParams.topMargin = dpToPx(4);
        addView(nameView, nameParams);

        //车系报价
        priceView = new TextView(context);
        priceView.setGravity(Gravity.CENTER);
        priceView.setMaxLines(1);
        priceView.setEllipsize(TextUtils.TruncateAt.END);
        priceView.setPadding(dpToPx(1), 0, dpToPx(1), 0);
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14));
        priceView.setId(R.id.header_model_price);
        priceView.setTextColor(SkinManager.getInstance().getColor(R.color.red));
        LayoutParams priceParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        priceParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Placed below the name, which is itself below the image, so the three stack in that
        // order.
        priceParams.addRule(RelativeLayout.BELOW, R.id.model_name);
        priceParams.topMargin = dpToPx(2);
        addView(priceView, priceParams);


        //车系关注
        attentionView = new AttentionView(getContext(), dpToPx(50), dpToPx(24), AttentionView.State.STATE_UNFOCUS);
        attentionView.setTextSizePx(dpToPx(11));
        LayoutParams attentionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom edge of the card, apart from the stack of image, name and price
        // above it.
        attentionParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        attentionParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(attentionView, attentionParams);

        attentionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //关注或取消关注
                if (car != null) {
                    // Taps stay blocked until the change completes, so a second tap cannot start
                    // another toggle while one is still pending.
                    attentionView.setClickable(false);
                    if (clickListener != null) {
                        clickListener.onAttentionStart();
                    }
                    toggleFocus();
                }
            }
        });

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(dpToPx(106), dpToPx(149));
    }

    /**
     * A null car is ignored and the views keep what they showed before. An empty image URL or an
     * empty price range on a non-null car likewise leaves the old image or price in place.
     */
    public void setData(Car car) {
        if (car != null) {
            this.car = car;
            nameView.setText(this.car.modelName);
            attentionView.setState(this.car.isFocused ? AttentionView.State.STATE_FOCUSED : AttentionView.State.STATE_UNFOCUS);
            if (!TextUtils.isEmpty(this.car.whiteCoverImg)) {
                //车系图
                if (this.car.whiteCoverImg.contains("{0}")) {
                    this.car.whiteCoverImg = this.car.whiteCoverImg.replace("{0}", "1");
                }
                ImageLoader2.getInstance().displayImage(this.car.whiteCoverImg, carImage);
            }

            //车系报价
            if (!TextUtils.isEmpty(car.referencePriceRange)) {
                // Example: "12.98-20.58" splits into two parts and shows "12.98万", the lower bound
                // with the 万 unit; a value with no hyphen, such as "15.00", is shown unchanged.
                String[] split = car.referencePriceRange.split("-");
                if (split != null && split.length >= 2) {
                    priceView.setText(split[0] + "万");
                } else {
                    priceView.setText(car.referencePriceRange);
                }

            }
        }
    }

    /**
     * 按 375 宽的设计尺寸换算为当前屏幕像素
     */
    private int dpToPx(float dpValue) {
        // The cast truncates toward zero: with scale 2.88, dpToPx(11) gives 31.68, which becomes
        // 31 px.
        return (int) (scale * dpValue);
    }


    public void setClickListener(CarActionListener listener) {
        clickListener = listener;
    }

    private void toggleFocus() {
        final String serialId = car.modelId + "";
        if (!TextUtils.isEmpty(serialId)) {
            // Here car.isFocused still holds the state from before the tap, so each branch
            // performs the opposite action.
            if (car.isFocused) {
                SeriesCollectDao.getInstance().delete(serialId);
                // A serialId already in FavDao is deleted outright; otherwise a deletion mark is
                // recorded for it.
                if (FavDao.getInstance().contains(serialId)) {
                    FavDao.getInstance().delete(serialId);
                } else {
                    FavDao.getInstance().markDeleted(serialId);
                }
                // The in-progress state shows while the request runs; completion or onError
                // replaces it.
                attentionView.setState(AttentionView.State.STATE_FOCUSING);
                SeriesCollectModel model = new SeriesCollectModel();
                model.setSerialID(serialId);
                // The removal is sent to the server only when the user is logged in and the
                // network is up; otherwise the local change alone completes the unfollow.
                if (ResourceUtils.isLogin() && NetworkUtils.isNetworkAvailable(getContext())) {
                    FavController.removeSeriseFav(serialId, new AttentionRequestCallback());
                } else {
                    attentionView.setState(AttentionView.State.STATE_UNFOCUS);
                    //标记为已取消关注
                    car.isFocused = !car.isFocused;
                    if (clickListener != null) {
                        clickListener.onUnfocused();
                    }
                    attentionView.setClickable(true);
                }
            } else {//未关注，去关注
                SeriesCollectModel seriesCollectModel = car.toSeriesCollectModel();
                // The local records are written before any request is sent, so the local tables
                // hold the follow whether or not a request follows.
                SeriesCollectDao.getInstance().save(seriesCollectModel, "0");
                FavDao.getInstance().insert(serialId, 0);
                attentionView.setState(AttentionView.State.STATE_FOCUSING);
                if (ResourceUtils.isLogin() && NetworkUtils.isNetworkAvailable(getContext())) {
                    // For this request, AttentionRequestCallback, not this branch, flips
                    // car.isFocused and calls onFocused when the server replies.
                    FavController.addSeriesFav(serialId, new AttentionRequestCallback());
                } else {
                    attentionView.setState(AttentionView.State.STATE_FOCUSED);
                    //标记为已关注
                    car.isFocused = !car.isFocused;
                    if (clickListener != null) {
                        clickListener.onFocused();
                    }
                    attentionView.setClickable(true);
                }
            }
        }

    }

    public interface CarActionListener {
        void onAttentionStart();

        void onFocused();

        void onUnfocused();
    }

    /**
     * Finishes a remote follow or unfollow. toggleFocus left car.isFocused unchanged, so the
     * callback reads it to tell which action was sent.
     */
    private class AttentionRequestCallback extends NetCallback {
        @Override
        public void onSuccess(Object result) {
            CollectCarModel model = (CollectCarModel) result;
            handleAttentionResult(model);
        }

        public void handleAttentionResult(CollectCarModel result) {
            //页面已关闭或无结果时不处理
            if (!(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing() || result == null) {
                return;
            }

            // Example: a follow request leaves isFocused false, so this branch calls onFocused and
            // marks the FavDao entry synced, and the flip below then sets it to true.
            if (!car.isFocused) {
                if (clickListener != null) {
                    clickListener.onFocused();
                }
                FavDao.getInstance().markSynced(car.modelId + "");
            } else {
                if (clickListener != null) {
                    clickListener.onUnfocused();
                }
                FavDao.getInstance().markDeleted(car.modelId + "");
            }
            //更新按钮状态
            car.isFocused = !car.isFocused;
            attentionView.setState(car.isFocused ? AttentionView.State.STATE_FOCUSED : AttentionView.State.STATE_UNFOCUS);
            attentionView.setClickable(true);
        }

        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
            //页面已关闭时不处理
            if (!(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing()) {
                return;
            }
            // A failed request never flips isFocused, so the button returns to its state from
            // before the tap. The toast shows the unfollow-failed message when the car is still
            // followed and the follow-failed message otherwise.
            attentionView.setState(car.isFocused ? AttentionView.State.STATE_FOCUSED : AttentionView.State.STATE_UNFOCUS);
            //失败提示Toast
            ToastUtil.show(car.isFocused ? "取消关注失败" : "关注失败");
            attentionView.setClickable(true);
        }
    }
}
