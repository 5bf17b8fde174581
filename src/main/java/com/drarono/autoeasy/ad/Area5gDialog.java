/*
 * Builds a dialog from an Area5gModel.Model5g: title and body text, a row of icons loaded from a
 * comma-separated URL list, and a highlighted tip line. Each of the three clickable views
 * dismisses the dialog after its own action. The tip routes to the all-services page, OK sends a
 * click event and then routes to a second app link, and close only dismisses. Showing the dialog
 * sends a content event.
 */
package com.drarono.autoeasy.ad;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.commentsystem.util.EventorUtils;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.ad.model.Area5gModel;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import java.util.HashMap;

public class Area5gDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_image)
    LinearLayout llImage;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private Context context;

    public Area5gDialog(@NonNull Context context, Area5gModel.Model5g data) {
        super(context, R.style.common_dialog);
        bindModel(context, data);
    }

    private void bindModel(Context context, Area5gModel.Model5g data) {
        this.context = context;
        setContentView(R.layout.app_dialog_5garea);
        // Views must be bound before the fields below are filled in.
        ButterKnife.bind(this);
        tvTitle.setText(data.title);
        tvContent.setText(data.bady1);
        // The icon URLs arrive as one comma-separated string, and each piece becomes its own
        // ImageView.
        String[] imgs = data.tubiao.split(",");
        if (!CollectionUtils.isEmpty(imgs)) {
            for (String url : imgs) {
                ImageView iv = new ImageView(getContext());
                int imgSize = DensityUtils2.dp2px(38.0F);
                int imgMargin = DensityUtils2.dp2px(8.0F);
                // Each icon is a 38dp square with 8dp on each side. Weight 1 spreads spare row
                // width evenly among the icons.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgSize, imgSize);
                params.weight = 1;
                params.leftMargin = imgMargin;
                params.rightMargin = imgMargin;
                iv.setLayoutParams(params);
                ImageLoader.load(url).into(iv);
                llImage.addView(iv);
            }
        }
        tvTip.setText(DensityUtils2.getHighlightText("您可在全部工具-5G体验中心畅快体验", "全部工具-5G体验中心", R.color.tab_bg_xinche));
    }

    @OnClick({R.id.tv_tip, R.id.tv_ok, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tip:
                Router2.build("ralvadex.yicheapp://drarono.app/allservice?button=quanbufuwu").go(getContext());
                break;
            case R.id.tv_ok:
                // The click event carries a fixed reftype parameter alongside its ctitle and crgn
                // values.
                HashMap<String, String> param = new HashMap<>();
                param.put("reftype", "car_model");
                new EventorUtils.Builder().setType(Eventor.Type.CLICK)
                        .setCtitle("5glijitiyan")
                        .setCrgn("5gtanchuang")
                        .setCustomParams(param)
                        .build()
                        .event();
                Router.buildWithUri("ralvadex.yicheapp://draronoApp/xuanche.NR5g?5gTab=0").go(getContext());
                break;
        }
        // Reached for every bound view, including iv_close, which has no case of its own.
        dismiss();
    }

    @Override
    public void show() {
        // The content event is sent only after the window is shown; if super.show throws, no event
        // is sent.
        super.show();
        HashMap<String, String> param1 = new HashMap<>(3);
        param1.put("cttitle", "5gtanchuang");
        new EventorUtils.Builder().setType(Eventor.Type.CONTENT)
                .setCustomParams(param1)
                .build()
                .event();
    }
}
