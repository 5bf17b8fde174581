/*
 * Shows a forwarded dynamic item inside the base item layout, on a background tinted with the skin
 * colour cl_15. A position given at construction goes both into creating the inner forwarded view
 * and into each of its data binds. The view registers with SkinManager so that apply() re-reads
 * the background colour when the skin changes. Item clicks open the dynamic detail through
 * mPresenter.
 */
package com.drarono.autoeasy.module.news.view.ycmediaitemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.initem.YCMediaInForWordItemView;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;

public class YCMediaItemForwordView extends YCMediaBaseItemView implements SkinApplyImp {

    private YCMediaInForWordItemView mForwordView;

    private int mForwordViewPosition;//已经转发的视图的位置，做判断

    /**
     * Only this constructor sets the position; the others leave it at 0.
     */
    public YCMediaItemForwordView(Context context,int position) {
        super(context);
        this.mForwordViewPosition =position;
        init();
    }

    public YCMediaItemForwordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public YCMediaItemForwordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    protected void genereateContentViewAndSetData(GeneralModel data_) {
        if(mForwordView==null) {
            // No click listener is set on the inner view here, unlike the other item views.
            mForwordView = new YCMediaInForWordItemView(getContext(),mForwordViewPosition,true);
            mContentView.addView(mForwordView);
        }
        // Passes the whole model together with the stored position on every bind.
        mForwordView.setData(data_,mForwordViewPosition);
    }


    @Override
    protected void setContentViewVisible(int visible) {
        if(mForwordView!=null){
            mForwordView.setVisibility(visible);
        }
    }

    @Override
    protected int getContentViewVisible() {
        return mForwordView==null?View.GONE:mForwordView.getVisibility();
    }

    private void init(){
        // Casts the context to ISkinChangedListener, so the hosting context must implement it or
        // construction throws ClassCastException. mContentView must already exist when this runs,
        // which is after the super constructor returns.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener)getContext(),this);
        mContentView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.cl_15));
    }
    @Override
    public void onItemClick() {
        super.onItemClick();
        mPresenter.openDynamicDetail();
    }

    @Override
    public void addSelfView(IYCMeidaType data_) {
        // Passes true where the other item views pass false, and always shows content.
        showContentView(true, (GeneralModel) data_);
    }

    @Override
    public void apply() {
        // Reapplies the same colour as init, reading it again from the current skin.
        mContentView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.cl_15));
    }
}
