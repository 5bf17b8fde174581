/*
 * Shows a horizontal row of four fixed icon slots, each made of an image, a caption and a
 * clickable container, filled from a list of header items. The constructors all chain to the
 * three-argument one, which sets padding, inflates the layout and caches the twelve child views
 * once. setDataToView then sends each item to a slot by its id rather than by its place in the
 * list. It also wires a click on that slot which records an event under the slot's fixed key and
 * routes to the item's URL.
 */
package com.ralvadex.carmodel.widget.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.HomeHeaderBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.libcommon.tools.Router2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.List;

/**
 * 首页头部 新能源导航图标
 */
public class IconView extends LinearLayout {

    /**
     * Kept from the constructor and used for dimension lookups and as the starting point for
     * routing in the click handlers.
     */
    private Context context;
    /**
     * The slot fields numbered 1 to 4 below match item ids 1 to 4 in setDataToView.
     */
    private LinearLayout iconLayout1, iconLayout2, iconLayout3, iconLayout4;
    private ImageView iconImage1, iconImage2, iconImage3, iconImage4;
    private TextView iconText1, iconText2, iconText3, iconText4;

    public IconView(@NonNull Context context) {
        this(context, null);
    }

    public IconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * 初始化内容所用布局控件
     */
    private void initView() {
        setOrientation(HORIZONTAL);
        // getDimension returns a float in pixels, and the int cast truncates it, so a value of
        // 12.7 becomes 12.
        setPadding((int) (context.getResources().getDimension(R.dimen.x24))
                , (int) (context.getResources().getDimension(R.dimen.y8))
                , (int) (context.getResources().getDimension(R.dimen.x24))
                , (int) (context.getResources().getDimension(R.dimen.y5)));
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls below search them. Those lookups must come after this call.
        inflate(getContext(), R.layout.carmodel_view_homeheader_item_newenergy_iconview, this);
        iconLayout1 = (LinearLayout) findViewById(R.id.ll_icon_1);
        iconLayout2 = (LinearLayout) findViewById(R.id.ll_icon_2);
        iconLayout3 = (LinearLayout) findViewById(R.id.ll_icon_3);
        iconLayout4 = (LinearLayout) findViewById(R.id.ll_icon_4);
        iconImage1 = (ImageView) findViewById(R.id.image_icon1);
        iconImage2 = (ImageView) findViewById(R.id.image_icon2);
        iconImage3 = (ImageView) findViewById(R.id.image_icon3);
        iconImage4 = (ImageView) findViewById(R.id.image_icon4);
        iconText1 = (TextView) findViewById(R.id.text_icon1);
        iconText2 = (TextView) findViewById(R.id.text_icon2);
        iconText3 = (TextView) findViewById(R.id.text_icon3);
        iconText4 = (TextView) findViewById(R.id.text_icon4);
    }

    /**
     * 将数据设置到该View上
     * @param dataList 要使用的Bean类
     */
    public void setDataToView(List<HomeHeaderBean.OppositionsBean> dataList) {
        // A null or empty list hides the whole view. A non-empty list shows it again. Only this
        // method changes its visibility.
        if (dataList == null || dataList.isEmpty()) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);

        // An item with a duplicate id overwrites the earlier one's slot: with two items of id 2,
        // the second one's image, text and click win. Ids outside 1 to 4 reach default and are
        // dropped. A slot whose id appears in no item is left as it was by this call.
        for (final HomeHeaderBean.OppositionsBean item : dataList) {
            if (item == null) {
                continue;
            }
            switch (item.getId()) {
                case 1:
                    ImageLoader.load(item.getImage()).into(iconImage1);
                    iconText1.setText(item.getTitle());
                    // The final item is captured, so its URL is read when the click happens. Each
                    // call replaces the slot's previous listener. A click runs instrumentation
                    // enter, the event record, the route and then instrumentation exit, in that
                    // order.
                    iconLayout1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            EventTracker.trackClick("tangdouchongdinzhuang");
                            Router2.build(item.getUrl()).go(context);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    break;
                case 2:
                    ImageLoader.load(item.getImage()).into(iconImage2);
                    iconText2.setText(item.getTitle());
                    iconLayout2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            EventTracker.trackClick("tangdoubutie");
                            Router2.build(item.getUrl()).go(context);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    break;
                case 3:
                    ImageLoader.load(item.getImage()).into(iconImage3);
                    iconText3.setText(item.getTitle());
                    iconLayout3.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            EventTracker.trackClick("tangdouchongdianka");
                            Router2.build(item.getUrl()).go(context);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    break;
                case 4:
                    ImageLoader.load(item.getImage()).into(iconImage4);
                    iconText4.setText(item.getTitle());
                    iconLayout4.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            EventTracker.trackClick("tangdouxiaoliang");
                            Router2.build(item.getUrl()).go(context);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    break;
                default:
                    break;
            }
        }

    }
}
