/*
 * Binds a list of related car entries into rows with an image, a name, a price line and an action
 * button, and sends taps on a row or its button to different destinations along with matching
 * analytics events. Each entry is either a sponsored entry (adBean set) or a regular car series,
 * and the two kinds fill the row from different fields. themeType is read once in each holder's
 * constructor, so it must be set before rows are created; the other setters are read at bind or
 * click time. Each bound row and button stores its adapter position as its tag, so the one shared
 * onClick can find the entry again and tell the two views apart by id.
 */
package com.ralvadex.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.RelevantRecommCarModel;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.RouteBuilder;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.AdManager;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class RecommCarAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 before setCars is called.
     */
    private List<RelevantRecommCarModel.RelevantRecommCar> cars = new ArrayList<>();

    /**
     * Only these two sale states show the action button; "8" also switches its label to the
     * launch-reminder text and sends button taps to the on-market reminder page.
     */
    public static final String SALE_STATE_ON_SALE = "1";//在售
    public static final String SALE_STATE_REMIND = "8";//待上市
    private String sourceId;
    private int sourceIndex;
    private String buttonText;
    /**
     * Chooses between GONE and INVISIBLE for the button of entries whose sale state is neither on
     * sale nor remind.
     */
    private boolean hideUnavailable;
    /**
     * Receives the context and ad bean when the button of a sponsored entry is tapped.
     */
    private NewsDetailHelper adListener;
    /**
     * Read only in the CarViewHolder constructor: 0 applies the name color and red button styling,
     * and any change after holders exist reaches only holders created later.
     */
    private int themeType;
    /**
     * Mapped through NewsTypeNames to the page name, card type and type name used in routing and
     * analytics.
     */
    private int pageType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCarViewHolder((CarViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCarViewHolder(parent, viewType);
    }

    public void setButtonText(String text){
        buttonText = text;
    }

    public void setPageType(int type){
        pageType = type;
    }

    public void setThemeType(int type){
        themeType = type;
    }

    public void setSourceId(String id){
        sourceId = id;
    }

    public void setSourceIndex(int index){
        sourceIndex = index;
    }


    public void setAdListener(NewsDetailHelper listener){
        adListener = listener;
    }

    /**
     * Returns this for chaining; takes effect on the next bind.
     */
    public RecommCarAdapter setHideUnavailable(boolean hide){
        hideUnavailable = hide;
        return this;
    }

    public RecommCarAdapter(Context context) {
        this.context = context;
    }


    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    public CarViewHolder createCarViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_adapter_recomm_car, parent, false);
        return new CarViewHolder(view);
    }

    /**
     * Fills the row from the sponsored bean or from the car fields, then re-attaches the click
     * listener and position tags, because holders are recycled across positions.
     */
    public void bindCarViewHolder(CarViewHolder holder, int position) {
        try {
            String s;
            RelevantRecommCarModel.RelevantRecommCar car = cars.get(position);
            if (car.adBean != null){
                    String[] urls = car.adBean.getPicUrls();
                    // Only the first picture is used; when there is none, the image is cleared so
                    // a recycled row does not keep the previous entry's picture.
                    if ((urls != null) && (urls.length > 0)) {
                        ImageLoader.load(urls[0], 0, holder.image);
                    } else {
                        holder.image.setImageDrawable(null);
                    }
                holder.nameView.setText(car.adBean.getTitle());
                // An empty summary falls back to a fixed no-price text, the same fallback the
                // regular branch uses for priceRange.
                s = StringUtils.isEmpty(car.adBean.getSummary()) ? "暂无报价" : car.adBean.getSummary();
                holder.priceView.setText(s);
                holder.askPriceView.setText(buttonText);
                // Sponsored rows always show the button, whatever their sale state.
                holder.askPriceView.setVisibility(View.VISIBLE);
            }else {
                    String imgUrl = car.imageUrl;
                    // The URL goes through NewsTools.compressImageUrl before loading, and an 8dp
                    // value converted to pixels is passed to the loader.
                    imgUrl = NewsTools.compressImageUrl(imgUrl, 240);
                    ImageLoader.load(imgUrl, DensityUtils2.dp2px(8.0F), holder.image);
                holder.nameView.setText(car.serialName);
                s = StringUtils.isEmpty(car.priceRange) ? "暂无报价" : car.priceRange;
                holder.priceView.setText(s);
                String saleState = car.saleState;
                // Set before the state check so on-sale rows and hidden rows all carry buttonText;
                // the remind case overwrites it below.
                holder.askPriceView.setText(buttonText);
                // Example: saleState "1" shows the button with buttonText, "8" shows it with the
                // reminder label, and any other value, including null, hides it.
                if (StringUtils.equals(saleState, SALE_STATE_ON_SALE) || StringUtils.equals(saleState, SALE_STATE_REMIND)) {
                    holder.askPriceView.setVisibility(View.VISIBLE);
                    if (StringUtils.equals(saleState, SALE_STATE_REMIND)) {
                        holder.askPriceView.setText("上市提醒");
                    } else {
                        holder.askPriceView.setText(buttonText);
                    }
                } else {
                    // 其他销售状态：hideUnavailable为true时不占位隐藏，否则保留占位隐藏
                    if(hideUnavailable){
                        holder.askPriceView.setVisibility(View.GONE);
                    }else{
                        holder.askPriceView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Both views get the same position tag, so onClick resolves the same entry whether the
            // row or the button was tapped.
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(position);

            holder.askPriceView.setOnClickListener(this);
            holder.askPriceView.setTag(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy and refreshes every row.
     */
    public void setCars(List<RelevantRecommCarModel.RelevantRecommCar> list) {
        this.cars = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<RelevantRecommCarModel.RelevantRecommCar> getCars() {
        return this.cars;
    }

    /**
     * Reads the position from the tapped view's tag and branches on whether the button or the row
     * was tapped, then on sponsored versus regular entry; every return path closes the click
     * instrumentation first.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int position = (Integer) v.getTag();
        // Rejects a tag that no longer points into the list, for example position 4 after the list
        // was replaced with 3 entries.
        if (CollectionUtils.isEmpty(this.cars) || position < 0 || position >= this.cars.size()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        RelevantRecommCarModel.RelevantRecommCar car = this.cars.get(position);
        if (car == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.tv_ask_price) {
            //广告
            if (car.adBean != null){
                adListener.onAdClick(context,car.adBean);
                AnalyticsTracker.getInstance()
                        .setEntrance("xundijia")
                        .setSource("xiangguanchexing")
                        .setPosition(position + 1)
                        .setTarget(car.adBean.getSerialId())
                        .setCategory("car_model")
                        .send();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // "8" is the same value as SALE_STATE_REMIND; the context is cast to Activity to open
            // the reminder page.
            if (StringUtils.equals(car.saleState, "8")) {
                NewsRouter.openCarOnMarketRemind((Activity) this.context, "" + car.serialId, "", NewsTypeNames.detailPageName(pageType), "shangshitixing", "xiangguanchexing");
                AnalyticsTracker.getInstance()
                        .setEntrance("shangshitixing")
                        .setSource("xiangguanchexing")
                        .setPosition(position + 1)
                        .setTarget(car.serialId)
                        .setCategory("car_model")
                        .send();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            String schema = car.schema;
            // With an empty schema no navigation happens, but the analytics event below is still
            // sent.
            if (!StringUtils.isEmpty(schema)) {

                Router2.build(new RouteBuilder.Builder(schema)
                                .setSource("xundijia")
                                .setPage(NewsTypeNames.detailPageName(pageType))
                                .setTag("xiangguanchexing")
                                .setSourceId(sourceId)
                                .setSourceIndex(sourceIndex+"")
                                .setCardType(NewsTypeNames.cardTypeName(pageType)+"")
                                .build()
                                .build())
                        .go(context);
            }
            // Sent for every regular-entry button tap that was not a reminder, whether or not the
            // schema route ran.
            AnalyticsTracker.getInstance()
                    .setEntrance("xundijia")
                    .setSource("xiangguanchexing")
                    .setPosition(position + 1)
                    .setSourceId(sourceId)
                    .setCardType(NewsTypeNames.typeName(pageType))
                    .setTarget(car.serialId)
                    .setCategory("car_model")
                    .send();

        } else {
            //广告
            if (car.adBean != null){
                NewsRouter.openSummarize(this.context,"" +  car.adBean.getSerialId(), car.adBean.getTitle());
                AdManager.getInstance().sendClickTrack(car.adBean);
                AnalyticsTracker.getInstance()
                        .setSerialId(Integer.valueOf(car.adBean.getSerialId()))
                        .setSource("xiangguanchexing")
                        .setPosition(position + 1)
                        .setModuleType("car_model")
                        .send();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }


            // Regular rows open the series summary page; the analytics event uses source "jingpin"
            // and sourceId as target, unlike the button path.
            NewsRouter.openSummarize(this.context,"" +  car.serialId, car.serialName);
            AnalyticsTracker.getInstance().setSerialId(Integer.valueOf(car.serialId)).
                    setSource("jingpin").
                    setPosition(position+1).
                    setTarget(sourceId).
                    setCategory(NewsTypeNames.typeName(pageType)).
                    setModuleType("car_model").
                    send();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Holds the four row views; its styling depends on the outer adapter's themeType at the moment
     * it is constructed.
     */
    class CarViewHolder extends RecyclerView.ViewHolder{
        private ImageView image;
        private TextView nameView;
        private TextView priceView;
        private TextView askPriceView;

        CarViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.itemCarModelCardIv);
            this.nameView = (TextView) itemView.findViewById(R.id.itemCarModelCardNameTv);
            this.priceView = (TextView) itemView.findViewById(R.id.itemCarModelCardPriceTv);
            this.askPriceView = (TextView) itemView.findViewById(R.id.tv_ask_price);
            // Only theme 0 overrides the colors and background; other values keep the layout's own
            // styling.
            if (themeType == 0){
                nameView.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_222222));
                askPriceView.setTextColor(DensityUtils2.getColor(R.color.news_color_FF4B3B));
                askPriceView.setBackgroundResource(R.drawable.news_rectangle_corners_ffedeb_ffedeb);
            }
        }
    }

}
