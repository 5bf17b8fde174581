/*
 * Banner row for an AdModel. The image is sized to the screen width minus side margins at a fixed
 * aspect ratio, and a skin placeholder shows until the ad image loads. Tapping the row opens the
 * ad link in an in-app web page. setResource picks which analytics event a tap records and should
 * be set before the first tap.
 */
package com.drarono.autoeasy.widget.item;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.AdModel;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.BaseItemView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class CheyouDetailPickCarYinXinView extends BaseItemView<AdModel> {
    protected ImageView img_ad;

    private int photoWidth, photoHeight;
    private Context context;
    private AdModel adModel;
    private int appId;

    public CheyouDetailPickCarYinXinView(Context context) {
        super(context);
        this.context = context;
        // img_ad is used below, so findViews must have run during super(context), before this
        // constructor body.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();//手机屏幕的宽度
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Subtracts 10 dp of margin on each side, converted to pixels; a 1080 px wide screen at
        // density 3 gives 1080 - 60 = 1020.
        photoWidth = (int) (width - (10 * 2) * dm.density);//参数消除间距之后的宽度int型。
        // Keeps a 690:158 width-to-height ratio; for example 1020 * 158 / 690 = 233.56, truncated
        // to 233 px.
        photoHeight = (int) ((photoWidth * 158) / 690f);//参数宽度*工作比例（690\158为图片宽高比）= 参数高度
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(photoWidth, photoHeight);
        img_ad.setLayoutParams(ll);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.cheyou_detail_pickcar_yinxin_bottom;
    }

    @Override
    protected void findViews() {
        img_ad = (ImageView) findViewById(R.id.img_ad);
        img_ad.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.cheyou_detail_pickcar_failure));
    }

    @Override
    protected void init() {
        super.init();
    }

    public void setResource(int appid) {
        this.appId = appid;
    }

    @Override
    protected void setData(AdModel data, int position) {
        // A null model leaves the previous image and click listener in place.
        if (data != null) {
            adModel = data;
            ImageLoader2.getInstance().displayImage(adModel.image, img_ad);
            // The listener goes on the whole row, not just the image, and reads adModel at tap
            // time.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // An empty link makes the tap do nothing; the context must be an Activity for
                    // this cast.
                    if (!ResourceUtils.isEmpty(adModel.link)) {
                        MobileSiteActivity.openUrl((Activity) context,
                                adModel.link);
                        // appId comes from setResource and is 0 if that was never called, which
                        // selects the second event name.
                        if (appId == 21) {
                            EventTracker.onEvent(context, "shequ-xiangqing-huimaichead-click");
                        } else {
                            EventTracker.onEvent(context, "shequ-xiangqing-yixinad-buttun-click");
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    public BaseItemView<AdModel> newView(Context context) {
        // 新建一个子类的实例
        return new CheyouDetailPickCarYinXinView(context);
    }
}
