/*
 * Picks one of eight name colours from a string, and parses numbers with a fallback to zero.
 */
package presenter;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.live.R;

public class NameColorUtil {



    /**
     * XORs all the bytes of the name and uses the low three bits to choose a colour, so a given
     * name always maps to the same colour. For example, "A" is byte 0x41, whose low bits are 1,
     * giving live_base_colorSendName1. An empty name returns 0 rather than a colour.
     */
    public static int colorForName(String name) {
        if (StringUtils.isEmpty(name)) {
            return 0;
        }

        byte[] buf = name.getBytes();
        byte hash = 0x00;
        for (int i = 0; i < buf.length; i++) {
            hash ^= buf[i];
        }

        // Masking with 0x7 keeps the value in 0..7 even when the XOR result is a negative byte.
        switch (hash & 0x7) {
            case 0:
                return DensityUtils2.getColor(R.color.live_base_colorSendName);
            case 1:
                return DensityUtils2.getColor(R.color.live_base_colorSendName1);
            case 2:
                return DensityUtils2.getColor(R.color.live_base_colorSendName2);
            case 3:
                return DensityUtils2.getColor(R.color.live_base_colorSendName3);
            case 4:
                return DensityUtils2.getColor(R.color.live_base_colorSendName4);
            case 5:
                return DensityUtils2.getColor(R.color.live_base_colorSendName5);
            case 6:
                return DensityUtils2.getColor(R.color.live_base_colorSendName6);
            case 7:
                return DensityUtils2.getColor(R.color.live_base_colorSendName7);
        }

        return DensityUtils2.getColor(R.color.live_base_colorSendName);
    }

    /**
     * Returns 0 for empty or non-numeric input, so a result of 0 cannot be told apart from the
     * text "0".
     */
    public static int parseIntSafe(String s) {
        if (StringUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long parseLongSafe(String s) {
        if (StringUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
