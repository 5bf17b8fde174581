package com.ralvadex.carservice.bean;

/**
 * Answer to saving a car: the owner card it was saved as; on a refusal, value names the field the
 * server rejected (9 plate, 10 frame, 11 engine number).
 */
public class EditCarBean {
    public int ownerId;
    public int value;
}
