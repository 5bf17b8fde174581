/*
 * Fills one row showing the car a clue is about: the name line, the serial picture and an optional
 * price-reduction block, all taken from a GetCarInfoBean in bindData. bindData also reports the
 * car identifiers to the ClueCallback and, unless the bean asks to hide the arrow, makes the row
 * clickable. A click runs switchCar, which asks LoginHelper for a car-selection Observable and, on
 * success, reads a CarSummary JSON from the result Intent. It then updates the name, image, the
 * serial and car fields, and the callback. These fields are shared between bindData and switchCar,
 * so they carry state from one bind or switch to the next.
 */
package com.ralvadex.clues.widget;

import presenter.ClueCallback;
import presenter.PresenterObserver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.CluesInfoBean;
import com.ralvadex.clues.bean.GetCarInfoBean;
import com.ralvadex.clues.bean.car.CarSummary;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.GsonHolder;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.utils.ImageUrlHelper;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observable;

public class CluesInfoItemView extends LinearLayout {
    /**
     * Extra key under which the chosen car's JSON is read back in handleIntent; switchCar passes
     * the same literal "KEY_CAR" to selectCar.
     */
    private final String carKey = "KEY_CAR";
    /**
     * serialId and serialName persist across calls: bindData overwrites them only when the bean
     * has a serial, and handleIntent may replace them after a switch.
     */
    private String serialId;
    private String serialName;
    TextView carNameView;
    ImageView carImageView;
    private FrameLayout reducePriceLayout;
    private TextView reducePriceText;
    private TextView reduceDaysText;
    private ImageView rightArrow;
    private ClueCallback callback;
    private String carId;
    private View contentView;
    /**
     * Set by bindData; switchCar casts it to Activity, so the context passed in must be an
     * Activity.
     */
    Context context;

    public CluesInfoItemView(Context context) {
        this(context, null);
    }

    public CluesInfoItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CluesInfoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout to this view, so contentView is this
        // view and the lookups below search its new children.
        contentView = inflate(getContext(), R.layout.clues_car_info_item, this);
        carNameView = (TextView) contentView.findViewById(R.id.clues_textview_car_name);
        carImageView = (ImageView) contentView.findViewById(R.id.clues_imageview_car_iamge);
        reducePriceLayout = (FrameLayout) contentView.findViewById(R.id.clues_fl_reduce_info);
        reducePriceText = (TextView) contentView.findViewById(R.id.clues_reduce_price);
        reduceDaysText = (TextView) contentView.findViewById(R.id.clues_reduce_days);
        rightArrow = (ImageView) contentView.findViewById(R.id.clues_right);
    }

    /**
     * The callback and context are stored before the null check, so even a null bean replaces the
     * listener and context used by later clicks.
     */
    public void bindData(Context context, final GetCarInfoBean carInfo, ClueCallback callback) {
        this.callback = callback;
        this.context = context;
        if (carInfo == null) {
            return;
        }
        //降价信息
        if (carInfo.getReducePriceInfo() != null) {
            CluesInfoBean.ReducePriceInfo priceInfo = carInfo.getReducePriceInfo();
            String reducePrice = priceInfo.getReducePrice();
            String days = priceInfo.getRemainDays();
            // The block is hidden only when both values are empty; with just a day count it stays
            // visible with an empty price line.
            if (StringUtils.isEmpty(reducePrice) && StringUtils.isEmpty(days)) {
                reducePriceLayout.setVisibility(GONE);
            } else {
                reducePriceLayout.setVisibility(VISIBLE);
                if (!StringUtils.isEmpty(reducePrice)) reducePriceText.setText("最高优惠" + reducePrice);
                else reducePriceText.setText("");
                reduceDaysText.setText(ClueParams.safeString(days));
            }
        } else {
            reducePriceLayout.setVisibility(GONE);
        }
        // Without a serial, serialName and serialId keep their values from the previous bind.
        if (carInfo != null && carInfo.getSerial() != null) {
            serialName = StringUtils.isEmpty(carInfo.getSerial().getSerialName()) ? "" : carInfo.getSerial().getSerialName();
            serialId = String.valueOf(carInfo.getSerial().getSerialId());
        }

        String carName = "";
        String year = "";
        if (carInfo != null && carInfo.getCar() != null) {
            carId = StringUtils.isEmpty(String.valueOf(carInfo.getCar().getCarId())) ? "" : String.valueOf(carInfo.getCar().getCarId());
            carName = StringUtils.isEmpty(carInfo.getCar().getName()) ? "" : carInfo.getCar().getName();
            year = StringUtils.isEmpty(String.valueOf(carInfo.getCar().getYear())) ? "" : String.valueOf(carInfo.getCar().getYear());
        }

        // The callback hears about the car only when at least one identifier is non-empty.
        if (callback != null && (!StringUtils.isEmpty(serialName) || !StringUtils.isEmpty(serialId) || !StringUtils.isEmpty(carId))) {
            callback.onCarInfoChanged(serialName, serialId, carId, carName, year);
        }
        String carShow = "";
        // Example: serialName "S1", carName "Base", year "2021" gives "S1 Base 2021款"; when all
        // three are empty the view is set to an empty string.
        if (!StringUtils.isEmpty(serialName) || !StringUtils.isEmpty(carName) || !StringUtils.isEmpty(year)) {
            carShow = serialName + " " + carName + " " + year + "款";
        }
        carNameView.setText(carShow);
        // Without a serial no image is loaded, so the image view keeps whatever it showed before.
        if (carInfo.getSerial() != null) {
            ImageLoader.load(ImageUrlHelper.getSizedUrl(carInfo.getSerial().getPicture(), "_4")).into(carImageView);
        }
        // With hideRight the listener is cleared so the row ignores taps; otherwise onCarItemClick
        // fires right after switchCar starts, before any selection result arrives.
        if (carInfo.hideRight) {
            rightArrow.setVisibility(GONE);
            contentView.findViewById(R.id.clues_ll_car_item).setOnClickListener(null);
        } else {
            rightArrow.setVisibility(VISIBLE);
            contentView.findViewById(R.id.clues_ll_car_item).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchCar(carNameView, carImageView, carInfo.from);
                    if (CluesInfoItemView.this.callback != null) {
                        CluesInfoItemView.this.callback.onCarItemClick();
                    }
                }
            });
        }
    }

    public void switchCar(final TextView nameView, final ImageView imageView, String from) {
        // The click event is sent on every call, even when serialId is empty and nothing else
        // happens.
        new EventorUtils2.Builder().setRefId(ClueParams.safeString(serialId)).setContentTitle("qiehuanchekuan").setEventType(Eventor.Type.CLICK).build().send();
        if (StringUtils.isEmpty(serialId)) {
            return;
        }
        // The source code is "5" only when from equals that activity name, otherwise "4".
        String sfrom = "4";
        if ("PriceAskTransactionDialogActivity".equals(from)) {
            sfrom = "5";
        }
        // A null Observable from selectCar ends the switch without any change.
        Observable<Intent> observable = LoginHelper.selectCar((Activity) context, serialId, "询底价弹窗", "KEY_CAR", "13", sfrom, serialName);
        if (observable == null) {
            return;
        }
        // Errors are ignored, so a failed or cancelled selection leaves the row as it was.
        observable.subscribe(new PresenterObserver() {
            @Override
            public void handleSuccess(Object result) {
                handleIntent((Intent) result);
            }

            @Override
            public void handleError(Throwable throwable) {
            }

            public void handleIntent(Intent data) {
                String carStr = data.getStringExtra(carKey);
                if (carStr == null) return;
                // Either a missing extra or a null parse result stops the update before any field
                // or view changes.
                CarSummary car = GsonHolder.getGson().fromJson(carStr, CarSummary.class);
                if (car == null) return;
                String carShow = "";
                // An empty serial name in the result keeps the current serialName, which still
                // starts the display text.
                if (!StringUtils.isEmpty(car.getSerialName())) {
                    serialName = car.getSerialName();
                }
                carShow = serialName + " " + car.getCarName() + " " + car.getYear() + "款";
                nameView.setText(carShow);
                // serialId is taken from the result only when it carries a white image; otherwise
                // the old image and serialId stay.
                if (!StringUtils.isEmpty(car.getWhiteImg())) {
                    String whiteImg = car.getWhiteImg();
                    if (whiteImg != null) {
                        ImageLoader.load(ImageUrlHelper.getSizedUrl(whiteImg, "_4")).into(imageView);
                    }
                    serialId = car.getSerialId();
                }
                carId = car.getCarId();
                String carName = car.getCarName();
                int year = car.getYear();
                // The year goes to the callback as a string, e.g. 2021 becomes "2021", followed by
                // onCarSwitched with an empty argument.
                if (callback != null) {
                    callback.onCarInfoChanged(serialName, serialId, carId, carName, year + "");
                    callback.onCarSwitched("");
                }
            }
        });
    }
}
