/*
 * Stateless helpers for the welfare module. They parse a color with a fallback, read image
 * dimensions without decoding pixels, match 11-digit numbers that start with 1, and divide floats
 * to two decimals. Each method works alone; the three phone helpers share the same pattern, a 1
 * followed by ten digits.
 */
package com.ralvadex.welfare.tools;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.welfare.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class WelfareUtils {

    /**
     * 尝试转换颜色，失败时返回默认颜色
     * @param colorStr
     */
    public static int parseColorOrDefault(String colorStr){
        try {
            return Color.parseColor(colorStr);
        }catch (Throwable e){
            // Because Throwable is caught, a null or malformed string returns this resource color
            // instead of throwing.
            return ResourceUtils.getColor(R.color.welfare_c_tx_3377FF);
        }
    }

    /**
     * 获取图片真实尺寸
     * @param imgFile
     * @return array[width, height]
     */
    public static int[] getImageSize(File imgFile){
        int[] imgSize = new int[2];
        final BitmapFactory.Options bmpFactoryOpts = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated; outWidth and outHeight then
        // hold the full, unsampled size.
        bmpFactoryOpts.inJustDecodeBounds = true;
        bmpFactoryOpts.inSampleSize = 1;
        //得到图片的真实宽高(因为上面设置了inJustDecodeBounds = true。因此此处获取到的b为null，只能获取Options)
        NBSBitmapFactoryInstrumentation.decodeFile(imgFile.getAbsolutePath(), bmpFactoryOpts);
        // If the file cannot be decoded, BitmapFactory sets these to -1, so callers get [-1, -1].
        imgSize[0] = bmpFactoryOpts.outWidth;
        imgSize[1] = bmpFactoryOpts.outHeight;
        return imgSize;
    }

    /**
     * 是否为有效手机号
     * @param strPhone
     */
    public static boolean isValidPhone(String strPhone) {
        if (TextUtils.isEmpty(strPhone)) {
            return false;
        }
        // The pattern below also fixes the length at 11, so this check only returns early.
        if (strPhone.length() != 11) {
            return false;
        }

        try {
            // 电话的正则表达式
            String REGEX_CELL = "[1]\\d\\d{9}";
            // The pattern is compiled again on every call.
            Pattern VALID_PATTERN = Pattern.compile(REGEX_CELL);
            Matcher match = VALID_PATTERN.matcher(strPhone);
            // matches() needs the whole string to fit, so any non-digit or a first digit other
            // than 1 fails.
            return match.matches();
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }

    }

    /**
     * 寻找所有phone
     * @param content
     */
    public static List<String> findPhoneNumbers(String content){
        List<String> phoneList = new ArrayList<>();
        Pattern pattern = Pattern.compile("[1]\\d\\d{9}");
        Matcher matcher = pattern.matcher(content);
        // find() scans left to right without overlap. In a longer run of digits, a match starts at
        // the first 1, takes 11 characters, and scanning resumes after it.
        while (matcher.find()) {
            phoneList.add(matcher.group(0).toString());
        }
        return phoneList;
    }

    /**
     * 寻找最后一个phone在content中的位置
     * @param content
     * @return  索引范围 array[start, end)
     */
    public static int[] findLastPhoneRange(String content){
        int[] rangeIndex = null;
        Pattern pattern = Pattern.compile("[1]\\d\\d{9}");
        Matcher matcher = pattern.matcher(content);
        // Each match overwrites the range, so the last one remains. end is exclusive and equals
        // start + 11, and null is returned when nothing matches.
        while (matcher.find()) {
             rangeIndex = new int[]{matcher.start(), matcher.end()};
        }
        return rangeIndex;
    }

    /**
     * 浮点型 相除 保留2位小数 并返回float型
     * @param numerator 分子
     * @param denominator 分母
     */
    public static float divideToTwoDecimals(float numerator, float denominator){
        try {
            // The quotient is formatted in the US locale without grouping, with at most two fraction digits and
            // parsed back; 2/3 gives "0.67" and then 0.67f. Any text Float.parseFloat rejects
            // yields 0.0.
            NumberFormat nf = NumberFormat.getInstance(Locale.US);
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            return Float.parseFloat(nf.format(numerator/denominator ));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when formatting or parsing threw.
        return  0.0F;
    }

}
