/*
 * Shows the city row of a clue form and lets the user change it. On bind it shows the cached city
 * name and reports the current city id to the callback. A tap logs a click event, opens a city
 * picker through LoginHelper.selectCity and parses the returned JSON extra into a CommonCityBean.
 * The picked short name replaces the label, and the callback receives the new city id followed by
 * the CITY_SOURCE tag. bind must run before any tap, since pickCity casts the stored context to
 * Activity and reads serialId and listener set there.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.GsonHolder;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.CacheManager;
import com.google.gson.Gson;

import io.reactivex.Observable;

public class CluesCityItemView extends LinearLayout {
    /**
     * Extra key used both when requesting the picker and when reading its result Intent, so the
     * two steps in pickCity must use the same value.
     */
    private final String cityKey="KEY_CITY";
    private TextView cityTextView;
    Context context;
    private View rootView;
    private ClueCallback listener;
    String serialId="";

    public CluesCityItemView(Context context) {
        this(context ,null);
    }

    public CluesCityItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public CluesCityItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        rootView= View.inflate(getContext() ,R.layout.clues_city_item , this);
        cityTextView= (TextView) rootView.findViewById(R.id.clues_textview_city);
    }
    /**
     * packageContext must be an Activity because pickCity casts it, and info must be non-null
     * since serialId and isOpenClue are read from it. The listener is stored before showLocalCity
     * runs so the initial city id reaches the callback.
     */
    public void bind(Context packageContext, final CluesUserInfo info, ClueCallback callback){
        this.context=packageContext;
        this.listener=callback;
        this.serialId=info.serialId;


        rootView.findViewById(R.id.clues_ll_city_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClickCity();
                }
                // isOpenClue is captured from info at bind time and is not reread on later taps.
                pickCity(cityTextView,info.isOpenClue);

            }
        });
        showLocalCity(cityTextView);
    }
    public static final String CITY_SOURCE = "CITY";
    /**
     * The id comes from CityIdProvider while the label comes from the cached "cityname" entry, so
     * the two are read separately; the fixed default name is used when the cache has no entry.
     */
    private void showLocalCity(TextView cityTextView) {

            String cityId = CityIdProvider.getCityId();

            if (listener != null) {
                 listener.onCityChanged(cityId);
            }
            String shortName = CacheManager.getInstance().getString("cityname", "北京");
            cityTextView.setText(ClueParams.safeText(shortName));



    }
    public  void pickCity( final TextView textView , int isOpenClue) {
        // A value of 2 adds a page-from-position of "1" to the click event; any other value sends
        // the same event without it.
        if(2==isOpenClue) {
            new EventorUtils2.Builder().setPageFromPosition("1").setRefId(ClueParams.safeText(serialId)).setContentTitle("chengshiqiehuan").setEventType(Eventor.Type.CLICK).build().send();
        }else {
            new EventorUtils2.Builder().setRefId(ClueParams.safeText(serialId)).setContentTitle("chengshiqiehuan").setEventType(Eventor.Type.CLICK).build().send();
        }
        Observable<Intent> observable=LoginHelper.selectCity((Activity) context ,"询底价弹窗" ,cityKey);
        // A null Observable means no picker was started, so there is nothing to subscribe to.
        if(observable==null){
            return;
        }
        observable.subscribe(new PresenterObserver<Intent>() {
            @Override
            public void handleSuccess(Intent intent) {
                String value = intent.getStringExtra(cityKey);
                // A result without the extra leaves both the label and the callback untouched.
                if (value == null) {
                    return;
                }
                Gson gson=GsonHolder.getGson();
                CommonCityBean commonCityBean = gson.fromJson(value, CommonCityBean.class);
                if (commonCityBean == null) {
                    return;
                }
                // Null fields become empty strings so setText and onCityChanged never receive
                // null; for example, JSON without a cityId reports "".
                if (commonCityBean.shortName == null) commonCityBean.shortName = "";
                textView.setText(commonCityBean.shortName);

                if (commonCityBean.cityId == null) commonCityBean.cityId = "";
                String cityId = commonCityBean.cityId;
                if (listener != null) {
                    listener.onCityChanged(cityId);
                    listener.onSourceChanged(CITY_SOURCE);

                }
            }

            @Override
            public void handleError(Throwable error) {

            }
        });

    }
}
