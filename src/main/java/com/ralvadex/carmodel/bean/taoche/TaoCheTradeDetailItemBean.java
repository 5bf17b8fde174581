package com.ralvadex.carmodel.bean.taoche;

public class TaoCheTradeDetailItemBean {
}
