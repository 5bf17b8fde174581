/*
 * Fills the dealer row of a clue form from a DealerSelectBean. When from is 200, the row shows
 * bean.showText, hides both inner lists and sends taps to onDealerClick. Otherwise, selected
 * dealers produce the first dealer's name, a count and the dealer list, and taps on the row and on
 * the list's "more" entry go to onDealerClick. With no dealers, the row shows a hint and falls
 * back to the recommended-car list, or hides both lists if that list is empty too. The view also
 * holds a city-picking helper that works like the city row's, but it reports an empty source tag.
 */
package com.ralvadex.clues.widget;

import presenter.PresenterObserver;
import presenter.ClueCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.clues.R;
import com.ralvadex.clues.bean.DealerSelectBean;
import com.ralvadex.clues.bean.GetVendorListBean;
import com.ralvadex.clues.bean.RecommendCarListBean;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.GsonHolder;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.StringUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.List;

public class CluesDealerItemView extends LinearLayout {
    private View rootView;
    TextView dealerTextView;

    Context context;
    String serialId="";
    private ClueCallback listener;
    private final String cityKey="KEY_CITY";
    private TextView numTextView;
    private View arrowView;

    public CluesDealerItemView(Context context) {
        this(context ,null);
    }

    public CluesDealerItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public CluesDealerItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        rootView= View.inflate(getContext() ,R.layout.clues_dealer_item ,this);
        dealerTextView= (TextView) rootView.findViewById(R.id.clues_textview_dealer);
        arrowView=rootView.findViewById(R.id.clues_iv_jiantou);
        numTextView=(TextView) rootView.findViewById(R.id.clues_tv_num_dealer);

    }

    public void bind(Context packageContext, final DealerSelectBean bean, ClueCallback callback){
        this.context=packageContext;
        this.listener=callback;
        // bean must be non-null; its serialId is later handed to the recommended-car list.
        this.serialId=bean.serialId;

        final List<GetVendorListBean> mDealerSelectList = bean.mDealerSelectList;
        List<RecommendCarListBean> mRecommendCarList = bean.mRecommendCarList;
        // hihtText is read here only to decide whether the arrow is hidden in the non-open-clue
        // branch; the open-clue branch reads bean.hihtText directly as the hint.
        String hihtText = bean.hihtText;
        // The arrow is reset to visible on each bind because the empty-dealer branches may hide
        // it; without this, rebinding with dealers after an empty bind would leave it hidden.
        arrowView.setVisibility(VISIBLE);
        SelectDealerLinearLayout selectDealerLinearLayout= (SelectDealerLinearLayout) rootView.findViewById(R.id.clues_dealer_linear);
        SelectCarLinearLayout selectCarLinearLayout= (SelectCarLinearLayout) rootView.findViewById(R.id.clues_select_car_linearlayout);

        // from 200 bypasses the dealer count and lists entirely, and numTextView keeps whatever
        // text it had before.
        if(200 == bean.from) {
            dealerTextView.setText(bean.showText);
            selectDealerLinearLayout.setVisibility(GONE);
            selectCarLinearLayout.setVisibility(GONE);
            rootView.findViewById(R.id.clues_ll_dealer_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onDealerClick();
                    }
                }
            });
        }else{
            if (!CollectionUtils.isEmpty(mDealerSelectList)) {
                // The label shows only the first dealer's name, while the count covers the whole
                // list; for example, three selected dealers put 3 into the format string.
                String venderName = mDealerSelectList.get(0).getVenderName();
                numTextView.setText(String.format("已选择%d家", mDealerSelectList.size()));
                dealerTextView.setText(venderName);
            } else {
                numTextView.setText("");
                dealerTextView.setText("");
                // isOpenClue 2 uses the bean's own hint text and always hides the arrow.
                if (2 == bean.isOpenClue) {
                    dealerTextView.setHint(bean.hihtText);
                    arrowView.setVisibility(GONE);
                } else {
                    // Other values use a fixed hint; the arrow is hidden only when hihtText is
                    // non-empty, otherwise it stays visible.
                    if (!StringUtils.isEmpty(hihtText)) {
                        dealerTextView.setHint("暂无经销商");
                        arrowView.setVisibility(GONE);
                    } else {
                        dealerTextView.setHint("暂无经销商");
                    }
                }
            }

            // The row's click listener is set here only when dealers are selected; with none, the
            // row keeps whatever listener an earlier bind left, if any.
            if (!CollectionUtils.isEmpty(mDealerSelectList)) {
                rootView.findViewById(R.id.clues_ll_dealer_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDealerClick();
                        }

                    }
                });
                selectDealerLinearLayout.setVisibility(VISIBLE);
                selectCarLinearLayout.setVisibility(GONE);
                // The dealer list receives bean.from along with the selected dealers.
                selectDealerLinearLayout.setData(mDealerSelectList, bean.from);
                // The list's "more" action goes to the same onDealerClick as a tap on the row.
                selectDealerLinearLayout.setOnClickMoreDataListener(new SelectDealerLinearLayout.OnClickMoreDataListener() {
                    @Override
                    public void onClickMoreData() {
                        if (listener != null) {
                            listener.onDealerClick();
                        }
                    }
                });
            } else {
                // Recommended cars are shown only when no dealer is selected, and they receive the
                // callback and serialId so the list can report to the same callback.
                if (!CollectionUtils.isEmpty(mRecommendCarList)) {
                    selectDealerLinearLayout.setVisibility(GONE);
                    selectCarLinearLayout.setVisibility(VISIBLE);
                    selectCarLinearLayout.setData(mRecommendCarList, callback, serialId);
                } else {
                    selectDealerLinearLayout.setVisibility(GONE);
                    selectCarLinearLayout.setVisibility(GONE);
                }

            }
        }
    }

    /**
     * Reports the current city id to the callback, then shows the cached city name, or the fixed
     * default when none is cached.
     */
    private void showLocalCity(TextView cityTextView) {

        String cityId = CityIdProvider.getCityId();

        if (listener != null) {
            listener.onCityChanged(cityId);
        }
        String shortName = CacheManager.getInstance().getString("cityname", "北京");
        cityTextView.setText(ClueParams.safeText(shortName));



    }

    /**
     * Unlike the city row, this version has no isOpenClue variant, so the click event never
     * carries a page position; context must be an Activity.
     */
    public void pickCity(final TextView textView) {
        new EventorUtils2.Builder()
                .setRefId(ClueParams.safeText(serialId))
                .setContentTitle("chengshiqiehuan")
                .setEventType(Eventor.Type.CLICK).build().send();
        Observable<Intent> observable= LoginHelper.selectCity((Activity) context ,"询底价弹窗" ,cityKey);
        if(observable==null){
            return;
        }
        observable.subscribe(new PresenterObserver<Intent>() {
            @Override
            public void handleSuccess(Intent intent) {
                String value = intent.getStringExtra(cityKey);
                if (value == null) {
                    return;
                }
                Gson gson=GsonHolder.getGson();
                CommonCityBean commonCityBean = gson.fromJson(value, CommonCityBean.class);
                if (commonCityBean == null) {
                    return;
                }
                if (commonCityBean.shortName == null) commonCityBean.shortName = "";
                textView.setText(commonCityBean.shortName);

                if (commonCityBean.cityId == null) commonCityBean.cityId = "";
                String cityId = commonCityBean.cityId;
                if (listener != null) {
                    listener.onCityChanged(cityId);
                    // An empty source tag is reported here, where the city row reports
                    // CITY_SOURCE.
                    listener.onSourceChanged("");

                }
            }

            @Override
            public void handleError(Throwable error) {

            }
        });

    }
}
