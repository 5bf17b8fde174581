package com.drarono.autoeasy.module.cartype;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.cartype.fragment.SerialPopularityRankingListFragment;
import com.drarono.autoeasy.module.cartype.fragment.SerialSalesRankingListFragment;
import com.drarono.autoeasy.module.cartype.fragment.SerialSecurityRankingListFragment;
import com.drarono.autoeasy.module.cartype.model.SerialRankingListParamModel;

import java.util.List;

/**
 * Series rankings by sales, by attention and by safety, one button each; "type" picks the first
 * one shown, "serial_level" the car class to filter by. The three lists share one filter
 * (sParamModel): each copies it in when shown again.
 */
public class SerialRankingListActivity extends BaseFragmentActivity {

    public static final SerialRankingListParamModel sParamModel = new SerialRankingListParamModel();

    // filled from the intent by SerialRankingListActivity$$ActivityRouter$$ParamInjector
    int type;
    int serialLevel = -1;

    View mTitleBar;
    List<RadioButton> mRadioButtons;

    private final Fragment[] mFragments = new Fragment[3];
    private int mCurrent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_ranking_list);
        ButterKnife.bind(this);
        sParamModel.reset();
        if (SerialRankingListParamModel.legalLevel(serialLevel)) {
            sParamModel.level = serialLevel;
        }
        select(type >= 0 && type < mFragments.length ? type : 0);
    }

    public void onBackButtonClick(View view) {
        finish();
    }

    public void onRadioButtonClick(View view) {
        int index = mRadioButtons.indexOf(view);
        if (index >= 0) {
            select(index);
        }
    }

    private void select(int index) {
        mRadioButtons.get(index).setChecked(true);
        if (index == mCurrent) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments[mCurrent]);
        }
        if (mFragments[index] == null) {
            SerialRankingListParamModel model = new SerialRankingListParamModel();
            model.init(sParamModel);
            switch (index) {
                case 1:
                    mFragments[index] = SerialPopularityRankingListFragment.newInstance(model);
                    break;
                case 2:
                    mFragments[index] = SerialSecurityRankingListFragment.newInstance(model);
                    break;
                default:
                    mFragments[index] = SerialSalesRankingListFragment.newInstance(model);
                    break;
            }
            transaction.add(R.id.serial_ranking_container, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        transaction.commitAllowingStateLoss();
        mCurrent = index;
    }
}
