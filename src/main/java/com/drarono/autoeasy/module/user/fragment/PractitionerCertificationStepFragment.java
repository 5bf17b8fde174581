/*
 * Base for the certification step fragments: it holds the parameter names of the certification
 * request and requires each step to add its images to a NetParams through putImageParams.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.os.Bundle;

import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.ycbaselib.net.netwrok.NetParams;

/**
 * Title:  认证帖提交参数
 */
public abstract class PractitionerCertificationStepFragment extends BaseFragment {
    public static final String FILE_PARAM = "file";
    public static final String INDUSTRY_TYPE_PARAM = "IndustryType";
    public static final String REAL_NAME_PARAM = "realname";
    public static final String MOBILE_PARAM = "mobile";
    public static final String ID_NUMBER_PARAM = "idnumber";
    public static final String DESC_PARAM = "desc";
    public static final String AUTH_URL_PARAM = "authurl";
    public static final String CARD_URL_PARAM = "cardurl";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Receives the parameters being built and returns them with this step's image files added.
     */
    public abstract NetParams putImageParams(NetParams tmp);
}
