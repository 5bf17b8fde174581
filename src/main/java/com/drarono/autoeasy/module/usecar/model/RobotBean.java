/*
 * Models one reply message: an answerType, a plain answer with text, image and link, and a card.
 * The card holds a type field next to three nested shapes. selectCar carries a filter keyword with
 * matching car series, serial carries one series' rating, rank and performance figures, and price
 * carries a series' prices with a per-model list. All fields are public and filled by parsing.
 */
package com.drarono.autoeasy.module.usecar.model;

import java.util.List;

/**
 * 机器人消息数据
 * 
 */

public class RobotBean implements Cloneable {
	public int answerType;
	public Answer answer;
	public Card card;

	public static class SerialList {
		public int serialId; // serialId
		public String serialName; // 车系名
		public String imageUrl; // 图片 url
		public String priceRange; // 价格范围
		public String serialSpell;
	}

	/**
	 * A filter keyword, a search link and the list of series that match it.
	 */
	public static class SelectCar {
		public String keyWord; // 筛选词
		public String url; // 全网找车 url
		public List<SerialList> serialList;
	}

	public static class Serial {
		public int serialId;
		public String serialName;
		public String serialSpell;
		public String serialImage;
		public String serialPrice;
		public String rating; // 口碑评分
		public int levelRatingRanker; // 口碑排名
		public String perf_ZongHeYouHao;
		public String perf_MeasuredAcceleration;
		public String perf_BrakingDistance;
	}

	/**
	 * One car model with its advice price, minimum price and ask-price link.
	 */
	public static class CarPriceList {
		public int carId;
		public String carName;
		public String carAdvicePrice;
		public String minPrice;
		public String askPriceUrl;
	}

	public static class Price {
		public int serialId;
		public String serialName;
		public String serialSpell;
		public String serialImage;
		public String priceUrl; // 车系报价 url
		public String advicePrice; // 厂商指导价
		public String lowRange; // 市场价
		public List<CarPriceList> carPriceList;// 车款列表
	}

	public static class Answer implements Cloneable {
		public String text; // 回复
		public String imageUrl;
		public String link;
	}

	public static class Card {
		public int type;
		public SelectCar selectCar;
		public Serial serial;
		public Price price;
		public String detailsLink;
	}
}
