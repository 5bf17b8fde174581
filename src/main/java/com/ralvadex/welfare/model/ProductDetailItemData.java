package com.ralvadex.welfare.model;

public interface ProductDetailItemData {
}
