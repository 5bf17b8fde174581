/*
 * Static checks that decide whether typed text (mobile numbers, ID numbers, passwords, Chinese
 * names, plate, frame and engine numbers) fits fixed regular expressions or length rules. Pattern
 * checks return true only on a full match, except the frame and engine checks, which also accept
 * empty input. The car checks build on each other: isViolationInfoValid and isCarCardValid first
 * require a valid plate and then test frame and engine numbers, and isCarCardValid picks
 * per-region length rules by the prefix getPlateProvince cuts from the plate. No state is kept
 * between calls.
 */
package presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.drarono.autoeasy.module.usecar.model.AddCarCityBean;
import com.drarono.autoeasy.module.usecar.model.AddCarCityModel;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.ralvadex.carservice.bean.GetOwnCarCardBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数据校验类
 */
public class InputValidator3 {
    /** 手机号正则 */
    public static boolean isMobileNumber(String mobile) {
        Boolean finish=false;
        // A null mobile makes p.matcher throw NullPointerException; the catch then returns finish,
        // which is still false, so null yields false.
        try {
            // With matches() the whole string must fit: 1 followed by ten more digits, 11 in all,
            // so 13912345678 passes and the 10-digit 1391234567 fails.
            String strPattern = "[1]\\d\\d{9}";
            Pattern p = Pattern.compile(strPattern);
            Matcher matcher = p.matcher(mobile);
            if (!matcher.matches()) {
                return false;
            }
            finish=true;
        } catch (Exception e) {
            return finish;
        }
        return true;
    }

    /** 身份证长度判断 */
    public static boolean hasIdLength(String idNumber) {
        if (TextUtils.isEmpty(idNumber))
            return false;
        // Checks length only; the digits themselves are tested by isValidIdNumber.
        if (idNumber.length()==15||idNumber.length()==18)
            return true;
        return false;
    }

    /** 身份证号校验 */
    public static boolean isValidIdNumber(String idNumber) {
        if (TextUtils.isEmpty(idNumber))
            return false;
        // Length picks the pattern; any length other than 15 or 18 is rejected outright.
        if(idNumber.length() == 15) {
            return isValidIdCard15(idNumber);
        }
        if(idNumber.length() == 18) {
            return isValidIdCard18(idNumber);
        }
        return false;

    }
    /** 15 位Id卡number校验 */
    public static boolean isValidIdCard15(String idCard) {
        boolean flag = false;
        try {
            if (idCard != null && !"".equals(idCard)) {
                // Fifteen characters: a non-zero digit, seven digits, a month field accepting 00
                // through 12, a day field, then three digits.
                String checkStr = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
                flag = Pattern.matches(checkStr, idCard);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    /** 18位Id卡number校验 */
    public static boolean isValidIdCard18(String idCard) {
        boolean flag = false;
        try {
            if (idCard != null && !"".equals(idCard)) {
                // Eighteen characters: a non-zero digit, five digits, a four-digit year starting 1
                // to 9, month and day fields, three digits, and a final digit or x/X.
                String checkStr = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([012]\\d)|3[0-1])\\d{3}([\\dxX]{1})$";
                flag = Pattern.matches(checkStr, idCard);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    /** 密码正则 */
    public static boolean isValidPassword(String password) {
        Boolean finish=false;
        try {
            // Six to sixteen ASCII letters or digits: abc123 passes, abc12 (five) and abc_123
            // (underscore) fail; null is caught like in isMobileNumber and gives false.
            String strPattern = "^[0-9a-zA-Z]{6,16}$";
            Pattern p = Pattern.compile(strPattern);
            Matcher matcher = p.matcher(password);
            if (!matcher.matches()) {
                return false;
            }
            finish=true;
        } catch (Exception e) {
            return finish;
        }
        return true;
    }

    /**
     * 判断中文名字，正则限制（2-8个中文以内）
     */
    public static boolean isValidChineseName(String name) {
        // One CJK character plus one to seven more, so 2 to 8 in all; nothing catches the
        // NullPointerException a null name causes.
        String regString = "[\u4E00-\u9FA5][\u4E00-\u9FA5]{1,7}";
        Pattern p = Pattern.compile(regString);
        return p.matcher(name).matches();
    }

    /**
     * 判断中文名字，正则限制（1-6个中文以内）
     */
    public static boolean isShortChineseName(String name) {
        // Same character range as isValidChineseName but 1 to 6 characters, so a single character
        // passes here.
        String regString = "[\u4E00-\u9FA5][\u4E00-\u9FA5]{0,5}";
        Pattern p = Pattern.compile(regString);
        return p.matcher(name).matches();
    }

    /**判断是不是11位的手机号*/
    public static boolean isPhoneLength11(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber))
            return false;
        // Counts characters only; 11 letters would also pass.
        if (phoneNumber.length()==11)
            return true;
        return false;
    }

    /** 车牌号校验正则 */
    public static boolean isValidPlateNumber(String plateNumber) {
        if (TextUtils.isEmpty(plateNumber)) {
            return false;
        }
        boolean finish = false;
        try {
            // One CJK character, one uppercase letter, then 5 or 6 letters or digits: 京A12345 (7
            // characters) and 京AD12345 (8) pass, while a lowercase second character fails.
            String strPattern = "^[\\u4E00-\\u9FA5]{1}[A-Z]{1}[\\da-zA-Z]{5,6}$";
            Pattern p = Pattern.compile(strPattern);
            Matcher matcher = p.matcher(plateNumber);
            if (!matcher.matches()) {
                return false;
            }
            finish = true;
        } catch (Exception e) {
            e.printStackTrace();
            return finish;
        }
        return true;
    }

    /** 车架号长度限制 */
    public static boolean isFrameNumberLength(String frameNumber) {
        if (TextUtils.isEmpty(frameNumber))
            return false;
        // Minimum of six characters with no upper limit and no character check.
        if (frameNumber.length() >= 6)
            return true;
        return false;
    }

    /** 发动机号正则校验，为空时视为有效 */
    public static boolean isValidEngineNumber(String engineNumber) {
        // Empty counts as valid, which makes the engine number optional for the callers below.
        if (TextUtils.isEmpty(engineNumber)) {
            return true;
        }
        boolean finish = false;
        try {
            // Four to sixteen characters, each a letter, digit, whitespace or one of the symbols
            // in the class.
            String strPattern = "^[0-9a-zA-Z-*_\\s]{4,16}$";
            Pattern p = Pattern.compile(strPattern);
            Matcher matcher = p.matcher(engineNumber);
            if (!matcher.matches()) {
                return false;
            }
            finish = true;
        } catch (Exception e) {
            e.printStackTrace();
            return finish;
        }
        return true;
    }

    /** 车架号正则校验，为空时视为有效 */
    public static boolean isValidFrameNumber(String frameNumber) {
        if (TextUtils.isEmpty(frameNumber)) {
            return true;
        }
        boolean finish = false;
        try {
            // Same character set as the engine check but allows up to 24 characters.
            String strPattern = "^[0-9a-zA-Z-*_\\s]{4,24}$";
            Pattern p = Pattern.compile(strPattern);
            Matcher matcher = p.matcher(frameNumber);
            if (!matcher.matches()) {
                return false;
            }
            finish = true;
        } catch (Exception e) {
            e.printStackTrace();
            return finish;
        }
        return true;
    }

    /** 校验车架号与发动机号是否符合规则 */
    public static boolean isViolationInfoValid(CheckViolationInfo
                                                       violationInfo) {
        // A valid plate is required first; because empty frame and engine numbers pass their
        // checks, a record with a good plate and both left blank is valid.
        if (violationInfo == null)
            return false;
        boolean isFrameValid = false;
        boolean isEngineValid = false;
        if (!isValidPlateNumber(violationInfo.getPlateNumber())) {
            return false;
        }
        isFrameValid = isValidFrameNumber(violationInfo.getFrameNumber());
        isEngineValid = isValidEngineNumber(violationInfo.getEngineNumber());

        if (isFrameValid && isEngineValid)
            return true;
        return false;
    }

    /** 获取车牌对应省份 */
    @NonNull
    public static String getPlateProvince(String
                                                  plate) {
        // Four prefixes use one character and all others two: 京A12345 gives 京, 粤B12345 gives 粤B.
        // Needs a non-null plate of at least two characters; isCarCardValid only calls it after
        // isValidPlateNumber has confirmed 7 or 8.
        return !plate.contains("京") && !plate.contains("津") && !plate
                .contains("沪") && !plate.contains("渝") ? plate.substring(0, 2) : plate.substring(0, 1);
    }

    /** 我的车辆 按城市规则校验车架号与发动机号是否符合规则 */
    public static boolean isCarCardValid(GetOwnCarCardBean
                                                 actualOwnCarCardBean, AddCarCityModel addCarCityModel) {
        // Any null among the card, its owner, the rule model or its list falls through to false.
        if (actualOwnCarCardBean != null && addCarCityModel != null &&
                addCarCityModel.list != null && actualOwnCarCardBean.owner != null) {
            boolean isFrameValid = false;
            boolean isEngineValid = false;
            if (!isValidPlateNumber(actualOwnCarCardBean.owner.pcode)) {
                return false;
            }
            String plate = getPlateProvince(actualOwnCarCardBean.owner.pcode);
            // The prefix from getPlateProvince is the lookup key for that region's frame and
            // engine length rules.
            AddCarCityBean addCarCityBean = addCarCityModel.list.get
                    (plate);
            // No rule for the region means format-only checks, where blank frame or engine numbers
            // are accepted.
            if (addCarCityBean == null){
                //没有城市规则时按通用规则校验车架号与发动机号
                isFrameValid = isValidFrameNumber(actualOwnCarCardBean
                        .owner.vcode);
                isEngineValid = isValidEngineNumber(actualOwnCarCardBean
                        .owner.ecode);
            } else {
                if (addCarCityBean.CarCodeLen != 0) {//0 表示不校验
                    if (addCarCityBean.CarCodeLen == 99) {//99 表示只按格式校验
                        isFrameValid = isValidFrameNumber(actualOwnCarCardBean.owner.vcode);
                    } else {
                        // Any other CarCodeLen is a minimum length, and here an empty vcode fails,
                        // unlike the 99 branch; with CarCodeLen 6, ABC12 fails and ABC123 passes.
                        if (!TextUtils.isEmpty(actualOwnCarCardBean
                                .owner
                                .vcode)
                                && isValidFrameNumber(actualOwnCarCardBean.owner.vcode) && actualOwnCarCardBean.owner
                                .vcode
                                .length() >= addCarCityBean
                                .CarCodeLen) {
                            isFrameValid = true;
                        }
                    }
                } else {
                    isFrameValid = true;
                }
                // Same three-way rule for the engine number: 0 skips the check, 99 checks format
                // only, and any other value needs a non-empty ecode of at least that length, so
                // with 4 the value 12345 passes.
                if (addCarCityBean.CarEngineLen != 0) {
                    if (addCarCityBean.CarEngineLen == 99) {
                        isEngineValid = isValidEngineNumber(actualOwnCarCardBean.owner.ecode);
                    } else {
                        if (!TextUtils.isEmpty(actualOwnCarCardBean.owner.ecode)
                                && isValidEngineNumber(actualOwnCarCardBean.owner.ecode) && actualOwnCarCardBean
                                .owner
                                .ecode
                                .length() >= addCarCityBean.CarEngineLen) {
                            isEngineValid = true;
                        }
                    }
                } else {
                    isEngineValid = true;
                }
            }

            // Both parts must pass; a failure in either returns false below.
            if (isFrameValid && isEngineValid)
                return true;
        }
        return false;
    }
}
