package com.ralvadex.carmodel.bean;

public class CarModelCommentDataResponseBean {
}
