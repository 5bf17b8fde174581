/*
 * Shows a loading panel with a percentage label, a tip line and a frame animation. Each
 * constructor stores the context and calls initView, which inflates the layout into this view and
 * caches its children. The animation is the AnimationDrawable set as the image view's background.
 * startAnimation and stopAnimation control that animation, and stopAndHide stops it and then
 * removes the panel from layout.
 */
package com.ralvadex.carmodel.widget.ar;

import presenter.StringUtils2;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;

public class ARLoadingView extends LinearLayout{

    FrameLayout contentFrame;
    TextView progressText;
    ImageView animImage;
    private  TextView tipText;
    private AnimationDrawable animation;

    private Context context;


    public ARLoadingView(@NonNull Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public ARLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public ARLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated children directly to this layout, so the
        // findViewById lookups below search them.
        inflate(getContext(), R.layout.carmodel_view_ar_loading, this);
        contentFrame= (FrameLayout) findViewById(R.id.carmodel_fl_arload_content);
        progressText= (TextView) findViewById(R.id.carmodel_arload_progress);
        animImage= (ImageView) findViewById(R.id.carmodel_ar_anim);
        tipText= (TextView) findViewById(R.id.carmodel_tv_tip);
        // The cast requires the image's background to be an AnimationDrawable; any other drawable
        // type throws ClassCastException here.
        animation = (AnimationDrawable) animImage.getBackground();
    }


    public void setProgress(int modelSize){
        // The value is printed as a whole-number percent: 42 becomes "42%".
        progressText.setText(String.format("%d%%",modelSize));
    }

    public void setTip(String tip) {
        // The tip goes through StringUtils2.safeString before display, and any exception while
        // setting it is dropped.
        try{
            if(tipText!=null){
                tipText.setText(StringUtils2.safeString(tip));
            }
        }catch (Exception e){

        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void startAnimation(){
        // Reads the background again if no animation was cached at construction.
        if(animation==null){
            animation = (AnimationDrawable) animImage.getBackground();
        }
        animation.start();
    }

    public void stopAnimation(){
        if(animation!=null){
            animation.stop();
        }
    }



    public void stopAndHide(){
        if(animation!=null){
            animation.stop();
        }
        // GONE also frees the layout space, unlike INVISIBLE.
        setVisibility(GONE);
    }
}
