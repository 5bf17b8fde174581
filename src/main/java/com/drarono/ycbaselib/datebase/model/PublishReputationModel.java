/*
 * Maps one reputation (口碑) draft row of the publish_reputation table to public fields and back.
 * The Cursor constructor reads every column by the name constants declared at the top, and
 * getContentValues writes the same columns back through ContentValuesBuilder. Each name constant
 * is used in three places: the @Column annotation, the cursor read and the builder put. A new
 * column therefore needs a constant, an annotated field, a read and a put. The two fields without
 * @Column hold upload progress and error text in memory only, and the trailing constants are state
 * codes, type codes and numeric limits for callers.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.model.network.NRI;

/**
 * description:口碑草稿箱数据模型
 **/
@Table(name = PublishReputationModel.TABLE_NAME)
public class PublishReputationModel extends CachedModel {

    /**
     * Column name for the draft's creation time, read into createDraftTime; the column in the
     * table is the string literal here, so renaming the constant alone leaves the stored column
     * name unchanged.
     */
    public static final String CREATE_DRAFT_TIME = "crateDraftTime";
    /**
     * Column for the last draft update time; it is bound to the field updateTime rather than to a
     * field named after this constant.
     */
    public static final String UPDATE_DRAFT_TIME = "updateDraftTime";

    // 字段定义
    public static final String DATA_TYPE = "dataType";
    /**
     * Brand, series and model each pair an int id column with a separate name column; nothing in
     * this class derives one from the other, so callers must set both.
     */
    public static final String MASTER_ID = "masterId";
    public static final String MASTER_NAME = "masterName";
    public static final String SERIAL_ID = "serialId";
    public static final String SERIAL_NAME = "serialName";
    public static final String CAR_ID = "carId";
    public static final String CAR_NAME = "carName";
    /**
     * The year type is kept as text, not as a number.
     */
    public static final String YEAR_TYPE = "yearType";
    public static final String PURCHASE_DATE = "purchaseDate";      // 购买时间
    public static final String PURCHASE_PRICE = "purchasePrice";    // 购车价格
    public static final String CITY_ID = "cityId";
    public static final String CITY_NAME = "cityName";
    public static final String PROVINCE_ID = "provinceId";
    public static final String PROVINCE_NAME = "provinceName";
    /**
     * Dealer id, name and type follow the same id-plus-name pattern, with the type as a plain int.
     */
    public static final String DEALER_ID = "dealerId";
    public static final String DEALER_NAME = "dealerName";
    public static final String DEALER_TYPE = "dealerType";

    public static final String FUEL_TYPE = "fuelType";
    public static final String FUEL = "fuel";                       // 油耗或电量
    public static final String SATISFACTORY = "satisfactory";       // 满意地方
    public static final String UNSATISFACTORY = "unsatisfactory";   // 不满意地方
    public static final String SCORE = "score";                     // 评分
    public static final String COMMENT = "comment";                 // 文字

    /**
     * Column names for the forum (冠名) fields that are declared near the end of the field list.
     */
    public static final String FORUM_ID = "forumId";
    public static final String FORUM_NAME = "forumName";
    public static final String FORUM_TYPE = "forumType";
    public static final String PHOTOS = "photos";                   // 照片

    public static final String EDIT_TYPE = "editType";              // 编辑类型 0 新增 1 修改

    public static final String COMPREHENSIVE_FUEL = "comprehensiveFuel";//综合油耗
    public static final String MAX_CRUISE = "maxCruise";            // 最大巡航里程
    public static final String GUIDE_PRICE = "guidePrice";          // 新车指导价

    /**
     * Bookkeeping columns for the draft's state, owner, publish time and the topic returned after
     * a successful submit.
     */
    public static final String STATE = "state";
    public static final String PUBLISH_TIME = "publishTime";
    /**
     * The user id is stored as an int here, while ReputationCommentDraft keeps its user id as a
     * String.
     */
    public static final String USER_ID = "userId";
    public static final String TOPIC_ID = "topicId";                // 提交成功后的帖子ID
    public static final String FLAG = "flag";                       // 标记

    /**
     * The fuel bounds are int columns, while the fuel value itself is a float.
     */
    public static final String FUEL_MIN = "fuelMin";
    public static final String FUEL_MAX = "fuelMax";

    /**
     * MAX is declared before MIN here but read and written MIN first; columns are accessed by
     * name, so this order has no effect.
     */
    public static final String MUST_MILEAGECONSTANT_MAX = "mustMileageconstantMax";             // 里程必填
    public static final String MUST_MILEAGECONSTANT_MIN = "mustMileageconstantMin";             // 里程必填

    /**
     * Each annotated field below is bound to the column named by its constant. Until they are set
     * or read from a cursor, primitive fields keep 0 and String fields keep null.
     */
    @Column(name = DATA_TYPE)
    public int dataType;
    @Column(name = MASTER_ID)
    public int masterId;
    @Column(name = MASTER_NAME)
    public String masterName;
    @Column(name = SERIAL_ID)
    public int serialId;
    @Column(name = SERIAL_NAME)
    public String serialName;
    @Column(name = CAR_ID)
    public int carId;
    @Column(name = CAR_NAME)
    public String carName;
    @Column(name = YEAR_TYPE)
    public String yearType;
    @Column(name = PURCHASE_DATE)
    public String purchaseDate;        // 购买时间
    /**
     * Price is a float, so it is read with getFloat and handed to the builder as a float.
     */
    @Column(name = PURCHASE_PRICE)
    public float purchasePrice;        // 购车价格
    @Column(name = CITY_ID)
    public int cityId;
    @Column(name = CITY_NAME)
    public String cityName;
    @Column(name = PROVINCE_ID)
    public int provinceId;
    @Column(name = PROVINCE_NAME)
    public String provinceName;
    @Column(name = DEALER_ID)
    public int dealerId;
    @Column(name = DEALER_NAME)
    public String dealerName;
    @Column(name = DEALER_TYPE)
    public int dealerType;

    @Column(name = FUEL_TYPE)
    public int fuelType;
    @Column(name = FUEL)
    public float fuel;                   // 油耗或电量
    @Column(name = SATISFACTORY)
    public String satisfactory;          // 满意地方
    @Column(name = UNSATISFACTORY)
    public String unsatisfactory;        // 不满意地方
    @Column(name = SCORE)
    public int score;                        // 评分
    @Column(name = COMMENT)
    public String comment;                        // 文字
    @Column(name = PHOTOS)
    public String photos;                   // 照片

    @Column(name = EDIT_TYPE)
    public int editType;    // 编辑类型 0 新增 1 修改

    @Column(name = COMPREHENSIVE_FUEL)
    public float comprehensiveFuel;//综合油耗
    @Column(name = MAX_CRUISE)
    public float maxCruise;    // 最大巡航里程
    @Column(name = GUIDE_PRICE)
    public float guidePrice;    // 新车指导价

    @Column(name = STATE)
    public int state;
    @Column(name = USER_ID)
    public int userId;
    /**
     * Publish time and the two draft times are longs, so they use getLong, unlike the int id
     * columns.
     */
    @Column(name = PUBLISH_TIME)
    public long publishTime;
    @Column(name = TOPIC_ID)
    public int topicId;    // 提交成功后的帖子ID
    /**
     * Bound to UPDATE_DRAFT_TIME; the field and column names differ, so trace this value by the
     * constant rather than by the field name.
     */
    @Column(name = UPDATE_DRAFT_TIME)
    public long updateTime;
    @Column(name = CREATE_DRAFT_TIME)
    public long createDraftTime;
    @Column(name = FLAG)
    public int flag;

    @Column(name = FUEL_MIN)
    public int fuelMin;
    @Column(name = FUEL_MAX)
    public int fuelMax;

    // 冠名添加到数据库
    @Column(name = FORUM_ID)
    public int forumId;
    @Column(name = FORUM_NAME)
    public String forumName;
    @Column(name = FORUM_TYPE)
    public int forumType;

    @Column(name = MUST_MILEAGECONSTANT_MIN)
    public int mustMileageconstantMin;    // 里程必填 min值
    @Column(name = MUST_MILEAGECONSTANT_MAX)
    public int mustMileageconstantMax;    // 里程必填 max值

    // 以下两个属性不存入数据库
    public float uploadPercent; // 上传百分比
    /**
     * Neither this field nor uploadPercent is read in the cursor constructor or put in
     * getContentValues. A model reloaded from the table therefore has uploadPercent 0 and message
     * null, although toString still prints both.
     */
    public String message;  // 执行上传的异常信息

    /**
     * Blank model for building a new draft in code; every field keeps its Java default until
     * assigned.
     */
    public PublishReputationModel() {
    }

    /**
     * Fills every persisted field from the cursor's current row. The cursor must already be
     * positioned on a row, and its projection must contain each column named here, because
     * getColumnIndex returns -1 for a name it does not find.
     */
    public PublishReputationModel(Cursor cursor) {
        // The cursor is handed to CachedModel before any field of this class is read.
        super(cursor);
        this.dataType = cursor.getInt(cursor.getColumnIndex(DATA_TYPE));
        this.masterId = cursor.getInt(cursor.getColumnIndex(MASTER_ID));
        this.masterName = cursor.getString(cursor.getColumnIndex(MASTER_NAME));
        this.serialId = cursor.getInt(cursor.getColumnIndex(SERIAL_ID));
        this.serialName = cursor.getString(cursor.getColumnIndex(SERIAL_NAME));
        this.carId = cursor.getInt(cursor.getColumnIndex(CAR_ID));
        this.carName = cursor.getString(cursor.getColumnIndex(CAR_NAME));
        this.yearType = cursor.getString(cursor.getColumnIndex(YEAR_TYPE));
        this.purchaseDate = cursor.getString(cursor.getColumnIndex(PURCHASE_DATE));
        this.purchasePrice = cursor.getFloat(cursor.getColumnIndex(PURCHASE_PRICE));
        this.cityId = cursor.getInt(cursor.getColumnIndex(CITY_ID));
        this.cityName = cursor.getString(cursor.getColumnIndex(CITY_NAME));
        this.provinceId = cursor.getInt(cursor.getColumnIndex(PROVINCE_ID));
        this.provinceName = cursor.getString(cursor.getColumnIndex(PROVINCE_NAME));
        this.dealerId = cursor.getInt(cursor.getColumnIndex(DEALER_ID));
        this.dealerName = cursor.getString(cursor.getColumnIndex(DEALER_NAME));
        this.dealerType = cursor.getInt(cursor.getColumnIndex(DEALER_TYPE));
        this.fuelType = cursor.getInt(cursor.getColumnIndex(FUEL_TYPE));
        this.fuel = cursor.getFloat(cursor.getColumnIndex(FUEL));
        this.satisfactory = cursor.getString(cursor.getColumnIndex(SATISFACTORY));
        this.unsatisfactory = cursor.getString(cursor.getColumnIndex(UNSATISFACTORY));
        this.score = cursor.getInt(cursor.getColumnIndex(SCORE));
        this.comment = cursor.getString(cursor.getColumnIndex(COMMENT));
        this.photos = cursor.getString(cursor.getColumnIndex(PHOTOS));
        this.editType = cursor.getInt(cursor.getColumnIndex(EDIT_TYPE));
        this.comprehensiveFuel = cursor.getFloat(cursor.getColumnIndex(COMPREHENSIVE_FUEL));
        this.maxCruise = cursor.getFloat(cursor.getColumnIndex(MAX_CRUISE));
        this.guidePrice = cursor.getFloat(cursor.getColumnIndex(GUIDE_PRICE));
        this.state = cursor.getInt(cursor.getColumnIndex(STATE));
        this.userId = cursor.getInt(cursor.getColumnIndex(USER_ID));
        this.publishTime = cursor.getLong(cursor.getColumnIndex(PUBLISH_TIME));
        this.topicId = cursor.getInt(cursor.getColumnIndex(TOPIC_ID));
        // The update time comes from UPDATE_DRAFT_TIME into the differently named field
        // updateTime.
        this.updateTime = cursor.getLong(cursor.getColumnIndex(UPDATE_DRAFT_TIME));
        this.createDraftTime = cursor.getLong(cursor.getColumnIndex(CREATE_DRAFT_TIME));
        this.flag = cursor.getInt(cursor.getColumnIndex(FLAG));
        this.fuelMin = cursor.getInt(cursor.getColumnIndex(FUEL_MIN));
        this.fuelMax = cursor.getInt(cursor.getColumnIndex(FUEL_MAX));
        this.forumId = cursor.getInt(cursor.getColumnIndex(FORUM_ID));
        this.forumName = cursor.getString(cursor.getColumnIndex(FORUM_NAME));
        this.forumType = cursor.getInt(cursor.getColumnIndex(FORUM_TYPE));
        this.mustMileageconstantMin = cursor.getInt(cursor.getColumnIndex(MUST_MILEAGECONSTANT_MIN));
        this.mustMileageconstantMax = cursor.getInt(cursor.getColumnIndex(MUST_MILEAGECONSTANT_MAX));
    }

    /**
     * Puts the same persisted columns the cursor constructor reads, keyed by the same constants,
     * and leaves out uploadPercent and message. Values are keyed by column name, so the order of
     * the puts does not change the result.
     */
    @Override
    public ContentValues getContentValues() {
        // A new builder is created on every call, so nothing carries over between calls.
        ContentValuesBuilder valuesBuilder = new ContentValuesBuilder();
        valuesBuilder.put(DATA_TYPE, dataType);
        valuesBuilder.put(MASTER_ID, masterId);
        valuesBuilder.put(MASTER_NAME, masterName);
        valuesBuilder.put(SERIAL_ID, serialId);
        valuesBuilder.put(SERIAL_NAME, serialName);
        valuesBuilder.put(CAR_ID, carId);
        valuesBuilder.put(CAR_NAME, carName);
        valuesBuilder.put(YEAR_TYPE, yearType);
        valuesBuilder.put(PURCHASE_DATE, purchaseDate);
        valuesBuilder.put(PURCHASE_PRICE, purchasePrice);
        valuesBuilder.put(CITY_ID, cityId);
        valuesBuilder.put(CITY_NAME, cityName);
        valuesBuilder.put(PROVINCE_ID, provinceId);
        valuesBuilder.put(PROVINCE_NAME, provinceName);
        valuesBuilder.put(DEALER_ID, dealerId);
        valuesBuilder.put(DEALER_NAME, dealerName);
        valuesBuilder.put(DEALER_TYPE, dealerType);
        valuesBuilder.put(FUEL_TYPE, fuelType);
        valuesBuilder.put(FUEL, fuel);
        valuesBuilder.put(SATISFACTORY, satisfactory);
        valuesBuilder.put(UNSATISFACTORY, unsatisfactory);
        valuesBuilder.put(SCORE, score);
        valuesBuilder.put(COMMENT, comment);
        valuesBuilder.put(PHOTOS, photos);
        valuesBuilder.put(EDIT_TYPE, editType);
        valuesBuilder.put(COMPREHENSIVE_FUEL, comprehensiveFuel);
        valuesBuilder.put(MAX_CRUISE, maxCruise);
        valuesBuilder.put(GUIDE_PRICE, guidePrice);
        valuesBuilder.put(STATE, state);
        valuesBuilder.put(USER_ID, userId);
        valuesBuilder.put(PUBLISH_TIME, publishTime);
        valuesBuilder.put(TOPIC_ID, topicId);
        valuesBuilder.put(UPDATE_DRAFT_TIME, updateTime);
        valuesBuilder.put(CREATE_DRAFT_TIME, createDraftTime);
        valuesBuilder.put(FLAG, flag);
        valuesBuilder.put(FUEL_MIN, fuelMin);
        valuesBuilder.put(FUEL_MAX, fuelMax);
        valuesBuilder.put(FORUM_ID, forumId);
        valuesBuilder.put(FORUM_NAME, forumName);
        valuesBuilder.put(FORUM_TYPE, forumType);
        valuesBuilder.put(MUST_MILEAGECONSTANT_MIN, mustMileageconstantMin);
        valuesBuilder.put(MUST_MILEAGECONSTANT_MAX, mustMileageconstantMax);

        return valuesBuilder.build();
    }

    /**
     * Prints every field in declaration order, including the two in-memory ones, with String
     * values wrapped in single quotes; a null String prints as 'null'.
     */
    @Override
    public String toString() {
        return "PublishReputationModel{" +
                "dataType=" + dataType +
                ", masterId=" + masterId +
                ", masterName='" + masterName + '\'' +
                ", serialId=" + serialId +
                ", serialName='" + serialName + '\'' +
                ", carId=" + carId +
                ", carName='" + carName + '\'' +
                ", yearType='" + yearType + '\'' +
                ", purchaseDate='" + purchaseDate + '\'' +
                ", purchasePrice=" + purchasePrice +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", provinceId=" + provinceId +
                ", provinceName='" + provinceName + '\'' +
                ", dealerId=" + dealerId +
                ", dealerName='" + dealerName + '\'' +
                ", dealerType=" + dealerType +
                ", fuelType=" + fuelType +
                ", fuel=" + fuel +
                ", satisfactory='" + satisfactory + '\'' +
                ", unsatisfactory='" + unsatisfactory + '\'' +
                ", score=" + score +
                ", comment='" + comment + '\'' +
                ", photos='" + photos + '\'' +
                ", editType=" + editType +
                ", comprehensiveFuel=" + comprehensiveFuel +
                ", maxCruise=" + maxCruise +
                ", guidePrice=" + guidePrice +
                ", state=" + state +
                ", userId=" + userId +
                ", publishTime=" + publishTime +
                ", topicId=" + topicId +
                ", updateTime=" + updateTime +
                ", createDraftTime=" + createDraftTime +
                ", flag=" + flag +
                ", fuelMin=" + fuelMin +
                ", fuelMax=" + fuelMax +
                ", forumId=" + forumId +
                ", forumName='" + forumName + '\'' +
                ", forumType=" + forumType +
                ", mustMileageconstantMin=" + mustMileageconstantMin +
                ", mustMileageconstantMax=" + mustMileageconstantMax +
                ", uploadPercent=" + uploadPercent +
                ", message='" + message + '\'' +
                '}';
    }

    public static class PublishModel extends NRI {
        public int topicId;
    }

    public static final String TABLE_NAME = "publish_reputation";

    /**
     * State codes 1 to 4. The first three are written in hex, which gives the same values as
     * decimal, so STATE_FAILED is 3 and STATE_DRAFT is 4.
     */
    public static final int STATE_UPLOADING = 0x1;
    public static final int STATE_SUCCESS = 0x2;
    public static final int STATE_FAILED = 0x3; // 上传失败
    public static final int STATE_DRAFT = 4; // 草稿

    /**
     * Fuel type codes run from 0 to 6, with -1 reserved for unknown.
     */
    public static final int TYPE_FUEL_GASOLIN = 0;
    public static final int TYPE_FUEL_DIESEL = 1;
    public static final int TYPE_FUEL_GAS_OIL = 2;
    public static final int TYPE_FUEL_GAS_ELECTRICITY = 3;
    public static final int TYPE_FUEL_ELECTRICITY = 4;
    public static final int TYPE_FUEL_LPG = 5;
    public static final int TYPE_FUEL_CNG = 6;
    public static final int TYPE_FUEL_UNKNOW = -1;

    public static final int TYPE_EDIT_NORMAL = 0;   // 0 新增
    public static final int TYPE_EDIT_HAD = 1;      // 1 修改

    /**
     * Data type codes 0 and 1 are declared next to the int dataType field.
     */
    public static final int TYPE_DATA_ALL = 0;
    public static final int TYPE_DATA_MICRO = 1;

    /**
     * Limits of 50 photos and minimum text lengths of 20, 20 and 30; none of them is checked
     * inside this class.
     */
    public static final int MAX_PHOTO_NUM = 50;
    public static final int MIN_SATISFACTORY_LENGTH = 20;
    public static final int MIN_UNSATISFACTORY_LENGTH = 20;
    public static final int MIN_COMMENT_LENGTH = 30;

    /**
     * The default fuel range is 1 to 40 as ints, and the default price range is 2.0 to 20000.0 as
     * floats.
     */
    public static final int MIN_DEFAULT_FUEL = 1;
    public static final int MAX_DEFAULT_FUEL = 40;
    public static final float MIN_DEFAULT_PRICE = 2.0f;
    public static final float MAX_DEFAULT_PRICE = 20000.0f;
    /**
     * The cruise bounds are 80 to 800, with MAX declared before MIN.
     */
    public static final int MAX_DEFAULT_CRUISE = 800;
    public static final int MIN_DEFAULT_CRUISE = 80;
    /**
     * The multiplier pairs are 0.6 to 1.2 for oil and 0.2 to 1.2 for electricity. No code in this
     * class applies them, so their meaning is fixed by the callers.
     */
    public static final float MAX_OIL_MULTIPLIER = 1.2f;
    public static final float MIN_OIL_MULTIPLIER = 0.6f;
    public static final float MAX_ELE_MULTIPLIER = 1.2f;
    public static final float MIN_ELE_MULTIPLIER = 0.2f;

}
