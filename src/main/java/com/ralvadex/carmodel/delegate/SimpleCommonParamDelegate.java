/*
 * Binds a parameter row for items of state type 8 and accepts two bean shapes. For an ItemsBeen it
 * shows the group name, the icon from the nested data bean and a count label built from its car id
 * list, and a tap posts that same bean to CarEventNotifier. For an ItemsOutBeen it shows the data
 * text and icon, then wraps the fields in a new ItemsBeen so a tap posts the same shape as in the
 * first case. With no car ids the count label is cleared and the tap listener is removed.
 */
package com.ralvadex.carmodel.delegate;

import presenter.CollectionUtils;
import presenter.CarEventNotifier;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.carsimpleparam.DataBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.ItemsBeen;
import com.ralvadex.carmodel.bean.carsimpleparam.ItemsOutBeen;
import com.ralvadex.carmodel.utils.SpanUtils;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;
import com.ralvadex.carmodel.widget.multimodalitylist.inc.ItemViewDelegate;
import com.ralvadex.carmodel.widget.multimodalitylist.vh.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class SimpleCommonParamDelegate implements ItemViewDelegate<IBaseBean> {

    private Context context;

    public SimpleCommonParamDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_simple_common_param_view;
    }

    @Override
    public boolean isForType(IBaseBean o, int position) {
        return o.getStateType() == 8;
    }

    @Override
    public void bindView(RecycleViewHolder holder, IBaseBean o, int position) {
        // This branch does not return, so the method falls through to the ItemsOutBeen check
        // below, which returns for an item that is not one.
        if (o != null && o instanceof ItemsBeen) {
            final ItemsBeen bean = (ItemsBeen) o;
            String content = bean.groupName;
            ((TextView) holder.getView(R.id.tv_content)).setText(content == null ? "" : content);
            //车辆信息
            DataBeen paramBean = bean.data;
            // When the data bean is null, the icon, count label and click listener get no new
            // values in this branch.
            if (paramBean != null) {
                ImageLoader.load(paramBean.icon).into((ImageView) holder.getView(R.id.iv_icon));

                List<Integer> allCarIds = paramBean.carIds;
                if (!CollectionUtils.isEmpty(allCarIds)) {
                    //获取到所有的车
                    int size = allCarIds.size();
                    // The tip is one leading character, then the decimal count, then one trailing
                    // character.
                    String countTip = "共" + size + "款";
                    // The highlight runs from index 1 to 1 plus the digit count; e.g. 12 ids give
                    // the range 1 to 3, which covers the two digits in the tip above.
                    SpannableString spannableString = SpanUtils.setForegroundColor(countTip, 1, 1 + String.valueOf(size).length(),
                            ContextCompat.getColor(context, R.color.carmodel_c_FE4b3a));

                    RelativeLayout enterRlAll = (RelativeLayout) holder.getView(R.id.rl_content);
                    TextView tvCommon = (TextView) holder.getView(R.id.tv_common);
                    tvCommon.setText(spannableString);
                    enterRlAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            // Posts the bound bean itself, captured as final, so the event carries
                            // that object as it stands at tap time.
                            CarEventNotifier.getInstance().postEvent(bean);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    ((TextView) holder.getView(R.id.tv_common)).setText("");
                    // Removing the listener stops a recycled row from posting the bean it showed
                    // before.
                    holder.getView(R.id.rl_content).setOnClickListener(null);
                }
            }
        }

        if (o == null || !(o instanceof ItemsOutBeen)) {
            return;
        }

        ItemsOutBeen outBean = (ItemsOutBeen) o;
        String data = outBean.data;
        ((TextView) holder.getView(R.id.tv_content)).setText(data == null ? "" : data);

        ImageLoader.load(outBean.icon).into((ImageView) holder.getView(R.id.iv_icon));

        List<Integer> allCarIds = outBean.carIds;
        // Wraps the out bean's text and ids in an ItemsBeen, so the event posted on tap has the
        // same type as in the ItemsBeen branch; the icon is not copied into it.
        final ItemsBeen beenIn = new ItemsBeen();
        beenIn.groupName=data;

        DataBeen paramBean = new DataBeen();
        paramBean.carIds=allCarIds;
        beenIn.data=paramBean;
        // The wrapper is built before this check but only the listener uses it, so the empty case
        // just clears the label and the listener.
        if (CollectionUtils.isEmpty(allCarIds)) {
            ((TextView) holder.getView(R.id.tv_common)).setText("");
            holder.getView(R.id.rl_content).setOnClickListener(null);
            return;
        }

        //获取到所有的车
        int size = allCarIds.size();
        String countTip = "共" + size + "款";
        // Same highlight range as in the ItemsBeen branch, e.g. indexes 1 to 2 for a single-digit
        // count.
        SpannableString spannableString = SpanUtils.setForegroundColor(countTip, 1, 1 + String.valueOf(size).length(),
                ContextCompat.getColor(context, R.color.carmodel_c_FE4b3a));

        RelativeLayout enterRlAll = (RelativeLayout) holder.getView(R.id.rl_content);
        TextView tvCommon = (TextView) holder.getView(R.id.tv_common);
        tvCommon.setText(spannableString);
        enterRlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                CarEventNotifier.getInstance().postEvent(beenIn);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }
}
