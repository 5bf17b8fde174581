/*
 * Item provider that shows one "look more" text per SearchLookMoreBean using the
 * search_car_serial_more layout. bindItem sets the title and attaches a LookMoreClickListener
 * built from this adapter and the item. handleTabClick branches on the item's tab number and, in
 * each handled case, first makes a tracking call and then a navigation call with the item's serial
 * id and name. The chatSource field is the only state that crosses calls: updateFromCar writes it
 * and the tab 2 branch reads it.
 */
package com.ralvadex.search.multitypeview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchCarBean;
import com.ralvadex.search.bean.SearchLookMoreBean;
import com.ralvadex.search.finals.DTypeEnum;

public class SearchLookMoreAdapter extends BaseItemProvider<SearchLookMoreBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * Null until updateFromCar runs. Only tab 2 reads it, so a tab 2 click before updateFromCar
     * passes null to openCarParams.
     */
    private String chatSource;

    public SearchLookMoreAdapter(Context context) {
        super(context);
    }

    public void updateFromCar(SearchCarBean bean) {
        // A stop-selling car gives "2" and any other gives "13". For example, isStopSelling()
        // returning false sets chatSource to "13".
        this.chatSource = bean.isStopSelling() ? "2" : "13";
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_car_serial_more;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder viewHolder, @NonNull SearchLookMoreBean item) {
        TextView textStatus = (TextView) viewHolder.getView(R.id.tv_look_more);
        textStatus.setText(item.getTitle());
        // A new listener is made on each bind, replacing the old one, so a recycled row always
        // acts on the item it was last bound with.
        textStatus.setOnClickListener(new LookMoreClickListener(this, item));
    }

    final void handleTabClick(SearchLookMoreBean item, View v) {
        // Tab values other than 1 to 6 match no case, and there is no default, so such a click
        // neither tracks nor navigates. Every branch casts getContext() to Activity, so this
        // provider must be built with an Activity context or the cast throws.
        switch (item.getTab()) {
            case 2:
                com.ralvadex.search.utils.SearchEventTracker.trackParamSetting(item.serialId, item.srh_keyword, item.srh_type);
                com.ralvadex.search.utils.SearchRouter.openCarParams((Activity) getContext(), item.serialId, item.serialName, chatSource);
                break;
            case 4:
                com.ralvadex.search.utils.SearchEventTracker.trackSearchItem(item.srh_keyword, item.srh_type, item.serialId, DTypeEnum.DEALER.getValue());
                com.ralvadex.search.utils.SearchRouter.openIntroduceWithTag((Activity) getContext(), item.serialId, item.serialName, "", "CarModel_Dealer");
                break;
            case 3 /**
             * 查看全部点评
             */:
                com.ralvadex.search.utils.SearchEventTracker.trackSearchSc(item.srh_keyword, item.srh_type, null, 1, "koubei", "chakanquanbudianping");
                com.ralvadex.search.utils.SearchRouter.openIntroduceWithTag((Activity) getContext(), item.serialId, item.serialName, "", "CarModel_Appraise");
                break;
            case 1 /**
             * 简述
             */:
                com.ralvadex.search.utils.SearchEventTracker.trackSearchItem(item.srh_keyword, item.srh_type, item.serialId, DTypeEnum.CAR_MODEL.getValue());
                com.ralvadex.search.utils.SearchRouter.openIntroduceWithTag((Activity) getContext(), item.serialId, item.serialName, "", "CarModel_Summarize");
                break;
            case 5:
                // Tab 5 is the only branch that opens trade filtering. Tab 2 opens car parameters,
                // and tabs 1, 3, 4 and 6 open the introduce screen with different tag strings.
                com.ralvadex.search.utils.SearchEventTracker.trackSearchCard("chakangengduocheyuan", item.srh_keyword, item.srh_type, item.serialId, DTypeEnum.SECOND.getValue(), 1, "chexing");
                com.ralvadex.search.utils.SearchRouter.openTradeFilterByKey((Activity) getContext(), item.serialId, item.serialName, "brandid");
                break;
            case 6:
                com.ralvadex.search.utils.SearchEventTracker.trackSearchCard("chakanquanbuxiaoshou", item.srh_keyword, item.srh_type, item.serialId, DTypeEnum.CAR_MODEL.getValue(), 1, "chexing");
                // Tab 6 is the only introduce call with a non-empty fourth argument; the others
                // pass "".
                com.ralvadex.search.utils.SearchRouter.openIntroduceWithTag((Activity) getContext(), item.serialId, item.serialName, "chexingxiaoshoukapian", "CarModel_Sales");
                break;
        }
    }
}
