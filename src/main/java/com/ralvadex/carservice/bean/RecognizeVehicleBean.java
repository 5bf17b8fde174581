package com.ralvadex.carservice.bean;

/**
 * What the server read from a photo of the vehicle licence: success false when nothing could be
 * read. plateNum, engineNum and vin travel encrypted (OwnCarCardCrypto); requestId names the
 * recognition for the submission that follows.
 */
public class RecognizeVehicleBean {
    public boolean success;
    public String requestId;
    public String plateNum;
    public String engineNum;
    public String vin;
    public String registerDate;
    public String issueDate;
    public String owner;
    public String model;
}
