/*
 * Shared names for Intent extras, so the screen that sends a value and the screen that reads it
 * use the same string. Changing a value breaks any reader that still uses the old name.
 */
package com.ralvadex.welfare.tools;

public interface IntentKeys {
    String ID = "id";
    String DESTINE = "destine";
    String IS_DARK = "isDark";
    String TITLE = "title";

    String COVER = "cover";
    String PRODUCT_MODEL = "productModel";
    String ADDRESS = "address";
    String PRODUCT_DETAIL_MODEL = "productDetailModel";
    String EXCHANGE_TYPE = "exchangeType";
    String GOODS_TYPE = "goodsType";
    String ORDER_ID = "orderId";
    String ORDER_LIST_POSITION = "orderListPosition";
    String REMAINING_TIME = "remainingTime";
    String EXCHANGE_MOBILE = "exchangeMobile";
    String EXCHANGE_CONNECT_NAME = "exchangeConnectName";
    String EXCHANGE_ADDRESS = "exchangeAddress";
    String ORDER_PRICE = "orderPrice";
}
