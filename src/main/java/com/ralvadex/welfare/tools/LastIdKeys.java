/*
 * One shared parameter name, so every paged request spells it the same way.
 */
package com.ralvadex.welfare.tools;

/**
 * 分页请求Key
 */

public interface LastIdKeys {
    String LAST_ID = "lastid";
}
