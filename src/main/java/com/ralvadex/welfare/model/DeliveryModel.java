package com.ralvadex.welfare.model;

import java.util.List;

/**
 * An order's delivery: address, express company and number, and the tracking steps.
 */
public class DeliveryModel {

    public String address;
    public String expressName;
    public String expressNo;
    public List<Traces> traces;
}
