/*
 * Maps one record of the yipai_saler_detail table between a database row and public fields.
 * getContentValues writes 15 columns, and the Cursor constructor reads the same 15 after the
 * superclass has read its own part of the row. Both use the same name constants as the @Column
 * annotations, so a value written under one constant is read back under it. Unlike VideoModel, the
 * class has no Parcel support.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

@Table(name = YiPaiSalerDetail.TABLE_NAME)
public class YiPaiSalerDetail extends CachedModel {

    /**
     * The empty constructor lets callers set the public fields directly before calling
     * getContentValues.
     */
    public YiPaiSalerDetail() {

    }

    /**
     * Puts nine int and six String fields under their column names; an int field that was never
     * set is passed as 0, not null.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(SC_Id, SCId);
        builder.put(SC_Name, SCName);
        builder.put(SC_Gender, SCGender);
        builder.put(SC_Mobile, SCMobile);
        builder.put(SC_Pic, SCPic);
        builder.put(SC_JobLevel, SCJobLevel);
        builder.put(SC_H5Url, SCH5Url);

        builder.put(Vendor_Id, VendorId);
        builder.put(Vendor_Name, VendorName);
        builder.put(Vendor_BizMode, VendorBizMode);
        builder.put(Vendor_Adr, VendorAdr);

        builder.put(master_Id, masterId);
        builder.put(imUser_ID, imUserID);
        builder.put(is_im, isim);
        builder.put(sc_Score, scScore);

        return builder.build();
    }

    public YiPaiSalerDetail(Cursor cursor) {
        // super(cursor) runs first, so the superclass columns are read before these; the cursor
        // must sit on a row that has every column named below.
        super(cursor);

        SCId = cursor.getInt(cursor.getColumnIndex(SC_Id));
        SCName = cursor.getString(cursor.getColumnIndex(SC_Name));
        SCGender = cursor.getInt(cursor.getColumnIndex(SC_Gender));
        SCMobile = cursor.getString(cursor.getColumnIndex(SC_Mobile));
        SCPic = cursor.getString(cursor.getColumnIndex(SC_Pic));
        SCJobLevel = cursor.getInt(cursor.getColumnIndex(SC_JobLevel));
        SCH5Url = cursor.getString(cursor.getColumnIndex(SC_H5Url));

        VendorId = cursor.getInt(cursor.getColumnIndex(Vendor_Id));
        VendorName = cursor.getString(cursor.getColumnIndex(Vendor_Name));
        VendorBizMode = cursor.getInt(cursor.getColumnIndex(Vendor_BizMode));
        VendorAdr = cursor.getString(cursor.getColumnIndex(Vendor_Adr));

        masterId = cursor.getInt(cursor.getColumnIndex(master_Id));
        imUserID = cursor.getInt(cursor.getColumnIndex(imUser_ID));
        isim = cursor.getInt(cursor.getColumnIndex(is_im));
        scScore = cursor.getInt(cursor.getColumnIndex(sc_Score));
    }


    /**
     * 表名
     */
    public static final String TABLE_NAME = "yipai_saler_detail";

    /**
     * 销售顾问ID
     */
    public static final String SC_Id = "SCId";
    /**
     * 姓名
     */
    public static final String SC_Name = "SCName";
    /**
     * 性别
     */
    public static final String SC_Gender = "SCGender";
    /**
     * 手机号
     */
    public static final String SC_Mobile = "SCMobile";
    /**
     * 头像
     */
    public static final String SC_Pic = "SCPic";
    /**
     * 职位等级
     */
    public static final String SC_JobLevel = "SCJobLevel";
    /**
     * H5
     */
    public static final String SC_H5Url = "SCH5Url";
    /**
     * 所属经销商
     */
    /**
     * 经销商ID
     */
    public static final String Vendor_Id = "VendorId";
    /**
     * 经销商姓名
     */
    public static final String Vendor_Name = "VendorName";
    /**
     * 经销商业务方式
     */
    public static final String Vendor_BizMode = "VendorBizMode";
    /**
     * 经销商地址
     */
    public static final String Vendor_Adr = "VendorAdr";

    /**
     * 上级ID
     */
    public static final String master_Id = "masterId";
    /**
     * IM
     */
    public static final String imUser_ID = "imUserID";

    /**
     * isim is an int column rather than a boolean, so any flag values it holds are stored and read
     * as integers.
     */
    public static final String is_im = "isim";

    public static final String sc_Score = "scScore";
    /**
     * Each field's Java type decides whether getContentValues and the Cursor constructor use int
     * or String access, so changing a type means changing both methods.
     */
    @Column(name = SC_Id)
    public int SCId;
    @Column(name = SC_Name)
    public String SCName;
    @Column(name = SC_Gender)
    public int SCGender;
    @Column(name = SC_Mobile)
    public String SCMobile;
    @Column(name = SC_Pic)
    public String SCPic;
    @Column(name = SC_JobLevel)
    public int SCJobLevel;
    @Column(name = SC_H5Url)
    public String SCH5Url;
    @Column(name = Vendor_Id)
    public int VendorId;
    @Column(name = Vendor_Name)
    public String VendorName;
    @Column(name = Vendor_BizMode)
    public int VendorBizMode;
    @Column(name = Vendor_Adr)
    public String VendorAdr;
    @Column(name = master_Id)
    public int masterId;
    @Column(name = imUser_ID)
    public int imUserID;
    @Column(name = is_im)
    public int isim;
    @Column(name = sc_Score)
    public int scScore;
}
