/*
 * Payment request whose payload each channel casts to its own type.
 */
package presenter;

public class PayRequest {
    /**
     * 支付的名字
     */
    public String name;
    /**
     * payload，由使用者填充
     */
    public Object payload;
}
