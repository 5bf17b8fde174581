package com.drarono.autoeasy.model;

import java.io.Serializable;

/**
 * 根据车牌编号，到交警部门查询违章代码返回的数据类型
 */
public class GetViolationModel implements Serializable {


    //违章描述
    public String detail;
    // 罚款
    public int money;
    // 时间
    public String vdate;
    // 违章地点
    public String address;
    //罚分
    public int point;
    //是否满足时间，0为不满足，1为满足
    public int canprocess;
    //未满足时间要求的描述
    public String canprocessmsg;

    /**
     * 判断是 是否满足要求的违章记录	int	0：不是满足要求的违章记录，则canprocess和canprocessmsg字段无效
     */
    public int status;
    //可代缴时的代缴页面
    public String canprocessurl;
    //现场单的档案编号，有值时可立即处理
    public String archive;

    /**
     * 1 is a violation row from the query; 2 a message row (title, info and buttonType, from the
     * query result code) that the result list shows when there is no violation list.
     */
    public int itemType = 1;
    public String title;
    public String info;
    public int buttonType;

    public GetViolationModel() {
    }

    public GetViolationModel(String title, String info, int buttonType) {
        this.itemType = 2;
        this.title = title;
        this.info = info;
        this.buttonType = buttonType;
    }

}
