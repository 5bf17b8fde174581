/*
 * Adds two temporary cache fields, for the chosen car and the topic input text, to the base
 * publish model.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.datebase.model.CheyouPublishModelDB;

public class CheyouPublishModel extends CheyouPublishModelDB {

	public GeneralModel tempModel;//临时缓存选车信息
	public String tempContent;//临时缓存话题输入框中的内容
}
