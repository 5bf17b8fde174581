/*
 * Binds transaction-price ticket rows and dealer rows of list adapters to their views, using
 * static helpers that share no state. bindPriceTicket and bindPriceTicketList fill price, date,
 * city, price-difference, remark and invoice widgets from a TransactionPriceTicketBean. They then
 * attach clicks that open a car calculator through Router, an invoice page (after a login guide
 * when logged out), a notice dialog, or the invoice detail screen. bindDealerPrice, bindDealerInfo
 * and bindPreferential fill dealer rows from a CarModelCommonVendorBean, and bindVipIcon picks a
 * badge from a User's roles. Most branches set visibility explicitly both ways so a reused holder
 * does not keep an earlier row's state, and the click paths cast the Context to Activity, so
 * callers must pass an Activity.
 */
package presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.adapter.DealerListAdapter;
import com.ralvadex.invoice.adapter.InvoiceListAdapter;
import com.ralvadex.invoice.adapter.InvoiceRecommendAdapter2;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.invoice.bean.TransactionPriceTicketBean;
import com.ralvadex.invoice.roundimageview.RoundedImageView;
import com.ralvadex.invoice.view.CarSellerImageLayout;
import com.ralvadex.invoice.view.InvoiceBigImageH5Activity;
import com.ralvadex.invoice.view.InvoiceDetailActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.drarono.router.Router;
import com.drarono.viewmodel.user.model.Roles;
import com.drarono.viewmodel.user.model.User;

import java.util.List;

/**
 * Has no fields; each method reads only its arguments and writes only to the views of the holder
 * it receives.
 */
public class PriceTicketBinder {
    /**
     * Fills one price-ticket row and wires its clicks. A style of 1 turns on the total-price block
     * and the invoice-click analytics event. pageSource goes to analytics and into the calculator
     * call. The order matters: plain texts first, then the total-price block, then the remark
     * override, then the price difference, then the invoice area, and last the whole-item click.
     */
    public static void bindPriceTicket(final String pageSource, final int style, final Context context, @NonNull BaseWrapperMultiTypeViewHolder holder, final TransactionPriceTicketBean bean, final ItemClickCallback itemCallback) {
        RoundedImageView fapiao_iv = holder.getView(R.id.carmodel_iv_tp_fapiao);
        // The radius is 10dp converted to pixels for the current screen density.
        fapiao_iv.setCornerRadius(DensityUtils2.dp2px(10.0F));
        TextView tv_tp_done_prices = holder.getView(R.id.carmodel_tv_tp_done_prices);
        // The price is formatted into the tp_price_1 string before orDefault sees it, so the
        // fallback is applied to the formatted text and not to bean.price itself.
        tv_tp_done_prices.setText(StringUtils2.orDefault(context.getString(R.string.carmodel_s_tp_price_1, bean.price), "暂无"));

        TextView tv_tp_guide_prices = holder.getView(R.id.carmodel_tv_tp_guide_prices);
        tv_tp_guide_prices.setText(StringUtils2.orDefault(bean.carReferPrice, "暂无"));

        TextView tv_tp_buy_time = holder.getView(R.id.carmodel_tv_tp_buy_time);
        tv_tp_buy_time.setText(StringUtils2.orDefault(bean.purchaseTime, "暂无"));

        TextView tv_tp_buy_city = holder.getView(R.id.carmodel_tv_tp_buy_city);
        tv_tp_buy_city.setText(StringUtils2.orDefault(bean.cityName, "暂无"));

        final TextView divide_bar_tv = holder.getView(R.id.carmodel_tv_tp_price);
        // The raw diffPrice is shown first. The try block below replaces it for any numeric value,
        // so this text stays on screen only when parsing fails.
        divide_bar_tv.setText(bean.diffPrice);

        final TextView detailView = holder.getView(R.id.carmodel_tv_tp_guide_all_prices_detail);
        final TextView priceView = holder.getView(R.id.carmodel_tv_tp_guide_all_prices);
        final TextView price_des_view = holder.getView(R.id.carmodel_tv_tp_guide_all_price);
        TextView remark = holder.getView(R.id.carmodel_tv_tp_remark);
        TextView remarkTitle = holder.getView(R.id.carmodel_tv_tp_remark_title);

        //参考总价
        if (style == 1) {
            priceView.setVisibility(View.VISIBLE);
            price_des_view.setVisibility(View.VISIBLE);
            // haveReferPrice is true when landingPrice is empty. The branch below then shows the
            // reference total, and the else branch shows the landing price. For example, a
            // landingPrice of "15.2" gives the label 落地价 with 15.2万 and hides the detail link.
            boolean haveReferPrice = TextUtils.isEmpty(bean.landingPrice);
            if (haveReferPrice) {
                price_des_view.setText("参考总价");
                // With no landing price and no reference total, the label, value and detail link
                // all go GONE, leaving the block empty.
                if (TextUtils.isEmpty(bean.referTotalPrice)) {
                    price_des_view.setVisibility(View.GONE);
                    priceView.setVisibility(View.GONE);
                    detailView.setVisibility(View.GONE);
                } else {
                    detailView.setVisibility(View.VISIBLE);
                    priceView.setText(bean.referTotalPrice + "万");
                }
                // The listener is attached in both sub-cases. When referTotalPrice is empty the
                // detail view is GONE, so it cannot be tapped. pageSource fills the parameter that
                // openCarCalculator calls serialId.
                detailView.setOnClickListener(v -> openCarCalculator(bean, context, pageSource, v));
            } else {
                price_des_view.setText("落地价");
                priceView.setText(bean.landingPrice + "万");
                detailView.setVisibility(View.GONE);
            }
        } else {
            detailView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            price_des_view.setVisibility(View.GONE);
        }


        // This block runs after the style block and overrides it. A remark always hides the detail
        // link, and it also hides the price label and value unless a landing price exists. Placing
        // it above the style block would let that block show those views again.
        if (!TextUtils.isEmpty(bean.remark)) {
            if (TextUtils.isEmpty(bean.landingPrice)) {
                priceView.setVisibility(View.GONE);
                price_des_view.setVisibility(View.GONE);
            }
            detailView.setVisibility(View.GONE);
            remark.setVisibility(View.VISIBLE);
            remarkTitle.setVisibility(View.VISIBLE);
            remark.setText(bean.remark);
        } else {
            remark.setVisibility(View.GONE);
            remarkTitle.setVisibility(View.GONE);
        }
        // Visibility depends only on whether diffPrice is empty. The icon, colour and text below
        // depend on its sign.
        try {
            if (StringUtils.isEmpty(bean.diffPrice)) {
                divide_bar_tv.setVisibility(View.GONE);
            } else {
                divide_bar_tv.setVisibility(View.VISIBLE);
            }
            // Visibility is set before parsing, so an empty or null diffPrice stays hidden. The
            // NumberFormatException or NullPointerException from Float.valueOf lands in the catch,
            // which clears the icon and uses the neutral colour.
            float i = Float.valueOf(bean.diffPrice);
            // The sign picks the look. A positive value gets the down icon and green; a negative
            // value gets the up icon and red with the minus sign removed. Zero gets no icon, grey,
            // and the no-change string. For example, "-0.8" parses to -0.8 and displays tp_price_1
            // filled with "0.8".
            if (i > 0) {
                divide_bar_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.invoice_xuanche_ico_down, 0, 0, 0);
                divide_bar_tv.setTextColor(context.getResources().getColor(R.color.carmodel_c_18BE6A));
                divide_bar_tv.setText(context.getString(R.string.carmodel_s_tp_price_1, bean.diffPrice));
            } else if (i < 0) {
                divide_bar_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.invoice_xuanche_ico_up, 0, 0, 0);
                divide_bar_tv.setTextColor(DensityUtils2.getResources().getColor(R.color.carmodel_c_FF4B3B));
                divide_bar_tv.setText(context.getString(R.string.carmodel_s_tp_price_1, bean.diffPrice.replace("-", "")));
            } else {
                divide_bar_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                divide_bar_tv.setTextColor(context.getResources().getColor(R.color.carmodel_c_A7A7A7));
                divide_bar_tv.setText(context.getString(R.string.carmodel_s_tp_no_change));
            }
        } catch (RuntimeException e) {
            divide_bar_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            divide_bar_tv.setTextColor(context.getResources().getColor(R.color.carmodel_c_A7A7A7));
            e.printStackTrace();
        }
        // Only showType 1 shows the invoice image area. Any other value shows the no-invoice text,
        // and tapping it opens the notice dialog.
        if (bean.getShowType() == 1) {
            holder.getView(R.id.carmodel_image_content).setVisibility(View.VISIBLE);
            holder.getView(R.id.carmodel_no_invoice_text).setVisibility(View.GONE);
            // When dataSource is 0, this method does not touch the owner badge, the invoice text
            // or the image listener, so they keep whatever the layout or an earlier bind left
            // there.
            if (bean.dataSource != 0) {
                holder.getView(R.id.carmodel_is_car_owner).setVisibility(View.GONE);
                // An empty H5 url removes the image listener, so a reused holder cannot open an
                // earlier row's invoice.
                if (TextUtils.isEmpty(bean.getH5url())) {
                    holder.getView(R.id.carmodel_iv_tp_fapiao).setOnClickListener(null);
                    ((TextView) holder.getView(R.id.carmodel_invoice_text)).setText("未提供发票");
                } else {
                    ((TextView) holder.getView(R.id.carmodel_invoice_text)).setText("查看发票");
                    // Only onDebouncedClick is overridden; the repeat-tap filtering comes from
                    // InvoiceRecommendAdapter2.DebouncedClickListener.
                    holder.getView(R.id.carmodel_iv_tp_fapiao).setOnClickListener(new InvoiceRecommendAdapter2.DebouncedClickListener() {
                        @Override
                        protected void onDebouncedClick(View v) {
                            if (style == 1) {
                                AnalyticsTracker.track("fapiao", pageSource, "car_model");
                            }
                            // A logged-in user opens the invoice page at once. Otherwise
                            // openInvoiceH5 runs the login guide first.
                            if (ModuleRouter.isLoggedIn()) {
                                InvoiceBigImageH5Activity.start((Activity) context, bean.getH5url(), bean.serialId, bean.trimId);
                            } else {
                                openInvoiceH5(bean.getH5url(), context, bean.serialId, bean.trimId);
                            }

                        }
                    });
                }
            }
        } else {
            holder.getView(R.id.carmodel_image_content).setVisibility(View.GONE);
            holder.getView(R.id.carmodel_no_invoice_text).setVisibility(View.VISIBLE);
            holder.getView(R.id.carmodel_no_invoice_text).setOnClickListener(v -> showNonInvoiceNotice(context, v));
        }
        // Tapping anywhere on the item opens the detail screen. bindPriceTicketList never sets
        // this listener.
        holder.getView(R.id.carmodel_invoice_item).setOnClickListener(v -> openInvoiceDetail(context, bean, v));
    }

    /**
     * Opens the car calculator through Router, converting the ticket prices from units of ten
     * thousand to whole units; for example, a price of "12.5" becomes 125000. The int cast
     * truncates fractions, and a value above about 214748.36 saturates at Integer.MAX_VALUE under
     * Java's narrowing rule. key_serialId receives the serialId argument as given, while the
     * analytics event uses bean.serialId.
     */
    static final void openCarCalculator(TransactionPriceTicketBean bean, Context context, String serialId, View view) {
        AnalyticsTracker.track("mingxi", bean.serialId, "car_model");

        int nakedPrice = (int) (CommonUtils2.parseDoubleSafe(bean.price) * 10000);
        int guidePrice = (int) (CommonUtils2.parseDoubleSafe(bean.carReferPrice) * 10000);
        int nationPrice = (int) (CommonUtils2.parseDoubleSafe(bean.referTotalPrice) * 10000);

        // Joins the series name, the year followed by 款, and the trim name, separated by spaces.
        String fullName = bean.serialName + " " + bean.year + "款 " + bean.trimName;

        // The service path and method value select what Router invokes. key_paramKey is passed
        // empty, and key_carId is the trim id turned into a string.
        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openInvoiceCarCalculator")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_paramKey", "")
                .addMethodParams("key_carId", bean.trimId + "")
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_fullName", fullName)
                .addMethodParams("key_nakedPrice", nakedPrice)
                .addMethodParams("key_guidePrice", guidePrice)
                .addMethodParams("key_nationPrice", nationPrice)
                .execute();
    }

    // Leads the user through login first and opens the invoice page once logged in.
    private static void openInvoiceH5(String url, Context context, String serialId, String trimId) {
        // A null Observable skips the subscription, so the tap then does nothing.
        io.reactivex.Observable<Intent> detail = ModuleRouter.goLoginGuideForResult((Activity) context);
        if (detail != null) {
            // Only success acts. handleError is empty, so a failed flow opens nothing and reports
            // nothing.
            detail.subscribe(new CacheCallback() {
                @Override
                public void handleSuccess(Object intent) {
                    handleIntent((Intent) intent);
                }

                // The returned Intent is not inspected. The page opens only when isLoggedIn
                // reports true after the flow returns, so leaving the guide without logging in
                // opens nothing.
                public void handleIntent(Intent intent) {
                    if (ModuleRouter.isLoggedIn()) {
                        InvoiceBigImageH5Activity.start((Activity) context, url, serialId, trimId);
                    }
                }

                @Override
                public void handleError(Throwable e) {

                }
            });
        }
    }

    /**
     * Shows the dealer's actual price and a status line. A null bean returns before any view
     * changes.
     */
    public static void bindDealerPrice(DealerListAdapter.DealerListViewHolder holder, CarModelCommonVendorBean vendorBean) {
        if (vendorBean == null) {
            return;
        }
        // An empty actual price hides the price view; otherwise it shows with the 万 suffix.
        if (StringUtils2.isEmpty(vendorBean.getActPrice())) {
            holder.findView(R.id.carmodel_price).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.carmodel_price).setVisibility(View.VISIBLE);
            ((TextView) holder.findView(R.id.carmodel_price)).setText(vendorBean.getActPrice() + "万");
        }
        // A discount takes precedence over a gift. With favPrice set, the status shows it with the
        // down icon. Otherwise, havePresent 1 clears the icon and sets the gift text while the
        // view stays GONE, and any other case simply hides the view.
        if (!StringUtils2.isEmpty(vendorBean.getFavPrice())) {
            ((TextView) holder.findView(R.id.carmodel_dealer_statsu)).setVisibility(View.VISIBLE);
            ((TextView) holder.findView(R.id.carmodel_dealer_statsu)).setText(vendorBean.getFavPrice() + "万");

            // The drawable is loaded through the item view's context because this method receives
            // no Context.
            Drawable d = holder.itemView.getContext().getResources().getDrawable(R.drawable.invoice_xuanche_ico_down);
            ((TextView) holder.findView(R.id.carmodel_dealer_statsu)).setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        } else if (vendorBean.getHavePresent() == 1) {
            ((TextView) holder.findView(R.id.carmodel_dealer_statsu)).setVisibility(View.GONE);
            ((TextView) holder.findView(R.id.carmodel_dealer_statsu)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            ((TextView) holder.findView(R.id.carmodel_dealer_statsu)).setText("送礼包");
        } else {
            ((TextView) holder.findView(R.id.carmodel_dealer_statsu)).setVisibility(View.GONE);
        }
    }


    /**
     * Fills the dealer name, sale region, answer rate, address, sales avatars, distance and order
     * progress. A null bean returns before any change. Name and address fall back through
     * nullToEmpty instead of hiding.
     */
    public static void bindDealerInfo(DealerListAdapter.DealerListViewHolder holder, CarModelCommonVendorBean vendorBean) {
        if (vendorBean == null)
            return;
        ((TextView) holder.findView(R.id.carmodel_dealer_shop_name)).setText(StringUtils2.nullToEmpty(vendorBean.getDealerName()));
        // A missing region uses INVISIBLE rather than GONE, so the region keeps its space in the
        // row.
        if (!TextUtils.isEmpty(vendorBean.getSaleRegion())) {
            ((TextView) holder.findView(R.id.carmodel_dealer_sell_area)).setText(vendorBean.getSaleRegion());
            ((TextView) holder.findView(R.id.carmodel_dealer_sell_area)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.findView(R.id.carmodel_dealer_sell_area)).setVisibility(View.INVISIBLE);
        }
        String radio = vendorBean.getAnswerRadio();
        // The literal text "null", in any letter case, is treated like an empty rate and becomes
        // "0".
        if (TextUtils.isEmpty(radio) || "null".equalsIgnoreCase(radio)) {
            radio = "0";
        }
        // A rate at or below zero hides the rate and its separator line. Otherwise the raw text is
        // shown unformatted; for example, "95.5" becomes 接听率95.5%.
        if (CommonUtils2.parseDoubleSafe(radio) <= 0) {
            holder.findView(R.id.carmodel_dealer_order_center_line).setVisibility(View.GONE);
            ((TextView) holder.findView(R.id.carmodel_dealer_answer_percent)).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.carmodel_dealer_order_center_line).setVisibility(View.VISIBLE);
            ((TextView) holder.findView(R.id.carmodel_dealer_answer_percent)).setVisibility(View.VISIBLE);
            ((TextView) holder.findView(R.id.carmodel_dealer_answer_percent)).setText("接听率"+radio + "%");
        }
        String address = vendorBean.getVendorSaleAddress();
        ((TextView) holder.findView(R.id.carmodel_dealer_address)).setText(StringUtils2.nullToEmpty(address));
        List<String> urls = vendorBean.getSales();
        CarSellerImageLayout sellerImageLayout = holder.findView(R.id.carmodel_dealer_seller_image_content);
        TextView tvAsk = holder.findView(R.id.carmodel_dealer_ask_seller);
        // The avatar layout and the ask label are null-checked, so layouts without them still
        // bind. With no sales URLs, both become INVISIBLE and keep their space.
        if (urls != null && urls.size() > 0) {
            if (sellerImageLayout != null) {
                sellerImageLayout.setVisibility(View.VISIBLE);
                sellerImageLayout.setImageList(urls);
            }
            if (tvAsk != null) {
                tvAsk.setVisibility(View.VISIBLE);
            }
        } else {
            if (sellerImageLayout != null) {
                sellerImageLayout.setVisibility(View.INVISIBLE);
            }
            if (tvAsk != null) {
                tvAsk.setVisibility(View.INVISIBLE);
            }
        }
        String distance = vendorBean.getDistance();
        // With a distance, the text, its separator and its placeholder all show. Without one, the
        // text is cleared and kept INVISIBLE while the separator and placeholder go GONE.
        if (!TextUtils.isEmpty(distance)) {
            ((TextView) holder.findView(R.id.carmodel_dealer_distance)).setText(distance);
            ((TextView) holder.findView(R.id.carmodel_dealer_distance)).setVisibility(View.VISIBLE);

            holder.findView(R.id.carmodel_dealer_distance_center_line).setVisibility(View.VISIBLE);
            holder.findView(R.id.carmodel_dealer_distance_placeholder).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.findView(R.id.carmodel_dealer_distance)).setText("");
            ((TextView) holder.findView(R.id.carmodel_dealer_distance)).setVisibility(View.INVISIBLE);

            holder.findView(R.id.carmodel_dealer_distance_center_line).setVisibility(View.GONE);
            holder.findView(R.id.carmodel_dealer_distance_placeholder).setVisibility(View.GONE);
        }
        String percent = vendorBean.getOrderAmount();

        // Stays 0 when the order amount is empty, so the bar then shows no progress.
        double orderPercent = 0;
        if (!TextUtils.isEmpty(percent)) {
            // A non-numeric order amount counts as 0.
            orderPercent = CommonUtils2.parseDoubleSafe(percent);
        }
        // Values outside 0 to 100 reset the bar to 0 instead of clamping, so 150 gives 0. Inside
        // that range the cast truncates, so 87.9 gives 87.
        if (orderPercent < 0 || orderPercent > 100) {
            ((ProgressBar) holder.findView(R.id.carmodel_dealer_car_order_percent)).setProgress(0);
        } else {
            ((ProgressBar) holder.findView(R.id.carmodel_dealer_car_order_percent)).setProgress((int) orderPercent);
        }
    }


    /**
     * Binds the offer label as a top-level vendor, that is, with isChildVendor false.
     */
    public static void bindPreferentialDefault(DealerListAdapter.DealerListViewHolder holder, CarModelCommonVendorBean vendorBean) {
        bindPreferential(holder, vendorBean, false);
    }

    /**
     * Shows the vendor's offer label title and description. Both are hidden first, so every early
     * return, and every path that skips them, leaves them hidden. A null holder or bean returns
     * before this happens.
     */
    public static void bindPreferential(DealerListAdapter.DealerListViewHolder holder, CarModelCommonVendorBean vendorBean, boolean isChildVendor) {
        if (null == vendorBean) {
            return;
        }
        if (null == holder) {
            return;
        }
        TextView title = holder.findView(R.id.carmodel_tv_preferential_title);
        TextView desc = holder.findView(R.id.carmodel_tv_preferential);
        title.setVisibility(View.GONE);
        desc.setVisibility(View.GONE);
        if (null == vendorBean.label) {
            return;
        }
        // An empty button text leaves both title and description hidden, whatever the label type.
        if (!TextUtils.isEmpty(vendorBean.label.getBtnText())) {
            title.setText(vendorBean.label.getBtnText());
            title.setVisibility(View.VISIBLE);
            // Only type 1 labels can show a description. A child vendor shows it whenever it is
            // non-empty, with no arrow. A top-level vendor shows an up or down arrow from
            // isShowStatus, and shows the description only while isShowStatus is true.
            if (vendorBean.label.type == 1) {
                if (isChildVendor) {
                    title.setCompoundDrawables(null, null, null, null);
                    if (!TextUtils.isEmpty(vendorBean.label.getDesc())) {
                        desc.setVisibility(View.VISIBLE);
                        desc.setText(vendorBean.label.getDesc());
                    }
                } else {
                    Drawable drawable;
                    if (vendorBean.label.isShowStatus()) {
                        drawable = ResourceUtils.getDrawable(R.drawable.invoice_icon_red_arrow_up);
                    } else {
                        drawable = ResourceUtils.getDrawable(R.drawable.invoice_icon_red_arrow_down);
                    }
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without this the arrow would have empty bounds.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    title.setCompoundDrawablePadding(DensityUtils2.dp2px(4f));
                    title.setCompoundDrawables(null, null, drawable, null);
                    if (!TextUtils.isEmpty(vendorBean.label.getDesc()) && vendorBean.label.isShowStatus()) {
                        desc.setVisibility(View.VISIBLE);
                        desc.setText(vendorBean.label.getDesc());
                    }
                }
            } else {
                // Other label types show the title text with any earlier icon cleared.
                title.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * user must not be null, because user.roles is read without a check. A role counts as active
     * when its state equals 1. The author role wins over both others. Among the rest, organization
     * gives the blue icon and account gives the yellow one, and no active role hides the view.
     */
    public static void bindVipIcon(ImageView imgVip, User user) {
        Roles roles = user.roles;
        if (roles != null) {
            if (roles.yicheauthor != null && roles.yicheauthor.state == 1) {
                imgVip.setVisibility(View.VISIBLE);
                imgVip.setImageResource(R.drawable.invoice_ico_v_big_yichelogo);
            } else if ((roles.organization != null && roles.organization.state == 1) || (roles.yicheaccount != null && roles.yicheaccount.state == 1)) {
                imgVip.setVisibility(View.VISIBLE);
                if (roles.organization != null && roles.organization.state == 1) {
                    imgVip.setImageResource(R.drawable.invoice_user_blue_vip_icon);
                } else {
                    imgVip.setImageResource(R.drawable.invoice_user_yellow_vip_icon);
                }
            } else {
                imgVip.setVisibility(View.GONE);
            }
        } else {
            imgVip.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same binding as bindPriceTicket, but for InvoiceListViewHolder. It uses
     * String.format for the 万 suffix and the FromList handlers for the calculator and the notice,
     * and sets no whole-item click listener.
     */
    public static void bindPriceTicketList(final String pageSource, final int style, final Context context, InvoiceListAdapter.InvoiceListViewHolder holder, final TransactionPriceTicketBean bean) {
        RoundedImageView fapiao_iv = holder.findView(R.id.carmodel_iv_tp_fapiao);
        fapiao_iv.setCornerRadius(DensityUtils2.dp2px(10.0F));
        TextView tv_tp_done_prices = holder.findView(R.id.carmodel_tv_tp_done_prices);
        tv_tp_done_prices.setText(StringUtils2.orDefault(context.getString(R.string.carmodel_s_tp_price_1, bean.price), "暂无"));

        TextView tv_tp_guide_prices = holder.findView(R.id.carmodel_tv_tp_guide_prices);
        tv_tp_guide_prices.setText(StringUtils2.orDefault(bean.carReferPrice, "暂无"));

        TextView tv_tp_buy_time = holder.findView(R.id.carmodel_tv_tp_buy_time);
        tv_tp_buy_time.setText(StringUtils2.orDefault(bean.purchaseTime, "暂无"));

        TextView tv_tp_buy_city = holder.findView(R.id.carmodel_tv_tp_buy_city);
        tv_tp_buy_city.setText(StringUtils2.orDefault(bean.cityName, "暂无"));

        final TextView divide_bar_tv = holder.findView(R.id.carmodel_tv_tp_price);
        divide_bar_tv.setText(bean.diffPrice);

        final TextView detailView = holder.findView(R.id.carmodel_tv_tp_guide_all_prices_detail);
        final TextView priceView = holder.findView(R.id.carmodel_tv_tp_guide_all_prices);
        final TextView price_des_view = holder.findView(R.id.carmodel_tv_tp_guide_all_price);
        TextView remark = holder.findView(R.id.carmodel_tv_tp_remark);
        TextView remarkTitle = holder.findView(R.id.carmodel_tv_tp_remark_title);

        //参考总价
        if (style == 1) {
            priceView.setVisibility(View.VISIBLE);
            price_des_view.setVisibility(View.VISIBLE);
            // As above, a true value here means landingPrice is empty, so the reference total is
            // shown.
            boolean haveReferPrice = TextUtils.isEmpty(bean.landingPrice);
            if (haveReferPrice) {
                price_des_view.setText("参考总价");
                if (TextUtils.isEmpty(bean.referTotalPrice)) {
                    price_des_view.setVisibility(View.GONE);
                    priceView.setVisibility(View.GONE);
                    detailView.setVisibility(View.GONE);
                } else {
                    detailView.setVisibility(View.VISIBLE);
                    priceView.setText(String.format("%s万", bean.referTotalPrice));
                }
                detailView.setOnClickListener(v -> openCarCalculatorFromList(bean, context, pageSource, v));
            } else {
                price_des_view.setText("落地价");
                priceView.setText(String.format("%s万", bean.landingPrice));
                detailView.setVisibility(View.GONE);
            }
        } else {
            detailView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            price_des_view.setVisibility(View.GONE);
        }

        // Must stay after the style block. A remark hides the detail link, and hides the price
        // rows too when there is no landing price.
        if (!TextUtils.isEmpty(bean.remark)) {
            if (TextUtils.isEmpty(bean.landingPrice)) {
                priceView.setVisibility(View.GONE);
                price_des_view.setVisibility(View.GONE);
            }
            detailView.setVisibility(View.GONE);
            remark.setVisibility(View.VISIBLE);
            remarkTitle.setVisibility(View.VISIBLE);
            remark.setText(bean.remark);
        } else {
            remark.setVisibility(View.GONE);
            remarkTitle.setVisibility(View.GONE);
        }
        try {
            if (StringUtils.isEmpty(bean.diffPrice)) {
                divide_bar_tv.setVisibility(View.GONE);
            } else {
                divide_bar_tv.setVisibility(View.VISIBLE);
            }
            // A null or non-numeric diffPrice jumps to the catch, which keeps the earlier text in
            // grey without an icon.
            float i = Float.valueOf(bean.diffPrice);
            if (i > 0) {
                divide_bar_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.invoice_xuanche_ico_down, 0, 0, 0);
                divide_bar_tv.setTextColor(context.getResources().getColor(R.color.carmodel_c_18BE6A));
                divide_bar_tv.setText(context.getString(R.string.carmodel_s_tp_price_1, bean.diffPrice));
            } else if (i < 0) {
                divide_bar_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.invoice_xuanche_ico_up, 0, 0, 0);
                divide_bar_tv.setTextColor(DensityUtils2.getResources().getColor(R.color.carmodel_c_FF4B3B));
                divide_bar_tv.setText(context.getString(R.string.carmodel_s_tp_price_1, bean.diffPrice.replace("-", "")));
            } else {
                divide_bar_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                divide_bar_tv.setTextColor(context.getResources().getColor(R.color.carmodel_c_A7A7A7));
                divide_bar_tv.setText(context.getString(R.string.carmodel_s_tp_no_change));
            }
        } catch (RuntimeException e) {
            divide_bar_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            divide_bar_tv.setTextColor(context.getResources().getColor(R.color.carmodel_c_A7A7A7));
            e.printStackTrace();
        }
        // Only showType 1 shows the image area; otherwise the no-invoice text opens the list
        // variant of the notice.
        if (bean.getShowType() == 1) {
            holder.findView(R.id.carmodel_image_content).setVisibility(View.VISIBLE);
            holder.findView(R.id.carmodel_no_invoice_text).setVisibility(View.GONE);
            if (bean.dataSource != 0) {
                holder.findView(R.id.carmodel_is_car_owner).setVisibility(View.GONE);
                // An empty url clears the listener. When dataSource is 0, this block leaves these
                // views untouched.
                if (TextUtils.isEmpty(bean.getH5url())) {
                    holder.findView(R.id.carmodel_iv_tp_fapiao).setOnClickListener(null);
                    ((TextView) holder.findView(R.id.carmodel_invoice_text)).setText("未提供发票");
                } else {
                    ((TextView) holder.findView(R.id.carmodel_invoice_text)).setText("查看发票");
                    holder.findView(R.id.carmodel_iv_tp_fapiao).setOnClickListener(new InvoiceRecommendAdapter2.DebouncedClickListener() {
                        @Override
                        protected void onDebouncedClick(View v) {
                            if (style == 1) {
                                AnalyticsTracker.track("fapiao", pageSource, "car_model");
                            }
                            // Same login split as the ticket binder: open the page directly, or go
                            // through openInvoiceH5.
                            if (ModuleRouter.isLoggedIn()) {
                                InvoiceBigImageH5Activity.start((Activity) context, bean.getH5url(), bean.serialId, bean.trimId);
                            } else {
                                openInvoiceH5(bean.getH5url(), context, bean.serialId, bean.trimId);
                            }
                        }
                    });
                }
            }
        } else {
            holder.findView(R.id.carmodel_image_content).setVisibility(View.GONE);
            holder.findView(R.id.carmodel_no_invoice_text).setVisibility(View.VISIBLE);
            holder.findView(R.id.carmodel_no_invoice_text).setOnClickListener(v -> showNonInvoiceNoticeFromList(context, v));
        }
    }

    /**
     * Does the same calculator call as openCarCalculator, for list rows. For example, a
     * carReferPrice of "20" sends a guidePrice of 200000, and values are truncated the same way.
     */
    static final void openCarCalculatorFromList(TransactionPriceTicketBean bean, Context context, String serialId, View view) {
        AnalyticsTracker.track("mingxi", bean.serialId, "car_model");

        int nakedPrice = (int) (CommonUtils2.parseDoubleSafe(bean.price) * 10000);
        int guidePrice = (int) (CommonUtils2.parseDoubleSafe(bean.carReferPrice) * 10000);
        int nationPrice = (int) (CommonUtils2.parseDoubleSafe(bean.referTotalPrice) * 10000);

        String fullName = bean.serialName + " " + bean.year + "款 " + bean.trimName;

        Router.callMethod()
                .setServicePath("ralvadex://draronoApp/automodel.core")
                .setMethodValue("openInvoiceCarCalculator")
                .addMethodParams("key_activity", context)
                .addMethodParams("key_paramKey", "")
                .addMethodParams("key_carId", bean.trimId + "")
                .addMethodParams("key_serialId", serialId)
                .addMethodParams("key_fullName", fullName)
                .addMethodParams("key_nakedPrice", nakedPrice)
                .addMethodParams("key_guidePrice", guidePrice)
                .addMethodParams("key_nationPrice", nationPrice)
                .execute();
    }

    /**
     * Shows a one-button dialog saying the price was not taken from an invoice and is for
     * reference only. Its only button dismisses the dialog. The cast in setActivity throws a
     * ClassCastException unless context is an Activity.
     */
    static final void showNonInvoiceNotice(Context context, View view) {
        DialogBuilder.create()
                .setMessage("非发票形式获取,仅供参考")
                .setButtons(new DialogButton[]{new DialogButton() {
                    @Override
                    public String text() {
                        return "知道了";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                    }
                }})
                .setActivity((Activity) context)
                .show();
    }

    /**
     * Shows the same dialog for list rows, with the same Activity requirement.
     */
    static final void showNonInvoiceNoticeFromList(Context context, View view) {
        DialogBuilder.create()
                .setMessage("非发票形式获取,仅供参考")
                .setButtons(new DialogButton[]{new DialogButton() {
                    @Override
                    public String text() {
                        return "知道了";
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        };
                    }
                }})
                .setActivity((Activity) context)
                .show();
    }

    /**
     * Starts the invoice detail screen. The ticket id and trim id go through String.valueOf, while
     * the serial id, serial name and city id are passed as the bean holds them.
     */
    static final void openInvoiceDetail(Context context,
                                        final TransactionPriceTicketBean bean, View view) {
        context.startActivity(InvoiceDetailActivity.createIntent(context,
                String.valueOf(bean.id),
                bean.serialId, bean.serialName,
                String.valueOf(bean.trimId), bean.getCityId()));
    }


}
