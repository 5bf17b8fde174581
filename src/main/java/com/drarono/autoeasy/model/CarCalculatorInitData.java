/*
 * Builds the cost calculator's line items from the car data held by a CarCalculatorDataCenter.
 * Four base fees go into its baseData list, ten insurance items go into baoxianData, and all
 * fourteen go into allData, in display order. Each item is an anonymous subclass whose
 * updateMessage recomputes its price, and often its selected option and description, from
 * CarCalculatorCarData. registerObserve ties each item to cc with a change code. Several insurance
 * items are chained through setFocusItems so they read the open state and price of the items they
 * follow, which is why those items must be built first.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.model.CarCalculatorModel.CarCalculatorCarData;
import com.drarono.autoeasy.model.CarCalculatorModel.CarCalculatorSelectItem;
import com.drarono.autoeasy.model.CarCalculatorModel.CarChangedEvent;
import com.drarono.autoeasy.model.ItemFactory.CarCalculatorCostBase;
import com.drarono.autoeasy.model.ItemFactory.CarCalculatorCostFocusOther;
import com.drarono.autoeasy.model.ItemFactory.CarCalculatorCostFocusOtherBaoxian;
import com.drarono.autoeasy.model.ItemFactory.CarCalculatorCostInsurance;
import com.drarono.autoeasy.model.ItemFactory.CarCalculatorCostWithObserver;

import java.util.List;

public class CarCalculatorInitData {
	/**
	 * Reads cc's carData once, up front, so every item's initial selection comes from that
	 * snapshot. The items are appended to cc's own lists. Each call appends again, because nothing
	 * here clears the lists first.
	 */
	public static List<ItemFactory.CarCalculatorCostBase> init(CarCalculatorDataCenter cc) {
		CarCalculatorCarData carData = cc.getCarData();
		// Fails before any list is touched, so a missing car leaves cc's lists unchanged.
		if (carData == null) {
			throw new RuntimeException("carData is null");
		}
		List<ItemFactory.CarCalculatorCostBase> allData = cc.allData;
		List<ItemFactory.CarCalculatorCostBase> baseData = cc.baseData;
		final List<ItemFactory.CarCalculatorCostBase> baoxianData = cc.baoxianData;
		// Purchase tax. Once subsidy info has been fetched, it is the car price times the rate
		// held in carData.purchasetax; for example, a rate of 0.05 on 200000 gives 10000.
		// Otherwise a fixed rate is applied to the price after dividing out the 1.17 factor.
		final ItemFactory.CarCalculatorCostBase purchasetax = new CarCalculatorCostFocusOther("购置税", 0) {
			@Override
			protected void updateMessage(ItemFactory.CarCalculatorCostFocusOther purchasetax, ItemFactory.CarCalculatorCostBaseWithObserver[] focusOthers, CarCalculatorCarData carData, CarChangedEvent updateEvent) {
				if(carData.isHasGetButieMsg()){
					purchasetax.setPrice(Math.round(carData.getPrice()*carData.purchasetax));
				}else{
					// Engine levels above 1 use 10% and level 1 or below use 5%. For a price of
					// 117000 the division gives 100000, so the tax is 10000 or 5000.
					if (carData.getCcLevel() > 1) {
						purchasetax.setPrice(Math.round(carData.getPrice() / 1.17f * 0.1f));
					} else {
						purchasetax.setPrice(Math.round(carData.getPrice() / 1.17f * 0.05f));
					}
				}
			}
		}.registerObserve(cc, 513).setStyle(CarCalculatorModel.BASE_STYLE_NONE);
		// Base fees go into both allData and baseData, while the insurance items below go into
		// allData and baoxianData.
		allData.add(purchasetax);
		baseData.add(purchasetax);
		// Two seat-count options. Their index is carData's passenger level, which also picks the
		// compulsory insurance price below.
		List<CarCalculatorSelectItem> pLevelSelects = CarCalculatorSelectItem.create(new String[]{"6座以下", "6座以上"}, 1, 2);
		// 交强险
		final ItemFactory.CarCalculatorCostBase jqx = new CarCalculatorCostBase("交强险", 1) {
			@Override
			public void updateMessage(ItemFactory.CarCalculatorCostBase jqx,
			                          CarCalculatorCarData carData, CarChangedEvent updateEvent) {
				// Level 0 costs 950 and any other level costs 1100. The stored index is that same
				// level, so it must be 0 or 1 to match the two options.
				jqx.setPrice(carData.getPassengerLevel() == 0 ? 950 : 1100);
				jqx.setSelectIndex(carData.getPassengerLevel());
			}
		}.setSelects(pLevelSelects).setSelectIndex(carData.getPassengerLevel()).registerObserve(cc, CarCalculatorModel.CHANGED_PASSENGER_NUMS).setStyle(CarCalculatorModel.BASE_STYLE_SELECT);
		allData.add(jqx);
		baseData.add(jqx);

		// 车船使用税
		List<CarCalculatorSelectItem> traveltaxSelects = CarCalculatorSelectItem.create(new String[]{
				"1.0L以下(含)",
				"1.0-1.6L(含)",
				"1.6-2.0L(含)",
				"2.0-2.5L(含)",
				"2.5-3.0L(含)",
				"3.0-4.0L(含)",
				"4.0L以上    "
		}, 2, 4);
		// Built as a CarCalculatorCostBaseWithObserver so it can be passed to purchase tax's
		// setFocusItems right after. Purchase tax was created first, so it only gets this link at
		// that point.
		final ItemFactory.CarCalculatorCostBase traveltax = new ItemFactory.CarCalculatorCostBaseWithObserver("车船使用税", 2) {
			@Override
			public void updateMessage(ItemFactory.CarCalculatorCostBase base, CarCalculatorCarData carData, CarChangedEvent updateEvent) {
				int price;
				// Fixed yearly amounts for engine levels 1 to 6. Level 0, or any value outside 1
				// to 6, falls to the default of 300.
				switch (carData.getCcLevel()) {
					case 1:
						price = 420;
						break;
					case 2:
						price = 480;
						break;
					case 3:
						price = 900;
						break;
					case 4:
						price = 1920;
						break;
					case 5:
						price = 3480;
						break;
					case 6:
						price = 5280;
						break;
					default:
						price = 300;
						break;
				}
				// The select index is the same level, so the seven labels line up with levels 0 to
				// 6.
				base.setSelectIndex(carData.getCcLevel());
				// The discount factor multiplies the table amount and the int cast truncates
				// rather than rounds. Level 3 with a factor of 0.5 gives 450, and with 0.333 gives
				// 299.
				base.setPrice((int) (price * carData.traveltaxJianMian));
			}
		}.setSelects(traveltaxSelects).setSelectIndex(carData.getCcLevel()).registerObserve(cc, CarCalculatorModel.CHANGED_PAI_LIANG).setStyle(CarCalculatorModel.BASE_STYLE_SELECT);
		((CarCalculatorCostFocusOther) purchasetax).setFocusItems((ItemFactory.CarCalculatorCostBaseWithObserver) traveltax);
		allData.add(traveltax);
		baseData.add(traveltax);

		// 上牌费用
		final ItemFactory.CarCalculatorCostBase licenseFee = new CarCalculatorCostBase("上牌费用", 3) {
			@Override
			public void updateMessage(CarCalculatorCostBase licenseFee, CarCalculatorCarData carData, CarChangedEvent updateEvent) {
			}
		}.setPrice(500).setStyle(CarCalculatorModel.BASE_STYLE_EDIT);
		// The license fee has an empty updateMessage and no registerObserve call, so it keeps the
		// 500 set at creation; nothing here recomputes it.
		allData.add(licenseFee);
		baseData.add(licenseFee);

		// 第三者责任险
		List<CarCalculatorSelectItem> dszrxSelects = CarCalculatorSelectItem.create(new String[]{"5万  ", "10万 ", "15万 ", "20万 ", "30万 ", "50万 ", "100万"}, 3, 16);
		// Third-party liability. The price comes from a seven-row table indexed by coverage level,
		// with one amount for passenger level 0 and another for any other passenger level.
		final ItemFactory.CarCalculatorCostBase insuranceThirdParty = new CarCalculatorCostWithObserver("第三者责任险", 11, 6) {
			@Override
			protected void updateMessage(CarCalculatorCostInsurance third, CarCalculatorCarData carData, CarChangedEvent updateEvent) {
				int price = 0;
				// A coverage level outside 0 to 6 leaves the price at 0, and the label lookup
				// below must index one of the seven options, so the level has to stay in that
				// range.
				switch (carData.getDiSanZheBaoELevel()) {
					case 0:
						price = carData.getPassengerLevel() == 0 ? 710 : 659;
						break;
					case 1:
						price = carData.getPassengerLevel() == 0 ? 1026 : 928;
						break;
					case 2:
						price = carData.getPassengerLevel() == 0 ? 1169 : 1048;
						break;
					case 3:
						price = carData.getPassengerLevel() == 0 ? 1270 : 1131;
						break;
					case 4:
						price = carData.getPassengerLevel() == 0 ? 1434 : 1266;
						break;
					case 5:
						price = carData.getPassengerLevel() == 0 ? 1721 : 1507;
						break;
					case 6:
						price = carData.getPassengerLevel() == 0 ? 2242 : 1963;
						break;
				}
				third.setPrice(price);
				int selectIndex = carData.getDiSanZheBaoELevel();
				third.setSelectIndex(selectIndex);
				// The description is a payout prefix plus the chosen label. Level 3 picks the 20万
				// label, which matches the description set at creation.
				third.setDesc("赔付" + third.getSelects().get(selectIndex).name);
			}
		}.setDesc("赔付20万").registerObserve(cc, 538).setSelects(dszrxSelects).setSelectIndex(carData.getDiSanZheBaoELevel()).setStyle(CarCalculatorModel.BASE_STYLE_SELECT);
		allData.add(insuranceThirdParty);
		baoxianData.add(insuranceThirdParty);
		//车辆损失险
		final ItemFactory.CarCalculatorCostBase insuranceLoss = new CarCalculatorCostWithObserver("车辆损失险", 12) {
			@Override
			public void updateMessage(CarCalculatorCostInsurance loss, CarCalculatorCarData carData, CarChangedEvent updateEvent) {
				int price;
				// A base of 285 plus 0.95% of the car price for passenger level 0, otherwise 342
				// plus 0.9%. A 100000 car gives 1235 or 1242.
				if (carData.getPassengerLevel() == 0) {
					price = Math.round(285 + carData.getPrice() * 0.0095f);
				} else {
					price = Math.round(342 + carData.getPrice() * 0.009f);
				}
				loss.setPrice(price);
			}
		}.setType(6).registerObserve(cc, 11).setStyle(CarCalculatorModel.BASE_STYLE_NONE);
		allData.add(insuranceLoss);
		baoxianData.add(insuranceLoss);
		// 不计免赔特约险
		final ItemFactory.CarCalculatorCostBase insuranceMei = new CarCalculatorCostFocusOtherBaoxian("不计免赔特约险", 13) {
			@Override
			protected void updateMessage(CarCalculatorCostFocusOtherBaoxian m, CarCalculatorCostWithObserver[] focuses, CarCalculatorCarData carData, CarChangedEvent updateEvent) {
				// Focus order follows setFocusItems: index 0 is third-party liability and index 1
				// is vehicle loss. This item is enabled only while both are open; otherwise it is
				// disabled and also switched off.
				boolean focusesOpened = focuses[0].isOpen() && focuses[1].isOpen();
				if (focusesOpened) {
					m.enabled = true;
				} else {
					m.enabled = false;
					m.setIsOpen(false);
				}
				// The price is 20% of the two premiums whether or not they are open. For example,
				// 1270 and 1235 give 501.
				m.setPrice(Math.round((focuses[0].getPrice() + focuses[1].getPrice()) * 0.2f));
			}
		}.setFocusItems((ItemFactory.CarCalculatorCostWithObserver) insuranceThirdParty, (ItemFactory.CarCalculatorCostWithObserver) insuranceLoss).setType(6).registerObserve(cc, CarCalculatorModel.CHANGED_BAO_XIAN).setStyle(CarCalculatorModel.BASE_STYLE_NONE);
		allData.add(insuranceMei);
		baoxianData.add(insuranceMei);
		// 全车盗抢险
		final ItemFactory.CarCalculatorCostBase insuranceDao = new CarCalculatorCostFocusOtherBaoxian("全车盗抢险", 14) {
			@Override
			protected void updateMessage(CarCalculatorCostFocusOtherBaoxian d, CarCalculatorCostWithObserver[] focuses, CarCalculatorCarData carData, CarChangedEvent updateEvent) {
				// Its only focus is vehicle loss, so theft cover is usable only while that item is
				// open.
				if (focuses[0].isOpen()) {
					d.enabled = true;
				} else {
					d.enabled = false;
					d.setIsOpen(false);
				}
				int price;
				// 0.49% of the price plus 120 for passenger level 0, otherwise 0.44% plus 140. A
				// 100000 car gives 610 or 580.
				if (carData.getPassengerLevel() == 0) {
					price = Math.round(carData.getPrice() * 0.0049f + 120);
				} else {
					price = Math.round(carData.getPrice() * 0.0044f + 140);
				}
				d.setPrice(price);
			}
		}.setFocusItems((ItemFactory.CarCalculatorCostWithObserver) insuranceLoss).registerObserve(cc, 10).setStyle(CarCalculatorModel.BASE_STYLE_NONE);
		allData.add(insuranceDao);
		baoxianData.add(insuranceDao);
		// 玻璃单独破碎险
		List<CarCalculatorSelectItem> glassSelects = CarCalculatorSelectItem.create(new String[]{"国产玻璃", "进口玻璃"}, 4, 256);
		final ItemFactory.CarCalculatorCostBase insuranceGlass = new CarCalculatorCostFocusOtherBaoxian("玻璃单独破碎险", 15) {
			@Override
			protected void updateMessage(CarCalculatorCostFocusOtherBaoxian g, CarCalculatorCostWithObserver[] focuses, CarCalculatorCarData carData, CarChangedEvent updateEvent) {
				if (focuses[0].isOpen()) {
					g.enabled = true;
				} else {
					g.enabled = false;
					g.setIsOpen(false);
				}
				int price;
				// Glass type 0 uses 0.19% for any passenger level. Other types use 0.31% for
				// passenger level 0 and 0.3% otherwise, so a 100000 car gives 190, 310 or 300.
				if (carData.getGlassType() == 0) {
					price = Math.round(carData.getPrice() * 0.0019f);
				} else if (carData.getPassengerLevel() == 0) {
					price = Math.round(carData.getPrice() * 0.0031f);
				} else {
					price = Math.round(carData.getPrice() * 0.003f);
				}
				g.setPrice(price);

				int selectIndex = carData.getGlassType();
				g.setSelectIndex(selectIndex);
				// Unlike the payout items, the description here is the bare option label. The
				// glass type must be 0 or 1 to index the two options.
				g.setDesc(g.getSelects().get(selectIndex).name);
			}
		}.setFocusItems((ItemFactory.CarCalculatorCostWithObserver) insuranceLoss).setDesc("国产玻璃").registerObserve(cc, 266).setSelects(glassSelects).setSelectIndex(carData.getGlassType()).setStyle(CarCalculatorModel.BASE_STYLE_SELECT);
		allData.add(insuranceGlass);
		baoxianData.add(insuranceGlass);
		// 自燃损失险
		final ItemFactory.CarCalculatorCostBase insuranceFire = new CarCalculatorCostInsurance("自燃损失险", 16) {
			@Override
			public void updateMessage(CarCalculatorCostInsurance ziran, CarCalculatorCarData carData, CarChangedEvent updateEvent) {
				// Self-ignition cover is 0.15% of the car price and reads no other item, so a
				// 100000 car gives 150.
				int price = Math.round(carData.getPrice() * 0.0015f);
				ziran.setPrice(price);
			}
		}.registerObserve(cc, 9).setStyle(CarCalculatorModel.BASE_STYLE_NONE);
		allData.add(insuranceFire);
		baoxianData.add(insuranceFire);
		// 涉水险/发动机特别损失险
		final ItemFactory.CarCalculatorCostBase insuranceWater = new CarCalculatorCostFocusOtherBaoxian("涉水险/发动机特别损失险", 17) {
			@Override
			protected void updateMessage(CarCalculatorCostFocusOtherBaoxian w, CarCalculatorCostWithObserver[] focuses, CarCalculatorCarData carData, CarChangedEvent updateEvent) {
				if (focuses[0].isOpen()) {
					w.enabled = true;
				} else {
					w.enabled = false;
					w.setIsOpen(false);
				}
				// Costs 5% of the vehicle loss premium, so it tracks that item's price; 1235 gives
				// 62.
				int price = Math.round(focuses[0].getPrice() * 0.05f);
				w.setPrice(price);
			}
		}.setFocusItems((ItemFactory.CarCalculatorCostWithObserver) insuranceLoss).registerObserve(cc, 9).setStyle(CarCalculatorModel.BASE_STYLE_NONE);
		allData.add(insuranceWater);
		baoxianData.add(insuranceWater);
		// 车身划痕险
		List<CarCalculatorSelectItem> chehenSelects = CarCalculatorSelectItem.create(new String[]{"2千", "5千", "1万", "2万"}, 5, 128);
		final ItemFactory.CarCalculatorCostBase insuranceChehen = new CarCalculatorCostFocusOtherBaoxian("车身划痕险", 18) {
			@Override
			protected void updateMessage(CarCalculatorCostFocusOtherBaoxian c, CarCalculatorCostWithObserver[] focuses, CarCalculatorCarData carData, CarChangedEvent updateEvent) {
				int price = 0;
				if (focuses[0].isOpen()) {
					c.enabled = true;
				} else {
					c.enabled = false;
					c.setIsOpen(false);
				}
				// Prices are banded by car price with inclusive upper bounds: up to 300000, up to
				// 500000, and above that. Within each band the coverage level 0 to 3 picks the
				// amount; for example, a 400000 car at level 1 costs 900. A level outside 0 to 3
				// leaves the price at 0.
				if (carData.getPrice() <= 300000) {
					switch (carData.getCheShenHuaHenBaoELevel()) {
						case 0:
							price = 400;
							break;
						case 1:
							price = 570;
							break;
						case 2:
							price = 760;
							break;
						case 3:
							price = 1140;
							break;
					}
				} else if (carData.getPrice() <= 500000) {
					switch (carData.getCheShenHuaHenBaoELevel()) {
						case 0:
							price = 585;
							break;
						case 1:
							price = 900;
							break;
						case 2:
							price = 1170;
							break;
						case 3:
							price = 1780;
							break;
					}
				} else {
					switch (carData.getCheShenHuaHenBaoELevel()) {
						case 0:
							price = 850;
							break;
						case 1:
							price = 1100;
							break;
						case 2:
							price = 1500;
							break;
						case 3:
							price = 2250;
							break;
					}
				}
				c.setPrice(price);
				int selectIndex = carData.getCheShenHuaHenBaoELevel();
				c.setSelectIndex(selectIndex);
				// The description prefixes the chosen label, and the default set at creation
				// matches level 1.
				c.setDesc("赔付" + c.getSelects().get(selectIndex).name);
			}
		}.setFocusItems((ItemFactory.CarCalculatorCostWithObserver) insuranceLoss).setDesc("赔付5千").registerObserve(cc, 137).setSelects(chehenSelects).setSelectIndex(carData.getCheShenHuaHenBaoELevel()).setStyle(CarCalculatorModel.BASE_STYLE_SELECT);
		allData.add(insuranceChehen);
		baoxianData.add(insuranceChehen);
		// 司机座位责任险
		List<CarCalculatorSelectItem> zsjSelects = CarCalculatorSelectItem.create(new String[]{"1万", "2万", "3万", "4万", "5万"}, 6, 32);
		final ItemFactory.CarCalculatorCostBase insuranceZsj = new CarCalculatorCostInsurance("司机座位责任险", 19) {
			@Override
			public void updateMessage(CarCalculatorCostInsurance insuranceZsj, CarCalculatorCarData carData, CarChangedEvent updateEvent) {
				int price;
				if (carData.getPassengerLevel() == 0) {
					// The coverage amount is (level + 1) × 10000, matching the 1万 to 5万 labels.
					// Level 1 gives 0.0042 × 20000 = 84 for passenger level 0, or 80 otherwise.
					price = Math.round(0.0042f * (carData.getSijiZeRenBaoELevel() + 1) * 10000);
				} else {
					price = Math.round(0.004f * (carData.getSijiZeRenBaoELevel() + 1) * 10000);
				}
				insuranceZsj.setPrice(price);
				int selectIndex = carData.getSijiZeRenBaoELevel();
				insuranceZsj.setSelectIndex(selectIndex);
				insuranceZsj.setDesc("赔付" + insuranceZsj.getSelects().get(selectIndex).name);
			}
		}.setType(CarCalculatorModel.TYPE_JING_JI_XIAN).setDesc("赔付2万").registerObserve(cc, 42).setSelects(zsjSelects).setSelectIndex(carData.getSijiZeRenBaoELevel()).setStyle(CarCalculatorModel.BASE_STYLE_SELECT);
		allData.add(insuranceZsj);
		baoxianData.add(insuranceZsj);
		// 乘客座位责任险
		List<CarCalculatorSelectItem> zcSelects = CarCalculatorSelectItem.create(new String[]{"1万", "2万", "3万", "4万", "5万"}, 7, 64);
		final ItemFactory.CarCalculatorCostBase insuranceZc = new CarCalculatorCostInsurance("乘客座位责任险", 19) {
			@Override
			public void updateMessage(CarCalculatorCostInsurance insuranceZc, CarCalculatorCarData carData, CarChangedEvent updateEvent) {
				int price;
				if (carData.getPassengerLevel() == 0) {
					// Uses the same coverage amount multiplied by passengerNums − 1 seats. Level 1
					// with 5 passengers gives 0.0027 × 20000 × 4 = 216, and a passenger count of 1
					// gives 0.
					price = Math.round(0.0027f * (carData.getPassengerZeRenBaoELevel() + 1) * 10000 * (carData.getPassengerNums() - 1));
				} else {
					price = Math.round(0.0026f * (carData.getPassengerZeRenBaoELevel() + 1) * 10000 * (carData.getPassengerNums() - 1));
				}
				insuranceZc.setPrice(price);
				int selectIndex = carData.getPassengerZeRenBaoELevel();
				insuranceZc.setSelectIndex(selectIndex);
				insuranceZc.setDesc("赔付" + insuranceZc.getSelects().get(selectIndex).name);
			}
		}.setType(CarCalculatorModel.TYPE_JING_JI_XIAN).setDesc("赔付2万").registerObserve(cc, 74).setSelects(zcSelects).setSelectIndex(carData.getPassengerZeRenBaoELevel()).setStyle(CarCalculatorModel.BASE_STYLE_SELECT);
		allData.add(insuranceZc);
		baoxianData.add(insuranceZc);

		// Returns cc.allData itself, now holding every item, not a copy.
		return allData;
	}
}
