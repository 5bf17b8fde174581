package com.ralvadex.carmodel.bean.common;

public class CarModelCommentSubmitResponseBean {
}
