package com.drarono.autoeasy.module.cartype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.cartype.view.GuanZhuCardView;
import com.drarono.autoeasy.module.cartype.view.SelectCarNoLoginView;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.dao.SeriesCollectDao;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;

import java.util.List;

/**
 * The user's car list: the series they follow, as one card; an empty state when there are none.
 */
public class SelectCarListActivity extends BaseFragmentActivity implements View.OnClickListener {

    LinearLayout llAllviews;
    LinearLayout llCardContainer;
    GuanZhuCardView vGuanzhu;
    TextView tvRefreshedTip;
    SelectCarNoLoginView vNoDataView;
    ImageView leftImgBtn;
    TextView rightTextBtn;

    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, SelectCarListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_car_list);
        llAllviews = (LinearLayout) findViewById(R.id.ll_allviews);
        llCardContainer = (LinearLayout) findViewById(R.id.ll_card_container);
        vGuanzhu = (GuanZhuCardView) findViewById(R.id.v_guanzhu);
        tvRefreshedTip = (TextView) findViewById(R.id.tv_refreshed_tip);
        vNoDataView = (SelectCarNoLoginView) findViewById(R.id.v_no_data_view);
        leftImgBtn = (ImageView) findViewById(R.id.left_img_btn);
        rightTextBtn = (TextView) findViewById(R.id.right_text_btn);
        leftImgBtn.setOnClickListener(this);
        rightTextBtn.setOnClickListener(this);
        tvRefreshedTip.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showFollowedSeries();
    }

    private void showFollowedSeries() {
        List<SeriesCollectModel> list = SeriesCollectDao.getInstance().getAll();
        if (CollectionUtils.isEmpty(list)) {
            llCardContainer.setVisibility(View.GONE);
            vNoDataView.setVisibility(View.VISIBLE);
            vNoDataView.showNoData(this);
        } else {
            vNoDataView.setVisibility(View.GONE);
            llCardContainer.setVisibility(View.VISIBLE);
            vGuanzhu.setData(list);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == leftImgBtn) {
            finish();
        } else {
            // the right button and the empty state both lead to choosing a car
            SelectCarActivity.start(this);
        }
    }
}
