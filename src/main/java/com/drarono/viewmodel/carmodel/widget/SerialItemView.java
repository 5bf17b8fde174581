/*
 * A single car-serial row. The constructor inflates the row layout into this FrameLayout and
 * caches its child views, and setData fills them from a SerialItemBean each time the row is bound.
 * setData sets price, image, name, sale tip, dealer count, market tag, a flow of model tags, an
 * advert strip and news and AR badges, and hides the parts whose data is missing. It also installs
 * three small listeners, for the matching-count line, the whole row and the advert strip. These
 * call back into the package-private dispatch methods, which forward to the one
 * OnItemClickListener set by the host, together with the position set through setPostion.
 */
package com.drarono.viewmodel.carmodel.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.StringUtils;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.R;
import com.drarono.viewmodel.carmodel.model.SerialItemBean;
import com.drarono.viewmodel.carmodel.model.SerialListBean;
import com.drarono.viewmodel.carmodel.model.SerialTagBean;
import com.drarono.viewmodel.carmodel.widget.flowlayout.FlowLayout;
import com.drarono.viewmodel.carmodel.widget.flowlayout.TagAdapter;
import com.drarono.viewmodel.carmodel.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 车系数据的view
 *
 */

public class SerialItemView extends FrameLayout {

    /**
     * Child views are assigned once in initViews; setData only changes their content and
     * visibility.
     */
    ImageView carImage;
    View divider;
    TextView carTypeList;
    TagFlowLayout modelTagFlowLayout;
    TextView marketTag;
    TextView priceText;
    TextView carName;
    TextView saleTip;
    TextView dealerCountText;
    TextView matchesNumber;
    TextView saleStatusText;

    TextView advertValue;
    LinearLayout advertLayout;
    ImageView advertTipImage;

    TextView newsText;
    TextView arText;

    /**
     * Kept for resource lookups in setData and in the tag adapter, where inflater builds each tag
     * TextView.
     */
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    /**
     * This value is not taken from the layout: the host must call setPostion before a click so
     * that onItemClick reports the right index, and it stays 0 otherwise.
     */
    private int position;

    public int getPostion() {
        return position;
    }

    public void setPostion(int position) {
        this.position = position;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public SerialItemView(@NonNull Context context) {
        this(context, null);
    }

    public SerialItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SerialItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        // Attaches the layout directly to this FrameLayout, so the lookups below search this
        // view's own children.
        View itemView = inflate(getContext(), R.layout.viewmodel_adapter_serial_item, this);
        modelTagFlowLayout = (TagFlowLayout) itemView.findViewById(R.id.carmodel_market_newcar_modeltag);
        modelTagFlowLayout = (TagFlowLayout) itemView.findViewById(R.id.carmodel_market_newcar_modeltag);
        carImage = (ImageView) itemView.findViewById(R.id.iv_car_image);
        marketTag = (TextView) itemView.findViewById(R.id.tv_tag_go_public_serial_latest);
        carName = (TextView) itemView.findViewById(R.id.tv_car_name);
        saleStatusText = (TextView) itemView.findViewById(R.id.carmodel_tv_price_desc);
        priceText = (TextView) itemView.findViewById(R.id.tv_car_price);
        dealerCountText = (TextView) itemView.findViewById(R.id.tv_on_sale);
        carTypeList = (TextView) itemView.findViewById(R.id.tv_car_type_list);
        matchesNumber = (TextView) itemView.findViewById(R.id.matches_number);
        divider = (View) itemView.findViewById(R.id.divider);
        advertLayout = (LinearLayout) itemView.findViewById(R.id.carmodel_ll_advert);
        advertTipImage = (ImageView) itemView.findViewById(R.id.carmodel_advert_tip);
        advertValue = (TextView) itemView.findViewById(R.id.carmodel_advert_value);
        newsText = (TextView) itemView.findViewById(R.id.carmodel_textview_news);
        arText = (TextView) itemView.findViewById(R.id.tv_car_ar);
        saleTip = (TextView) itemView.findViewById(R.id.carmodel_tv_sale_tip);
    }

    /**
     * 数据入口
     * @param item
     */
    public void setData(final SerialItemBean item) {
        // A null item returns at once and leaves whatever the previous bind showed.
        if (item == null) {
            return;
        }
        saleStatusText.setText(presenter.StatusUtils.getPriceDesc(item.getSaleStatus()));
        ImageLoader.load(item.getWhiteImg()).into(carImage);
        priceText.setText(presenter.StrUtils.defaultIfEmpty(item.getReferPrice(), "暂无"));
        // The count is first checked as text and then parsed as an integer: empty or "0" hides the
        // line, while "5" shows it in the count sentence with a fresh listener that reports the
        // car id list.
        if (StringUtils.isEmpty(item.getCarNum()) || Integer.valueOf(item.getCarNum()) == 0){
            matchesNumber.setVisibility(GONE);
        }else{
            matchesNumber.setVisibility(VISIBLE);
            matchesNumber.setText(String.format("共%s款车符合条件", item.getCarNum()));
            matchesNumber.setOnClickListener(new SerialCarIdClickListener(this, item));
        }
        carName.setText(item.getSerialName());
        // Only SerialListBean items change saleTip: statuses "4" and "2" get two different tip
        // styles and any other status hides the tip, while for other bean types the tip keeps its
        // previous state.
        if(item instanceof SerialListBean){
            if ("4".equals(item.getSaleStatus())) {
                saleTip.setVisibility(VISIBLE);
                saleTip.setText("未售");
                saleTip.setBackground(context.getResources().getDrawable(R.drawable.viewmodel_shape_tip_193377ff));
                saleTip.setTextColor(context.getResources().getColor(R.color.viewmodel_c_3377FF));
            }else if ("2".equals(item.getSaleStatus())) {
                saleTip.setVisibility(VISIBLE);
                saleTip.setText("停售");
                saleTip.setBackground(context.getResources().getDrawable(R.drawable.viewmodel_shape_tip_cccccc));
                saleTip.setTextColor(context.getResources().getColor(R.color.viewmodel_c_FFFFFF));
            }else {
                saleTip.setVisibility(GONE);
            }
        }
        if(StringUtils.isEmpty(item.getDealerCount())){
            dealerCountText.setVisibility(GONE);
        }else{
            dealerCountText.setVisibility(VISIBLE);
            // A count that already carries the 万 unit is shown as it is, otherwise the unit is
            // appended, so "3.5" becomes "3.5万".
            if (item.getDealerCount().contains("万")) {
                dealerCountText.setText(String.format("%s", item.getDealerCount()));
            } else {
                dealerCountText.setText(String.format("%s万", item.getDealerCount()));
            }
        }

        SerialTagBean marketInfo = item.getCarMarket();
        if (marketInfo != null) {
            marketTag.setVisibility(VISIBLE);
            marketTag.setText(presenter.StrUtils.nullToEmpty(marketInfo.getValue()));
            // A null type becomes empty and falls to the default case, so a market type other than
            // "1" or "2" hides the tag even though its text was set just above.
            switch (presenter.StrUtils.nullToEmpty(marketInfo.getType())) {
                case "1":
                    marketTag.setBackgroundResource(R.drawable.viewmodel_shape_tag_red);
                    break;
                case "2":
                    marketTag.setBackgroundResource(R.drawable.viewmodel_shape_tag_blue);
                    break;
                default:
                    marketTag.setVisibility(GONE);
                    break;
            }
        } else {
            marketTag.setVisibility(GONE);
        }

        String status_tag = "";
        String other_tag = "";
        String is_global = "";
        String is_main_country_car = "";
        String open_tag = "";

        List<SerialTagBean> tags = item.getModelTags();
        if (tags != null) {
            // Tag ids are parsed from text and matched against the fixed ids 7, 8, 9, 12 and 13;
            // other ids are ignored, and when two tags share an id the later value wins.
            for (SerialTagBean tag : tags) {
                switch (Integer.valueOf(tag.getId())) {
                    case 7:
                        status_tag = tag.getValue();
                        break;
                    case 8:
                        other_tag = tag.getValue();
                        break;
                    case 9:
                        is_global = tag.getValue();
                        break;
                    case 12:
                        is_main_country_car = tag.getValue();
                        break;
                    case 13:
                        open_tag = tag.getValue();
                        break;
                    default:
                        break;
                }
            }
        }
        // An empty static text leaves carTypeList showing whatever it held before.
        if (!StringUtils.isEmpty(item.getModelTagsStatic())) {
            carTypeList.setText(item.getModelTagsStatic());
        }

        final List<String> list = new ArrayList<>();
        // 需要高亮显示的标签
        final List<String> selected = new ArrayList<>();

        // Display order is status, other, open, global, then main-country, whatever the order in
        // the bean; only the main-country tag is also marked for highlighting.
        if (!StringUtils.isEmpty(status_tag)) {
            list.add(status_tag);
        }

        if (!StringUtils.isEmpty(other_tag)) {
            list.add(other_tag);
        }
        if (!StringUtils.isEmpty(open_tag)) {
            list.add(open_tag);
        }
        if (!StringUtils.isEmpty(is_global)) {
            list.add(is_global);
        }
        if (!StringUtils.isEmpty(is_main_country_car)) {
            list.add(is_main_country_car);
            selected.add(is_main_country_car);
        }

        // A new adapter is built on every bind, so each tag view is inflated fresh with the
        // layout's default look before any highlight is applied.
        modelTagFlowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) inflater.inflate(R.layout.viewmodel_layout_select_flow_tag, null, false);
                tv.setText(s);
                // Matching is by text, so any tag equal to the main-country value is highlighted,
                // and tags whose text contains 安全 or 国民 get the same style as well.
                if (selected.contains(s)) {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.viewmodel_shape_203377ff_round_4));
                    tv.setTextColor(context.getResources().getColor(R.color.viewmodel_c_3377FF));
                }
                if (s.contains("安全")) {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.viewmodel_shape_203377ff_round_4));
                    tv.setTextColor(context.getResources().getColor(R.color.viewmodel_c_3377FF));
                } else if (s.contains("国民")) {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.viewmodel_shape_203377ff_round_4));
                    tv.setTextColor(context.getResources().getColor(R.color.viewmodel_c_3377FF));
                }
                return tv;
            }
        });

        // Each bind replaces the row's click listener, so clicks report the current item.
        setOnClickListener(new SerialItemClickListener(this, item));

        // The advert strip appears only when title, link and logo are all non-empty; otherwise it
        // is hidden and its old listener stays attached to a gone view.
        if (!StringUtils.isEmpty(item.promotionTitle) && !StringUtils.isEmpty(item.promotionLink) && !StringUtils.isEmpty(item.promotionLogo)) {
            advertLayout.setVisibility(VISIBLE);
            advertLayout.setOnClickListener(new SerialPromotionClickListener(this, item));
            ImageLoader.load(item.promotionLogo).setHolderRes(R.drawable.viewmodel_shape_ff4b3b_round_2).into(advertTipImage);
            advertValue.setText(item.promotionTitle);
        } else {
            advertLayout.setVisibility(GONE);
        }

        if (item.isNews) {
            newsText.setVisibility(VISIBLE);
        } else {
            newsText.setVisibility(GONE);
        }
        if (item.isArStatus()) {
            arText.setVisibility(VISIBLE);
        } else {
            arText.setVisibility(GONE);
        }
    }


    /**
     * 分别分发到不同的点击事件中去
     * @param item
     * @param v
     */
    final void dispatchCarIdClick(SerialItemBean item, View v){
        // Each dispatcher drops the click when no listener is set; this one passes only the bean's
        // car id list and serial name, not the view.
        if (itemClickListener != null) {
            itemClickListener.onCarIdClick(item.getCarIdList(),item.getSerialName());
        }
    }
    final void dispatchItemClick(SerialItemBean item, View v){
        if (itemClickListener != null) {
            // Reports the position last stored with setPostion, not one looked up from the parent.
            itemClickListener.onItemClick(v, position, item);
        }
    }
    final void dispatchPromotionClick(SerialItemBean item, View v){
        if (itemClickListener != null) {
            itemClickListener.onPromotionClick(v, item);
        }
    }

    /**
     * Host callbacks, one for each of the three clickable areas that setData sets up.
     */
    public interface OnItemClickListener {
        void onCarIdClick(String carIdList,String serialName);
        void onItemClick(View view, int position, SerialItemBean model);
        void onPromotionClick(View view, SerialItemBean model);
    }
}
