/*
 * Shows a face-scan result: it reads a FaceBean from the intent extra "face_pic", binds the result
 * views and fills them with the beauty score, message, a face crop cut from the captured photo,
 * and the first recommended car's name, price, picture and today's date. start() writes the extra
 * under the same key that initView reads back. cropBitmap turns a '#'-separated box of fractions
 * into pixel bounds. The save button snapshots the result layout into a JPEG, and the lifecycle
 * and input overrides wrap the base calls in NBS tracing hooks.
 */
package com.drarono.elita_lib.ui.camera;

import com.ralvadex.libcommon.AppContext;
import shared.DateUtil;
import presenter.DeviceUtil;
import presenter.ImageTarget;
import shared.ImageTransition;
import shared.ImageUtil;
import shared.PathUtil;
import shared.ScreenUtil;
import com.drarono.ycbaselib.tools.ToastUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.elita_lib.R;
import com.drarono.elita_lib.helper.TipDialogHelper.RoundTransform;
import com.drarono.elita_lib.common.widget.TitleBar;
import com.drarono.elita_lib.model.FaceBean;
import com.drarono.elita_lib.ui.base.activity.ElitaBaseActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class ElitaFaceActivity extends ElitaBaseActivity implements View.OnClickListener{
    private static final String TAG2 = "ElitaFaceActivity";
    public NBSTraceUnit traceUnit;
    /**
     * 编辑View
     */
    private TitleBar titleBar;
    private ImageView faceImage;
    private Button titleSavePicButton;

    /**
     * 结果View
     */

    private RelativeLayout resultLayout;
    private RelativeLayout blackLayout;
    private ImageView avatarImage,carImage;
    private TextView carPointText,messageText,carText,priceText,dateText,appContentText;
    private Button savePicButton;

    /**
     * Last output of cropBitmap, which is either a new cropped bitmap or the source bitmap itself.
     */
    private Bitmap resultBitmap;
    private LinearLayout carPicLayout;
    /**
     * cropBitmap appends the parsed box values to this list and then reads entries 0, 1 and 2 by
     * index.
     */
    private List<Double> boxValues = new ArrayList<>();

    /**
     * The bean goes in as a Serializable extra, and initView reads it back with
     * getSerializableExtra under the same "face_pic" key.
     */
    public static void start(Context context,FaceBean faceBean) {
        Intent intent = new Intent(context, ElitaFaceActivity.class);
        intent.putExtra("face_pic",faceBean);
        context.startActivity(intent);
    }
    /**
     * Starts from the framework bool config_showNavigationBar, or false when that resource id is
     * 0. The qemu.hw.mainkeys system property then overrides it: "1" means hardware keys and no
     * bar, and "0" forces a bar. Any other value, or any reflection failure, keeps the resource
     * value.
     */
    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        //获取NavigationBar是否存在
        boolean hasNav = false;
        if (id>0){
            hasNav = resources.getBoolean(id);
        }
        //根据属性的设置来判断是否有NavigationBar
        try {
            // SystemProperties is reached through reflection. Its get method is static, so the
            // receiver passed to invoke is ignored.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get",String.class);
            String navBarOverride = (String)m.invoke(systemPropertiesClass,"qemu.hw.mainkeys");
            if("1".equals(navBarOverride)){
                hasNav = false;
            }else if("0".equals(navBarOverride)){
                hasNav = true;
            }
        }catch (Exception e){

        }
        return hasNav;

    }


    @Override
    public int getLayoutId() {
        // Clears the inherited statusBarEnabled flag as a side step of supplying the layout id.
        statusBarEnabled = false;
        return R.layout.elita_face_result_layout;
    }


    @Override
    protected void initView() {
        FaceBean faceBean = (FaceBean) getIntent().getSerializableExtra("face_pic");
        // A null bean or null result returns before any view is bound, so no click listener is
        // set, not even the back button's.
        if(faceBean != null){
            FaceBean.ResultBean result = faceBean.getResult();
            if (result==null)
                return;
            // From KitKat on, content is laid out behind the status bar before ScreenUtil styles
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            ScreenUtil.setStatusBar(this);

            // Must run before showResult, which writes into the view fields this call assigns.
            bindResultViews();
            showResult(result);
            savePicButton.setOnClickListener(this);
        }


    }

    private void showResult(FaceBean.ResultBean result) {
        // The plain background is shown at once, and Glide replaces it with the RoundTransform(16)
        // version when the load finishes.
        blackLayout.setBackgroundResource(R.drawable.elita_yc_white_bg_pic);

        ImageTarget target = new ImageTarget() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onResourceReady(Object o, ImageTransition transition) {
                // The loaded resource arrives as Object and is cast to Drawable.
                // View.setBackground needs API 16, hence the RequiresApi marks.
                Drawable drawable = (Drawable) o;
                setBlackLayoutBackground(drawable,transition);
            }
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void setBlackLayoutBackground(Drawable resource,ImageTransition<? super Drawable> transition) {
                blackLayout.setBackground(resource);
            }
        };
        RequestOptions options = new RequestOptions()
                .O00000Oo(new RoundTransform(16));
        Glide.with(this)
                .load(R.drawable.elita_yc_white_bg_pic)
                .apply(options)
                .into(target);
        // Without car content, only the background is set and all other views keep their layout
        // defaults.
        if(result.getCarContent() == null){
            return;
        }
        FaceBean.ResultBean.CarContentBean.ImageRecognizedResultBean imageRecognizedResult = result.getCarContent().getImageRecognizedResult();
        // Null whenever the recognition result is null, which skips the car section further down.
        List<FaceBean.ResultBean.CarContentBean.ImageRecognizedResultBean.PushCarInfoListBean> pushCarInfoList = imageRecognizedResult != null ? imageRecognizedResult.getPushCarInfoList() : null;
        if(imageRecognizedResult != null){
            FaceBean.ResultBean.CarContentBean.ImageRecognizedResultBean.ImageRecognizeResBean imageRecognizeRes = imageRecognizedResult.getImageRecognizeRes();

            // For example, a beauty value of 85 displays as "颜值85分".
            carPointText.setText("颜值"+imageRecognizeRes.getBeauty()+"分");
            messageText.setText(imageRecognizeRes.getMessage());

            String filePath = result.getFilePath();
            String boxStr = imageRecognizeRes.getBox();
            // For example, "0.2#0.3#0.6#0.8" splits into four strings. A non-numeric piece makes
            // Double.valueOf throw inside cropBitmap.
            String[]  boxString =  boxStr.split("#");
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(filePath);

            // If the file cannot be decoded into a bitmap, cropBitmap receives null and returns
            // null.
            Bitmap bitmap1 = cropBitmap(bitmap, true, boxString);

            Glide.with(this).load( bitmap1).apply(new RequestOptions().O0000oO()).into(avatarImage);


      }


       // Only the first recommended car is shown, and an empty or null list leaves the car views
       // untouched.
       if(pushCarInfoList != null && !pushCarInfoList.isEmpty()){
        carText.setText(pushCarInfoList.get(0).getModuleName());
        priceText.setText("售价："+pushCarInfoList.get(0).getPrice_range());
        dateText.setText(DateUtil.today());
        String appLabel = "<font color='#000000'>乐行APP •</font>";
        String beautyLabel = "<font color='#3377FF'>颜值选车</font>";
        // Html.fromHtml renders the two labels in black and blue respectively.
        appContentText.setText(Html.fromHtml(appLabel + beautyLabel));
            // The application context is used for this load, and the same placeholder drawable is
            // passed to both option calls.
            Glide.with(getApplicationContext()).load(pushCarInfoList.get(0).getPicture_url())
                    .apply(new RequestOptions().O0000OOo(R.drawable.elita_ai_car_placeholder).O00000oo(R.drawable.elita_ai_car_placeholder))
                    .into(carImage);
        }
    }


    /**
     * 裁剪Bitmap
     */
    private Bitmap cropBitmap(Bitmap sourceBitmap, boolean isFront, String[] boxStr) {

        // Scales the box fractions by the bitmap size, pads them, clamps them, and then either
        // crops or hands back the source.
        if (sourceBitmap == null) {
            return null;
        }
        for (String s :boxStr) {
            Double dou =  Double.valueOf(s);
            boxValues.add(dou);
        }
        int sourceWidth = sourceBitmap.getWidth();
        int sourceHeight = sourceBitmap.getHeight();

        // Worked example with width 1000, height 1200 and box 0.2, 0.3, 0.6: left = 200 - 50 =
        // 150, top = 360 - 200 = 160, right = 600 + 50 = 650 and bottom = 1200 * 0.6 = 720. That
        // gives a 500 by 560 crop.
        int left = (int) (sourceWidth * boxValues.get(0) ) - 50;
        int top = (int) (sourceHeight * boxValues.get(1)) - 200;
        int right = (int) (sourceWidth * boxValues.get(2)) + 50;
        int bottom = (int) (sourceHeight * boxValues.get(2));


        // Left and top are floored at 0 and right is capped at the width. If bottom lands above
        // top, the crop spans the full height.
        if (left < 0) {
            left = 0;
        }
        if (top < 0) {
            top = 0;
        }
        if (right > sourceWidth) {
            right = sourceWidth;
        }
        if (bottom < top) {
            top = 0;
            bottom = sourceHeight;
        }

        if (sourceWidth > sourceHeight) {
            int newTop = (sourceWidth - sourceHeight) / 2;
        }
        if (sourceWidth <= sourceHeight) {
            int newTop = (sourceHeight - sourceWidth) / 2;
        }
        try {
            // Crops only when bottom and right lie strictly inside the image. A right clamped to
            // the width, or a bottom at or past the height, returns the whole source. Any
            // exception from createBitmap also falls back to the source.
            if (bottom < sourceHeight && right < sourceWidth) {
                resultBitmap = Bitmap.createBitmap(sourceBitmap, left, top, right - left, bottom - top, null, false);
            } else {
                resultBitmap = sourceBitmap;
            }
        } catch (Exception e) {
            resultBitmap = sourceBitmap;
        }
        //内存回收
        if (isFront && sourceBitmap != null && !sourceBitmap.equals(resultBitmap) && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();

        }
        return resultBitmap;
    }

    private void bindResultViews() {

        resultLayout = (RelativeLayout) findViewById(R.id.elita_face_result__rl);
        avatarImage = (ImageView)findViewById(R.id.elita_face_result_avatar);
        blackLayout = (RelativeLayout)findViewById(R.id.elita_face_result_black_rl);
        savePicButton = (Button) findViewById(R.id.elita_face_result_save_pic_btn);
        carPointText = (TextView) findViewById(R.id.elita_face_result_car_point_tv);
        messageText = (TextView) findViewById(R.id.elita_face_result_message);
        carText = (TextView) findViewById(R.id.elita_face_result_car_tv);
        carImage = (ImageView) findViewById(R.id.elita_face_result_car_img);
        priceText = (TextView) findViewById(R.id.elita_face_result_price_tv);
        dateText = (TextView) findViewById(R.id.elita_jigsaw_date_tv);
        appContentText = findViewById(R.id.elita_jigsaw_yc_content_tv);
        carPicLayout = (LinearLayout) findViewById(R.id.elita_face_result_car_pic_ll);

        // The back button listener is registered here, so it exists only after initView has
        // reached bindResultViews.
        findViewById(R.id.elita_face_result_back).setOnClickListener(this);

        // Lifts the save button 30dp when DeviceUtil asks for a navigation offset and the device
        // reports a navigation bar.
        if(DeviceUtil.needsNavigationOffset() && hasNavigationBar(this)){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) savePicButton.getLayoutParams();
            params.bottomMargin = ScreenUtil.dpToPx(30,this);
            savePicButton.setLayoutParams(params);
        }
    }

    private void bindViews() {
        titleBar = (TitleBar) findViewById(R.id.elita_face_title_bar);
        faceImage = (ImageView) findViewById(R.id.elita_face_img);
        titleSavePicButton = (Button) findViewById(R.id.elita_face_save_pic_btn);

    }


    @Override
    public void onClick(View v) {
        // The enter and exit hooks bracket the whole handler, including clicks that match neither
        // id.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.elita_face_result_save_pic_btn) {
                Date now = new Date();
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                String imageName = df.format(now) + ".jpg";
                // Captures the whole result layout as rendered and writes it at quality 70. A null
                // file gives no toast and no error message.
                Bitmap bitmap = ImageUtil.captureView(resultLayout);
                File file = ImageUtil.saveBitmap(bitmap, PathUtil.getImageDir() + imageName, 70, AppContext.get());
                if (file != null) {
                    ToastUtil.show(AppContext.get(), "保存图片成功");
                }
        } else if (id == R.id.elita_face_result_back) {
                finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the work done there falls within the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key code is reported to the hook, and the event is still handled by the base
        // class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        // Begin and end hooks wrap the base restart so its duration can be measured.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Begin and end hooks wrap the base resume in the same way as restart.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told of the start before the base call, and the end hook runs after
        // it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported to the state monitor before the base class handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
