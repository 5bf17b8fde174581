package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.news.model.HomeLayerModel;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

/**
 * The home page's floating layer (HomeLayerModel): its picture opens the layer's link, the close
 * button dismisses it.
 */
public class NewsLayerActivity extends BaseFragmentActivity {

    public static final String EXTRA_LAYER = "layer";

    HomeLayerModel layerInfo;

    public static void start(Context context, HomeLayerModel layer) {
        Intent intent = new Intent(context, NewsLayerActivity.class);
        intent.putExtra(EXTRA_LAYER, layer);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_layer);
        layerInfo = (HomeLayerModel) getIntent().getSerializableExtra(EXTRA_LAYER);
        ImageView image = (ImageView) findViewById(R.id.iv_image);
        if (layerInfo != null) {
            ImageLoader2.getInstance().displayImage(layerInfo.image, image);
        }
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                afterClose();
            }
        });
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no layer info the click does nothing.
                if (layerInfo != null) {
                    SchemeJumpUtils.jump(NewsLayerActivity.this, layerInfo.urlschema);
                    finish();
                    afterJump();
                }
            }
        });
    }

    void afterClose() {
        overridePendingTransition(0, R.anim.news_fade_out);
    }

    void afterJump() {
        overridePendingTransition(0, 0);
    }
}
