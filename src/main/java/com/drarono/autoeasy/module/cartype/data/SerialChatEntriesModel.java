/*
 * Response for the intent group chat API, holding its SerialChatEntryBean list in
 * serialChatEntries.
 */
package com.drarono.autoeasy.module.cartype.data;

import java.util.List;

/**
 *
 * 意向群接口
 *
 */

public class SerialChatEntriesModel {
    public List<SerialChatEntryBean> serialChatEntries;
}
