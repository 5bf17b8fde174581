package com.drarono.autoeasy.model;

/**
 * MinPrice and MaxPrice are doubles, while RankGrowth and GrowthRate stay text as received.
 */
public class RankItem {

	public int SerialId; // 车系ID
	public int Rank; // 排名
	public String SerialName; // 车系名称
	public int Index; // 列表id
	public String RankGrowth; // 排名增量
	public String ItemUrl; // 车系图片
	public String GrowthRate; // 月增长率
	public double MinPrice; // 最小报价
	public double MaxPrice; // 最大报价
	public String WhiteCoverImg;
	}
