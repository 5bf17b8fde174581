package com.ralvadex.carservice.bean;

import com.drarono.autoeasy.model.UseCarTipConfigModel;

import java.util.List;

/**
 * Tip configuration of the violation pages (group "UseCarTipConfig").
 */
public class TipConfigModel {
    public List<UseCarTipConfigModel> carviolation;
}
