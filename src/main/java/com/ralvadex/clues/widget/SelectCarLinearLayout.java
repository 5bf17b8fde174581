/*
 * Shows three recommended car series side by side, each a tappable slot with image, name and a
 * status icon. setData fills the slots from the first three items of a list, resets all three to
 * unselected, stores the reference id and callback, and sends one content event per slot with
 * positions 1 to 3. Each tap toggles that slot's flag and icon, sends a click event only when the
 * slot turns on, then reports all three flags to the callback. The flags, series ids and refId are
 * shared fields that the click handlers read at tap time.
 */
package com.ralvadex.clues.widget;

import presenter.ClueCallback;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.RecommendCarListBean;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class SelectCarLinearLayout extends FrameLayout {

    private View rootView;
    private ImageView ivCar1Image;
    private ImageView ivCar2Image;
    private ImageView ivCar3Image;

    private ImageView ivCar1Status;
    private ImageView ivCar2Status;
    private ImageView ivCar3Status;

    private TextView tvSerialName1;
    private TextView tvSerialName2;
    private TextView tvSerialName3;

    /**
     * Per-slot selection flags: reset by setData, toggled by taps, and passed together to
     * onSelectChanged.
     */
    private boolean selected1 = false;
    private boolean selected2 = false;
    private boolean selected3 = false;

    /**
     * Empty until setData, so taps before that send events with an empty refId and empty series
     * ids.
     */
    private String refId = "";

    /**
     * Series ids of the three slots, set by setData and used as the page-from id in click events.
     */
    private String serialId1 = "";
    private String serialId2 = "";
    private String serialId3 = "";

    private ClueCallback selectListener;

    private FrameLayout flCar1;

    private FrameLayout flCar2;

    private FrameLayout flCar3;

    /**
     * The shorter constructors chain here, so views and click handlers are set up once per
     * instance.
     */
    public SelectCarLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public SelectCarLinearLayout(Context context) {
        this(context, null);
    }

    public SelectCarLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initViews() {
        rootView = View.inflate(getContext(), R.layout.clues_tjcx_item, this);
        // Lookups and click handlers are set up only when inflation returned a root view.
        if (rootView != null) {
            flCar1 = (FrameLayout) rootView.findViewById(R.id.fl_car_1);
            flCar2 = (FrameLayout) rootView.findViewById(R.id.fl_car_2);
            flCar3 = (FrameLayout) rootView.findViewById(R.id.fl_car_3);

            ivCar1Image = (ImageView) rootView.findViewById(R.id.clues_iv_image1);
            ivCar2Image = (ImageView) rootView.findViewById(R.id.clues_iv_image2);
            ivCar3Image = (ImageView) rootView.findViewById(R.id.clues_iv_image3);

            ivCar1Status = (ImageView) rootView.findViewById(R.id.clues_iv_select_status1);
            ivCar2Status = (ImageView) rootView.findViewById(R.id.clues_iv_select_status2);
            ivCar3Status = (ImageView) rootView.findViewById(R.id.clues_iv_select_status3);

            tvSerialName1 = (TextView) rootView.findViewById(R.id.clues_tv_serial_name1);
            tvSerialName2 = (TextView) rootView.findViewById(R.id.clues_tv_serial_name2);
            tvSerialName3 = (TextView) rootView.findViewById(R.id.clues_tv_serial_name3);

            flCar1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The flag flips first so the new state decides both icon and event: the first
                    // tap selects, the second deselects.
                    selected1 = !selected1;
                    if(selected1) {
                        ivCar1Status.setImageResource(R.drawable.clues_control_press_red);

                        // A click event is sent only on selecting, with position "1" and this
                        // slot's series id; deselecting sends nothing.
                        new EventorUtils2.Builder()
                            .setRefId(refId)
                            .setContentRegion("tuijianchexing")
                            .setPageFromId(ClueParams.toDisplayText(serialId1))
                            .setContentPosition("1")
                            .setPageId("car_model")
                            .setDataType("car_model")
                            .setEventType(Eventor.Type.CLICK)
                            .build()
                            .send();

                    } else {
                        ivCar1Status.setImageResource(R.drawable.clues_control_nor_white);
                    }
                    // The callback gets all three flags, not just the changed one, so tapping slot
                    // 2 after slot 1 gives (true, true, false).
                    if(selectListener != null) {
                        selectListener.onSelectChanged(selected1, selected2, selected3);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            flCar2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    selected2 = !selected2;
                    if(selected2) {

                        // Same flow as slot 1, with position "2" and serialId2.
                        new EventorUtils2.Builder()
                            .setRefId(refId)
                            .setContentRegion("tuijianchexing")
                            .setPageFromId(ClueParams.toDisplayText(serialId2))
                            .setContentPosition("2")
                            .setPageId("car_model")
                            .setDataType("car_model")
                            .setEventType(Eventor.Type.CLICK)
                            .build()
                            .send();
                        ivCar2Status.setImageResource(R.drawable.clues_control_press_red);
                    } else {
                        ivCar2Status.setImageResource(R.drawable.clues_control_nor_white);
                    }
                    if(selectListener != null) {
                        selectListener.onSelectChanged(selected1, selected2, selected3);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            flCar3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    selected3 = !selected3;
                    if(selected3) {
                        // Same flow as slot 1, with position "3" and serialId3.
                        new EventorUtils2.Builder()
                            .setRefId(refId)
                            .setContentRegion("tuijianchexing")
                            .setPageFromId(ClueParams.toDisplayText(serialId3))
                            .setContentPosition("3")
                            .setPageId("car_model")
                            .setDataType("car_model")
                            .setEventType(Eventor.Type.CLICK)
                            .build()
                            .send();
                        ivCar3Status.setImageResource(R.drawable.clues_control_press_red);
                    } else {
                        ivCar3Status.setImageResource(R.drawable.clues_control_nor_white);
                    }
                    if(selectListener != null) {
                        selectListener.onSelectChanged(selected1, selected2, selected3);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * refId and callback are stored on every call, but only a list of three or more items
     * refreshes the slots; a shorter or empty list leaves images, names, ids and selection from
     * any earlier call, and items past the third are never shown.
     */
    public void setData(List<RecommendCarListBean> data, ClueCallback callback, String refId) {

        this.refId = refId;
        this.selectListener = callback;
        if(!CollectionUtils.isEmpty(data) && data.size() >= 3) {

            ImageLoader.load(data.get(0).imageUrl).into(ivCar1Image);
            ImageLoader.load(data.get(1).imageUrl).into(ivCar2Image);
            ImageLoader.load(data.get(2).imageUrl).into(ivCar3Image);

            tvSerialName1.setText(data.get(0).serialName);
            tvSerialName2.setText(data.get(1).serialName);
            tvSerialName3.setText(data.get(2).serialName);

            // Icons and flags are reset together so they agree after new data and no earlier
            // selection carries over to the new cars.
            ivCar1Status.setImageResource(R.drawable.clues_control_nor_white);
            ivCar2Status.setImageResource(R.drawable.clues_control_nor_white);
            ivCar3Status.setImageResource(R.drawable.clues_control_nor_white);
            selected1 = false;
            selected2 = false;
            selected3 = false;

            // Ids are replaced here so later taps and the events below report the new series.
            serialId1 = data.get(0).serialId;
            serialId2 = data.get(1).serialId;
            serialId3 = data.get(2).serialId;

            // One content event per slot, each naming its series as ctid and its position 1 to 3
            // as ctpos, with the same refId, types and region the click events use.
            HashMap<String, Object> params = new HashMap<>();
            //埋点
            params.put("refid", this.refId);
            params.put("ctid", serialId1);
            params.put("reftype", "car_model");
            params.put("dtype", "car_model");
            params.put("ctrgn", "tuijianchexing");
            params.put("ctpos", 1);
            Eventor.onEvent(Eventor.Type.CONTENT, params);

            HashMap<String, Object> params2 = new HashMap<>();
            //埋点
            params2.put("refid", this.refId);
            params2.put("ctid", serialId2);
            params2.put("reftype", "car_model");
            params2.put("dtype", "car_model");
            params2.put("ctrgn", "tuijianchexing");
            params2.put("ctpos", 2);
            Eventor.onEvent(Eventor.Type.CONTENT, params2);

            HashMap<String, Object> params3 = new HashMap<>();
            //埋点
            params3.put("refid", this.refId);
            params3.put("ctid", serialId3);
            params3.put("reftype", "car_model");
            params3.put("dtype", "car_model");
            params3.put("ctrgn", "tuijianchexing");
            params3.put("ctpos", 3);
            Eventor.onEvent(Eventor.Type.CONTENT, params3);
        }
    }
}
