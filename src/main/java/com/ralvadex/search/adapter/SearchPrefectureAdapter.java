/*
 * Feeds a list of prefecture entries into a RecyclerView. Each row shows an image with rounded
 * corners and a title with the search keyword highlighted, and each row is resized to 83% of the
 * screen width on every bind. The list, keyword and click listener come in through setters.
 * setPrefectures redraws all rows, but setKeyword alone does not redraw rows already on screen.
 * Taps on the row, its image or its title all pass the entry's link to the LinkClickListener, and
 * image and title taps also record a tracking event.
 */
package com.ralvadex.search.adapter;

import display.ScreenUtils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchPrefectureSecondary;
import com.ralvadex.search.utils.SearchTextUtils;
import com.ralvadex.search.utils.SearchTrack;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class SearchPrefectureAdapter extends RecyclerView.Adapter<SearchPrefectureAdapter.MyViewHolder> {

    /**
     * Null until setPrefectures is called, and getItemCount reports zero rows in that case.
     */
    private List<SearchPrefectureSecondary> prefectures;

    /**
     * Each click handler calls this without a null check, so it must be set before any row can be
     * tapped.
     */
    private LinkClickListener linkListener;

    private String keyword;

    private Activity activity;

    public SearchPrefectureAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setPrefectures(List<SearchPrefectureSecondary> prefectures) {
        this.prefectures = prefectures;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.search_item_prefecture, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
        // Example: on a screen 1080 px wide, the row becomes (int) (1080 * 0.83) = 896 px wide.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(activity) * 0.83);
        holder.container.setLayoutParams(layoutParams);

        // The item is final so the handlers below capture this entry. A recycled holder gets fresh
        // handlers on its next bind, so a tap never opens the previous entry's link.
        final SearchPrefectureSecondary item = prefectures.get(position);
        ImageLoader.load(item.img)
                .setCornerRadius(SearchTextUtils.dpToPx(activity, 8))
                .into(holder.searchCarImg);

        // Uses the keyword held at bind time; a null keyword is passed through to the highlighter
        // as it is.
        holder.searchCarTitle.setText(SearchTextUtils.highlightKeyword(item.title, keyword));

        // A tap on the row outside the image and title opens the link without a tracking call.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                linkListener.onLinkClick(item.link);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.searchCarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                SearchTrack.trackImageClick();
                linkListener.onLinkClick(item.link);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.searchCarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                SearchTrack.trackTitleClick();
                linkListener.onLinkClick(item.link);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return prefectures == null ? 0 : prefectures.size();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLinkListener(LinkClickListener linkListener) {
        this.linkListener = linkListener;
    }

    /**
     * The container is the whole item view. ButterKnife.bind fills the two annotated fields
     * through the generated binding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public View container;

        @BindView(R.id.search_car_img)
        ImageView searchCarImg;
        @BindView(R.id.search_car_title)
        TextView searchCarTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.container = itemView;
        }
    }

    /**
     * Receives the link string of the tapped entry, which may be null if the JSON had none.
     */
    public interface LinkClickListener {
        void onLinkClick(String link);
    }
}
