/*
 * Displays one car series row in a filtered car list and routes its taps. The constructor inflates
 * the row layout into this frame and binds its child views. Callers set the position, the source
 * code, the filter flag and a CarItemListener, then call setData to fill the children from a
 * CarItemBean. Most branches in setData set both the shown and the hidden state, so a reused
 * instance does not keep old content. Taps on the row and on the match count go to the listener.
 * Taps on the ask-price text and on the promotion strip open a price-ask screen or a router URI.
 */
package com.ralvadex.carmodel.widget;

import presenter.AdPlacementMapper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.cardao.bean.CarTag;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.CarItemListener;
import com.ralvadex.carmodel.bean.CarItemBean;
import com.ralvadex.carmodel.bean.database.SerialListBean;
import com.ralvadex.carmodel.utils.EventBuilder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceAskRouter;
import com.ralvadex.carmodel.utils.PriceLabelUtils;
import com.ralvadex.carmodel.widget.flowlayout.FlowLayout;
import com.ralvadex.carmodel.widget.flowlayout.FlowTagAdapter;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛车条件自定义view
 */

public class FilterCarItemView extends FrameLayout {
    /**
     * Index passed to the listener on a row tap. The click handler reads this field when the tap
     * happens, so a setPostion call made after setData still takes effect.
     */
    private int position;

    @BindView(R2.id.carmodel_market_newcar_modeltag)
    TagFlowLayout carmodelMarketNewcarModeltag;
    @BindView(R2.id.iv_car_image)
    ImageView ivCarImage;
    @BindView(R2.id.tv_tag_go_public_serial_latest)
    TextView tvTagGoPublicSerialLatest;
    @BindView(R2.id.tv_car_name)
    TextView tvCarName;
    @BindView(R2.id.carmodel_tv_price_desc)
    TextView tvPriceDesc;
    @BindView(R2.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R2.id.tv_on_sale)
    TextView tvOnSale;
    @BindView(R2.id.tv_car_type_list)
    TextView tvCarTypeList;
    @BindView(R2.id.matches_number)
    TextView matchesNumber;
    @BindView(R2.id.divider)
    View divider;
    @BindView(R2.id.carmodel_ll_advert)
    LinearLayout mLlAdvert;
    @BindView(R2.id.carmodel_advert_tip)
    ImageView mAdvertTip;
    @BindView(R2.id.carmodel_advert_value)
    TextView mAdvertValue;
    @BindView(R2.id.carmodel_textview_news)
    TextView mAdvertNews;
    @BindView(R2.id.tv_car_tag)
    TextView mCarNameTag;
    @BindView(R2.id.carmodel_ll_item_electric_range)
    LinearLayout mLlItemElectricRange;
    @BindView(R2.id.carmodel_tv_electric_range_value)
    TextView mTextValueElectricRange;

    @BindView(R2.id.carmodel_ask_price_text)
    TextView mAskPriceView;

    /**
     * Receives row taps and filter requests. It may be null, and every handler checks for that
     * before calling it.
     */
    private CarItemListener onItemClickListener;
    /**
     * Source code set by the host. On an ask-price tap, 6 maps to one region label, 1 and 3 share
     * another, and any other value gives an empty label.
     */
    private int from;
    private Context context;
    private LayoutInflater inflater;


    public FilterCarItemView(@NonNull Context context) {
        this(context, null);
    }

    public FilterCarItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors end here. The layout is inflated and bound before any setter can
     * run, so the bound fields are set from then on.
     */
    public FilterCarItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        bindViews();
    }

    public int getPostion() {
        return position;
    }

    public void setPostion(int position) {
        this.position = position;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setOnItemClickListener(CarItemListener l) {
        onItemClickListener = l;
    }

    /**
     * When true, setData leaves the tag flow layout's adapter untouched instead of building a new
     * tag list.
     */
    private boolean filterCarItem = false;

    public void setFiilterCarItem(boolean bool) {
        this.filterCarItem = bool;
    }

    /**
     * 询低价文案
     */
    String askPriceText =  PriceAskRouter.getBottomPriceText();

    private void bindViews() {
        // Passing this as the root attaches the layout's children to this FrameLayout and returns
        // this. ButterKnife then searches it for the @BindView ids.
        View rootView = inflate(getContext(), R.layout.carmodel_adapter_filcar_item, this);
        ButterKnife.bind(this, rootView);
    }


    /**
     * Reads every display field from carItem. A null bean returns at once and leaves the previous
     * content on screen.
     */
    public void setData(final CarItemBean carItem) {
        if (carItem == null) {
            return;
        }
        tvPriceDesc.setText(PriceLabelUtils.getPriceTypeLabelExtended(carItem.getSaleStatus()));

        ImageLoader.load(carItem.getWhiteImg())
                .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL)
                .into(ivCarImage);
        tvCarPrice.setText(AdPlacementMapper.orDefault(carItem.getReferPrice(), "暂无"));

        // The count is hidden when it is empty or parses to 0, as with "0". A non-empty count must
        // be a decimal number, because Integer.valueOf parses it.
        if (StringUtils.isEmpty(carItem.getCarNum()) || Integer.valueOf(carItem.getCarNum()) == 0) {
            matchesNumber.setVisibility(View.GONE);
        } else {
            matchesNumber.setVisibility(View.VISIBLE);
            //设置车型匹配数目
            matchesNumber.setText(String.format("共%s款车符合条件", carItem.getCarNum()));
            // Tapping the count sends the bean's car id list and series name to onFilterChanged,
            // which is separate from the row tap.
            matchesNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (onItemClickListener != null) {
                        onItemClickListener.onFilterChanged(carItem.getCarIdList(), carItem.getSerialName());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        //设置车型名称
        tvCarName.setText(carItem.getSerialName());

        //设置汽车标签: 假如车系3D或者AR标签标签为3D或者AR，否则在车型的saleStatus标签做区分
        if (carItem.isCar3dStatus()) {
            // 3D wins over AR, and both win over the sale-status tags. For example, a 3D item
            // whose status is "4" still shows the 3D label.
            mCarNameTag.setVisibility(View.VISIBLE);
            mCarNameTag.setBackgroundDrawable(DensityUtils2.getResources().getDrawable(R.drawable.carmodel_shape_c_3377ff_round_3));
            mCarNameTag.setTextColor(getContext().getResources().getColor(R.color.carmodel_c_FFFFFF));
            mCarNameTag.setText("3D看车");
        } else if(carItem.getArStatus()){
            mCarNameTag.setVisibility(View.VISIBLE);
            mCarNameTag.setBackgroundDrawable(DensityUtils2.getResources().getDrawable(R.drawable.carmodel_shape_c_3377ff_round_3));
            mCarNameTag.setTextColor(getContext().getResources().getColor(R.color.carmodel_c_FFFFFF));
            mCarNameTag.setText("AR看车");
        } else if (carItem instanceof SerialListBean) {
            if ("4".equals(carItem.getSaleStatus())) {
                mCarNameTag.setVisibility(View.VISIBLE);
                mCarNameTag.setBackgroundDrawable(DensityUtils2.getResources().getDrawable(R.drawable.carmodel_rectangle_market_flowlayout_tag_blue_bg));
                mCarNameTag.setTextColor(getContext().getResources().getColor(R.color.carmodel_c_3377FF));
                mCarNameTag.setText("未售");
            } else if ("2".equals(carItem.getSaleStatus())) {
                mCarNameTag.setVisibility(View.VISIBLE);
                mCarNameTag.setBackgroundDrawable(DensityUtils2.getResources().getDrawable(R.drawable.carmodel_shape_tip_cccccc));
                mCarNameTag.setTextColor(getContext().getResources().getColor(R.color.carmodel_c_FFFFFF));
                mCarNameTag.setText("停售");
            } else {
                mCarNameTag.setVisibility(View.GONE);
            }
        } else {
            mCarNameTag.setVisibility(View.GONE);
        }

        //假如是电车则显示电车信息
        if (carItem instanceof SerialListBean) {
            // The range row shows only when the mileage is non-empty. A null mileage is written as
            // empty text so that no earlier value stays in the view.
            String electricRechargeMileage = ((SerialListBean) carItem).getElectricRechargeMileage();
            mLlItemElectricRange.setVisibility(TextUtils.isEmpty(electricRechargeMileage) ? View.GONE : View.VISIBLE);
            mTextValueElectricRange.setText(electricRechargeMileage == null ? "" : electricRechargeMileage);
        } else {
            mLlItemElectricRange.setVisibility(View.GONE);
        }

        //经销商数量
        if (StringUtils.isEmpty(carItem.getDealerCount())) {
            tvOnSale.setVisibility(View.GONE);
        } else {
            tvOnSale.setVisibility(View.VISIBLE);
            //假如经销商数量包含"万"，则不再添加"万"
            if (carItem.getDealerCount().contains("万")) {
                tvOnSale.setText(String.format("%s", carItem.getDealerCount()));
            } else {
                tvOnSale.setText(String.format("%s万", carItem.getDealerCount()));
            }
        }

        //上市标签
        CarTag carMarket = carItem.getCarMarket();
        // The value text is set first, but only type "1" or "2" keeps the tag visible. Each picks
        // its own background, and any other type, including an empty one, hides it again.
        if (carMarket != null) {
            tvTagGoPublicSerialLatest.setVisibility(View.VISIBLE);
            tvTagGoPublicSerialLatest.setText(AdPlacementMapper.safeString(carMarket.getValue()));
            switch (AdPlacementMapper.safeString(carMarket.getType())) {
                case "1":
                    tvTagGoPublicSerialLatest.setBackgroundResource(R.drawable.carmodel_shape_market_tag_r);
                    break;
                case "2":
                    tvTagGoPublicSerialLatest.setBackgroundResource(R.drawable.carmodel_shape_market_tag_b);
                    break;
                default:
                    tvTagGoPublicSerialLatest.setVisibility(View.GONE);
                    break;
            }
        } else {
            tvTagGoPublicSerialLatest.setVisibility(View.GONE);
        }


        // Each recognised tag id stores the value of the last tag with that id, and unknown ids
        // are ignored. Every id must parse as an integer.
        String securityTag = "";
        String naviTag = "";
        String ldwTag = "";
        String blindSportTag = "";
        String autoParkingTag = "";
        String uhbTag = "";
        //显示标签
        List<CarTag> carTags = carItem.getModelTags();
        if (carTags != null) {
            for (CarTag carTag : carTags) {
                switch (Integer.valueOf(carTag.getId())) {
                    case 8:
                        naviTag = carTag.getValue();
                        break;
                    case 7:
                        securityTag = carTag.getValue();
                        break;
                    case 9:
                        ldwTag = carTag.getValue();
                        break;
                    case 12:
                        blindSportTag = carTag.getValue();
                        break;
                    case 13:
                        autoParkingTag = carTag.getValue();
                        break;
                    case 14:
                        uhbTag = carTag.getValue();
                        break;
                    default:
                        break;
                }
            }
        }
        //询价显示状态
        final String saleStatus = carItem.getSaleStatus();
        String referPrice = carItem.getReferPrice();

        // Status "1" always shows the ask-price text. Status "8" or "4" shows it only when the
        // refer price is non-empty and is not "暂无" in any case. For example, "4" with "暂无" hides
        // it.
        if ("1".equals(saleStatus) || ( "8".equals(saleStatus)  &&  !StringUtils.isEmpty(referPrice) && !"暂无".equalsIgnoreCase(referPrice) ) || ( "4".equals(saleStatus) && !StringUtils.isEmpty(referPrice) && !"暂无".equalsIgnoreCase(referPrice) ) ) {
            mAskPriceView.setVisibility(VISIBLE);
            // askPriceText is read once, when this view instance is created, not on each setData
            // call.
            mAskPriceView.setText(askPriceText);
            mAskPriceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    String pfrom = "";
                    // Maps the host's from code to the region label used by both the click event
                    // and the price-ask intent.
                    if(6 == from){
                        pfrom = "haohuachechexingliebiao";
                    }else if(1 == from){
                        pfrom = "tiaojianxuanche";
                    }else if(3 == from){
                        pfrom = "tiaojianxuanche";
                    }
                    // The click event is sent before the price-ask activity starts. That activity
                    // gets the series id, the current page title and the same region label.
                    EventBuilder.create().setCtitle("xundijia").setCrgn(pfrom).setRefid(carItem.getSerialId()).setReftype("car_model").sendClick();
                    context.startActivity(PriceAskRouter.createPriceAskIntentDefault(context,String.valueOf(carItem.getSerialId()),"","xundijia",Eventor.getPageTitle(),pfrom));
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            mAskPriceView.setVisibility(GONE);
            // Removing the listener stops a reused view from keeping the ask-price action of an
            // earlier bean.
            mAskPriceView.setOnClickListener(null);
        }

        //设置车型相关标签
        if (!StringUtils.isEmpty(carItem.getModelTagsStatic())) {
            // Setting empty text in the else branch clears the label left by a previous bean.
            tvCarTypeList.setText(carItem.getModelTagsStatic());
        } else {
            tvCarTypeList.setText("");
        }

        // Tags are listed in this order: security, navi, auto parking, ldw, blind spot, uhb. Only
        // blind spot and uhb are also put in highlightList, and empty values are skipped.
        if (!filterCarItem) {
            final List<String> titleList = new ArrayList<>();
            final List<String> highlightList = new ArrayList<>();

            if (!StringUtils.isEmpty(securityTag)) {
                titleList.add(securityTag);
            }

            if (!StringUtils.isEmpty(naviTag)) {
                titleList.add(naviTag);
            }
            if (!StringUtils.isEmpty(autoParkingTag)) {
                titleList.add(autoParkingTag);
            }
            if (!StringUtils.isEmpty(ldwTag)) {
                titleList.add(ldwTag);
            }
            if (!StringUtils.isEmpty(blindSportTag)) {
                titleList.add(blindSportTag);
                highlightList.add(blindSportTag);
            }
            if (!StringUtils.isEmpty(uhbTag)) {
                titleList.add(uhbTag);
                highlightList.add(uhbTag);
            }
            carmodelMarketNewcarModeltag.setAdapter(new FlowTagAdapter<String>(titleList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // The tag is inflated without a parent, so the flow layout attaches the
                    // returned view itself.
                    final TextView tv = (TextView) inflater.inflate(R.layout.carmodel_layout_select_flow_tag, null, false);
                    tv.setText(s);
                    // Highlighting matches on text, so any tag whose text equals a highlighted
                    // value gets the blue background and text color.
                    if (highlightList.contains(s)) {
                        tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_rectangle_market_flowlayout_tag_blue_bg));
                        tv.setTextColor(context.getResources().getColor(R.color.carmodel_c_3377FF));
                    }
                    // Text containing "安全" or "国民" also gets the blue style, whether or not it is
                    // in highlightList.
                    if (s.contains("安全")) {
                        tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_rectangle_market_flowlayout_tag_blue_bg));
                        tv.setTextColor(context.getResources().getColor(R.color.carmodel_c_3377FF));
                    } else if (s.contains("国民")) {
                        tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_rectangle_market_flowlayout_tag_blue_bg));
                        tv.setTextColor(context.getResources().getColor(R.color.carmodel_c_3377FF));
                    }
                    return tv;
                }
            });
        }

        // The row listener is replaced on each call and reports the position field together with
        // the current bean.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position, carItem);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The promotion strip appears only when its title, link and logo are all non-empty. If any
        // one is missing, the whole strip is hidden.
        if (StringUtils.isEmpty(carItem.promotionTitle) || StringUtils.isEmpty(carItem.promotionLink) || StringUtils.isEmpty(carItem.promotionLogo)) {
            mLlAdvert.setVisibility(GONE);
        } else {
            mLlAdvert.setVisibility(VISIBLE);
            mLlAdvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    EventTracker.sendClickEvent("chexingyouhuiwenzilian", "yunyingwei");
                    // Opens the promotion link through the router after the click event has been
                    // sent.
                    Router.buildWithUri(carItem.promotionLink).go(context);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The placeholder drawable shows until the logo image has loaded.
            ImageLoader.load(carItem.promotionLogo).setHolderRes(R.drawable.carmodel_shape_ff4b3b_round_2).into(mAdvertTip);
            mAdvertValue.setText(carItem.promotionTitle);
        }

        // The news marker follows isNews directly, so it is shown or hidden on every call.
        if (carItem.isNews) {
            mAdvertNews.setVisibility(VISIBLE);
        } else {
            mAdvertNews.setVisibility(GONE);
        }
    }

}
