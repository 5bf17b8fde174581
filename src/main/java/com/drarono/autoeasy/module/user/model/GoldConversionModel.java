package com.drarono.autoeasy.module.user.model;

/**
 * 金币数量与实际转换数量Model
 */

public class GoldConversionModel {
}
