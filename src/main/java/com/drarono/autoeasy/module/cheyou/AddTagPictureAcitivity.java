package com.drarono.autoeasy.module.cheyou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.cheyou.fragment.CheyouPublishGalleryBaseFramgent;
import com.drarono.autoeasy.module.cheyou.view.EasyTitleView;
import com.drarono.autoeasy.widget.MyViewPager;

import java.util.ArrayList;

/**
 * Pages through the picked pictures of a gallery post ("arg_selected_list"), showing "n/total";
 * the right button hands the pictures back.
 */
public class AddTagPictureAcitivity extends BaseFragmentActivity {

    @BindView(R.id.titleView)
    EasyTitleView mEasyTitleView;
    @BindView(R.id.view_pager)
    MyViewPager mViewPager;

    private final ArrayList<String> mPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag_picture);
        ButterKnife.bind(this);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(CheyouPublishGalleryBaseFramgent.ARG_SELECTED_LIST);
        if (paths != null) mPaths.addAll(paths);
        mEasyTitleView.setOnLeftClickListener(new EasyTitleView.LeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        mEasyTitleView.setOnRightClickListener(new EasyTitleView.RightClickListener() {
            @Override
            public void onRightClick() {
                Intent data = new Intent();
                data.putStringArrayListExtra(CheyouPublishGalleryBaseFramgent.ARG_SELECTED_LIST, mPaths);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(imageView).load(mPaths.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        showIndex(0);
    }

    private void showIndex(int position) {
        mEasyTitleView.setIndex(mPaths.isEmpty() ? "" : (position + 1) + "/" + mPaths.size());
    }
}
