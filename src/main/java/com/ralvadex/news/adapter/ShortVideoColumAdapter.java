/*
 * Shows a row of short-video topic cards, each with a title and either a compressed, rounded
 * remote image or a bundled fallback picture chosen by position. The adapter itself handles clicks
 * for every card: bind tags each card root with its position, and onClick looks up that item and
 * passes its url and position to AutoShowListener. The view holder takes exposure callbacks. It
 * reports a show event with a 1-based index, and passes unexposure and the can-expose check to
 * ExposureHelper.
 */
package com.ralvadex.news.adapter;

import presenter.ExposureHelper;
import presenter.ItemExposureListener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.autoshow.AutoShowCommonFiled;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.item.AutoShowListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ShortVideoColumAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<AutoShowCommonFiled> items = new ArrayList<>();
    /**
     * loadTopicImage indexes this with position % 5, so the array needs at least five entries.
     */
    private int[] topicImages = {
            R.drawable.news_shortvideo_topic_01, R.drawable.news_shortvideo_topic_02,
            R.drawable.news_shortvideo_topic_05, R.drawable.news_shortvideo_topic_04,
            R.drawable.news_shortvideo_topic_05
    };
    private Context context;
    private AutoShowListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((VideoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ShortVideoColumAdapter(Context context) {
        this.context = context;
    }

    public void setListener(AutoShowListener listener) {
        this.listener = listener;
    }

    public VideoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_adapter_autoshow_shortvideo, parent, false);
        return new VideoViewHolder(view);
    }

    public void bindViewHolder(VideoViewHolder holder, int position) {
        // Any exception while binding is caught and printed, and the holder keeps whatever views
        // were set before the failure.
        try {
            AutoShowCommonFiled item = items.get(position);
            if (StringUtils.isEmpty(item.image)) {
                loadTopicImage(position, holder.image);
            } else {
                // The URL is passed through NewsTools.compressImageUrl with 240, and the corner
                // radius of 12dp is converted to pixels.
                ImageLoader.displayRoundImage(NewsTools.compressImageUrl(item.image, 240),
                        DensityUtils2.dp2px(12.0f), holder.image);
            }
            holder.title.getPaint().setTypeface(null);
            holder.title.setText(item.title);
            holder.root.setOnClickListener(this);
            // The position is stored as a boxed Integer and unboxed again by the cast in onClick.
            holder.root.setTag(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Items without an image fall back to one of the bundled topic pictures.
    private void loadTopicImage(int position, ImageView iv) {
        // Example: position 7 becomes 7 % 5 = 2, so it shows the third drawable in topicImages.
        position = position % 5;
        iv.setImageDrawable(DensityUtils2.getDrawable(topicImages[position]));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<AutoShowCommonFiled> items) {
        // The list reference is stored as given, and getItems returns that same list.
        this.items = items;
        notifyDataSetChanged();
    }

    public List<AutoShowCommonFiled> getItems() {
        return items;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The tag is the position from the last bind. The bounds check covers a list that has
        // shrunk or been replaced since then.
        int position = (int) view.getTag();
        if (CollectionUtils.isEmpty(items) || position < 0 || position >= items.size()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoShowCommonFiled item = items.get(position);
        if (item == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Only clicks on the root view id reach the callback, and only when a listener has been
        // set.
        if (view.getId() == R.id.shortvideo_root && listener != null) {
            listener.onItemClick(context, item.url, position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements ItemExposureListener {

        private ImageView image;
        private TextView title;
        private FrameLayout root;

        VideoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.shortvideo_topic_image);
            title = (TextView) itemView.findViewById(R.id.shortvideo_topic_title);
            root = (FrameLayout) itemView.findViewById(R.id.shortvideo_root);
        }

        @Override
        public void onExposure(int position) {
            // The adapter position is 0-based, and the tracker gets it plus one. Example: the
            // first card is reported as index 1.
            AnalyticsTracker.getInstance().setEventId("small_video_huati").setIndex(
                    position + 1).trackShow();
        }

        @Override
        public void onUnexposure(int position) {
            ExposureHelper.dispatchUnexposure(this, position);
        }

        @Override
        public boolean isExposed() {
            return ExposureHelper.canExpose(this);
        }
    }
}
