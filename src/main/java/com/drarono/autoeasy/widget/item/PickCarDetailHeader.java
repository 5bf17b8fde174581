/*
 * Fills the header of a car-purchase detail page from a CheyouList's carModelInfo: model name,
 * total and split prices, guide price, purchase date, city, dealer and purposes. The layout id
 * reaches BaseItemView through getLayoutID. setData(data) forwards to setData(data, 0), and
 * nothing is drawn when carModelInfo is null.
 */
package com.drarono.autoeasy.widget.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.widget.BaseItemView;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public class PickCarDetailHeader extends BaseItemView<CheyouList>
{
    private TextView txt_carname;
    private TextView txt_price;
    private TextView txt_price2;
    private TextView txt_price3;
    private TextView txt_data;
    private TextView txt_location;
    private TextView txt_dealer;
    private TextView txt_purpose;
    private Context mContext;
    private CheyouList mCheyouList;

    public PickCarDetailHeader(Context context)
    {
        super(context);
        mContext=context;
    }

    public PickCarDetailHeader(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext=context;
    }
    @Override
    protected int getLayoutID()
    {
        return R.layout.pick_car_detail_header;
    }

    @Override
    protected void findViews()
    {
        super.findViews();
        txt_carname= (TextView) findViewById(R.id.txt_carname);
        txt_price = (TextView) findViewById(R.id.txt_price);
        txt_price2= (TextView) findViewById(R.id.txt_price2);
        txt_price3 = (TextView) findViewById(R.id.txt_price3);
        txt_data= (TextView) findViewById(R.id.txt_data);
        txt_location= (TextView) findViewById(R.id.txt_location);
        txt_dealer= (TextView) findViewById(R.id.txt_dealer);
        txt_purpose= (TextView) findViewById(R.id.txt_purpose);

    }

    @Override
    public BaseItemView<CheyouList> newView(Context context)
    {
        return null;
    }

    public void setData(CheyouList data)
    {
       // The public entry point forwards with a fixed position of 0.
       setData(data,0);
    }
    @Override
    protected void setData(CheyouList data, int pos)
    {
        // data itself must be non-null; a null carModelInfo leaves every view as it was.
        if(null!=data.carModelInfo)
        {
            txt_carname.setText(data.carModelInfo.carName);
            // The pattern 0.00 keeps two decimals and at least one integer digit, so 12.5 plus 0.8
            // shows as "13.30万".
            DecimalFormat different = new DecimalFormat("0.00");
            txt_price.setText(different.format((data.carModelInfo.nakedCarPrice+data.carModelInfo.optionalPrice))+"万");
            // Builds text such as "裸车价: 12.50万+选装费用: 0.80万" from the two parts of the total above.
            String price2=new StringBuilder().append("裸车价: ").append(different.format(data.carModelInfo.nakedCarPrice)).append("万").append("+").append("选装费用: ").append(different.format(data.carModelInfo.optionalPrice)).append("万").toString();
            txt_price2.setText(price2);
            // guidePrice is set as given, without formatting.
            txt_price3.setText(data.carModelInfo.guidePrice);
            txt_data.setText(data.carModelInfo.buyTime);
            txt_location.setText(data.carModelInfo.buyCityName);
            txt_dealer.setText(data.carModelInfo.vendorName);
            // An empty or null buyAim leaves the purpose text unchanged.
            if(!TextUtils.isEmpty(data.carModelInfo.buyAim))
            {
                // Each comma-separated code is mapped through PickCarPurpose and the labels are
                // joined with "/", so "1,3" becomes "日常代步/旅游".
                List<String> buyPurpose = Arrays.asList(data.carModelInfo.buyAim.split(","));
                StringBuilder StringBuilder=new StringBuilder();
                for(int i=0;i<buyPurpose.size();i++)
                {
                    StringBuilder.append(PickCarPurpose.getPurposeString(buyPurpose.get(i)));
                    // The separator is skipped after the last label, so there is no trailing
                    // slash.
                    if(i!=buyPurpose.size()-1)
                    {
                        StringBuilder.append("/");
                    }
                }
                txt_purpose.setText(StringBuilder.toString());
            }
        }

    }
}
