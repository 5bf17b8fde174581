/*
 * Builds one card in a car-series list and fills it from a CarItemBean. The constructor inflates
 * the layout and binds the child views, so setData can run at any time after construction. setData
 * sets the price label, image, price, name, a single status tag chosen by priority, the electric
 * range row, a market tag, an optional promotion row and a one-item model-tag flow. The card and
 * the promotion row each get a listener object built from this view and the bean. onItemClick
 * reports the stored position to the CarItemListener, and onPromotionClick logs an event and then
 * routes to the promotion link.
 */
package com.ralvadex.carmodel.widget;

import presenter.StringUtils2;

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
import com.ralvadex.carmodel.adapter.CarItemListener;
import com.ralvadex.carmodel.bean.CarItemBean;
import com.ralvadex.carmodel.bean.database.SerialListBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.PriceLabelUtils;
import com.ralvadex.carmodel.widget.flowlayout.FlowLayout;
import com.ralvadex.carmodel.widget.flowlayout.FlowTagAdapter;
import com.ralvadex.carmodel.widget.flowlayout.TagFlowLayout;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import java.util.ArrayList;
import java.util.List;

public class SimpleSerialItemView extends FrameLayout {

    /**
     * List position passed back to the CarItemListener in onItemClick; set it with setPostion
     * before the card can be clicked.
     */
    private int position;

    @BindView(R.id.iv_car_image)
    ImageView ivCarImage;
    @BindView(R.id.tv_tag_go_public_serial_latest)
    TextView tvTagGoPublicSerialLatest;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_tag)
    TextView mCarNameTag;
    @BindView(R.id.carmodel_tv_price_desc)
    TextView tvPriceDesc;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.carmodel_ll_advert)
    LinearLayout mLlAdvert;
    @BindView(R.id.carmodel_advert_tip)
    ImageView mAdvertTip;
    @BindView(R.id.carmodel_advert_value)
    TextView mAdvertValue;
    @BindView(R.id.carmodel_ll_item_electric_range)
    LinearLayout mLlItemElectricRange;
    @BindView(R.id.carmodel_tv_electric_range_value)
    TextView mTextValueElectricRange;
    @BindView(R.id.carmodel_market_newcar_modeltag)
    TagFlowLayout carmodelMarketNewcarModeltag;

    private Context context;
    /**
     * Kept so the flow-tag adapter can inflate one TextView per model tag.
     */
    private final LayoutInflater inflater;
    private CarItemListener itemClickListener;

    public SimpleSerialItemView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleSerialItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleSerialItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
    }

    public int getPostion() {
        return position;
    }

    public void setPostion(int position) {
        this.position = position;
    }

    public void setOnItemClickListener(CarItemListener listener) {
        itemClickListener = listener;
    }

    /**
     * inflate attaches the layout to this FrameLayout and returns this view, so binding against
     * root fills this view's own fields. The binding must follow the inflation, or the fields stay
     * null.
     */
    private void initViews() {
        View root = inflate(getContext(), R.layout.carmodel_view_simple_serial, this);
        ButterKnife.bind(this, root);
    }

    /**
     * A null bean returns at once and leaves the previous content on screen. Each branch below
     * sets visibility both ways, so a second call with a different bean leaves no stale tag, range
     * row or promotion from the first.
     */
    public void setData(final CarItemBean bean) {
        if (bean == null) {
            return;
        }
        tvPriceDesc.setText(PriceLabelUtils.getPriceTypeLabelExtended(bean.getSaleStatus()));
        ImageLoader.load(bean.getWhiteImg()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL).into(ivCarImage);
        tvCarPrice.setText(StringUtils2.orDefault(bean.getReferPrice(), "暂无"));
        tvCarName.setText(bean.getSerialName());

        // Priority order: the 3D flag wins over AR, and AR wins over sale status. For example, a
        // bean with both flags set shows "3D看车".
        if ( bean.isCar3dStatus() ) {//带有3D展车
            mCarNameTag.setVisibility(View.VISIBLE);
            mCarNameTag.setBackgroundDrawable(DensityUtils2.getResources().getDrawable(R.drawable.carmodel_shape_c_3377ff_round_3));
            mCarNameTag.setTextColor(getContext().getResources().getColor(R.color.carmodel_c_FFFFFF));
            mCarNameTag.setText("3D看车");
        } else if ( bean.getArStatus() ) {//带有AR车展
            mCarNameTag.setVisibility(View.VISIBLE);
            mCarNameTag.setBackgroundDrawable(DensityUtils2.getResources().getDrawable(R.drawable.carmodel_shape_c_3377ff_round_3));
            mCarNameTag.setTextColor(getContext().getResources().getColor(R.color.carmodel_c_FFFFFF));
            mCarNameTag.setText("AR看车");
        } else if ( bean instanceof SerialListBean ){
            // Sale-status tags apply only to SerialListBean. "4" and "2" each get their own style,
            // and any other value, including null, hides the tag.
            if ("4".equals(bean.getSaleStatus())) {
                mCarNameTag.setVisibility(View.VISIBLE);
                mCarNameTag.setBackgroundDrawable(DensityUtils2.getResources().getDrawable(R.drawable.carmodel_rectangle_market_flowlayout_tag_blue_bg));
                mCarNameTag.setTextColor(getContext().getResources().getColor(R.color.carmodel_c_3377FF));
                mCarNameTag.setText("未售");
            } else if ("2".equals(bean.getSaleStatus())) {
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


        // Only a SerialListBean can show the range row; other bean types hide it. A null or empty
        // mileage hides it.
        if ( bean instanceof  SerialListBean ) { //电动车
            SerialListBean serialListBean = (SerialListBean) bean;
            String electricRechargeMileage = serialListBean.getElectricRechargeMileage();
            mLlItemElectricRange.setVisibility(TextUtils.isEmpty(electricRechargeMileage) ? View.GONE : View.VISIBLE);
            // The text is set even when the row is hidden, and null is mapped to "".
            mTextValueElectricRange.setText(null == electricRechargeMileage ? "" :electricRechargeMileage);
        } else {
            mLlItemElectricRange.setVisibility(View.GONE);
        }
        // The text is set first, but only types "1" and "2" keep the tag visible, each with its
        // own background. A null type becomes "" and falls to default, which hides it.
        final CarTag carMarket = bean.getCarMarket();
        if (null != carMarket) {
            tvTagGoPublicSerialLatest.setVisibility(View.VISIBLE);
            tvTagGoPublicSerialLatest.setText(StringUtils2.nullToEmpty(carMarket.getValue()));
            switch (StringUtils2.nullToEmpty(carMarket.getType())) {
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
        // The card listener is replaced on every call, so a click always carries the bean from the
        // most recent setData.
        this.setOnClickListener(new CarClickListener(this, bean));
        // All three promotion fields must be non-empty. For example, a bean with a title and link
        // but an empty logo hides the row.
        if (TextUtils.isEmpty(bean.promotionTitle) || TextUtils.isEmpty(bean.promotionLink) || TextUtils.isEmpty(bean.promotionLogo)) {
            mLlAdvert.setVisibility(View.GONE);
        } else {
            mLlAdvert.setVisibility(View.VISIBLE);
            mLlAdvert.setOnClickListener(new PromotionClickListener(this, bean));
            ImageLoader.load(bean.promotionLogo)
                    .setHolderRes(R.drawable.carmodel_shape_ff4b3b_round_2)
                    .into(mAdvertTip);
            mAdvertValue.setText(bean.promotionTitle);
        }


        // Since the loop does not stop at a match, the last tag whose id equals 14 supplies the
        // value.
        String modelTag = "";

        List<CarTag> carTagList = bean.getModelTags();
        if (null != carTagList) {
            for (CarTag carTag : carTagList) {
                if (Integer.valueOf(carTag.getId()) == 14) {
                    modelTag = carTag.getValue();
                    continue;
                }
            }
        }


        // Holds zero or one entry, so the flow shows either nothing or a single tag.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(modelTag)) {
            list.add(modelTag);
        }

        // A new adapter replaces the previous one on each call. Each tag is inflated without a
        // parent and styled with the blue background and blue text.
        FlowTagAdapter<String> flowTagAdapter = new FlowTagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String value) {
                TextView title = (TextView) inflater.inflate(R.layout.carmodel_layout_select_flow_tag, null, false);
                title.setText(value);
                title.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_rectangle_market_flowlayout_tag_blue_bg));
                title.setTextColor(context.getResources().getColor(R.color.carmodel_c_3377FF));
                return title;
            }
        };
        carmodelMarketNewcarModeltag.setAdapter(flowTagAdapter);

    }

    /**
     * Passes the clicked view, the stored position and the bean to the listener.
     * setOnItemClickListener must be called first, because the listener is used without a null
     * check.
     */
    final void onItemClick(CarItemBean bean, View view) {
        itemClickListener.onClick(view, position, bean);
    }

    /**
     * Records the analytics event first, then opens promotionLink through the Router using the
     * constructor's context.
     */
    final void onPromotionClick(CarItemBean bean, View view) {
        EventTracker.trackEvent("chexingyouhuiwenzilian", "yunyingwei");
        Router.buildWithUri(bean.promotionLink).go(context);
    }
}
