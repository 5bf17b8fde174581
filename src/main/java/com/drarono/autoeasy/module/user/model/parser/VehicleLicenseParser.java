/*
 * Maps the label-to-text map from OCRLicenseParser.parse onto a VehicleLicense by testing each
 * label against fixed Chinese field names in order. The first match decides the field, and
 * unmatched labels are ignored. Because the map is a HashMap, which of two labels for the same
 * field wins is not defined.
 */
package com.drarono.autoeasy.module.user.model.parser;

import com.drarono.autoeasy.module.user.model.VehicleLicense;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.Map;

public class VehicleLicenseParser extends OCRLicenseParser<VehicleLicense> {
    @Override
    public VehicleLicense getWords(Map<String, String> words_result) {
        VehicleLicense vehicleLicense = new VehicleLicense();

        for (String key : words_result.keySet()) {
            String value = words_result.get(key);
            if (StringUtils.contains("品牌型号", key)) {
                vehicleLicense.carBrand = value;
                continue;
            }
            if (StringUtils.contains("发证日期", key)) {
                vehicleLicense.dateOfIssue = value;
                continue;
            }

            if (StringUtils.contains("使用性质", key)) {
                vehicleLicense.useType = value;
                continue;
            }

            // This is checked before "号牌号码", so a label matching both goes to engineNumber.
            if (StringUtils.contains("发动机号码", key)) {
                vehicleLicense.engineNumber = value;
                continue;
            }

            if (StringUtils.contains("号牌号码", key)) {
                vehicleLicense.plateNumber = value;
                continue;
            }

            if (StringUtils.contains("所有人", key)) {
                vehicleLicense.ownerName = value;
                continue;
            }

            if (StringUtils.contains("住址", key)) {
                vehicleLicense.address = value;
                continue;
            }

            if (StringUtils.contains("注册日期", key)) {
                vehicleLicense.dateOfRegister = value;
                continue;
            }

            // This is checked before "车辆类型", so a label matching both is taken as the
            // identification code.
            if (StringUtils.contains("车辆识别代号", key)) {
                vehicleLicense.carIdentification = value;
                continue;
            }

            if (StringUtils.contains("车辆类型", key)) {
                vehicleLicense.carType = value;
                continue;
            }
        }
        return vehicleLicense;
    }
}
