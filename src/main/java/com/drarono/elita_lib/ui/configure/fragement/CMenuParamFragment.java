/*
 * Shows the specifications of one car style. newInstance passes the style as a Parcelable under
 * the key "styleInfosBean", and initViews reads it back. initViews then copies twelve of the
 * style's values into twelve bound labels, one label per value. If no style arrives, it returns
 * early and every label keeps whatever text the layout gives it.
 */
package com.drarono.elita_lib.ui.configure.fragement;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.drarono.elita_lib.R;
import com.drarono.elita_lib.model.VoiceModel;
import com.drarono.elita_lib.ui.base.fragment.ElitaBaseFragment;

public class CMenuParamFragment extends ElitaBaseFragment {
    private static final String TAG = "CMenuParamFragment";
    /**
     * Null until initViews reads the arguments; it stays null when newInstance was given null or
     * the fragment was created without arguments.
     */
    VoiceModel.DataBean.CarContentBean.AllCarInfoResultBean.StyleInfosBean styleInfosBean;
    @BindView(R.id.TextView_parameter_moduleName_value)
    TextView TextView_parameter_moduleName_value;
    @BindView(R.id.TextView_parameter_price_measure_value)
    TextView TextView_parameter_price_measure_value;
    @BindView(R.id.TextView_parameter_minPrice_value)
    TextView TextView_parameter_minPrice_value;
    @BindView(R.id.TextView_parameter_year_value)
    TextView TextView_parameter_year_value;
    @BindView(R.id.TextView_parameter_fuelGearBoxType_value)
    TextView TextView_parameter_fuelGearBoxType_value;
    @BindView(R.id.TextView_parameter_oil100km_value)
    TextView TextView_parameter_oil100km_value;
    @BindView(R.id.TextView_parameter_warranty_value)
    TextView TextView_parameter_warranty_value;
    @BindView(R.id.TextView_parameter_body_wheelbase_value)
    TextView TextView_parameter_body_wheelbase_value;
    @BindView(R.id.TextView_parameter_seats_num_value)
    TextView TextView_parameter_seats_num_value;
    @BindView(R.id.TextView_parameter_drivemode_value)
    TextView TextView_parameter_drivemode_value;
    @BindView(R.id.TextView_parameter_frontSuspensionType_value)
    TextView TextView_parameter_frontSuspensionType_value;
    @BindView(R.id.TextView_parameter_rearSuspensionType_value)
    TextView TextView_parameter_rearSuspensionType_value;


    /**
     * CMenuConfigFragment passes the first style of its first car result here.
     */
    public static CMenuParamFragment newInstance(VoiceModel.DataBean.CarContentBean.AllCarInfoResultBean.StyleInfosBean styleInfosBean) {
        CMenuParamFragment fragment = new CMenuParamFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("styleInfosBean", styleInfosBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.elita_fragment_parameter;
    }

    @Override
    protected void initViews(View rootView) {
        // The arguments are read each time the views are set up, so a rebuilt view is filled again
        // from the same saved style.
        if (getArguments() != null) {
            styleInfosBean = getArguments().getParcelable("styleInfosBean");

        }
        // Returning here leaves all twelve labels untouched, so the page shows the layout defaults
        // instead of dereferencing a missing style.
        if (styleInfosBean == null) {
            return;
        }
        // Each label is filled on its own with no ordering dependence, so a new value needs one
        // more bound label and one more setText line below.
        TextView_parameter_moduleName_value.setText(styleInfosBean.getModel_common_name());//获取车型信息
        TextView_parameter_price_measure_value.setText(styleInfosBean.getPrice_measure());//获取价格计量单位信息
        TextView_parameter_minPrice_value.setText(styleInfosBean.getMinPrice());//获取最低价
        TextView_parameter_year_value.setText(styleInfosBean.getYear());//获取款信息
        TextView_parameter_fuelGearBoxType_value.setText(styleInfosBean.getFuelGearBoxType());//获取变速箱信息
        TextView_parameter_oil100km_value.setText(styleInfosBean.getOil100km());//获取工况综合油耗
        TextView_parameter_warranty_value.setText(styleInfosBean.getWarranty());//获取保修信息
        TextView_parameter_body_wheelbase_value.setText(styleInfosBean.getBody_wheelbase());//获取轴距信息
        TextView_parameter_seats_num_value.setText(styleInfosBean.getSeats_num());//获取座位信息
        TextView_parameter_drivemode_value.setText(styleInfosBean.getDrivemode());//获取驱动方式信息
        TextView_parameter_frontSuspensionType_value.setText(styleInfosBean.getFrontSuspensionType());//获取前悬架信息
        TextView_parameter_rearSuspensionType_value.setText(styleInfosBean.getRearSuspensionType());//获取后悬架信息
    }

}
