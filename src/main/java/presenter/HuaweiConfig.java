/*
 * One string constant: its field name with the first letter capitalised.
 */
package presenter;

public interface HuaweiConfig {
    String huaweifwzd = "Huaweifwzd";
}
