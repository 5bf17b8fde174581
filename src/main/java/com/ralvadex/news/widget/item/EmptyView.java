/*
 * Shows a placeholder list row with a message and an image inside a RecyclerView. Each constructor
 * inflates the layout and binds the two views through ButterKnife. Afterwards, setMessageTxt
 * changes the text, and bindData only swaps in a fixed message when the listener reports type
 * 1002, ignoring the position and the data.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;

public class EmptyView extends LinearLayout implements NewsItemView {

    private Context context;

    @BindView(R.id.empty_txt)
    TextView mMessageTxt;
    @BindView(R.id.empty_iamge)
    ImageView mImageView;

    public EmptyView(Context context) {
        super(context);
        init(context);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, so the two bound views
     * exist to be found.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.news_comm_empty_view, this);
        ButterKnife.bind(this);
        // RecyclerView.LayoutParams let the row sit directly in a RecyclerView; the margins add
        // 60dp above and 26dp below, converted to pixels.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DensityUtils.dp2px(60.0F), 0, DensityUtils.dp2px(26.0F));
        setBackgroundColor(getResources().getColor(R.color.news_white_ffffff));
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(params);
    }

    public void setMessageTxt(String message) {
        if(mMessageTxt!=null){
            mMessageTxt.setText(message);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bindData(int position, INewsData iNewsData, NewsItemListener listener) {
        // A null listener or any other type leaves the current message unchanged.
        if(listener!=null&&listener.getType()== 1002){
            mMessageTxt.setText("还没有作品内容，快去升级为示例号");
        }
    }
}
