/*
 * Plain holder for a single public state string, which toString prints.
 */
package presenter;

public class StateBean {

    public String state;

    @Override
    public String toString() {
        return "SimpleBean{" +
                "state='" + state + '\'' +
                '}';
    }
}
