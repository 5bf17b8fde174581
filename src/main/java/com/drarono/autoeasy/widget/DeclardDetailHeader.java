/*
 * Header view that shows a car picture, a title and a quote count taken from a DeclareDetail.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.DeclareDetail;
import com.drarono.ycbaselib.imageloader.ImageLoader2;

public class DeclardDetailHeader extends RelativeLayout {
    private TextView mCarName;
    private TextView mCount;
    private ImageView mCarIcon;

    public DeclardDetailHeader(Context context) {
        super(context);
        init(context);
    }

    public DeclardDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated into this layout, so the lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.list_item_delcare_header, this, true);
        mCarIcon = (ImageView) findViewById(R.id.pic);
        mCarName = (TextView) findViewById(R.id.tv_title);
        mCount = (TextView) findViewById(R.id.count_tv);
    }

    public void setData(DeclareDetail data) {
        // Null data leaves the previous content in place.
        if (data != null) {
            ImageLoader2.getInstance().displayImage(data.carPicUrl, mCarIcon);
            // Joins brand, model, year and style with single spaces; a null part prints as the
            // text null.
            mCarName.setText(data.brandName + " " + data.modelName + " " + data.carYear
                    + " " + data.styleName);
            // A fixed message wraps the count; for example, a count of 3 gives 已收到3条报价.
            mCount.setText("已收到" + data.askPriceCount + "条报价");
        }
    }
}
