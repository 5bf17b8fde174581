package com.drarono.autoeasy.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.user.fragment.MyAnswerFragment;
import com.drarono.autoeasy.module.user.model.QATypeEnum;
import com.drarono.autoeasy.widget.BoldRadioButton;

/**
 * 我的问答 (the user tab's Q&A entry): three pages, my questions, my answers and the questions I
 * follow, switched by the radio buttons or by swiping.
 */
public class MyAnswerActivity extends BaseFragmentActivity {

    @BindView(R.id.title_bar_layout)
    TitleView mTitleView;
    @BindView(R.id.my_question_rb)
    BoldRadioButton mMyQuestionRb;
    @BindView(R.id.my_answer_rb)
    BoldRadioButton mMyAnswerRb;
    @BindView(R.id.focus_problem_rb)
    BoldRadioButton mFocusProblemRb;
    @BindView(R.id.my_answer_rg)
    RadioGroup mMyAnswerRg;
    @BindView(R.id.my_answer_container_vp)
    ViewPager mContainerVp;

    private static final QATypeEnum[] TYPES = QATypeEnum.values();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyAnswerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(R.layout.user_activity_my_answer);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitieText(R.string.user_my_answer);
        final BoldRadioButton[] buttons = {mMyQuestionRb, mMyAnswerRb, mFocusProblemRb};
        mContainerVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MyAnswerFragment.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }
        });
        mContainerVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                buttons[position].setChecked(true);
            }
        });
        mMyAnswerRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < buttons.length; i++) {
                    if (buttons[i].getId() == checkedId) {
                        mContainerVp.setCurrentItem(i);
                    }
                }
            }
        });
        mMyQuestionRb.setChecked(true);
    }
}
