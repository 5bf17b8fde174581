/*
 * Lists import cars in a recycler list, through createHolder and bindHolder behind the standard
 * overrides. bindHolder attaches a click listener and then builds each row from the bean. The
 * description is a spannable of type, year, name and an optional picture icon. The price has its
 * unit character restyled. Date and address are set as plain text. A row of tags (origin and
 * colours) is rebuilt from fresh views made by createTagView on every bind. setCars swaps the list
 * without notifying, and a null list counts as zero items.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.ImportCarBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.text.MessageFormat;
import java.util.List;

public class ImportCarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ImportCarBean> cars;
    private LayoutInflater inflater;
    private OnCarClickListener clickListener;


    public ImportCarListAdapter(Context context, List<ImportCarBean> cars) {
        this.inflater = LayoutInflater.from(context);
        this.cars = cars;
        this.context = context;
    }

    /**
     * Swaps only the reference, so the caller must notify the adapter before rows redraw.
     */
    public void setCars(List<ImportCarBean> cars){
        this.cars = cars;
    }

    public ImportSerialHolder createHolder(ViewGroup parent, int viewType) {
        return new ImportSerialHolder(inflater.inflate(R.layout.carmodel_item_import_car, parent, false));
    }

    public void bindHolder(final ImportSerialHolder holder, final int position) {
        final ImportCarBean car = cars.get(position);
        // A null car returns before anything is bound, so the holder keeps its previous listener,
        // texts and tags.
        if (car == null) return;
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The listener runs first and tracking follows, using the 1-based position with
                // the tuijian and parallel tags.
                if (clickListener != null){
                    clickListener.onClick(car);
                    EventTracker.track(car.getId(),position+1,"tuijian","parallel");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setDescText(car, holder.nameView);
        setPriceText(car, holder.priceView);
        String date = car.getUpdateTime();
        // Null date and address become empty text.
        holder.dateView.setText(date == null ? "" : date);
        String address = car.getCarSourceAddress();
        holder.addressView.setText(address == null ? "" : address);

        //车辆外观信息
        holder.tagsLayout.removeAllViews();
        // The tag row was just emptied, so these tags are built fresh for each bind and a recycled
        // row never shows the previous car's tags.
        String origin = car.getTypeName();
        if (!TextUtils.isEmpty(origin)){
            TextView originTagView = createTagView();
            originTagView.setText(origin);
            holder.tagsLayout.addView(originTagView);
        }
        String exteriorColor = car.getExteriorColor();
        String interiorColor = car.getInteriorColor();
        // The colour tag is added when either colour is present, even when the origin tag is missing.
        if (TextUtils.isEmpty(exteriorColor) && TextUtils.isEmpty(interiorColor)) return;
        // Reached only when at least one colour is present.
        TextView colorTagView = createTagView();
        // The left margin is added only when an origin tag precedes this one. The cast holds
        // because createTagView always sets LinearLayout params.
        if (!TextUtils.isEmpty(origin)){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) colorTagView.getLayoutParams();
            params.leftMargin = (int) context.getResources().getDimension(R.dimen.x5);
            colorTagView.setLayoutParams(params);
        }
        // A missing side becomes empty, so exterior White with a null interior gives White/ and
        // the reverse gives /Black.
        colorTagView.setText(MessageFormat.format("{0}/{1}",exteriorColor == null ? "" : exteriorColor,interiorColor == null ? "" : interiorColor));
        holder.tagsLayout.addView(colorTagView);
    }

    /**
     * Builds one tag as a new TextView. It has centred wrap-content LinearLayout params, x4
     * horizontal and y1 vertical padding, a fixed text colour and a rounded background. Each call
     * creates a separate view, because a view can sit in only one parent.
     */
    private TextView createTagView(){
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams originTagVParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        originTagVParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(originTagVParams);
        textView.setPadding((int) context.getResources().getDimension(R.dimen.x4), (int)context.getResources().getDimension(R.dimen.y1), (int) context.getResources().getDimension(R.dimen.x4), (int) context.getResources().getDimension(R.dimen.y1));
        textView.setTextColor(context.getResources().getColor(R.color.carmodel_c_FF4B3B));
        // The one-argument setTextSize uses scaled pixels, so 10 here means 10sp.
        textView.setTextSize(10);
        textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.carmodel_shape_c_19ff4b3b_round_3));
        return textView;
    }

    private void setPriceText(ImportCarBean car, TextView priceView){
        String priceTxt = car.getSalePrice();
        // An empty or null price clears the view, so no stale price stays on a recycled row.
        if (TextUtils.isEmpty(priceTxt)) { priceView.setText(""); return; }
        final SpannableStringBuilder style = new SpannableStringBuilder(priceTxt);
        // Only the first occurrence of the unit character is restyled with a smaller size and a
        // dark colour. For 25.8万 the unit sits at index 4, so both spans cover 4 to 5. The
        // variable named length holds that index.
        if (priceTxt.contains("万")) {
            int length = priceTxt.indexOf("万");
            style.setSpan(new AbsoluteSizeSpan((int)context.getResources().getDimension(R.dimen.s12)), length, length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.carmodel_c_222222)), length, length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        priceView.setText(style);
    }

    private void setDescText(ImportCarBean car, TextView descView){
        final SpannableStringBuilder style = new SpannableStringBuilder();
        ImportCarBean.CarInfoBean carInfoBean = car.getCarInfo();
        // With no car info the description is cleared.
        if (carInfoBean == null) { descView.setText(""); return; }
        String carGroup = carInfoBean.getGoodsTypeDesc();
        // Each non-empty part adds its own trailing space, and the year part also gets its suffix.
        // Type S, year 2020 and name X give S 2020款 X.
        if (!TextUtils.isEmpty(carGroup))style.append(carGroup + " ");
        String carYear = carInfoBean.getYear();
        if (!TextUtils.isEmpty(carYear))style.append(carYear + "款 ");
        String carName = carInfoBean.getCarName();
        if (!TextUtils.isEmpty(carName))style.append(carName);
        // A space plus one character is appended only when the car has at least one image. The
        // character is then replaced by the icon.
        if(car.getImages() != null && !car.getImages().isEmpty()){
            style.append(" 图");
            Drawable d = context.getResources().getDrawable(R.drawable.carmodel_import_icon_img);
            // The bounds start at top 3, so the icon is drawn 3 pixels shorter than its intrinsic
            // height and sits lower against the baseline.
            d.setBounds(0, 3, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // The span covers only the final appended character, so the icon takes its place and
            // the space before it stays as a gap.
            style.setSpan(new ImageSpan(d,ImageSpan.ALIGN_BASELINE),style.length()-1,style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        descView.setText(style);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so setCars may be called later.
        return cars == null ? 0 : cars.size();
    }

    public OnCarClickListener getOnCarClickListener() {
        return clickListener;
    }

    public void setOnCarClickListener(OnCarClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnCarClickListener {
        void onClick(ImportCarBean car);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImportSerialHolder) holder,position);
    }


    /**
     * Caches the clickable content, text and tag-container views of one car row.
     */
    public class ImportSerialHolder extends RecyclerView.ViewHolder {

        LinearLayout contentLayout;
        TextView nameView;
        TextView priceView;
        TextView dateView;
        TextView addressView;
        LinearLayout tagsLayout;

        public ImportSerialHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.carmodel_item_content);
            nameView = (TextView) itemView.findViewById(R.id.carmodel_item_car_name);
            priceView = (TextView) itemView.findViewById(R.id.carmodel_item_car_price);
            dateView = (TextView) itemView.findViewById(R.id.carmodel_item_car_date);
            addressView = (TextView) itemView.findViewById(R.id.carmodel_item_car_address);
            tagsLayout = (LinearLayout) itemView.findViewById(R.id.carmodel_item_car_ll_tags);
        }
    }
}
