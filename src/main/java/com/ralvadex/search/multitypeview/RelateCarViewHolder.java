/*
 * Shows a titled, horizontally scrolling row of related car series inside a search result list.
 * The constructor sets up the inner RecyclerView once, with a MultiTypeAdapter that renders
 * SearchCarBean items through the nested binder. bindData then swaps in a new list, its keywords
 * and the title. Tracking page and area are static and shared by every instance, so setTrackParams
 * has to run before taps are reported. Each card either opens an inquiry link or tracks the tap
 * and opens the series detail page.
 */
package com.ralvadex.search.multitypeview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchCarBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.fragment.SearchAllFragment;
import com.ralvadex.search.multitype.MultiTypeAdapter;
import com.ralvadex.search.utils.SearchFragmentEvent;
import com.ralvadex.search.utils.SearchNavigator;
import com.ralvadex.search.utils.SearchTextUtils;
import com.ralvadex.search.utils.SearchTrack;
import com.ralvadex.search.widget.SpaceItemDecoration;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import java.util.Collection;
import java.util.List;

public class RelateCarViewHolder extends RecyclerView.ViewHolder {

    private Activity activity;

    private final RecyclerView recyclerView;

    private MultiTypeAdapter adapter;

    private String[] keywords;

    private TextView titleView;

    public RelateCarViewHolder(View itemView) {
        super(itemView);
        // The holder must be inflated with an Activity context, or this cast throws.
        activity = (Activity) itemView.getContext();
        recyclerView = (RecyclerView) itemView.findViewById(R.id.ry_relate_car);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, DensityUtils2.dp2px(18), 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new MultiTypeAdapter();
        adapter.register(SearchCarBean.class, new RelateCarItemBinder(activity));
        recyclerView.setAdapter(adapter);

        titleView = (TextView) itemView.findViewById(R.id.tv_title);
    }

    /**
     * Null until setTrackParams runs, and the binder passes them as they are to each tracking
     * call.
     */
    private static String trackArea;
    private static String trackPage;

    public static void setTrackParams(String trackArea, String trackPage) {
        RelateCarViewHolder.trackArea = trackArea;
        RelateCarViewHolder.trackPage = trackPage;
    }

    public void bindData(List<SearchCarBean> list, String[] keywords, String title) {
        // Resets the horizontal scroll so a reused holder starts at the first card.
        recyclerView.scrollToPosition(0);
        // A null or empty list keeps the previous items and keywords, and only the title changes.
        if (!com.ralvadex.libcommon.tools.CollectionUtils.isEmpty((Collection<?>) list)) {
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            // Rows are rebound on a later layout pass, so keywords stored after the notify call
            // still reach the highlighted names.
            this.keywords = keywords;
        }
        titleView.setText(title);
    }

    class RelateCarItemBinder extends BaseMultiTypeBinder<SearchCarBean, BaseWrapperMultiTypeViewHolder> {
        private RelateCarItemBinder(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.search_relate_car_item;
        }

        @Override
        protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final SearchCarBean item) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Each card is 30% of the screen width, e.g. (int) (1080 * 0.30) = 324 px on a 1080 px
            // screen.
            layoutParams.width = (int) (DensityUtils2.getScreenWidth() * 0.30);
            holder.itemView.setLayoutParams(layoutParams);

            // Loads the cover image first. The name then gets the keywords highlighted, and the
            // price shows a fixed fallback text when the range is empty.
            ImageLoader.load(item.imageUrl)
                    .into((ImageView) holder.getView(R.id.search_relate_car_cover));

            ((TextView) holder.getView(R.id.search_relate_car_name))
                    .setText(SearchTextUtils.highlightKeywords(item.serialName, keywords));

            ((TextView) holder.getView(R.id.search_relate_car_price))
                    .setText(TextUtils.isEmpty(item.priceRange) ? "暂无指导价" : item.priceRange);

            View view = holder.getView(R.id.tv_bottom_inquiry);
            // INVISIBLE rather than GONE keeps the button's space, so cards with and without an
            // inquiry link line up.
            view.setVisibility(TextUtils.isEmpty(item.enquirySchema) ? View.INVISIBLE : View.VISIBLE);
            view.setOnClickListener(v -> openInquiry(item, holder, v));

            holder.itemView.setOnClickListener(v -> trackAndOpenDetail(item, holder, v));
        }

        /**
         * Tracks with the adapter position, then routes only when a schema exists. '&ptitle=' is
         * appended directly, so the schema is expected to carry a query already: 'x?a=1' becomes
         * 'x?a=1&ptitle=' plus the value stored for the all-results fragment.
         */
        final void openInquiry(final SearchCarBean item, BaseWrapperMultiTypeViewHolder holder, final View view) {
            SearchTrack.trackRelateCarClick(RelateCarViewHolder.trackPage, RelateCarViewHolder.trackArea,
                    item.getSerialId(), holder.getAdapterPosition());
            if (!TextUtils.isEmpty(item.enquirySchema)) {
                String extraParams = SearchFragmentEvent.getValueByKey(
                        SearchAllFragment.class.getSimpleName());
                Router.buildWithUri(item.enquirySchema + "&ptitle=" + extraParams).go(getContext());
            }
        }

        /**
         * Sends a tracking event with a 1-based position, so the first card reports 1. It then
         * opens the series detail page with the series id as a string and its name.
         */
        final void trackAndOpenDetail(final SearchCarBean item, BaseWrapperMultiTypeViewHolder holder, final View view) {
            SearchTrack.builder()
                    .setModule("xiangguanchexing")
                    .setPage(RelateCarViewHolder.trackPage)
                    .setArea(RelateCarViewHolder.trackArea)
                    .setRefArea(RelateCarViewHolder.trackArea)
                    .setDataType(DTypeEnum.getValueByKey(10002))
                    .setDataId(Integer.valueOf(item.serialId))
                    .setPosition(holder.getLayoutPosition() + 1)
                    .send();
            SearchNavigator.openSerialDetail(activity, String.valueOf(item.serialId), item.serialName);
        }
    }
}
