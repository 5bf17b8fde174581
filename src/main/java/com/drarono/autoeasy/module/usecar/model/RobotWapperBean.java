/*
 * Wraps a RobotBean together with the layout type, message direction and list view type used to
 * show it.
 */
package com.drarono.autoeasy.module.usecar.model;

/**
 * 机器人wapper 包装类，含义：消息的委托类，用来定义布局如何展现
 * 
 */

public class RobotWapperBean implements Cloneable {
	/**
	 * The type values are distinct single bits from 0x0001 to 0x0020, and the direction values are
	 * bits from 0x1000000 upward. A type and a direction can therefore share one int without
	 * overlap, e.g. TYPE_TEXT | DIRECTION_SEND = 0x1000001.
	 */
	public static int TYPE_TEXT = 0x0001;
	public static int TYPE_PICTURE = 0x0002;
	public static int TYPE_PRICE = 0x0004;
	public static int TYPE_SERIAL = 0x0008;
	public static int TYPE_SELECT_CAR = 0x0010;
	public static int TYPE_LOGIN = 0x0020;

	public static int DIRECTION_SEND = 0x1000000;
	public static int DIRECTION_RECEIVE = 0x2000000;
	public static int DIRECTION_NULL = 0x4000000;

	/**
	 * 列表项视图类型
	 */
	public int viewType;
	/**
	 * 描述消息的布局样式
	 */
	public int type;
	/**
	 * 描述消息的方向
	 */
	public int direction;
	/**
	 * 消息内容
	 */
	public RobotBean robotBean;

	/**
	 * super.clone makes a shallow copy, so a clone shares the same robotBean object.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
