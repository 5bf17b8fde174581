/*
 * Binds one vendor record into a header layout showing the vendor's name, address and car count,
 * and makes the location icon open an external map dialog. On a tap, the vendor's map info is read
 * as "longitude,latitude". Only when it has exactly two parts that both parse to non-zero numbers
 * is a tracking event sent and the dialog shown; a parse error is logged instead of thrown.
 */
package presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;
import com.ralvadex.taoche.R;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.taoche.bean.TaoCheVendorBean;
import com.ralvadex.taoche.utils.TextUtil;
import com.ralvadex.carmodel.utils.EventTracker;

public class ShopDetailHeaderAdapter extends BaseMultiTypeAdapter<TaoCheVendorBean, BaseWrapperMultiTypeViewHolder> {



    public ShopDetailHeaderAdapter(Context context) {
        super(context);
    }



    @Override
    public int getLayoutId() {
        return R.layout.taoche_adapter_shop_detail_header;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull final TaoCheVendorBean vendor) {


        if (vendor != null){
            ((TextView)holder.getView(R.id.taoche_store_location)).setText(TextUtil.orEmpty(vendor.getVendorAddress()));
            ((TextView)holder.getView(R.id.taoche_store_name)).setText(TextUtil.orEmpty(vendor.getVendorName()));
        }
        ((TextView)holder.getView(R.id.taoche_car_source_num)).setText(TextUtil.orEmpty(vendor.getTotalCar()));

        ((ImageView)holder.getView(R.id.taoche_store_location_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vendor != null){
                    String vendorAddress = vendor.getVendorAddress();
                    String coordinate = vendor.getMapInfo();
                    // Double.valueOf throws NumberFormatException on text such as "a,b"; the catch
                    // turns that into a log line, so the click does nothing.
                    try {
                        if (StringUtils.isNotEmpty(coordinate) && coordinate.contains(",")){
                            String[] latLon = coordinate.split(",");
                            // A value with two commas, like "1,2,3", splits into three parts and
                            // is skipped.
                            if (latLon != null && latLon.length == 2){
                                // Example: "116.40,39.90" gives latitude 39.90 from index 1 and
                                // longitude 116.40 from index 0.
                                Double latitude = Double.valueOf(latLon[1]);
                                Double longitude = Double.valueOf(latLon[0]);
                                // Comparing the boxed Doubles with 0 unboxes them; a zero in
                                // either one counts as no location, so nothing happens.
                                if (latitude != 0 && longitude != 0){
                                    new EventTracker.EventBuilder().setEvent("daohang")
                                            .setPosition("dingbu").build().send();
                                    ExternalMapDialog externalMapDialog = new ExternalMapDialog(getContext(), latitude, longitude, TextUtil.orEmpty(vendorAddress));
                                    externalMapDialog.show();
                                }
                            }
                        }
                    } catch (Exception exception){
                        Logger.error("TaoCheShopDetailHeaderView", exception.toString());
                    }
                }
            }
        });
    }
}
