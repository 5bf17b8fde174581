package com.drarono.ycbaselib.datebase.dao;

import android.text.TextUtils;

import com.drarono.ycbaselib.datebase.model.CarTypeCard;
import com.drarono.ycbaselib.datebase.model.Serial;

import java.util.ArrayList;
import java.util.List;

/**
 * The car series kept on the device (table Serial): the series of each brand, and the series
 * cards (CarTypeCard) fetched for a series page, stored in the same rows. A series whose
 * saleStatus is Serial.SALE_STATUS_STOP is off sale; the others are on sale.
 */
public class SerialDao extends BaseDao<Serial> {

    private static final String WHERE_ID = Serial.SERIALID + "=?";
    private static final String STOPPED = Serial.SALESTATUS + "=" + Serial.SALE_STATUS_STOP;
    private static final String NOT_STOPPED = "(" + Serial.SALESTATUS + " IS NULL OR " + Serial.SALESTATUS + "<>"
            + Serial.SALE_STATUS_STOP + ")";

    private static final SerialDao INSTANCE = new SerialDao();

    private SerialDao() {
        super(Serial.class);
    }

    public static SerialDao getInstance() {
        return INSTANCE;
    }

    // ------------------------------------------------------------------ writing

    /** Replaces the brand's series with these. */
    public synchronized void save(String masterId, List<Serial> serials) {
        if (serials == null) {
            return;
        }
        db().beginTransaction();
        try {
            deleteRows(Serial.MASTERID + "=?", masterId);
            for (Serial serial : serials) {
                serial.masterID = masterId;
                deleteRows(WHERE_ID, serial.serialId);
                insertRow(serial);
            }
            db().setTransactionSuccessful();
        } finally {
            db().endTransaction();
        }
    }

    /** Writes the card's values into the series' row (added when there is none). */
    public synchronized void save(CarTypeCard card) {
        if (card == null || TextUtils.isEmpty(card.getCsID())) {
            return;
        }
        Serial serial = new Serial();
        serial.serialId = card.getCsID();
        serial.serialName = card.getCsName();
        serial.masterID = card.getMasterd();
        serial.referencePriceRange = card.getGuidePriceRange();
        serial.dealerPrice = card.getReferencePriceRange();
        serial.coverImg = card.getCoverImg();
        serial.Picture = TextUtils.isEmpty(card.getWhiteCoverImg()) ? card.getCoverImg() : card.getWhiteCoverImg();
        serial.imgCount = card.getImgCount();
        serial.Country = card.getCountry();
        serial.Level = card.getCarType();
        serial.shareUrl = card.getShareUrl();
        serial.serialLink = card.getSerialLink();
        serial.saleStatus = String.valueOf(card.getSaleStatus());
        serial.newSaleStatus = String.valueOf(card.getNewSaleStatus());
        serial.lastCarTimeToMarketText = card.getLastCarTimeToMarketText();
        if (exists(WHERE_ID, serial.serialId)) {
            updateRows(serial.getContentValues(), WHERE_ID, serial.serialId);
        } else {
            insertRow(serial);
        }
    }

    // ------------------------------------------------------------------ reading

    /** The series, null when it is not kept. */
    public Serial getSerial(String serialId) {
        return queryFirst(WHERE_ID, serialId);
    }

    public Serial querySerial(String serialId) {
        return getSerial(serialId);
    }

    public Serial findSerialById(String serialId) {
        return getSerial(serialId);
    }

    /** The series' card, null when the series is not kept. */
    public CarTypeCard query(String serialId) {
        Serial serial = getSerial(serialId);
        if (serial == null) {
            return null;
        }
        CarTypeCard card = new CarTypeCard();
        card.setCsID(serial.serialId);
        card.setCsName(serial.serialName);
        card.setMasterd(serial.masterID);
        card.setGuidePriceRange(serial.referencePriceRange);
        card.setReferencePriceRange(serial.dealerPrice);
        card.setCoverImg(serial.coverImg);
        card.setWhiteCoverImg(serial.Picture);
        card.setImgCount(serial.imgCount);
        card.setCountry(serial.Country);
        card.setCarType(serial.Level);
        card.setShareUrl(serial.shareUrl);
        card.setSerialLink(serial.serialLink);
        card.setSaleStatus(toInt(serial.saleStatus));
        card.setNewSaleStatus(toInt(serial.newSaleStatus));
        card.setLastCarTimeToMarketText(serial.lastCarTimeToMarketText);
        return card;
    }

    /** The brand's series as saved: off sale ones when withStopped, on sale ones when withOnSale. */
    public List<Serial> getSerials(String masterId, boolean withStopped, boolean withOnSale) {
        if (!withStopped && !withOnSale) {
            return new ArrayList<>();
        }
        String where = Serial.MASTERID + "=?";
        if (!withStopped) {
            where += " AND " + NOT_STOPPED;
        } else if (!withOnSale) {
            where += " AND " + STOPPED;
        }
        return queryRows(where, new String[]{masterId}, CachedModelColumns.ROW_ORDER, null);
    }

    public List<Serial> querySerials(String masterId, boolean withStopped, boolean withOnSale) {
        return getSerials(masterId, withStopped, withOnSale);
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
