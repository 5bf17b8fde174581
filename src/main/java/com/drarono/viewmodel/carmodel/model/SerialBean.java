package com.drarono.viewmodel.carmodel.model;

import java.io.Serializable;

/**
 * The car series that the car selector hands back as JSON.
 */
public class SerialBean implements Serializable {
    public String serialId;
    public String serialName;

    public String getSerialId() {
        return serialId;
    }

    public String getSerialName() {
        return serialName;
    }
}
