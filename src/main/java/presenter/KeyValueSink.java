/*
 * Two put overloads store a value under a string key.
 */
package presenter;

/**
 * 接收键值数据的接口
 */
public interface KeyValueSink {

    public void put(String key, Object value);

    public void put(String key, String value);
}
