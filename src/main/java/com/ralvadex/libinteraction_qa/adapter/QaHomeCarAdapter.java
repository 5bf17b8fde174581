/*
 * Binds QaHomeTopSortDetail entries into one car-item layout, showing the serial name, the
 * question count with a 个提问 suffix, and an image whose URL goes through formatImageUrl.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.QaHomeTopSortDetail;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class QaHomeCarAdapter extends CommonRecycleViewAdapter<QaHomeTopSortDetail> {

    public QaHomeCarAdapter(Context context, List<QaHomeTopSortDetail> datas) {
        super(context, datas);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, QaHomeTopSortDetail item) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        ImageView iv_car = (ImageView) holder.getView(R.id.iv_car);
        TextView tv_ask_amount = (TextView) holder.getView(R.id.tv_ask_amount);

        tv_title.setText(item.serialName);
        // questionCount is concatenated as-is, so 12 shows as 12个提问.
        tv_ask_amount.setText(item.questionCount + "个提问");

        ImageLoader.load(formatImageUrl(item.path)).into(iv_car);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.interaction_qa_home_car_item;
    }

    /**
     * A null or empty URL becomes an empty string. Otherwise every "{0}" is replaced with "4", so
     * "a/{0}/b.jpg" becomes "a/4/b.jpg"; URLs without the placeholder pass through unchanged.
     */
    private static String formatImageUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("{0}")) {
            return url.replace("{0}", "4");
        }
        return url;
    }
}
