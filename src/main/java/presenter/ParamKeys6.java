package presenter;

/**
 * Request parameter names of the invoice pages: the car, the page, and the parts of an uploaded
 * invoice.
 */
public interface ParamKeys6 {
    String CAR_ID = "carId";
    String PAGE_NUM = "pageNum";
    String CITY = "cityId";
    String PURCHASE_DATE = "purchaseDate";
    String DEALER = "dealer";
    String PRICE = "price";
    String INVOICE_PIC = "invoicePic";
    String CAR_PRICE = "carPrice";
    String PURCHASE_TAX = "purchaseTax";
    String INSURANCE_FEE = "insuranceFee";
    String LICENSE_FEE = "licenseFee";
    String OTHER_FEE = "otherFee";
    String SERVICE_FEE = "serviceFee";
    String FINAL_PRICE = "finalPrice";
    String PAYMENT_METHOD = "paymentMethod";
}
