package com.ralvadex.taoche.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import com.ralvadex.libcommon.BPBaseActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheCarImageBean;
import com.ralvadex.taoche.bean.TaoCheTradeDetailHeaderBean;
import com.ralvadex.taoche.utils.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a used car, one page each, opened at the page the user tapped; the caption
 * and "n/total" follow the page.
 */
public class TaoCheImageVideoActivity extends BPBaseActivity implements ViewPager.OnPageChangeListener {
    private static final String KEY_CURRENT_PAGE = "key_current_page";
    private static final String KEY_HEADER_BEAN = "key_header_bean";
    private static final String KEY_IMAGE_COUNT = "key_image_count";
    private static final String KEY_VIDEO_COUNT = "key_video_count";

    private List<TaoCheCarImageBean> images = new ArrayList<>();
    private TextView indexText;
    private TextView captionText;

    public static Intent newIntent(Activity activity, int currPage, TaoCheTradeDetailHeaderBean headerBean, int imageCount, int videoCount) {
        Intent intent = new Intent(activity, TaoCheImageVideoActivity.class);
        intent.putExtra(KEY_CURRENT_PAGE, currPage);
        intent.putExtra(KEY_HEADER_BEAN, headerBean);
        intent.putExtra(KEY_IMAGE_COUNT, imageCount);
        intent.putExtra(KEY_VIDEO_COUNT, videoCount);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taoche_activity_taoche_image_video);
        TaoCheTradeDetailHeaderBean bean = (TaoCheTradeDetailHeaderBean) getIntent().getSerializableExtra(KEY_HEADER_BEAN);
        if (bean != null && !CollectionUtils.isEmpty(bean.getImages())) {
            images = bean.getImages();
        }
        ((TextView) findViewById(R.id.taoche_image_video_title)).setText(bean == null ? "" : TextUtil.orEmpty(bean.getCarName()));
        indexText = (TextView) findViewById(R.id.taoche_image_video_index);
        captionText = (TextView) findViewById(R.id.taoche_image_video_caption);
        findViewById(R.id.taoche_image_video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.taoche_image_video_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ImageLoader.load(images.get(position).getImgUrl()).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(this);
        int page = getIntent().getIntExtra(KEY_CURRENT_PAGE, 0);
        if (page < 0 || page >= images.size()) {
            page = 0;
        }
        viewPager.setCurrentItem(page);
        onPageSelected(page);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (images.isEmpty()) {
            indexText.setText("");
            captionText.setText("");
            return;
        }
        indexText.setText((position + 1) + "/" + images.size());
        captionText.setText(TextUtil.orEmpty(images.get(position).getImgText()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
