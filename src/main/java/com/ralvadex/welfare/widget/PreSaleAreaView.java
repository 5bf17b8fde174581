/*
 * Shows a horizontal strip of pre-sale products with an optional "view all" entry. bindData
 * installs a fresh horizontal layout manager and PreSaleAdapter for each list. It then calls
 * checkDatas, which sets maxCount and status; the adapter reads these shared fields to decide how
 * many cells exist and whether the last one is a "more" cell. Product cells send a click event and
 * open the product detail screen, while the "more" cell and mAll both open the pre-product list
 * screen.
 */
package com.ralvadex.welfare.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.welfare.R;
import com.ralvadex.welfare.activity.PreProductActivity;
import com.ralvadex.welfare.activity.ProductDetailActivity;
import com.ralvadex.welfare.model.PreProductModel;
import com.ralvadex.welfare.tools.EventBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class PreSaleAreaView extends RelativeLayout {
    private RecyclerView mProducrs;
    private View mAll;

    /**
     * NORMAL_S also serves as the view type of product cells. MORE_S is both the status for lists
     * longer than five and the view type of the trailing "more" cell.
     */
    private final int NORMAL_S = 1;// 不显示查看全部图标
    private final int MORE_S = 2;// 显示查看全部图标

    /**
     * This is the item count the adapter reports. checkDatas rewrites it: 6 when a "more" cell is
     * added, or the list size when the list is shorter. It is reset to 5 at the start of each
     * checkDatas call.
     */
    private int maxCount = 5;
    /**
     * Only checkDatas and the adapter's empty-list case set this, to MORE_S, NORMAL_S or 0.
     * getItemViewType reads it.
     */
    private int status;// 是否查看全部


    public PreSaleAreaView(Context context) {
        this(context, null);
    }

    public PreSaleAreaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view itself, so the RecyclerView and mAll are found under
     * this. mAll always opens the pre-product list, whatever data is bound.
     */
    public PreSaleAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.welfare_v_presale, this);
        mProducrs = (RecyclerView) view.findViewById(R.id.rv_products);
        mAll = view.findViewById(R.id.tv_all);
        mAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                PreProductActivity.start(view.getContext());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Each call replaces the layout manager and the adapter, so binding a new list resets the
     * strip. datas must not be null, because checkDatas calls size() on it.
     */
    public void bindData(List<PreProductModel> datas) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        mProducrs.setLayoutManager(linearLayoutManager);
        PreSaleAdapter adapter = new PreSaleAdapter(datas);

        mProducrs.setAdapter(adapter);
        // The adapter reads maxCount and status from this view whenever RecyclerView asks for the
        // count or a view type, so these values must describe the same list the adapter holds.
        checkDatas(datas);
        // Adds a 12dp gap to the right of every cell; the decoration is added only once.
        if (mProducrs.getItemDecorationCount() == 0) {
            mProducrs.addItemDecoration(new RecyclerView.ItemDecoration() {
                int space = DensityUtils2.dp2px(12.0F);

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.right = space;
                }
            });
        }
    }

    /**
     * Chooses how many cells to show from the list size. With 8 items: status MORE_S, maxCount 6
     * and mAll shown, so positions 0 to 4 are products and position 5 is the "more" cell. With
     * exactly 5: NORMAL_S, five products, mAll hidden. With 3: status 0 and maxCount 3.
     */
    private void checkDatas(List<PreProductModel> datas) {
        // Reset first, so a previous bind that raised maxCount to 6 or lowered it to an older size
        // does not skew this comparison.
        maxCount = 5;
        int size = datas.size();
        if (size > maxCount) {
            status = MORE_S;
            maxCount = 6;
            mAll.setVisibility(VISIBLE);
        } else if (size == maxCount) {
            status = NORMAL_S;
            mAll.setVisibility(GONE);
        } else {
            status = 0;
            maxCount = size;
            mAll.setVisibility(GONE);
        }
    }

    /**
     * A non-static inner class, so it uses the enclosing view's maxCount and status directly
     * instead of keeping its own copies.
     */
    class PreSaleAdapter extends RecyclerView.Adapter<PreSaleAdapter.ViewHolder> {

        public PreSaleAdapter(List<PreProductModel> datas) {
            this.datas = datas;
        }

        private List<PreProductModel> datas;


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than MORE_S gets the normal product layout.
            if (viewType == MORE_S) {
                return new MoreHolder(DensityUtils2.inflate(parent.getContext(), R.layout.welfare_v_item_preproduct_more, parent, false));
            } else {
                return new NorHolder(DensityUtils2.inflate(parent.getContext(), R.layout.welfare_v_item_preproduct_nore, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The item is fetched for every position, including the "more" cell. That cell sits at
            // position 5 and only exists when the list has more than 5 items, so the index stays
            // in range. Only NorHolder uses the data.
            PreProductModel data = datas.get(position);
            if (holder instanceof NorHolder) {
                ((NorHolder) holder).bind(data, position);
            }
        }

        @Override
        public int getItemCount() {
            // An empty list also clears status, so no position can later be typed as the "more"
            // cell.
            if (CollectionUtils.isEmpty(datas)) {
                status = 0;
                return 0;
            }
            return maxCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last counted position becomes the "more" cell, and only under MORE_S. For
            // example, maxCount 6 makes position 5 type 2, which equals MORE_S and is what
            // onCreateViewHolder matches.
            if (status == MORE_S && (position == maxCount - 1)) {
                return 2;
            }
            return NORMAL_S;
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {


            public ViewHolder(View view) {
                super(view);
            }

        }

        @NBSInstrumented
        class NorHolder extends ViewHolder implements View.OnClickListener {
            public ImageView cover;
            public LabelView statusLabel;
            public TextView nane;
            public LabelView label;
            public TextView highPrice;
            public TextView lowPrice;
            public String pid;
            public int postion;

            public NorHolder(View view) {
                super(view);
                cover = (ImageView) view.findViewById(R.id.iv_cover);
                nane = (TextView) view.findViewById(R.id.tv_name);
                highPrice = (TextView) view.findViewById(R.id.tv_high_price);
                lowPrice = (TextView) view.findViewById(R.id.tv_low_price);
                label = (LabelView) view.findViewById(R.id.tv_label);
                statusLabel = (LabelView) view.findViewById(R.id.tv_statuslabel);
                // Replaces the paint flags with strike-through plus anti-aliasing, so the high
                // price is always drawn crossed out.
                highPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                view.setOnClickListener(this);
            }

            /**
             * Stores the id and the adapter position for the click handler. It then fills the
             * cover with 16dp rounded corners, the name, and both prices, each followed by the
             * coin suffix.
             */
            public void bind(PreProductModel data, int postion) {
                this.postion = postion;
                pid = data.getId();
                ImageLoader.load(data.getCover()).setCornerRadius(DensityUtils2.dp2px(16.0F)).into(cover);
                nane.setText(data.getName());
                lowPrice.setText(String.format("%s易车币", data.getCoins()));
                highPrice.setText(String.format("%s易车币", data.getPrice()));
                // An empty title hides the label; any other title is shown in blue.
                if (StringUtils.isEmpty(data.getTitle())) {
                    label.setVisibility(View.GONE);
                } else {
                    label.setLabel(data.getTitle(), DensityUtils2.getColor(R.color.welfare_c_tx_3377FF));
                    label.setVisibility(View.VISIBLE);
                }
                // An end status of 1 shows the grey ended label and any other value hides it.
                // Hiding matters because holders are recycled across items.
                if (1 == data.getEndStatus()) {
                    statusLabel.setVisibility(View.VISIBLE);
                    statusLabel.setLabel("已结束", DensityUtils2.getColor(R.color.welfare_c_tx_A7A7A7));
                } else {
                    statusLabel.setVisibility(GONE);
                }
            }

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Reports the click with the product id, the region tag and a 1-based position
                // (position 0 is sent as 1), then opens the detail screen.
                EventBuilder.create().setCid(pid).setCrgn("yushoushangpin").setCpos(postion + 1).setDtype("product").sendClick();
                ProductDetailActivity.start(view.getContext(), pid);
                NBSActionInstrumentation.onClickEventExit();
            }
        }

        @NBSInstrumented
        class MoreHolder extends ViewHolder implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                PreProductActivity.start(view.getContext());
                NBSActionInstrumentation.onClickEventExit();
            }

            /**
             * The whole cell is clickable and leads to the same list screen as mAll.
             */
            public MoreHolder(View view) {
                super(view);
                view.setOnClickListener(this);
            }
        }
    }

}
