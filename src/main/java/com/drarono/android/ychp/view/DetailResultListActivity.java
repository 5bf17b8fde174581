package com.drarono.android.ychp.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.drarono.android.ychp.R;
import com.drarono.android.ychp.adapter.DetailResultFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One transaction of the result list in two tabs, REQUEST and RESPONSE. The list's row sends the
 * transaction as a Serializable extra under "transition"; both tabs get the same extras as their
 * arguments and read it from there.
 */
public class DetailResultListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ychp_activity_detail_result);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RequestFragment.newInstance(getIntent().getExtras()));
        fragments.add(ResponseFragment.newInstance(getIntent().getExtras()));

        ViewPager viewPager = (ViewPager) findViewById(R.id.detail_vp);
        viewPager.setAdapter(new DetailResultFragmentAdapter(getSupportFragmentManager(), fragments));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.detail_tab);
        tabLayout.setupWithViewPager(viewPager);
    }
}
