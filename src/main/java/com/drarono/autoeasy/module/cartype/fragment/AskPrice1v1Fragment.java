/*
 * Shows the one-to-one price inquiry form for a car. It hides the city and phone rows, and passes
 * the user's actions to an AskPricePresenter built from the fragment's arguments. A separate
 * contract presenter, supplied through setPresenter, is started once the view exists and calls
 * back into showPersonalInfoTip. Car selection returns through onActivityResult, which hands the
 * chosen model back to the form presenter.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cartype.BrandOnlyTypeFragmentActivity;
import com.drarono.autoeasy.module.cartype.ProvinceActivity;
import com.drarono.autoeasy.module.cartype.contract.AskPriceContract;
import com.drarono.autoeasy.module.cartype.presenter.AskPriceHelper;
import com.drarono.autoeasy.module.cartype.data.AskPriceTipsModel;
import com.drarono.autoeasy.module.cartype.view.AskPricePresenter;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.SchemeJumpUtils;

@NBSInstrumented
public class AskPrice1v1Fragment extends BaseFragment implements AskPriceContract.AskPriceView {

    private static final String TAG = AskPrice1v1Fragment.class.getSimpleName();
    private static final int REQUEST_SELECT_CITY = 0;
    private static final int REQUEST_SELECT_CAR = 1;
    /**
     * Set only through setPresenter or bindPresenter; onViewCreated calls start() on it, so it
     * must be set by then.
     */
    private AskPriceContract.AskPricePresenterContract presenter;
    /**
     * Owns the form itself: it reads the arguments and the view, and handles commit, car info and
     * city info.
     */
    private AskPricePresenter pricePresenter;

    Unbinder unbinder;

    private TextView fuzhuTextView;

    @BindView(R.id.ask_price_tips_1_tv)
    TextView mAskPriceTips1Tv;

    @BindView(R.id.ask_price_tips_2_tv)
    TextView mAskPriceTips2Tv;
    @BindView(R.id.ask_price_tips_ll)
    LinearLayout mAskPriceTipsLl;

    @BindView(R.id.ask_price_fuzhu_tv)
    TextView mTxtFuzhu;

    @Override
    public void setPresenter(BasePresenter presenter) {
        bindPresenter((AskPriceContract.AskPricePresenterContract) presenter);
    }

    public static Fragment newInstance(String serialId, String serialName
            , String carId, String carName, String carPrice, String carImg
            , String cityId, String cityName, String userName, String phoneNum) {
        // Every argument goes into the bundle through AskPricePresenter.setBundle, which is the
        // same bundle that onViewCreated passes back to AskPricePresenter.
        Fragment fragmentOne = new AskPrice1v1Fragment();
        fragmentOne.setArguments(AskPricePresenter.setBundle(serialId, serialName, carId, carName,
                carPrice, carImg, cityId, cityName, userName, phoneNum));
        return fragmentOne;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ask_price_one_v_one, null);
        // The unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() is non-null here because onCreateView returned a view; the check keeps the
        // findViewById calls from running without one.
        if (getView() != null) {
            pricePresenter = new AskPricePresenter(mActivity, getView(), getArguments());
            findViewById(R.id.car_choose_rl).setOnClickListener(this);

            findViewById(R.id.ask_price_city_ll).setVisibility(View.GONE);

            findViewById(R.id.ask_price_commit_btn).setOnClickListener(this);
            findViewById(R.id.ask_price_city_tv).setVisibility(View.GONE);
            fuzhuTextView = (TextView) findViewById(R.id.ask_price_fuzhu_tv);
            fuzhuTextView.setText("填写姓名和手机号即可获得由商家回复的车辆底价，示例平台不会泄露您的个人信息");

            findViewById(R.id.txt_ask_price_phone_number).setVisibility(View.GONE);
            // Created just before start(); nothing else in this class assigns presenter, which
            // must already be non-null on the next line.
            new AskPriceHelper(this);
            presenter.start();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ask_price_commit_btn:
                pricePresenter.commit();
                break;
            case R.id.car_choose_rl:
                // The result comes back as REQUEST_SELECT_CAR and is read from the returned
                // intent's extras.
                BrandOnlyTypeFragmentActivity.startForResult(this, pricePresenter.getSerialId(), "", "", "", "", 60, REQUEST_SELECT_CAR);
                break;
            case R.id.ask_price_city_ll:
                ProvinceActivity.startForResult(this, REQUEST_SELECT_CITY);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selected city is read from preferences, not from the returned intent, with the given
        // defaults when no value is stored.
        if (requestCode == REQUEST_SELECT_CITY && resultCode == Activity.RESULT_OK) {
            LogUtil.debug(TAG, "onActivityResult-select_city");
            String cityId = PreferenceUtil.getString("cityid", "201");
            String cityName = PreferenceUtil.getString("cityname", "北京");
            pricePresenter.setCityInfo(cityId, cityName);
        } else if (requestCode == REQUEST_SELECT_CAR && resultCode == Activity.RESULT_OK) {
            String type = data.getStringExtra("carname");
            String typeId = data.getStringExtra("carid");
            String serialId = data.getStringExtra("serialid");
            String serialName = data.getStringExtra("name");
            String carImg = data.getStringExtra("carimage");
            String carPrice = data.getStringExtra("caryear");
            // A missing or empty price extra becomes an empty string before it is passed on.
            carPrice = TextUtils.isEmpty(carPrice) ? "" : carPrice;
            pricePresenter.setCarInfo(typeId, type, carPrice, carImg, serialId, serialName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean isActive() {
        // Reports the view as active only while the fragment is attached, so callbacks can check
        // before touching it.
        return isAdded();
    }

    /**
     * A null presenter is ignored and any earlier one is kept.
     */
    public void bindPresenter(AskPriceContract.AskPricePresenterContract presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showPersonalInfoTip(final AskPriceTipsModel.PersonalInfoTipBean tipsModel) {
        if (tipsModel != null) {
            // Removes the link text from the full tip and then drops its last character. For
            // example, the tip "Agree to Terms" with link text "Terms" gives "Agree to " and then
            // "Agree to". At least one character must remain after the removal, otherwise
            // substring is handed a negative end index.
            String tips1 = tipsModel.tips.replace(tipsModel.linktext, "");
            tips1 = tips1.substring(0, tips1.length() - 1);
            mAskPriceTips1Tv.setText(tips1);
            mAskPriceTips2Tv.setText(tipsModel.linktext);
            mAskPriceTips2Tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            mAskPriceTipsLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    LogUtil.info(TAG, "AskPrice1v1Fragment.onClick---->");
                    // Tapping the tip row jumps to the scheme only when one is given; otherwise
                    // the tap does nothing.
                    if (!TextUtils.isEmpty(tipsModel.urlschema)){
                        SchemeJumpUtils.jump(mActivity,tipsModel.urlschema);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
