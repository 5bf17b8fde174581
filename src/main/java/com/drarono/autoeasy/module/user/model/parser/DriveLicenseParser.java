/*
 * Turns the label-to-text map built by OCRLicenseParser.parse into a DriveLicense by matching each
 * OCR label against fixed Chinese field names. Each label is tested against the names in a fixed
 * order and goes to the first field it matches, and labels that match none are dropped.
 */
package com.drarono.autoeasy.module.user.model.parser;

import com.drarono.autoeasy.module.user.model.DriveLicense;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.Map;

public class DriveLicenseParser extends OCRLicenseParser<DriveLicense> {
    @Override
    public DriveLicense getWords(Map<String, String> words_result) {
        DriveLicense driveLicense = new DriveLicense();

        // The map built by parse is a HashMap, so its iteration order is unspecified; if two
        // labels hit the same field, which value survives is not defined.
        for (String key : words_result.keySet()) {
            String value = words_result.get(key);
            if (StringUtils.contains("证号", key)) {
                driveLicense.licenseNumber = value;
                continue;
            }
            // This is tested before the "至" label, so a label matching both goes to
            // validDateStart.
            if (StringUtils.contains("有效期限", key)) {
                driveLicense.validDateStart = value;
                continue;
            }

            if (StringUtils.contains("准驾车型", key)) {
                // Licence classes are stored upper-cased, whatever case the OCR returned.
                driveLicense.licenseType = value.toUpperCase();
                continue;
            }

            if (StringUtils.contains("至", key)) {
                driveLicense.validDateEnd = value;
                continue;
            }

            if (StringUtils.contains("住址", key)) {
                driveLicense.address = value;
                continue;
            }

            if (StringUtils.contains("姓名", key)) {
                driveLicense.name = value;
                continue;
            }

            if (StringUtils.contains("国籍", key)) {
                driveLicense.country = value;
                continue;
            }

            if (StringUtils.contains("出生日期", key)) {
                driveLicense.dateOfBirth = value;
                continue;
            }

            if (StringUtils.contains("性别", key)) {
                driveLicense.sexuality = value;
                continue;
            }

            if (StringUtils.contains("初次领证日期", key)) {
                driveLicense.dateOfFirstGetLicense = value;
                continue;
            }
        }
        return driveLicense;
    }
}
