/*
 * Shows an error or empty row through a Loading widget that fills this centered LinearLayout.
 * bindData pushes the model's status and toast text into the widget and keeps the actions
 * listener. When the widget reports a reload, reload forwards it to that listener as triggerStop.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.itemmodel.ItemEmptyOrErrorModel;

public class ItemViewErrorView extends LinearLayout implements Loading.LoadingListener,NewsItemView<INewsData> {

    private Context context;

    private Loading loadingView;
    private NewsItemActions listener;

    public ItemViewErrorView(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.news_comm_color_FFFFFF));
        setLayoutParams(params);
        // This view is both the Loading container and its listener, so reload taps come back into
        // reload below.
        loadingView = Loading.create(this.context, this);
        loadingView.setLoadingListener(this);
    }


    @Override
    public void bindData(int position, INewsData iNewsData, NewsItemActions listener) {
        // The data must be an ItemEmptyOrErrorModel or null. A null model leaves the widget's last
        // status in place.
        ItemEmptyOrErrorModel model = (ItemEmptyOrErrorModel) iNewsData;
        this.listener = listener;
        if (loadingView != null && model != null) {
            loadingView.setStatus(model.getStatus(), model.getToastInfo(), "");
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // The listener is known only after the first bindData, so a reload before binding is
        // ignored.
        if (listener != null) {
            listener.triggerStop();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
