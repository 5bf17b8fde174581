/*
 * Declares one hook that turns an arbitrary data object into a map of named event values.
 */
package com.selnotec.framework.starbucks.collection;

import java.util.Map;

public interface NetEventListener
{

    Map<String, Object> getEvent(Object data);

}
