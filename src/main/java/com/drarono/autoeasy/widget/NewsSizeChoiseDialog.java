/*
 * Builds a full-width dialog anchored to the bottom of the window that offers up to three choices
 * and a cancel button; both constructors inflate and wire it through initDialog. The choiseMode
 * constructor hides the later rows. Callers can then set each row's text, text size and
 * visibility, and mark one row with a check image through setSelected. Taps on a row or on cancel
 * reach onClick, which maps the tapped view to a Choise value for the listener set via
 * setOnChooseClickListener; onClick does not dismiss the dialog.
 */
package com.drarono.autoeasy.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;

/**
 * 列表中，选择字体大小的对话框
 */
@NBSInstrumented
public class NewsSizeChoiseDialog extends Dialog implements View.OnClickListener{

    /**
     * Kept only so initDialog can inflate the layout.
     */
    private Context context;
    private View view_choise_one;
    private TextView txt_choise_one;
    private ImageView img_choise_one;

    private View view_choise_two;
    private TextView txt_choise_two;
    private ImageView img_choise_two;

    private View view_choise_three;
    private TextView txt_choise_three;
    private ImageView img_choise_three;

    private Button txt_cancel;


    /**
     * Values for the choiseMode constructor argument, separate from the Choise enum that listeners
     * receive.
     */
    public static final int CHOISE_ONE=1;
    public static final int CHOISE_TWO=2;
    public static final int CHOISE_THREE=3;

    /**
     * Must run before any getter or setter, since it assigns every view field; the findViewById
     * calls work only after setContentView.
     */
    private void initDialog(){
        //将布局设置给Dialog
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_choice_news_item, null));
        //获取Dialog所在的窗体
        Window dialogWindow = getWindow();
        //设置Dialog从窗体底部弹出
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is set to the full screen width taken from the application's display metrics; the
        // height attribute is left as it was.
        lp.width = (int) (AutoEasyApplication.getDisplayMetrics().widthPixels );
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        setCancelable(true);// 可以用“返回键”取消
        setCanceledOnTouchOutside(true);// 可以用“点击外部”取消

        // The rows are cast to RelativeLayout, so the layout must declare them that way or this
        // throws ClassCastException.
        view_choise_one=(RelativeLayout)findViewById(R.id.view_choise_one);
        view_choise_one.setOnClickListener(this);
        view_choise_two=(RelativeLayout)findViewById(R.id.view_choise_two);
        view_choise_two.setOnClickListener(this);
        view_choise_three=(RelativeLayout)findViewById(R.id.view_choise_three);
        view_choise_three.setOnClickListener(this);

        txt_choise_one=(TextView)findViewById(R.id.txt_choise_one);
        txt_choise_two=(TextView)findViewById(R.id.txt_choise_two);
        txt_choise_three=(TextView)findViewById(R.id.txt_choise_three);
        img_choise_one=(ImageView)findViewById(R.id.img_choise_one);
        img_choise_two=(ImageView)findViewById(R.id.img_choise_two);
        img_choise_three=(ImageView)findViewById(R.id.img_choise_three);
        txt_cancel=(Button)findViewById(R.id.btn_cancel_item);
        txt_cancel.setOnClickListener(this);
    }

    public NewsSizeChoiseDialog(Context context) {
        super(context, R.style.myDialogTheme);
        this.context=context;
        initDialog();
    }

    public NewsSizeChoiseDialog(Context context, int choiseMode){
        super(context, R.style.myDialogTheme);
        this.context=context;
        initDialog();
        //其余情况全部都显示
        if(choiseMode==CHOISE_ONE){
            view_choise_two.setVisibility(View.GONE);
            view_choise_three.setVisibility(View.GONE);
        }else if(choiseMode==CHOISE_TWO){
            view_choise_three.setVisibility(View.GONE);
        }
    }

    public TextView getTxtChoiseOne() {
        return txt_choise_one;
    }

    public TextView getTxtChoiseTwo() {
        return txt_choise_two;
    }

    public TextView getTxtChoiseThree() {
        return txt_choise_three;
    }

    public Button getTxtCancel(){
        return txt_cancel;
    }
    private OnChooseOnClickListener mChooseOnClickListener;

    /**
     * 设置点击事件
     * @param listener
     */
    public void setOnChooseClickListener(OnChooseOnClickListener listener){
        mChooseOnClickListener=listener;
    }

    public void setChoiseOneTxt(String txt){
        txt_choise_one.setText(txt);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden row takes no space. Only the visibility setters
     * check for a null row.
     */
    public void setChoiseOneTxtVisiable(boolean visiable){
        if(view_choise_one!=null)
            view_choise_one.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }
    /**
     * The size is in scaled pixels, so it follows the user's font scale; for example 20 means
     * 20sp.
     */
    public void setChoiseOneTxtSize(float size){
        txt_choise_one.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    public void setChoiseTwoTxt(String txt){
        txt_choise_two.setText(txt);
    }
    public void setChoiseTwoTxtVisiable(boolean visiable){
        if(view_choise_two!=null)
            view_choise_two.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }
    public void setChoiseTwoTxtSize(float size){
        txt_choise_two.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setChoiseThreeTxt(String txt){
        txt_choise_three.setText(txt);
    }
    public void setChoiseThreeTxtVisiable(boolean visiable){
        if(view_choise_three!=null)
            view_choise_three.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }
    public void setChoiseThreeTxtSize(float size){
        txt_choise_three.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Maps the size string to a row: "22" checks the first row, "20" the second and "18" the
     * third, hiding the other two check images. Any other string, including null, leaves all check
     * images as they were.
     */
    public void setSelected(String size){
        if(TextUtils.equals(size,"22")){
            img_choise_one.setVisibility(View.VISIBLE);
            img_choise_two.setVisibility(View.GONE);
            img_choise_three.setVisibility(View.GONE);

        }else if(TextUtils.equals(size,"20")){
            img_choise_two.setVisibility(View.VISIBLE);
            img_choise_one.setVisibility(View.GONE);
            img_choise_three.setVisibility(View.GONE);
        }else if(TextUtils.equals(size,"18")){
            img_choise_three.setVisibility(View.VISIBLE);
            img_choise_one.setVisibility(View.GONE);
            img_choise_two.setVisibility(View.GONE);
        }
    }

    /**
     * 三个 img 图片全部隐藏
     */
    public void setThreeImgInVisible(){
        // INVISIBLE, unlike the GONE used by setSelected, keeps the images' space in the layout.
        img_choise_one.setVisibility(View.INVISIBLE);
        img_choise_two.setVisibility(View.INVISIBLE);
        img_choise_three.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onClick(View v) {
        // Views are matched by equals against the stored rows and cancel button; a tap on anything
        // else, or any tap with no listener set, does nothing beyond the trace calls.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(mChooseOnClickListener!=null){
            if(v.equals(view_choise_one)){
                mChooseOnClickListener.onChooseOnClick(Choise.CHOISE_ONE);
            }else if(v.equals(view_choise_two)){
                mChooseOnClickListener.onChooseOnClick(Choise.CHOISE_TWO);
            }else if(v.equals(view_choise_three)){
                mChooseOnClickListener.onChooseOnClick(Choise.CHOISE_THREE);
            }else if(v.equals(txt_cancel)){
                mChooseOnClickListener.onChooseOnClick(Choise.CANCEL);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public enum Choise{
        CHOISE_ONE,
        CHOISE_TWO,
        CHOISE_THREE,
        CANCEL,
    }

    public interface OnChooseOnClickListener{
        void onChooseOnClick(Choise choise);
    }

}
