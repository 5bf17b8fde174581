package com.ralvadex.msgcenter.model;

/** The group assistant's status answer of the IM gateway; no field of it is read. */
public class XiaoAiStatusModel {
}
