/*
 * Models the inputs and priced item lists of a car cost calculator and of a loan calculator, all
 * as nested static classes. CarCalculatorCarData keeps one car's choices as zero-based level
 * indexes and is filled from a CarMessage. It is edited by CarChangedEvent objects, whose
 * changed_flag picks the field to overwrite before observers are notified. CarCalculatorData.trans
 * turns that car data into two GroupData lists of ChildData prices taken from CarCalculatorCenter,
 * and keeps the source object in a static field. transBack later writes the chosen childSelected
 * indexes back into that object by fixed child positions. DaiKuanCalculator separately derives
 * full price, down payment, monthly payment and total interest from three price parts, a term and
 * a ratio, and notifies its observers after each update.
 */
package com.drarono.autoeasy.model;

import android.text.TextUtils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.utils.accounts.CarDataNotifier;
import com.drarono.autoeasy.widget.CarCalculatorHeadView;
import com.drarono.autoeasy.widget.item.CarCalCulatorItem;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class CarCalculatorModel {
    public static final int BASE_STYLE_NONE = 1;
    public static final int BASE_STYLE_SELECT = 2;
    public static final int BASE_STYLE_EDIT = 3;

    /**
     * CHANGED_ALL, 0x1FF, is the OR of the nine single-bit flags below (bits 0 to 8), and
     * CHANGED_ALL_PRICE takes bit 9 just above them. setChangedMessage compares changed_flag for
     * equality, so a combined value such as CHANGED_ALL matches no case there and only leads to
     * the observer notification.
     */
    public static final int CHANGED_ALL_PRICE = 0x00000200; //改变所有的--(price)
    public static final int CHANGED_ALL = 0x000001FF; //改变所有的
    public static final int CHANGED_CAR_PRICE = 0x00000001; //指导价
    public static final int CHANGED_PASSENGER_NUMS = 0x00000002; //座位数
    public static final int CHANGED_PAI_LIANG = 0x00000004; //排量
    public static final int CHANGED_BAO_XIAN = 0x00000008; //包险
    public static final int CHANGED_DI_SAN_ZHE_ZE_REN = (1<<4); //第三者责任险
    public static final int CHANGED_SI_JI_ZE_REN_XIAN = (1<<5); //司机责任险
    public static final int CHANGED_CHENG_KE_ZE_REN_XIAN = (1<<6); //乘客责任险
    public static final int CHANGED_CHE_SHEN_HUA_HEN_LEVEL = (1<<7); //车身划痕
    public static final int CHANGED_BO_LI_TYPE = (1<<8); //玻璃类型

    /**
     * The values 0 to 3 equal the positions at which genNeedPriceChild adds its four children:
     * goch, jiaoqiang, cc, sai_pai.
     */
    public static final int FLAG_GOU_ZHI_SHUI = 0;
    public static final int FLAG_JIAO_QIAN_XIAN = 1;
    public static final int FLAG_CHE_CHUAN_SHUI = 2;
    public static final int FLAG_SHANG_PAI = 3;

    public static final int ITEM_FLAG_JIAO_QIAN_XIAN = 1;
    public static final int ITEM_FLAG_CHE_CHUAN_SHUI = 2;
    public static final int ITEM_FLAG_DI_SAN_ZHE_ZE_REN = 3;
    public static final int ITEM_FLAG_BO_LI_LEI_XING = 4;
    public static final int ITEM_FLAG_CHE_SHEN_HUA_HEN = 5;
    public static final int ITEM_FLAG_SI_JI_ZE_REN = 6;
    public static final int ITEM_FLAG_CHENG_KE_ZE_REN = 7;

    /**
     * TYPE_QUAN_XIAN is the starting baoxianType of every CarCalculatorCarData; a CHANGED_BAO_XIAN
     * event replaces it with the event's own baoxianType value.
     */
    public static final int TYPE_JI_BEN_XIAN = 2;
    public static final int TYPE_JING_JI_XIAN = 4;
    public static final int TYPE_QUAN_XIAN = 15;

	/**
	 * A selectable option that is also a change event: when it is passed to carDataChanged, its
	 * index becomes the new level of the field chosen by changed_flag. Its name and flag are not
	 * read there.
	 */
	public static class CarCalculatorSelectItem extends CarChangedEvent{
        public CarCalculatorSelectItem(String name,int flag){
            this.name = name;
            this.flag = flag;
        }

        public int flag; //标记值
        public String name; //按钮名称

        /**
         * Zero-based position in the names array the item was built from; create assigns it, and
         * setChangedMessage stores it as a level.
         */
        public int index;//positions

        /**
         * Builds one item per name, in array order, all sharing flag and changedFlag, each with
         * index equal to its array position; e.g. three names give indexes 0, 1 and 2. An empty
         * array yields an empty list, and a null array throws.
         */
        public static List<CarCalculatorSelectItem> create(String names[],int flag,int changedFlag){
            List<CarCalculatorSelectItem> list = new ArrayList<CarCalculatorSelectItem>();
            for (int i = 0,size = names.length; i < size; i++) {
                list.add(new CarCalculatorSelectItem(names[i],flag).setChanged_flag
                                (changedFlag).setIndex(i)
                );
            }
            return list;
        }

		/**
		 * The override narrows the return type so that create can chain setIndex on the result.
		 */
		@Override
		public CarCalculatorSelectItem setChanged_flag(int changed_flag) {
			this.changed_flag = changed_flag;
			return this;
		}
        public CarCalculatorSelectItem setName(String name){
            this.name = name;
            return this;
        }

        public CarCalculatorSelectItem setIndex(int index){
            this.index = index;
            return this;
        }

        /**
         * Gives the label alone, so wherever the item is turned into text only its name appears.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Base event holding one CHANGED_* value; subclasses add the payload that setChangedMessage
     * casts to and reads for that flag.
     */
    public static class CarChangedEvent{
        public int changed_flag;

        public CarChangedEvent(){}

        public CarChangedEvent(int changed_flag){
            this.changed_flag = changed_flag;
        }

        public CarChangedEvent setChanged_flag(int changed_flag) {
            this.changed_flag = changed_flag;
            return this;
        }
    }

    /**
     * One car's inputs, held as level indexes into option lists, plus price and tax coefficients.
     * As an Observable it passes each applied CarChangedEvent on to its observers.
     */
    public static class CarCalculatorCarData extends Observable implements Serializable {
        public int price;
        public String name;
        private int ccLevel = 1; //车船使用税等级
        private int passengerLevel = 0; //载客
        private int baoxianType = TYPE_QUAN_XIAN;//包险种类
        /**
         * Level 3 addresses the fourth of the seven options that genComPriceChild builds for this
         * item.
         */
        private int diSanZheBaoELevel = 3;//第三者责任的保额
        private int glassType = 0; //0：国产 1：进口
        /**
         * Level 1 is the second of four options here; the two levels below are also the second of
         * five options in genComPriceChild.
         */
        private int cheShenHuaHenBaoELevel = 1; //车身划痕的保额
        private int sijiZeRenBaoELevel = 1; //司机责任保额等级
        private int passengerZeRenBaoELevel = 1; //乘客责任保额等级
        private int passengerNums = 5; //座位数
        public String carID;
        public float traveltaxJianMian = 1f; //车船税减免系数
        /**
         * Stays -1 until it is copied from a CarMessage by the constructor or by updateCarMessage.
         */
        public float purchasetax = -1f; //购置税

        public boolean hasGetButieMsg = false;

        public CarCalculatorCarData(){}

        public CarCalculatorCarData(int price){
            this.price = price;
        }

        /**
         * Throws on null input. Id and name are copied only when non-empty, and price only when
         * positive, so otherwise they stay null or 0. The two tax fields are copied as given.
         * passengerLevel is derived from seatNum even when seatNum is 0, which gives level 0.
         */
        public CarCalculatorCarData(CarMessage carMessage) {
            if(carMessage == null){
                throw new RuntimeException("CarMessage is null!!!");
            }
            if(!ResourceUtils.isEmpty(carMessage.carID)){
                this.carID = carMessage.carID;
            }
            if(!ResourceUtils.isEmpty(carMessage.carName)){
                this.name = carMessage.carName;
            }
            if(carMessage.carPrice > 0){
                this.price = carMessage.carPrice;
            }
            // An exhaust of exactly 0 maps to level 1; see getCCLevel.
            this.ccLevel = getCCLevel(carMessage.exhaustforfloat);

            if (carMessage.seatNum > 0) {
                this.passengerNums = carMessage.seatNum;
            }

            // The returned time is not stored.
            System.currentTimeMillis();
            this.traveltaxJianMian = carMessage.travePerTax;
            this.purchasetax = carMessage.purchasetax;
            this.passengerLevel = getPassengersLevel(carMessage.seatNum);
            // The glass type is 0 unless isGuoChan is non-empty and not exactly "True"; e.g.
            // "true" and "False" both give 1.
            if(ResourceUtils.isEmpty(carMessage.isGuoChan) || "True".equals(carMessage.isGuoChan)){
                this.glassType = 0;
            }else{
                this.glassType = 1;
            }
        }

        /**
         * Copies id, price, name, all level fields, seat count, baoxianType and traveltaxJianMian
         * from another instance through its getters, then passes this object to
         * CarDataNotifier.notifyChanged. A null argument throws on the first read.
         */
        public void from(CarCalculatorCarData mData){
            this.carID = mData.carID;
            this.price = mData.getPrice();
            this.name = mData.name;
            this.ccLevel = mData.getCcLevel();

            this.passengerLevel = mData.getPassengerLevel();
            this.diSanZheBaoELevel = mData.getDiSanZheBaoELevel();
            this.glassType = mData.getGlassType();
            this.cheShenHuaHenBaoELevel = mData.getCheShenHuaHenBaoELevel();
            this.sijiZeRenBaoELevel = mData.getSijiZeRenBaoELevel();
            this.passengerZeRenBaoELevel = mData.getPassengerZeRenBaoELevel();
            this.passengerNums = mData.getPassengerNums();
            this.baoxianType = mData.getBaoxianType();
            this.traveltaxJianMian = mData.traveltaxJianMian;
            CarDataNotifier.notifyChanged(this);
        }

        public void setGetButieMsg(boolean hasGetButieMsg) {
            this.hasGetButieMsg = hasGetButieMsg;
        }

        public boolean isHasGetButieMsg() {
            return hasGetButieMsg;
        }
        /**
         * 更新本地数据，辅助获取车船使用税基准，车船减免系数等。
         */
        public void updateCarMessage(CarMessage carMessage){
            // Null input is ignored. Unlike the constructor, this leaves id, name and price alone.
            // Seat count and passengerLevel change only when seatNum is positive, so a message
            // without seats keeps the current values.
            if(carMessage == null){
                return;
            }
            this.ccLevel = getCCLevel(carMessage.exhaustforfloat);

            if (carMessage.seatNum > 0){
                this.passengerNums = carMessage.seatNum;
                this.passengerLevel = getPassengersLevel(carMessage.seatNum);
            }

            this.traveltaxJianMian = carMessage.travePerTax;
            this.purchasetax = carMessage.purchasetax;

            if(ResourceUtils.isEmpty(carMessage.isGuoChan) || "True".equals(carMessage.isGuoChan)){
                this.glassType = 0;
            }else{
                this.glassType = 1;
            }
            // Runs after every field has been written, so the notifier sees the fully updated
            // object.
            CarDataNotifier.notifyChanged(this);
        }

        /**
         * Applies the event, then notifies observers. If applying fails, for example because the
         * event's class does not match its changed_flag, the exception is printed and observers
         * are still notified with the unchanged data.
         */
        public void carDataChanged(CarChangedEvent carChangedEvent){
            try {
                setChangedMessage(carChangedEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setChanged(carChangedEvent);
        }

        /**
         * Each flag expects a specific event subclass and casts to it; a mismatched class throws
         * ClassCastException, which carDataChanged catches. Values not listed, including combined
         * flags, change nothing.
         */
        private void setChangedMessage(CarChangedEvent event)throws Exception{
            switch (event.changed_flag) {
                case CHANGED_CAR_PRICE:
                    this.price = ((CarCalculatorHeadView.CarPriceChangedEvent) event).carPrice;
                    break;
                case CHANGED_PAI_LIANG:
                    this.ccLevel =  ((CarCalculatorSelectItem)event).index;
                    break;
                case CHANGED_PASSENGER_NUMS:
                    this.passengerLevel = ((CarCalculatorSelectItem)event).index;
                    // The level sets a representative seat count: 1 gives 6, 2 gives 10 and 3
                    // gives 20. Level 0 or any other value keeps the current passengerNums.
                    switch (passengerLevel) {
                        case 1:
                            this.passengerNums = 6;
                            break;
                        case 2:
                            this.passengerNums = 10;
                            break;
                        case 3:
                            this.passengerNums = 20;
                            break;

                        case 0:
                        default:
                            break;
                    }
                    break;
                case CHANGED_BAO_XIAN:
                    this.baoxianType = ((CarCalCulatorItem.CarCalculatorBaoXianTypeChangedEvent)event).baoxianType;
                    break;
                case CHANGED_DI_SAN_ZHE_ZE_REN:
                    this.diSanZheBaoELevel = ((CarCalculatorSelectItem)event).index;
                    break;
                case CHANGED_SI_JI_ZE_REN_XIAN:
                    this.sijiZeRenBaoELevel = ((CarCalculatorSelectItem)event).index;
                    break;
                case CHANGED_CHENG_KE_ZE_REN_XIAN:
                    this.passengerZeRenBaoELevel = ((CarCalculatorSelectItem)event).index;
                    break;
                case CHANGED_CHE_SHEN_HUA_HEN_LEVEL:
                    this.cheShenHuaHenBaoELevel = ((CarCalculatorSelectItem)event).index;
                    break;
                case CHANGED_BO_LI_TYPE:
                    this.glassType = ((CarCalculatorSelectItem)event).index;
                    break;
            }
        }

        /**
         * java.util.Observable delivers notifyObservers only after setChanged, so the changed mark
         * is raised first; the event reaches each Observer's update as its argument.
         */
        public void setChanged(CarChangedEvent changedEvent) {
            this.setChanged();
            this.notifyObservers(changedEvent);
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }


        public void setName(String name) {
            this.name = name;
        }

        public int getCcLevel() {
            return ccLevel;
        }

        public int getPassengerLevel() {
            return passengerLevel;
        }

        public int getBaoxianType() {
            return baoxianType;
        }

        public int getDiSanZheBaoELevel() {
            return diSanZheBaoELevel;
        }

        public int getGlassType() {
            return glassType;
        }

        public int getCheShenHuaHenBaoELevel() {
            return cheShenHuaHenBaoELevel;
        }

        public int getSijiZeRenBaoELevel() {
            return sijiZeRenBaoELevel;
        }

        public int getPassengerZeRenBaoELevel() {
            return passengerZeRenBaoELevel;
        }

        public int getPassengerNums() {
            return passengerNums;
        }

        public void setPrice(int price){
            this.price = price;
        }

        public void setCarID(String carID) {
            this.carID = carID;
        }

        /**
         * Values of 0 or less are ignored, so these setters cannot bring a level back to 0;
         * setGlassType below has no such check.
         */
        public void setCCLevel(int level){
            if(level > 0){
                this.ccLevel = level;
            }
        }

        public void setPassengerLevel(int level){
            if(level > 0){
                this.passengerLevel = level;
            }
        }

        public void setDiSanZheBaoELevel(int level){
            if(level > 0){
                this.diSanZheBaoELevel = level;
            }
        }

        public void setGlassType(int type){
            this.glassType = type;
        }

        public void setCheShenHuaHenBaoELevel(int level){
            if(level > 0){
                this.cheShenHuaHenBaoELevel = level;
            }
        }

        public void setSijiZeRenBaoELevel(int level){
            if(level > 0){
                this.sijiZeRenBaoELevel = level;
            }
        }

        public void setPassengerZeRenBaoELevel(int level){
            if(level > 0){
                this.passengerZeRenBaoELevel = level;
            }
        }


        /**
         * Upper bounds are inclusive: up to 1 gives 0, 1.6 gives 1, 2 gives 2, 2.5 gives 3, 3
         * gives 4, 4 gives 5, and anything larger gives 6. For example 1.8 gives 2 and exactly 1.6
         * gives 1. Negative values fall into level 0.
         */
        public int getCCLevel(double exhaustforfloat){
            // Without this check, 0 would pass the next test and give level 0.
            if(exhaustforfloat == 0){
                return 1; //默认选第二项 大小在1和1.6之间
            }
            
            if(exhaustforfloat <= 1){
                return 0;
            }
            if(exhaustforfloat <= 1.6){
                return 1;
            }
            
            if(exhaustforfloat <= 2){
                return 2;
            }
            if(exhaustforfloat <= 2.5){
                return 3;
            }
            if(exhaustforfloat <= 3){
                return 4;
            }
            if(exhaustforfloat <= 4){
                return 5;
            }

            return 6;
        }

        /**
         * Upper bounds are inclusive at 6, 10 and 20; e.g. 7 seats give 1, 25 give 3, and 0 or a
         * negative count gives 0.
         */
        public int getPassengersLevel(int passengerNum){
            if(passengerNum <= 6){
                return 0;
            }
            if(passengerNum <= 10){
                return 1;
            }
            if(passengerNum <= 20){
                return 2;
            }
            return 3;
        }

    }

    /**
     * Display model of two priced groups built from a CarCalculatorCarData. carName and carId copy
     * the source car's name and id.
     */
    public static class CarCalculatorData extends Observable implements Serializable{
        public String carName;
        public String carId;
        public List<GroupData> groups;
        /**
         * Static, so every instance and every call share it. Only trans with non-null input
         * replaces it, and transBack and getCarCalculatorData use whatever that call stored last.
         */
        private static CarCalculatorCarData mData;

        public CarCalculatorCarData getCarCalculatorData() {
            return mData;
        }

        public static class GroupData{
            public long id;
            public String name;
            public String desc;
            public int price;


            public boolean canEdit;//是否可编辑，默认false

            public List<PackageInfo> packages;
            /**
             * Index into packages. The default 0 picks the ALL_TYPE package, because trans adds
             * that package first.
             */
            public int selectedPackagePos; //包险时选择的进行对应 也对应着包险的id

            public List<ChildData> children;//当包险没有值时，则有可能会用到children

            public boolean hasChild(){
                return !CollectionUtils.isEmpty(children);
            }

            public boolean hasPackages(){
                return !CollectionUtils.isEmpty(packages);
            }

            /**
             * The id is assigned lazily from the clock on first call and then kept, so later calls
             * return the same value.
             */
            public long getId(){
                if(id == 0){
                    id = System.currentTimeMillis();
                }
                return id;
            }

            /**
             * 获取当前组的总价
             */
            public int getPrice() {
                // Without children, the stored price is returned unchanged.
                if(CollectionUtils.isEmpty(children)){
                    return price;
                }
                // With children, the stored price is replaced by a fresh sum. A child counts when
                // it is selectable and, if the group has packages, when its packageType shares a
                // bit with the selected package's mask. E.g. with ECONOMIC_TYPE 0x0007 (bits 0 to
                // 2), only thirdLiability, carLine and wulou, whose masks are 1, 2 and 4, are
                // summed.
                price = 0;
                for (int i = 0, size = children.size(); i < size; i++) {
                    ChildData childData = children.get(i);
                    // Needs selectedPackagePos to be a valid index into packages whenever packages
                    // is non-null.
                    if(packages != null && !childData.isSelected(packages.get(selectedPackagePos).packagetype)){
                        continue;
                    }
                    if ( !childData.selectable ) {
                        continue;
                    }
                    price += childData.getPrice();
                }
                return price;
            }
        }

        public static class ChildData{
            public long id;
            public long groupId;
            public String name;
            public String desc; //描述
            public int price;

            /**
             * Bit mask compared against PackageInfo.packagetype in isSelected; 0 belongs to no
             * package.
             */
            public int packageType;
            /**
             * Index into children; trans fills it from the matching level of the car data.
             */
            public int childSelected; //备选项
            public List<ChildData> children; //备选项内容
            public boolean selectable = true;
            public boolean selected = true;

            public List<Integer> relativePos; //link包险的第几项

            public long getId(){

                if(id == 0){
                    id = System.currentTimeMillis();
                }
                return id;
            }

            public boolean hasChild(){
                return !CollectionUtils.isEmpty(children);
            }

            //获取当前组的当前childData的值
            public int getPrice(){
                return price;
            }

            /**
             * True when the two masks share at least one bit; e.g. mask 4 against 0x0307 gives
             * true and mask 8 gives false.
             */
            public boolean isSelected(int packageType){
                return (this.packageType&packageType)!=0;
            }

            /**
             * Selecting replaces the whole mask with the single bit for pos, e.g. pos 3 gives 8.
             * Deselecting clears the mask to 0, so the child matches no package.
             */
            public void setSelected(boolean selected,int pos){
                if(!selected){
                    this.packageType = 0;
                    return;
                }
                this.packageType = 1<<pos;
            }
        }


        /**
         * The POSITION values are the indexes at which trans adds the four packages. ALL_TYPE
         * 0x03FF covers bits 0 to 9, one per commercial child. PER_TYPE 0x0307 covers bits 0 to 2,
         * 8 and 9. ECONOMIC_TYPE 0x0007 covers bits 0 to 2.
         */
        public static class PackageInfo{

            public static final int POSITION_ALL = 0;
            public static final int POSITION_PER = 1;
            public static final int POSITION_ECONOMIC = 2;
            public static final int POSITION_SELF = 3;

            public static final int ALL_TYPE = 0x03FF;
            public static final int PER_TYPE = 0x0307;
            public static final int ECONOMIC_TYPE = 0x0007;
            /**
             * An instance field, unlike the constants above, so each package object carries its
             * own value; it starts as the full ALL_TYPE mask.
             */
            public int SELF_TYPE = ALL_TYPE;
            public int packagetype;

        }

        /**
         * Null input returns the empty default structure and leaves mData as it was. Otherwise the
         * input becomes the shared mData, and two groups are built in a fixed order: group 0 from
         * genNeedPriceChild, then group 1 with four packages and genComPriceChild. transBack
         * depends on that order.
         */
        public static CarCalculatorData trans(CarCalculatorCarData mData){
            if(mData == null){
                return getDefGroupData();
            }
            CarCalculatorData.mData = mData;

            CarCalculatorData data = new CarCalculatorData();
            data.carId = mData.carID;
            data.carName = (mData.name);

            data.groups = new ArrayList<>();

            GroupData groupData_must = new GroupData();
            groupData_must.name = ("\u5fc5\u8981\u82b1\u8d39");
            groupData_must.desc =("\u8d2d\u7f6e\u7a0e\u3001\u4ea4\u5f3a\u9669\u7b49");

            genNeedPriceChild(groupData_must,mData);

            data.groups.add(groupData_must);

            GroupData groupData_buy = new GroupData();
            groupData_buy.name = ("\u5546\u4e1a\u9669");
            groupData_buy.desc = ("\u8f66\u8f86\u635f\u5931\u9669\u3001\u76d7\u62a2\u9669\u3001\u8d23\u4efb\u9669\u7b49");

            // The packages are added in the order of the POSITION constants, so selectedPackagePos
            // and those constants address the same entries.
            groupData_buy.packages = new ArrayList<>();
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.packagetype = packageInfo.ALL_TYPE;
            PackageInfo packageInfo_per = new PackageInfo();
            packageInfo_per.packagetype = packageInfo_per.PER_TYPE;
            PackageInfo packageInfo_econmic = new PackageInfo();
            packageInfo_econmic.packagetype = packageInfo_econmic.ECONOMIC_TYPE;
            PackageInfo packageInfo_self = new PackageInfo();
            packageInfo_self.packagetype = packageInfo_self.SELF_TYPE;
            groupData_buy.packages.add(packageInfo);
            groupData_buy.packages.add(packageInfo_per);
            groupData_buy.packages.add(packageInfo_econmic);
            groupData_buy.packages.add(packageInfo_self);

            genComPriceChild(groupData_buy,mData);
            data.groups.add(groupData_buy);


            return data;
        }

        /**
         * Both groups have names only, with no children and no packages, and carName stays null,
         * so hasCar returns false and each group's getPrice returns 0.
         */
        private static CarCalculatorData getDefGroupData() {
            CarCalculatorData data = new CarCalculatorData() ;
            data.groups = new ArrayList<>();
            GroupData groupData_must = new GroupData();
            groupData_must.name = ("\u5fc5\u8981\u82b1\u8d39");
            groupData_must.desc = ("\u8d2d\u7f6e\u7a0e\u3001\u4ea4\u5f3a\u9669\u7b49");

            data.groups.add(groupData_must);

            GroupData groupData_buy = new GroupData();
            groupData_buy.name = ("\u5546\u4e1a\u9669");
            groupData_buy.desc = ("\u8f66\u8f86\u635f\u5931\u9669\u3001\u76d7\u62a2\u9669\u3001\u8d23\u4efb\u9669\u7b49");
            data.groups.add(groupData_buy);
            return data;
        }


        /**
         * Needs an earlier trans call with non-null input and data built by trans. It reads
         * childSelected at fixed positions: group 0 children 2 (cc) and 1 (jiaoqiang), and group 1
         * children 0, 4, 7, 8 and 9. The writes go into the shared mData object, which is
         * returned, so the object once passed to trans changes too. baoxianType and passengerNums
         * are not written.
         */
        public static CarCalculatorCarData transBack(CarCalculatorData data,int carPrice){
            if(mData == null){
                return null;
            }
            mData.price = carPrice;
            mData.ccLevel = data.groups.get(0).children.get(2).childSelected;
            mData.passengerLevel = data.groups.get(0).children.get(1).childSelected;

            mData.diSanZheBaoELevel = data.groups.get(1).children.get(0).childSelected;
            mData.glassType = data.groups.get(1).children.get(4).childSelected;
            mData.cheShenHuaHenBaoELevel = data.groups.get(1).children.get(7).childSelected;
            mData.sijiZeRenBaoELevel = data.groups.get(1).children.get(8).childSelected;
            mData.passengerZeRenBaoELevel = data.groups.get(1).children.get(9).childSelected;
            return mData;
        }

        /**
         * Adds ten children at positions 0 to 9, as the trailing comments mark, each priced by
         * CarCalculatorCenter from the car data. Each child's packageType equals 1 << position,
         * which ties it to the PackageInfo masks.
         */
        private static void genComPriceChild(GroupData groupData,CarCalculatorCarData carCalculatorData) {
            groupData.children = new ArrayList<>();

            ChildData thirdLiability = new ChildData();
            thirdLiability.name = ("\u7b2c\u4e09\u8005\u8d23\u4efb\u9669");
            thirdLiability.desc = (ResourceUtils.getString(R.string.car_calculator_buessiness_car_nick_desc));
            thirdLiability.childSelected = carCalculatorData.diSanZheBaoELevel;
            // POSITION_PER has the value 1, which used as a mask is bit 0, matching this child's
            // position 0; carLine below uses POSITION_ECONOMIC, value 2, which is 1 << 1.
            thirdLiability.packageType = PackageInfo.POSITION_PER;
            thirdLiability.relativePos = new ArrayList<>();
            thirdLiability.relativePos.add(PackageInfo.POSITION_ECONOMIC);
            // The item's own price is for the current level; each option below is priced
            // separately so every choice carries its figure.
            thirdLiability.price = CarCalculatorCenter.getThirdLiabilityInsurance(carCalculatorData,thirdLiability.childSelected);
            thirdLiability.groupId = groupData.getId();
            //添加第三者责任的子选项
            thirdLiability.children = new ArrayList<>();
            //5万！10万！15万！20万！30万！50万！100万！
            ChildData third5W = new ChildData();
            // Option i is priced with level i, so childSelected and diSanZheBaoELevel index this
            // seven-item list in this order.
            third5W.name = ("5万");
            third5W.price = CarCalculatorCenter.getThirdLiabilityInsurance(carCalculatorData,0);
            ChildData third10W = new ChildData();
            third10W.name = ("10万");
            third10W.price = CarCalculatorCenter.getThirdLiabilityInsurance(carCalculatorData,1);
            ChildData third15W = new ChildData();
            third15W.name = ("15万");
            third15W.price = CarCalculatorCenter.getThirdLiabilityInsurance(carCalculatorData,2);
            ChildData third20W = new ChildData();
            third20W.name = ("20万");
            third20W.price = CarCalculatorCenter.getThirdLiabilityInsurance(carCalculatorData,3);
            ChildData third30W = new ChildData();
            third30W.name = ("30万");
            third30W.price = CarCalculatorCenter.getThirdLiabilityInsurance(carCalculatorData,4);
            ChildData third50W = new ChildData();
            third50W.name = ("50万");
            third50W.price = CarCalculatorCenter.getThirdLiabilityInsurance(carCalculatorData,5);
            ChildData third100W = new ChildData();
            third100W.name = ("100万");
            third100W.price = CarCalculatorCenter.getThirdLiabilityInsurance(carCalculatorData,6);

            thirdLiability.children.add(third5W);
            thirdLiability.children.add(third10W);
            thirdLiability.children.add(third15W);
            thirdLiability.children.add(third20W);
            thirdLiability.children.add(third30W);
            thirdLiability.children.add(third50W);
            thirdLiability.children.add(third100W);


            ChildData carLine = new ChildData();
            carLine.name = ("\u8f66\u8f86\u635f\u5931\u9669");
            carLine.packageType = PackageInfo.POSITION_ECONOMIC;
            carLine.relativePos = new ArrayList<>();
            carLine.relativePos.add(2);
            carLine.relativePos.add(3);
            carLine.relativePos.add(4);
            carLine.relativePos.add(6);
            carLine.relativePos.add(7);
            carLine.price = CarCalculatorCenter.getVehicleDamageInsurance(carCalculatorData);
            carLine.groupId = groupData.getId();
            groupData.children.add(thirdLiability);//添加第三者责任
            groupData.children.add(carLine);//车险

            ChildData wulou = new ChildData();
            wulou.name = ("\u4e0d\u8ba1\u514d\u8d54\u7279\u7ea6\u9669");
            wulou.packageType = 1 << 2;
            wulou.price = CarCalculatorCenter.getExcludingDeductibleSpecialRisks(carCalculatorData);
            wulou.groupId = groupData.getId();
            groupData.children.add(wulou);//2

            ChildData quandao = new ChildData();
            quandao.name = ("\u5168\u8f66\u5f3a\u76d7\u9669");
            quandao.packageType = 1 << 3;
            quandao.price = CarCalculatorCenter.getThiefRescue(carCalculatorData,-1);
            quandao.groupId = groupData.getId();
            groupData.children.add(quandao);//3

            ChildData boli = new ChildData();
            boli.name = ("\u73bb\u7483\u5355\u72ec\u7834\u788e\u9669");
            boli.packageType = 1 << 4;
            boli.childSelected = carCalculatorData.glassType;
            boli.price = CarCalculatorCenter.getRiskOfBreakage(carCalculatorData,-1);
            boli.children = new ArrayList<>();
            ChildData guoChan = new ChildData();
            guoChan.name = ("\u56fd\u4ea7\u73bb\u7483");
            guoChan.price =CarCalculatorCenter.getRiskOfBreakage(carCalculatorData,0);
            ChildData jingKou = new ChildData();
            jingKou.name = ("\u8fdb\u53e3\u73bb\u7483");
            // This option uses the three-argument form of getRiskOfBreakage, while the item and
            // the other option use the two-argument form.
            jingKou.price = CarCalculatorCenter.getRiskOfBreakage(carCalculatorData,1,1);
            boli.children.add(guoChan);
            boli.children.add(jingKou);
            boli.groupId = groupData.getId();
            groupData.children.add(boli);//4

            ChildData ziran = new ChildData();
            ziran.name = ("\u81ea\u71c3\u635f\u5931\u9669");
            ziran.packageType = 1 << 5;
            ziran.price = CarCalculatorCenter.getAutoignitionRisk(carCalculatorData);
            ziran.groupId = groupData.getId();
            groupData.children.add(ziran);//5

            ChildData shuishe = new ChildData();
            shuishe.name = ("\u6d89\u6c34\u9669/\u53d1\u52a8\u673a\u7279\u522b\u635f\u5931\u9669");
            shuishe.packageType = 1 << 6;
            shuishe.price = CarCalculatorCenter.getRiskOfWading(carCalculatorData);
            shuishe.groupId = groupData.getId();
            groupData.children.add(shuishe);//6

            ChildData huaHen = new ChildData();
            huaHen.name = ("\u8f66\u8eab\u5212\u75d5\u9669");
            huaHen.packageType = 1 << 7;
            huaHen.desc = ResourceUtils.getString(R.string.car_calculator_buessiness_car_nick_desc);
            huaHen.childSelected = carCalculatorData.cheShenHuaHenBaoELevel;
            huaHen.price = CarCalculatorCenter.getRiskOfNick(carCalculatorData,huaHen.childSelected);
            huaHen.children = new ArrayList<>();
            ChildData huaHenPicc = new ChildData();
            huaHenPicc.name = ("2\u5343");
            huaHenPicc.price = CarCalculatorCenter.getRiskOfNick(carCalculatorData,0);
            ChildData huaHenAll = new ChildData();
            huaHenAll.name = ("5\u5343");
            huaHenAll.price = CarCalculatorCenter.getRiskOfNick(carCalculatorData,1);
            ChildData huaHen10000 = new ChildData();
            huaHen10000.name = ("1万");
            huaHen10000.price = CarCalculatorCenter.getRiskOfNick(carCalculatorData,2);
            ChildData huaHen20000 = new ChildData();
            huaHen20000.name = ("2万");
            huaHen20000.price = CarCalculatorCenter.getRiskOfNick(carCalculatorData,3);
            huaHen.children.add(huaHenPicc);
            huaHen.children.add(huaHenAll);
            huaHen.children.add(huaHen10000);
            huaHen.children.add(huaHen20000);
            huaHen.groupId = groupData.getId();
            groupData.children.add(huaHen);//7

            ChildData car_people_sj = new ChildData();
            car_people_sj.name = ("\u53f8\u673a\u8d23\u4efb\u9669");
            car_people_sj.packageType = 1 << 8;
            car_people_sj.desc = ResourceUtils.getString(R.string.car_calculator_buessiness_car_nick_desc);
            car_people_sj.childSelected = carCalculatorData.sijiZeRenBaoELevel;
            car_people_sj.price = CarCalculatorCenter.getDriverLiabilityInsurance(carCalculatorData,car_people_sj.childSelected);
            car_people_sj.children = new ArrayList<>();
            ChildData sj_1W = new ChildData();
            sj_1W.name = ("1万");
            sj_1W.price = CarCalculatorCenter.getDriverLiabilityInsurance(carCalculatorData,0);
            ChildData sj_2W = new ChildData();
            sj_2W.name = ("2万");
            sj_2W.price = CarCalculatorCenter.getDriverLiabilityInsurance(carCalculatorData,1);
            ChildData sj_3W = new ChildData();
            sj_3W.name = ("3万");
            sj_3W.price = CarCalculatorCenter.getDriverLiabilityInsurance(carCalculatorData,2);
            ChildData sj_4W = new ChildData();
            sj_4W.name = ("4万");
            sj_4W.price = CarCalculatorCenter.getDriverLiabilityInsurance(carCalculatorData,3);
            ChildData sj_5W = new ChildData();
            sj_5W.name = ("5万");
            sj_5W.price = CarCalculatorCenter.getDriverLiabilityInsurance(carCalculatorData,4);
            car_people_sj.children.add(sj_1W);
            car_people_sj.children.add(sj_2W);
            car_people_sj.children.add(sj_3W);
            car_people_sj.children.add(sj_4W);
            car_people_sj.children.add(sj_5W);
            car_people_sj.groupId = groupData.getId();
            groupData.children.add(car_people_sj);//8


            ChildData car_people_cg = new ChildData();
            car_people_cg.name = ("\u4e58\u5ba2\u8d23\u4efb\u9669");
            car_people_cg.packageType = 1 << 9;
            car_people_cg.desc = ResourceUtils.getString(R.string.car_calculator_buessiness_car_nick_desc);
            car_people_cg.childSelected = carCalculatorData.passengerZeRenBaoELevel;
            car_people_cg.price = CarCalculatorCenter.getPassengerLiabilityInsurance(carCalculatorData,car_people_cg.childSelected);
            car_people_cg.children = new ArrayList<>();
            ChildData cg_1W = new ChildData();
            cg_1W.name = ("1万");
            cg_1W.price = CarCalculatorCenter.getPassengerLiabilityInsurance(carCalculatorData,0);
            ChildData cg_2W = new ChildData();
            cg_2W.name = ("2万");
            cg_2W.price = CarCalculatorCenter.getPassengerLiabilityInsurance(carCalculatorData,1);
            ChildData cg_3W = new ChildData();
            cg_3W.name = ("3万");
            cg_3W.price = CarCalculatorCenter.getPassengerLiabilityInsurance(carCalculatorData,2);
            ChildData cg_4W = new ChildData();
            cg_4W.name = ("4万");
            cg_4W.price = CarCalculatorCenter.getPassengerLiabilityInsurance(carCalculatorData,3);
            ChildData cg_5W = new ChildData();
            cg_5W.name = ("5万");
            cg_5W.price = CarCalculatorCenter.getPassengerLiabilityInsurance(carCalculatorData,4);
            car_people_cg.children.add(cg_1W);
            car_people_cg.children.add(cg_2W);
            car_people_cg.children.add(cg_3W);
            car_people_cg.children.add(cg_4W);
            car_people_cg.children.add(cg_5W);
            car_people_cg.groupId = groupData.getId();
            groupData.children.add(car_people_cg);//9


            // Sums all ten children whatever package is chosen; GroupData.getPrice replaces this
            // total with the masked sum when it is called.
            for (ChildData c:groupData.children) {
                groupData.price += c.price;
            }
        }

        /**
         * Adds four children in the order goch, jiaoqiang, cc, sai_pai, the same order as the
         * FLAG_ constants 0 to 3; transBack reads positions 1 and 2. The group gets no packages,
         * so getPrice sums every selectable child.
         */
        private static void genNeedPriceChild(GroupData d,CarCalculatorCarData carCalculatorData) {
            d.children = new ArrayList<>();

            ChildData goch = new ChildData();
            goch.name = ("\u8d2d\u7f6e\u7a0e");
            goch.price = CarCalculatorCenter.getPurchaseTaxPrice(carCalculatorData);
            d.children.add(goch);

            ChildData jiaoqiang = new ChildData();
            jiaoqiang.name = ("\u4ea4\u5f3a\u9669");
            // This starts from passengerLevel and is read back into passengerLevel by transBack.
            jiaoqiang.childSelected = carCalculatorData.passengerLevel;
            jiaoqiang.price = CarCalculatorCenter.getGreenSlipPrice(carCalculatorData,-1);
            jiaoqiang.children = new ArrayList<>();
            ChildData jiaoqiang_siji = new ChildData();
            jiaoqiang_siji.name = ("6\u5ea7\u4f4d\u4ee5\u4e0b");
            jiaoqiang_siji.price = CarCalculatorCenter.getGreenSlipPrice(carCalculatorData,0);
            ChildData jiaoqiang_bus = new ChildData();
            jiaoqiang_bus.name = ("6\u5ea7\u4f4d\u4ee5\u4e0a");
            jiaoqiang_bus.price = CarCalculatorCenter.getGreenSlipPrice(carCalculatorData,1);
            jiaoqiang.children.add(jiaoqiang_siji);
            jiaoqiang.children.add(jiaoqiang_bus);
            jiaoqiang.groupId = d.getId();
            d.children.add(jiaoqiang);

            ChildData cc = new ChildData();
            cc.name = ("\u8f66\u8239\u4f7f\u7528\u7a0e");
            cc.childSelected = carCalculatorData.ccLevel;
            cc.price = CarCalculatorCenter.getCarUseTax(carCalculatorData,cc.childSelected);
            cc.children = new ArrayList<>();
            ChildData per1_0 = new ChildData();
            per1_0.name = ("1.0L\u4ee5\u4e0b(\u542b)");
            per1_0.price =CarCalculatorCenter.getCarUseTax(carCalculatorData,0);
            ChildData per1_1_6 = new ChildData();
            per1_1_6.name = ("1.0L-1.6L(\u542b)");
            per1_1_6.price = CarCalculatorCenter.getCarUseTax(carCalculatorData,1);
            ChildData per1_6_2_0 = new ChildData();
            per1_6_2_0.name = ("1.6L-2.0L(\u542b)");
            per1_6_2_0.price = CarCalculatorCenter.getCarUseTax(carCalculatorData,2);
            ChildData per2_0_2_5 = new ChildData();
            per2_0_2_5.name = ("2.0L-2.5L(\u542b)");
            per2_0_2_5.price = CarCalculatorCenter.getCarUseTax(carCalculatorData,3);
            ChildData per2_5_3_0 = new ChildData();
            per2_5_3_0.name = ("2.5L-3.0L(\u542b)");
            per2_5_3_0.price = CarCalculatorCenter.getCarUseTax(carCalculatorData,4);
            ChildData per3_0_4_0 = new ChildData();
            per3_0_4_0.name = ("3.0L-4.0L(\u542b)");
            per3_0_4_0.price = CarCalculatorCenter.getCarUseTax(carCalculatorData,5);
            ChildData per4_0 = new ChildData();
            per4_0.name = ("4.0L\u4ee5\u4e0a");
            per4_0.price = CarCalculatorCenter.getCarUseTax(carCalculatorData,6);
            cc.children.add(per1_0);
            cc.children.add(per1_1_6);
            cc.children.add(per1_6_2_0);
            cc.children.add(per2_0_2_5);
            cc.children.add(per2_5_3_0);
            cc.children.add(per3_0_4_0);
            cc.children.add(per4_0);
            cc.groupId = d.getId();
            d.children.add(cc);

            ChildData sai_pai = new ChildData();
            sai_pai.name = ("\u4e0a\u724c\u8d39\u7528");
            sai_pai.price = CarCalculatorCenter.getLicensingFees();
            sai_pai.groupId = d.getId();
            d.children.add(sai_pai);

            // Accumulates onto the existing price, which is 0 for a freshly created group.
            for (ChildData c:d.children) {
                d.price += c.price;
            }
        }


		/**
		 * True only when carName is neither null nor empty.
		 */
		public boolean hasCar() {
			return !TextUtils.isEmpty(carName);
		}

    }



    /**
     * Raw car facts used to build or update a CarCalculatorCarData. Most setters ignore empty or
     * non-positive values, so in a chain of calls a bad input keeps the earlier value.
     */
    public static class CarMessage implements Serializable{
        public String carName;
        public int carPrice;//建议指导价直接使用price，不要转换
        public String carID;

        public String isGuoChan;
        public int engine;
        public double exhaustforfloat;
        public String traveltax; //车船税
        public int seatNum; //座位数
        public String PbId;//库存车的Id
        public String PbUrlM;//库存车的图片地址

        public String BsName;//品牌名字、
        public String CsName;//厂商名字、
        public String SerName;//车系名字
        public String PreferentialDesc;//优惠活动描述

        /**
         * Both default to 1, and CarCalculatorCarData copies them without checks, so a message
         * that never sets them passes 1 through.
         */
        public float purchasetax = 1; //购置税
        public float travePerTax = 1; //减免系数

        public void setTravePerTax(float travePerTax) {
            this.travePerTax = travePerTax;
        }

        public float getTravePerTax() {
            return travePerTax;
        }

        public CarMessage(){

        }

        /**
         * The name joins series and car name with a space when the series name is non-empty, e.g.
         * "A" and "B" give "A B"; otherwise the car name alone is used.
         */
        public CarMessage(CarSummary carSummary){
            String seriesName = carSummary.getmSeriesName();
            this.carID = carSummary.getCar_ID();
            this.carName = ResourceUtils.isEmpty(seriesName) ? carSummary.getCar_Name() : (seriesName + " " + carSummary.getCar_Name());
        }

        public CarMessage(String carName,int carPrice){
            this.carName = carName;
            this.carPrice = carPrice;
        }

        public CarMessage setCarName(String carName){
            this.carName = carName;
            return this;
        }

        public CarMessage setCarPrice(int carPrice){
            if(carPrice > 0){
                this.carPrice = carPrice;
            }
            return this;
        }

        public CarMessage setCarID(String carID){
            if(!TextUtils.isEmpty(carID)){
                this.carID = carID;
            }
            return this;
        }



        /**
         * Values of 0 or less are ignored, so exhaustforfloat stays 0, which getCCLevel maps to
         * level 1.
         */
        public CarMessage setExhaustforfloat(double exhaustforfloat){
            if(exhaustforfloat <= 0){
                return this;
            }
            this.exhaustforfloat = exhaustforfloat;
            return this;
        }

        public CarMessage setSeatNum(int seatNum){
            if(seatNum > 0){
                this.seatNum = seatNum;
            }
            return this;
        }

        @Override
        public String toString() {
            return "CarMessage{" +
                    "carName='" + carName + '\'' +
                    ", carPrice=" + carPrice +
                    ", carID='" + carID + '\'' +
                    ", isGuoChan='" + isGuoChan + '\'' +
                    ", engine=" + engine +
                    ", exhaustforfloat=" + exhaustforfloat +
                    ", traveltax='" + traveltax + '\'' +
                    ", seatNum=" + seatNum +
                    '}';
        }
    }

    /**
     * One loan-rate entry; getDaiKuanLiLv matches an entry by exact Months only.
     */
    public static class DaiKuanLiLv{
        public int Months;
        public double MonthRate;
        public double YearRate;
    }

    public static class CarCalculatorAppConfig{
       public List<DaiKuanLiLv> LoanRates;
    }

    /**
     * 贷款计算器，计算金额
     */
    public static class DaiKuanCalculator extends Observable{

        /**
         * Derived outputs, all recomputed together by updateAndNotify.
         */
        int fullPrice; //全款
        int yueGong; //月供
        int shoufu; //首付
        int allLixi; //总利息
        int zongJia; //车总价

        private int carPrice;//车价
        private int basePrice;//基础费用
        private int baoxianPrice;//包险

        /**
         * The defaults are a 0.3 down-payment ratio over 36 months until setMonthsAndShoufuRate is
         * called with valid values.
         */
        private double shoufuRate = 0.3;
        private int months = 36;

        /**
         * Non-positive parts are ignored, so a part already set cannot be brought back to 0 here.
         * Every call recomputes and notifies, even when nothing changed.
         */
        public void priceUpdate(int carPrice,int basePrice,int baoxianPrice){

            if(carPrice > 0){
                this.carPrice = carPrice;
            }
            if(basePrice > 0){
                this.basePrice = basePrice;
            }

            if(baoxianPrice > 0){
                this.baoxianPrice = baoxianPrice;
            }
            updateAndNotify();
        }

        /**
         * months must be positive and the rate strictly between 0 and 1; each value is checked on
         * its own, so one can be taken while the other is ignored.
         */
        public void setMonthsAndShoufuRate(int months,double rate){
            if(months > 0){
                this.months = months;
            }
            if(rate > 0 && rate < 1){
                this.shoufuRate = rate;
            }
            updateAndNotify();
        }

        /**
         * Order matters: allLixi needs yueGong, fullPrice and shoufu, and zongJia needs allLixi.
         * Example with car 100000, base 10000, insurance 5000, ratio 0.3, 36 months and the
         * default rate: fullPrice 115000, shoufu 45000, yueGong 2141, allLixi 7076, zongJia
         * 122076.
         */
        private void updateAndNotify(){
            fullPrice = calculatorFullPrice();
            shoufu = calculatorShoufu();
            yueGong = calculatorYueGong();
            allLixi = calculatorAllLixi(yueGong,fullPrice,shoufu);
            zongJia = allLixi + fullPrice;

            this.setChanged();
            // Observers get a null argument and must read results through the getters.
            this.notifyObservers();
        }

        private List<DaiKuanLiLv> lilvs;

        //按期数查找利率
        private DaiKuanLiLv getDaiKuanLiLv(int months){
            // Returns null when no list is set, the list is empty, or no entry has this exact
            // term; the caller then uses its default rate.
            if(!CollectionUtils.isEmpty(lilvs)){
                int size = lilvs.size();
                for (int i = 0; i < size; i++) {
                    if(lilvs.get(i).Months == months){
                        return lilvs.get(i);
                    }
                }
            }
            return null;
        }

        //设置利率
        public void setLilvs(List<DaiKuanLiLv> list) {
            this.lilvs = list;
        }
        //计算全款，全款 = 车价+基础费用+保险
        private int calculatorFullPrice(){
            return carPrice + basePrice + baoxianPrice;
        }
        //计算首付，首付 = 车价*比例 + 基础费用 + 保险费用
        private int calculatorShoufu(){
            // Only the car price is split by the ratio; base and insurance are paid in full up
            // front, e.g. 100000 × 0.3 + 10000 + 5000 = 45000.
            return (int)Math.round(carPrice*shoufuRate+basePrice+baoxianPrice);
        }
        //月供计算，月供 = (车价*(1-首付比例))*月利率*(1+月利率)^期数/((1+月利率)^期数-1)
        private int calculatorYueGong(){
            DaiKuanLiLv  daiKuanLiLv = getDaiKuanLiLv(months);
            // Used when no configured entry matches the current term.
            double mlv = 0.0053;
            if(daiKuanLiLv!=null){
                mlv = daiKuanLiLv.MonthRate;
            }
            // A month rate of 0 means no interest, so the financed amount is split evenly over the
            // months.
            if(mlv == 0){
                return (int)Math.round(carPrice*(1-shoufuRate)/months);
            }
            // Annuity payment on the financed car price. E.g. 70000 financed at 0.0053 over 36
            // months: 1.0053^36 ≈ 1.20961, so 70000 × 0.0053 × 1.20961 / 0.20961 ≈ 2141.
            return (int)Math.round(carPrice*(1-shoufuRate)*mlv* Math.pow(1+mlv,months)/(Math.pow(mlv+1,months)-1));
        }

        //计算总利息 = 月供*期数 - （全款 - 首付）
        private int calculatorAllLixi(int yue,int quan,int shou){
            // Total repayments minus the financed amount, e.g. 2141 × 36 − (115000 − 45000) =
            // 7076; rounding in yueGong and shoufu carries into this result.
            return yue*months-(quan-shou);
        }

        public int getFullPrice() {
            return fullPrice;
        }

        public int getYueGong() {
            return yueGong;
        }

        public int getShoufu() {
            return shoufu;
        }

        public int getAllLixi() {
            return allLixi;
        }

        public int getZongJia() {
            return zongJia;
        }

        public int getMonths() {
            return months;
        }

        public double getShoufuRate() {
            return shoufuRate;
        }

        public int getCarPrice() {
            return carPrice;
        }

        public int getBasePrice() {
            return basePrice;
        }

        public int getBaoxianPrice() {
            return baoxianPrice;
        }
    }

    /**
     * Shift binds tighter than OR, so these are plain numbers: 16|2|1 = 19, and the ten constants
     * run down from 19 to 10 with shared bits, not one bit each.
     */
    public static final int FLAG_BAOXIAN_SI_JI_ZUO_WEI_ZE_REN_XIAN = 1<<4|1<<1|1;
    public static final int FLAG_BAOXIAN_CHE_SHEN_HUA_HEN_XIAN = 1<<4|1<<1;
    public static final int FLAG_BAOXIAN_SHE_SHUI_XIAN = 1<<4|1;
    public static final int FLAG_BAOXIAN_ZI_RAN_SUN_SHI_XIAN = 1<<4;
    public static final int FLAG_BAOXIAN_BO_LI_DAN_DU_PO_SUI_XIAN = 1<<3|1<<2|1<<1|1;
    public static final int FLAG_BAOXIAN_QUAN_CHE_DAO_QIANG_XIAN = 1<<3|1<<2|1<<1;
    public static final int FLAG_BAOXIAN_BU_JI_MIAN_PEI_TE_YUE_XIAN = 1<<3|1<<2|1;
    public static final int FLAG_BAOXIAN_CHE_LIANG_SUN_SHI_XIAN = 1<<3|1<<2;
    public static final int FLAG_BAOXIAN_DI_SAN_ZHE_ZHE_REN_XIAN = 1<<3|1<<1|1;
    public static final int FLAG_BAOXIAN_CHENG_KE_ZUO_WEI_ZE_REN_XIAN = 1<<3|1<<1;


}
