package com.ralvadex.welfare.model;

public class ReceiveAddressModel {
}
