package com.drarono.autoeasy.model;

/**
 * Des:查询违章返回数据在errorCode!=200时的数据
 * 用于存储服务器返回的,出错时的错误码和错误信息
 */
public class GetViolationErrorDataModel {
    /**
     * response.errorCode 	int 	错误id
     * 1 = 车牌号不正确
     * 2 = 引擎号不正确
     * 3 = 车架号不正确
     * 4 = 驾驶证号不正确
     * 5 = 城市未开通
     * 6 = v5车牌号无效
     * 7 = 车牌号不正确
     * 8 = 车牌号不正确
     */
    public int errorCode;
    /**
     *  response.errorMsg 	错误信息
     */
    public String errorMsg;

    /**
     * 200 = 查询违章成功
     * 201 = 查询失败
     * 202 = 不存在城市
     * 212 = 交警库中暂无该车信息
     * 213 = 网络错误
     * 214 = 不支持支付宝支付
     * 215 = 未查询到车辆的违章信息
     * 222 = 车辆存在(查询)
     * 223 = 车辆不存在(查询)
     * 其他 = 返回errorMsg字段
     */
    public int imgType;


}
