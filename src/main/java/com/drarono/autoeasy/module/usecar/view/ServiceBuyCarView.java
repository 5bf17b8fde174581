/*
 * Builds a vertical card with a title, a "more" link and a non-scrolling grid of UseCarItems taken
 * from a UseCarServiceModel. The "more" tap and grid taps go to a CarClickListener. Before
 * binding, the model's tag list is padded in place with blank items so that its size is a multiple
 * of the column count from resources. The grid cells and the title use a yellow color when
 * isrecommend is 1.
 */
package com.drarono.autoeasy.module.usecar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.model.UseCarItem;
import com.drarono.autoeasy.module.usecar.model.UseCarServiceModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.NoScrollGridView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;

/**
 * 买车服务 - 买新车，买二手车，买车工具
 */
public class ServiceBuyCarView extends LinearLayout {

    private final UseCarServiceModel serviceModel;
    private final CarClickListener listener;

    @BindView(R.id.item_service_buycar_tv_title)
    TextView mTvTitle;
    @BindView(R.id.item_service_buycar_tv_more)
    TextView mTvMore;
    @BindView(R.id.item_service_buycar_grid)
    NoScrollGridView mGvItems;

    public ServiceBuyCarView(Context context, UseCarServiceModel aCarServiceModel, CarClickListener aCarClickListener) {
        super(context);
        this.serviceModel = aCarServiceModel;
        this.listener = aCarClickListener;
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.home_fragment_cardview_marginbottom);
        setLayoutParams(layoutParams);
        ResourceUtils.inflate(getContext(), R.layout.item_use_car_service, this);
        ButterKnife.bind(this);
        // The header is bound first, then an empty tag list is swapped for a fresh mutable list,
        // so bindItems can append padding to it.
        bindHeader();
        if (CollectionUtils.isEmpty(serviceModel.tagslist))
            serviceModel.tagslist = new ArrayList<>();
        bindItems();
    }

    private void bindHeader() {
        mTvTitle.setText(serviceModel.title);
        if(serviceModel.isrecommend == 1){
            mTvTitle.setTextColor(SkinManager.getInstance().getColor(R.color.cl_font_yellow));
        }else {
            mTvTitle.setTextColor(SkinManager.getInstance().getColor(R.color.cl_cardview_primarytitle));
        }

        mTvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) listener.onMoreClicked(serviceModel);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void bindItems() {
        // The column count must be positive, because the modulo below throws ArithmeticException
        // when it is 0.
        int col = getResources().getInteger(R.integer.grid_card_service_col);
        // pad the last row with empty items so the grid is always full
        int lastLine = serviceModel.tagslist.size() % col;
        // With 7 tags and 4 columns, 7 % 4 = 3, so 4 − 3 = 1 blank item is added and the list
        // reaches 8. Building again on the same model adds nothing, because 8 % 4 = 0.
        if (lastLine != 0) {
            int addition = col - lastLine;
            for (int i = 0; i < addition; i++) {
                serviceModel.tagslist.add(new UseCarItem());
            }
        }
        mGvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                if (listener != null) {
                    // Padding cells go through here too, so the listener can receive a blank
                    // UseCarItem at a position past the real tags.
                    UseCarItem item = (UseCarItem) parent.getItemAtPosition(position);
                    listener.onItemSelected(item, position);
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });

        CarItemAdapter adapter = new CarItemAdapter();
        adapter.setList(serviceModel.tagslist);
        mGvItems.setAdapter(adapter);
    }

    @SuppressLint("ViewHolder")
    private static class CarItemAdapter extends BaseListAdapter<UseCarItem> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UseCarItem item = getItem(position);
            View container = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_use_car_service_item, parent, false);
            ImageView mIvImage = (ImageView) container.findViewById(R.id.item_service_buycar_img);
            TextView mTvTitle = (TextView) container.findViewById(R.id.item_service_buycar_tv_title);
            // Padding items carry default field values, so their image and title are passed on
            // unset.
            ImageLoader2.getInstance().displayImage(item.image, mIvImage);
            mTvTitle.setText(item.title);
            if(item.isrecommend == 1){
                mTvTitle.setTextColor(SkinManager.getInstance().getColor(R.color.cl_font_yellow));
            }else {
                mTvTitle.setTextColor(SkinManager.getInstance().getColor(R.color.cl_cardview_primarytitle));
            }
            return container;
        }
    }


    /**
     * Callback for the card: the "more" link passes the whole model, a grid cell passes its item
     * and its position, padding included.
     */
    public interface CarClickListener {
        void onMoreClicked(UseCarServiceModel model);

        void onItemSelected(UseCarItem item, int position);
    }
}
