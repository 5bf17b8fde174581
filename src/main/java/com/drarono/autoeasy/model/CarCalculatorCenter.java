/*
 * Stateless static formulas that turn a CarCalculatorCarData into the integer cost of each
 * purchase fee and insurance item. Most methods take a level argument where -1 means use the level
 * stored in the car data, so a caller can price a manually chosen level without changing the data.
 * getNeedPrice sums the mandatory fees and getCommercialInsurance sums all ten insurance items at
 * the stored levels. The wading and deductible items are derived from the vehicle damage and
 * third-party amounts, so they change whenever those do.
 */
package com.drarono.autoeasy.model;

/**
 * @fun 算车了吧的算法中心
 */
public class CarCalculatorCenter {

    /**
     * 乘客责任保险（新增）
     * @return
     */
    public static int getPassengerLiabilityInsurance(CarCalculatorModel.CarCalculatorCarData ccd, int passengerELevel) {
        //用户手动选择保额时的变化规则
        if (passengerELevel == -1) {
            // -1 means no manual choice, so the stored level is used; the other methods follow the
            // same rule.
            passengerELevel = ccd.getPassengerZeRenBaoELevel();
        }
        if (ccd.getPassengerLevel() == 0) {
            // The level is zero-based, hence the +1, and passengerNums - 1 leaves one seat out.
            // Example: passenger level 0, stored level 2 and 5 seats give round(3 × 0.0027 × 10000
            // × 4) = 324.
            return Math.round((passengerELevel + 1) * 0.0027f * 10000 * (ccd.getPassengerNums() - 1));
        } else {
            return Math.round((passengerELevel + 1) * 0.0026f * 10000 * (ccd.getPassengerNums() - 1));
        }
    }

    /**
     * 司机责任保险费（新增）
     * @return
     */
    public static int getDriverLiabilityInsurance(CarCalculatorModel.CarCalculatorCarData ccd, int sijiELevel) {
        //用户手动选择保额时的变化规则
        if (sijiELevel == -1) {
            sijiELevel = ccd.getSijiZeRenBaoELevel();
        }
        // Example: level 1 gives round(2 × 0.0042 × 10000) = 84 when the passenger level is 0, or
        // 80 otherwise.
        if (ccd.getPassengerLevel() == 0) {
            //家用的：(司机责任保额+1 ) × 0.0042 × 10000
            return Math.round((sijiELevel + 1) * 0.0042f * 10000);
        } else {
            //非家用的：（司机责任保额+1 ）× 0.004 × 10000
            return Math.round((sijiELevel + 1) * 0.004f * 10000);
        }
    }

    /**
     * 车身划痕（新增）
     * @return
     */
    public static int getRiskOfNick(CarCalculatorModel.CarCalculatorCarData ccd, int chehuaElevel) {
        // Fixed table chosen by price band (up to 300000, up to 500000, above) and by level 0 to
        // 3; any other level leaves the result at 0. Example: price 400000 at level 2 gives 1170.
        int price = ccd.getPrice();
        if (chehuaElevel == -1) {
            chehuaElevel = ccd.getCheShenHuaHenBaoELevel();
        }
        int risk = 0;
        if (price <= 300000) {
            switch (chehuaElevel) {
                case 0:
                    risk = 400;
                    break;
                case 1:
                    risk = 570;
                    break;
                case 2:
                    risk = 760;
                    break;
                case 3:
                    risk = 1140;
                    break;
                default:
                    break;
            }
        } else if (price <= 500000) {
            switch (chehuaElevel) {
                case 0:
                    risk = 585;
                    break;
                case 1:
                    risk = 900;
                    break;
                case 2:
                    risk = 1170;
                    break;
                case 3:
                    risk = 1780;
                    break;
                default:
                    break;
            }
        } else {
            switch (chehuaElevel) {
                case 0:
                    risk = 850;
                    break;
                case 1:
                    risk = 1100;
                    break;
                case 2:
                    risk = 1500;
                    break;
                case 3:
                    risk = 2250;
                    break;
                default:
                    break;
            }
        }
        return risk;
    }

    /**
     * 涉水的险（新增）
     * @return
     */
    public static int getRiskOfWading(CarCalculatorModel.CarCalculatorCarData ccd) {
        // Taken as 5% of the vehicle damage amount, so it follows price and passenger level.
        // Example: price 100000 at passenger level 0 gives damage 1235 and round(61.75) = 62.
        return Math.round(getVehicleDamageInsurance(ccd) * 0.05f);
    }

    /**
     * 自燃险（新增）
     * @return
     */
    public static int getAutoignitionRisk(CarCalculatorModel.CarCalculatorCarData ccd) {
        // Example: price 100000 gives 150.
        return Math.round(ccd.getPrice() * 0.0015f);
    }

    /**
     * 玻璃破碎险（新增）
     * @return
     */
    public static int getRiskOfBreakage(CarCalculatorModel.CarCalculatorCarData ccd, int shuntelevel) {
        // Delegates with the stored glass type; shuntelevel may still be -1 and is resolved by the
        // overload.
        return getRiskOfBreakage(ccd, ccd.getGlassType(), shuntelevel);
    }

    /**
     * 玻璃破碎险（新增）
     * @param glastType
     * @return
     */
    public static int getRiskOfBreakage(CarCalculatorModel.CarCalculatorCarData ccd, int glastType, int shuntelevel) {
        //国产玻璃
        int k = 0;
        // Glass type 0 ignores the level entirely; only other types read shuntelevel, falling back
        // to the passenger level. Example: price 200000 gives 380 for type 0, otherwise 620 at
        // level 0 or 600 at any other level.
        if (glastType == 0) {
            k = Math.round(ccd.getPrice() * 0.0019f);
        } else {
            if (shuntelevel == -1) {
                shuntelevel = ccd.getPassengerLevel();
            }
            if (shuntelevel == 0) {
                k = Math.round(ccd.getPrice() * 0.0031f);
            } else {
                k = Math.round(ccd.getPrice() * 0.003f);
            }
        }
        return k;
    }

    /**
     * 盗抢救援险（新增）
     * @return
     */
    public static int getThiefRescue(CarCalculatorModel.CarCalculatorCarData ccd, int shuntLevel) {
        // Example: price 100000 gives round(490 + 120) = 610 at level 0, or round(440 + 140) = 580
        // at any other level.
        if (shuntLevel == -1) {
            shuntLevel = ccd.getPassengerLevel();
        }
        if (shuntLevel == 0) {
            return Math.round(ccd.getPrice() * 0.0049f + 120.0f);
        } else {
            return Math.round(ccd.getPrice() * 0.0044f + 140.0f);
        }
    }

    /**
     * 不计免赔特约险（新增）
     * 基本险种的20%算进去
     * @return
     */
    public static int getExcludingDeductibleSpecialRisks(CarCalculatorModel.CarCalculatorCarData ccd) {
        // Takes 20% of vehicle damage plus third-party cover at the stored level, rounding half up
        // by adding 0.5 before truncating. Example: price 100000, passenger level 0, third-party
        // level 0: (1235 + 710) × 0.2 = 389.
        return (int) ((getVehicleDamageInsurance(ccd) + getThirdLiabilityInsurance(ccd, -1)) * 0.2f + 0.5f);
    }

    /**
     * 车辆损失险（新增）
     * @return
     */
    public static int getVehicleDamageInsurance(CarCalculatorModel.CarCalculatorCarData ccd) {
        int price = ccd.getPrice();
        // Passenger level 0 uses base 285 and rate 0.0095, any other level uses 342 and 0.009.
        // Example: price 100000 gives 1235 or 1242.
        return ccd.getPassengerLevel() == 0 ? Math.round(285 + price * 0.0095f) : Math.round(342 + price * 0.009f);
    }

    /**
     * 第三者责任险（新增）
     * @return
     */
    public static int getThirdLiabilityInsurance(CarCalculatorModel.CarCalculatorCarData ccd, int diSanELevel) {
        int price = 0;
        if (diSanELevel == -1) {
            diSanELevel = ccd.getDiSanZheBaoELevel();
        }
        // Levels 0 to 6 pick a fixed amount, one column for passenger level 0 and one for any
        // other; a level outside that range returns 0.
        switch (diSanELevel) {
            case 0:
                price = ccd.getPassengerLevel() == 0 ? 710 : 659;
                break;
            case 1:
                price = ccd.getPassengerLevel() == 0 ? 1026 : 928;
                break;
            case 2:
                price = ccd.getPassengerLevel() == 0 ? 1169 : 1048;
                break;
            case 3:
                price = ccd.getPassengerLevel() == 0 ? 1270 : 1131;
                break;
            case 4:
                price = ccd.getPassengerLevel() == 0 ? 1434 : 1266;
                break;
            case 5:
                price = ccd.getPassengerLevel() == 0 ? 1721 : 1507;
                break;
            case 6:
                price = ccd.getPassengerLevel() == 0 ? 2242 : 1963;
                break;
            default:
                break;
        }
        return price;
    }

    /**
     * 上牌需要的费用
     * @return
     */
    public static int getLicensingFees() {
        // Flat amount, independent of the car data.
        return 500;
    }

    /**
     * 车船使用税
     * @return
     */
    public static int getCarUseTax(CarCalculatorModel.CarCalculatorCarData ccd, int lxid) {
        // 300 stays as the default for any level outside 1 to 6, including 0. The chosen amount is
        // then scaled by ccd.traveltaxJianMian, e.g. 900 with a factor of 0.5 gives 450.
        int traveltax = 300;
        if(lxid == -1){
            lxid = ccd.getCcLevel();
        }
        switch (lxid) {
            case 1:
                traveltax = 420;
                break;
            case 2:
                traveltax = 480;
                break;
            case 3:
                traveltax = 900;
                break;
            case 4:
                traveltax = 1920;
                break;
            case 5:
                traveltax = 3480;
                break;
            case 6:
                traveltax = 5280;
                break;
            default:
                break;
        }
        // 按减免比例折算后四舍五入
        traveltax = (int) (traveltax * ccd.traveltaxJianMian + 0.5f);
        return traveltax;
    }

    /**
     * 购买交强险的保费
     * @param plv
     * @return
     */
    public static int getGreenSlipPrice(CarCalculatorModel.CarCalculatorCarData ccd, int plv) {
        if (plv == -1) {
            plv = ccd.getPassengerLevel();
        }
        // Passenger level 0 gives 950, any other level 1100.
        return plv == 0 ? 950 : 1100;
    }

    /**
     * 车辆购置税= 车价/1.17  × 0.1
     * @param ccd
     * @return
     */
    public static int getPurchaseTaxPrice(CarCalculatorModel.CarCalculatorCarData ccd) {
        // Once subsidy info has been received, the car data's purchasetax rate replaces the fixed
        // formula. Example without it: price 117000 gives round(100000 × 0.1) = 10000.
        if (ccd.isHasGetButieMsg()) {
            return Math.round(ccd.getPrice() * ccd.purchasetax);
        } else {
            return Math.round((float) ccd.getPrice() / 1.17f * 0.1f);
        }
    }

    /**
     * 所需费用的总和
     * @return
     */
    public static int getNeedPrice(CarCalculatorModel.CarCalculatorCarData ccd) {
        // Mandatory costs, all at stored levels: purchase tax, compulsory premium, use tax and the
        // flat licensing fee.
        return getPurchaseTaxPrice(ccd) + getGreenSlipPrice(ccd, -1) + getCarUseTax(ccd,-1) + getLicensingFees();
    }

    /**
     * 商业保险总价格
     *
     * @return
     */
    public static int getCommercialInsurance(CarCalculatorModel.CarCalculatorCarData ccd) {
        // Sums all ten insurance items at their stored levels. Vehicle damage is also computed
        // again inside the wading and deductible items, which does not change the total.
        return getThirdLiabilityInsurance(ccd, -1) + getVehicleDamageInsurance(ccd) + getExcludingDeductibleSpecialRisks(ccd)
                + getThiefRescue(ccd, -1) + getRiskOfBreakage(ccd, -1) + getAutoignitionRisk(ccd)
                + getRiskOfWading(ccd) + getRiskOfNick(ccd, -1)+ getDriverLiabilityInsurance(ccd, -1) + getPassengerLiabilityInsurance(ccd, -1);
    }



}
