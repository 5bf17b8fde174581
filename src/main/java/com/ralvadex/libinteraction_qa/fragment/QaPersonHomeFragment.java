package com.ralvadex.libinteraction_qa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libinteraction_qa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Q&A tab of a user's home page: page 0 lists the user's answers (QaPersonHomeQuestionFragment),
 * page 1 the user's questions (QaPersonHomeAnswerFragment); "item" picks the page shown first.
 */
public class QaPersonHomeFragment extends BPBaseFragment implements QaPersonHomeAnswerFragment.OnTabSelectListener,
        QaPersonHomeQuestionFragment.PageCallback {
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_ITEM = "item";

    private int userId;
    private int item;
    private ViewPager viewPager;
    private QaPersonHomeQuestionFragment answersFragment;
    private QaPersonHomeAnswerFragment questionsFragment;

    public static QaPersonHomeFragment newInstance(int userId, int item) {
        QaPersonHomeFragment fragment = new QaPersonHomeFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_USER_ID, userId);
        args.putInt(KEY_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getInt(KEY_USER_ID);
            item = getArguments().getInt(KEY_ITEM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.interaction_qa_person_home_fragment, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.qa_person_home_vp);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.qa_person_home_tabs);
        answersFragment = QaPersonHomeQuestionFragment.newInstance(userId, item);
        answersFragment.setCallback(this);
        questionsFragment = QaPersonHomeAnswerFragment.newInstance(userId, item);
        questionsFragment.setCallback(this);
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(answersFragment);
        fragments.add(questionsFragment);
        final String[] titles = {getString(R.string.interaction_qa_person_home_answers), getString(R.string.interaction_qa_person_home_questions)};
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object fragment = super.instantiateItem(container, position);
                if (fragment instanceof QaPersonHomeQuestionFragment) {
                    answersFragment = (QaPersonHomeQuestionFragment) fragment;
                    answersFragment.setCallback(QaPersonHomeFragment.this);
                } else if (fragment instanceof QaPersonHomeAnswerFragment) {
                    questionsFragment = (QaPersonHomeAnswerFragment) fragment;
                    questionsFragment.setCallback(QaPersonHomeFragment.this);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(item == 1 ? 1 : 0, false);
        return view;
    }

    /**
     * Shows another user's answers and questions, reloading both lists from their first page.
     */
    public void updateUserId(int userId) {
        this.userId = userId;
        if (answersFragment != null) {
            answersFragment.switchUser(userId);
        }
        if (questionsFragment != null) {
            questionsFragment.requestFirstPage(userId);
        }
    }

    @Override
    public void onPositionSelected(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void resetPosition(int count) {
        if (viewPager != null) {
            viewPager.setCurrentItem(count, false);
        }
    }
}
