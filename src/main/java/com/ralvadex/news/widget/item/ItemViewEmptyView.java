/*
 * Fills a RecyclerView row with an empty-state message view. All three constructors go through
 * initView, which inflates the layout into this vertical LinearLayout and binds the image and
 * message views. The message text can be set directly through setMessageTxt. In one listener mode
 * it is instead taken from a bound News title.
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

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;

public class ItemViewEmptyView extends LinearLayout implements NewsItemView<INewsData> {

    private Context context;
    @BindView(R2.id.news_img_view)
    ImageView mImageView;
    @BindView(R2.id.news_empty_message_tv)
    TextView mMessageTxt;

    public ItemViewEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * ButterKnife.bind must come after inflate, because the bound views exist only once the layout
     * has been added to this view.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(this.context, R.layout.news_comm_empty_view, this);
        ButterKnife.bind(this);
        // RecyclerView.LayoutParams are used because the row sits in a RecyclerView. The margins
        // are 60dp on top and 26dp at the bottom, converted to pixels.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtils2.dp2px(60), 0, DensityUtils2.dp2px(26));
        setBackgroundColor(getResources().getColor(R.color.news_comm_color_FFFFFF));
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(layoutParams);
    }

    public void setMessageTxt(String message) {
        // If binding found no message view, the call leaves everything unchanged instead of
        // failing.
        if (mMessageTxt != null) {
            mMessageTxt.setText(message);
        }

    }

    @Override
    public void bindData(int position, INewsData iNewsData, NewsItemActions listener) {
        // The title replaces the message only when the listener reports mode 1002 and the data is
        // a News. In every other case the text from an earlier setMessageTxt or bind stays.
        if (listener != null) {
            int model = listener.getMode();
            if (model == 1002) {
                if (iNewsData instanceof News) {
                    News news = (News) iNewsData;
                    if (news != null) {
                        mMessageTxt.setText(news.title);
                    }
                }
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
