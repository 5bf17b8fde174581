/*
 * Binds each favourite car series row with its name, image, price range and two tag lines, and
 * lets the user toggle a selection mark on it. Selections are tracked in chosenSerialIds, one list
 * of serial ids shared by all rows and kept for the adapter's lifetime. Each row's click handler
 * adds or removes its own id and swaps the mark icon to match.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.CollectionCarTypeInfo;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CollectionCarTypeAdapter extends SuperAdapter<CollectionCarTypeInfo.ListBean> {

    private boolean chosen;

    /**
     * Serial ids the user has marked, in the order they were marked; the constructor starts it
     * empty.
     */
    private List<Integer> chosenSerialIds;

    public CollectionCarTypeAdapter(Context context, List<CollectionCarTypeInfo.ListBean> list) {
        super(context, list, R.layout.personcenter_collection_car_type);
        chosenSerialIds = new ArrayList<>();
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, final CollectionCarTypeInfo.ListBean item) {
        ImageView img = holder.getView(R.id.img);
        TextView title = holder.getView(R.id.title);
        TextView price = holder.getView(R.id.price);
        TextView type = holder.getView(R.id.type);
        TextView ranking = holder.getView(R.id.ranking);
        final ImageView choose = holder.getView(R.id.choose);
        title.setText(item.getSerialName());
        ImageLoader.load(item.getImageUrl()).into(img);
        price.setText(item.getPriceRange());
        List<CollectionCarTypeInfo.ListBean.ModelTagsBean> modelTags = item.getModelTags();
        StringBuffer buffer = new StringBuffer();
        StringBuffer rankingBuffer = new StringBuffer();
        // Tags are split by id: ids 7, 8 and 9 go to the ranking line and all others go to the
        // type line. Each line joins its values in list order with no separator, so values A and B
        // become "AB".
        for (CollectionCarTypeInfo.ListBean.ModelTagsBean bean : modelTags) {
            if (bean.getId() == 7 || bean.getId() == 8 || bean.getId() == 9) {
                rankingBuffer.append(bean.getValue());
            } else {
                buffer.append(bean.getValue());
            }

        }
        type.setText(buffer.toString());
        ranking.setText(rankingBuffer.toString());
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!chosenSerialIds.contains(item.getSerialId())) {
                    choose.setImageResource(R.drawable.personcenter_photo_chosed);
                    chosen = true;
                    chosenSerialIds.add(item.getSerialId());
                } else {
                    choose.setImageResource(R.drawable.personcenter_photo_choose);
                    chosen = false;
                    // Integer.valueOf forces List.remove(Object), which removes the id by value;
                    // passing the bare int would call remove(int) and treat it as an index.
                    chosenSerialIds.remove(Integer.valueOf(item.getSerialId()));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
