/*
 * A list row inflated from view_listitem, holding a left icon, a label taken from the
 * listitem_text1 attribute, a right arrow and a bottom line whose visibility callers toggle. Only
 * the constructor that takes attributes exists, so rows are built from layout XML.
 */
package com.drarono.autoeasy.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;

public class ListItemView extends LinearLayout{

    

    
    //右侧箭头
    private ImageView mTextView;
    //下划线
    private View mLine;
    private ImageView mIcon;

    private View mMyView;
    
    private Context mContext;
    private int mTxt1Txt;
    
    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext=context;
        
        initView(attrs);
        initData();
    }


    

    private void initView(final AttributeSet attrs) {
        // With a null root the attach flag has no effect, so the row is added by hand just below,
        // at full width and content height.
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.view_listitem, null, true);
        LayoutParams vlp=new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mMyView,vlp);
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.ListItemStyle);
        // A missing attribute falls back to R.string.empty_str. The TypedArray is recycled once
        // the id has been read.
        mTxt1Txt = a.getResourceId(R.styleable.ListItemStyle_listitem_text1, R.string.empty_str);
        a.recycle();
        ((TextView)mMyView.findViewById(R.id.txt1)).setText(mTxt1Txt);
        mTextView=(ImageView)mMyView.findViewById(R.id.arrow);
        mLine=mMyView.findViewById(R.id.line);
        mIcon=(ImageView)mMyView.findViewById(R.id.icon);
    }

    private void initData() {

    }


    public void setLeftIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    //是否设置右侧图标
    public void setRightTextVisable(boolean isShow) {
        if(mTextView!=null)
          mTextView.setVisibility(isShow?View.VISIBLE:View.GONE);
    }
    
    //底线
    public void setLineVisable(boolean isShow) {
        if(mLine!=null)
            mLine.setVisibility(isShow?View.VISIBLE:View.GONE);
    }
}
