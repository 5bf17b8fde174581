package com.ralvadex.carmodel.utils;

/**
 * Query parameters of a request, as StringParams.
 */
public class ParamsBuilder extends StringParams {
}
