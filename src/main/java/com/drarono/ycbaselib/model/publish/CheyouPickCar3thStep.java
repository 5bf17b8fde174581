/*
 * Holds the third step of a car-pick post: the real name, local file paths of the purchase invoice
 * and driving license, one network image URL and an uploaded flag that starts false; toString
 * prints all five fields.
 */
package com.drarono.ycbaselib.model.publish;

import java.io.Serializable;

public class CheyouPickCar3thStep implements Serializable {

    public String realName;//真实姓名

    public String purchaseInvoiceFilePath;//购车发票

    public String drivingLicenseFilePath;//行驶证

    public String photoNetUrl;//图片网络路径

    public boolean isUp = false;//是否上传

    @Override
    public String toString() {
        return "CheyouPickCar3thStep{" +
                "realName='" + realName + '\'' +
                ", purchaseInvoiceFilePath='" + purchaseInvoiceFilePath + '\'' +
                ", drivingLicenseFilePath='" + drivingLicenseFilePath + '\'' +
                ", photoNetUrl='" + photoNetUrl + '\'' +
                ", isUp=" + isUp +
                '}';
    }
}
