package com.ralvadex.msgcenter.model;

/** CarGroupModel answer of the IM gateway; no field of it is read. */
public class CarModelGroupModel {
}
