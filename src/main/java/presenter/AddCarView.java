/*
 * A scrolling view that lets the user pick one car model on a routed picker screen and then
 * reports that pick as a selection. Tapping the car-type row opens the picker. The picker's result
 * intent carries the car as JSON, which is parsed into a CarBean and handed to showCar. showCar
 * stores the car id, marks the view selected, loads the image, sets the label and notifies the
 * listener. getSelections turns the stored id into a single post entry, so it returns an empty
 * list until a car has been shown.
 */
package presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.collection.model.CollectionPostData;
import com.ralvadex.personalcenter.collection.model.GroupItem1;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.carmodel.i.ICarBean;
import com.drarono.viewmodel.carmodel.model.CarBean;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AddCarView extends ScrollView implements SelectionProvider,
        View.OnClickListener {
    private static final String TAG = "anv";
    /**
     * The same key names the picker's request argument and is used to read the JSON back from the
     * result intent, so both uses must stay identical.
     */
    private static final String CAR_TYPE = "car_type";
    private ImageView carImage;
    private TextView titleView;
    private RelativeLayout carTypeLayout;
    private TextView carTypeView;
    private final OnCarChangedListener listener;
    private boolean selected;
    private String carId;
    private ICarBean carModel;

    public AddCarView(Context context, OnCarChangedListener listener) {
        super(context);
        // Views are inflated before the listener field is assigned. This is harmless because the
        // listener is read only in showCar, which runs after a user click.
        initView(context);
        this.listener = listener;
    }

    private void initView(Context context) {
        inflate(context, R.layout.personcenter_view_add_car, this);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        carImage = (ImageView) findViewById(R.id.iv_image);
        titleView = (TextView) findViewById(R.id.tv_title);
        carTypeLayout = (RelativeLayout) findViewById(R.id.rl_car_type);
        carTypeView = (TextView) findViewById(R.id.tv_car_type);
        carTypeLayout.setOnClickListener(this);
    }

    @Override
    public List<CollectionPostData> getSelections() {
        List<CollectionPostData> list = new ArrayList<>();
        // With no car id the list stays empty. Once a car is picked, the list holds one entry
        // titled car_id whose content is that id.
        if (!StringUtils.isEmpty(carId)) {
            CollectionPostData data = new CollectionPostData();
            data.setTitle("car_id").setContent(carId);
            list.add(data);
        }
        return list;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The view context is cast to Activity, so this view must be built with an Activity
        // context or the cast throws.
        AppRouter.openCarModel((Activity) getContext(), String.valueOf(240), CAR_TYPE, 3,
                3, 1, intent -> {
            // A null intent or a missing JSON extra is ignored, which leaves any earlier pick in
            // place.
            if (intent != null && !StringUtils.isEmpty(intent.getStringExtra(CAR_TYPE))) {
                Gson gson = new Gson();
                String json = intent.getStringExtra(CAR_TYPE);
                // gson is always a Gson here, so the instrumented fromJson branch is the one that
                // runs.
                carModel = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, CarBean.class)
                        : gson.fromJson(json, CarBean.class);
                showCar(carModel);
            }
        });
        NBSActionInstrumentation.onClickEventExit();
    }

    public ICarBean getCarModel() {
        return carModel;
    }

    /**
     * data must be non-null because its getters are called straight away. Each call replaces the
     * previous car and fires the listener again.
     */
    public void showCar(ICarBean data) {
        selected = true;
        carId = data.getCarId();
        String url = data.getWhiteImg();
        if (!StringUtils.isEmpty(url)) {
            // The image URL is a template: "{0}" is replaced with "1" before loading, and a
            // missing URL leaves the old image.
            ImageLoader.load(url.replace("{0}", "1")).setAnimate(true).into(carImage);
        }
        carTypeView.setText(data.getSerialName() + " " + data.getCarName());
        // A null listener is skipped, so the view also works without an owner callback.
        if (listener != null) {
            listener.onChanged();
        }
    }

    @Override
    public List<GroupItem1> getSelectionData() {
        // This view supplies no group data, so callers receive null here.
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Fired after each shown car, so an owner can check isSelected again.
     */
    public interface OnCarChangedListener {
        void onChanged();
    }
}
