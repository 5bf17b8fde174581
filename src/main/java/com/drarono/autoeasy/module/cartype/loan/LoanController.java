/*
 * Thin entry points over LoanAPI that check key arguments first and catch any exception the API
 * methods declare, printing it instead of passing it on. When a guard fails, the call returns
 * without touching the callback, so the caller hears neither success nor failure.
 */
package com.drarono.autoeasy.module.cartype.loan;

import android.text.TextUtils;

import com.drarono.ycbaselib.net.callback.NetErrorCallback;

public class LoanController {


    public static void getFinanceProduct(NetErrorCallback<String> callBack, String carId, String cityId, int pageSize, int pageIndex,
                                         String carPrice, String downPaymentRate, String repaymentPeriod) {
        try {
            LoanAPI.getFinanceProduct(callBack,carId,cityId,pageSize,pageIndex,carPrice,downPaymentRate,repaymentPeriod);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * carId wins when present. Only a null or empty carId falls back to the car-series lookup, and
     * with both empty nothing is requested.
     */
    public static void getCarInfo(NetErrorCallback<String> callBack, String carId,String carSerialId, String cityId) {
        try {
            if(carId==null || carId.equals("")){
                if((carSerialId==null || carSerialId.equals(""))){
                    return;
                }else {
                    LoanAPI.getCatSerialInfo(callBack,carSerialId,cityId);
                }
            }else {
                LoanAPI.getCatInfo(callBack,carId,cityId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起跟车贷相关联的服务器请求,添加用户行为
     * @param financeProduct 贷款产品
     * @param carId 车型ID
     * @param cityId 当前城市ID
     * @param fromID 来源ID
     * @param isCallPhone 是否打了电话
     * @param version APP版本号
     */
    public static void getAdviserStatistics(LoanFinanceProduct financeProduct,String carId, String cityId, String fromID,int isCallPhone ,String version){
        // fromID and version are not checked; a null one is sent as the text 'null' in the report
        // URL.
        if (financeProduct==null || carId==null || cityId==null){
            return;
        }
        try {
            LoanAPI.getAdviserStatistics(financeProduct,carId,cityId,fromID,isCallPhone,version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getVerificationCode(NetErrorCallback<String> callBack, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return;
        try {
            LoanAPI.getVerificationCode(callBack,phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void submit(NetErrorCallback<String> callBack, String carId,  LoanUserInfo info) {
        try {
            // Only carId is checked here; info is passed on as is.
            if (carId == null || carId.equals("")) {
                return;
            } else {
                LoanAPI.loanSubmit(info, carId,callBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
