/*
 * A title bar that inflates its own layout into itself, binds four text views through ButterKnife,
 * and passes clicks on the left and right text to optional listeners. The setters only change the
 * shown text. Listeners can be replaced or cleared at any time, and a click with no listener set
 * does nothing.
 */
package com.drarono.autoeasy.module.cheyou.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 车友app内的统一标题栏：
 * 包含：左右的可选文字
 * 中间标题
 * 右下角的序号
 *
 */

public class EasyTitleView extends RelativeLayout {

    @BindView(R.id.mBack)
    TextView mBack;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mPublish)
    TextView mPublish;
    @BindView(R.id.mIndex)
    TextView mIndex;

    /**
     * Both listeners start as null, so clicks are ignored until a listener is set.
     */
    private LeftClickListener mLeftClickListener;
    private RightClickListener mRightClickListener;

    public EasyTitleView(Context context) {
        super(context);
        init(context);
    }

    public EasyTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public EasyTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each constructor calls this right after super, so the child views exist and the fields are
     * bound before any setter can run.
     */
    private void init(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing true for attachToRoot adds the inflated views as children of this view, which is
        // where the binding looks for them.
        inflater.inflate(getLayoutID(), this, true);
        ButterKnife.bind(this);
    }

    private
    @LayoutRes
    int getLayoutID() {
        return R.layout.part_title_view;
    }


    /**
     * Reached through the click listener that the binding puts on mBack.
     */
    @OnClick(R.id.mBack)
    public void onLeftClick() {
        if (mLeftClickListener != null) mLeftClickListener.onLeftClick();
    }


    @OnClick(R.id.mPublish)
    public void onRightClick() {
        if (mRightClickListener != null) mRightClickListener.onRightClick();
    }


    public void setTitle(String text) {
        mTitle.setText(text);
    }

    public void setIndex(String text) {
        mIndex.setText(text);
    }

    public void setLeftText(String text) {
        mBack.setText(text);
    }

    public void setRightText(String text) {
        mPublish.setText(text);
    }

    /**
     * Passing null detaches the listener, and later left clicks are then ignored.
     */
    public void setOnLeftClickListener(LeftClickListener listener) {
        mLeftClickListener = listener;
    }

    public void setOnRightClickListener(RightClickListener listener) {
        mRightClickListener = listener;
    }

    public interface LeftClickListener{
        void onLeftClick();
    }

    public interface RightClickListener{
        void onRightClick();
    }
}
