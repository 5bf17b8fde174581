/*
 * Lets a view release its data and resources when LFrame.cleanAll is called on the frame that
 * wraps it.
 */
package com.drarono.autoeasy.html2local.model;

public interface Cleanable
{

    /**
     * 清空数据，释放资源等
     */
    public void clean();

}
