package com.ralvadex.libcommon.tools;

import com.ralvadex.libcommon.model.AndAbTestModel;

/**
 * Picks this device's A/B group from its id: the last character read as a hex digit, even for
 * group "A" and odd for "B". Without an id the group is "A".
 */
public class AbTestFilterBuilder {

    public static String build(AndAbTestModel model) {
        String id = AppInfo2.getInstance().getDeviceId();
        if (StringUtils.isEmpty(id)) return "A";
        int digit = Character.digit(id.charAt(id.length() - 1), 16);
        return digit >= 0 && digit % 2 == 1 ? "B" : "A";
    }
}
