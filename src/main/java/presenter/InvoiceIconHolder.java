package presenter;

/**
 * The configured icon of the invoice upload button, loaded when the invoice module starts.
 */
public final class InvoiceIconHolder {

    /** The icon's image address; null until the configuration has loaded. */
    public static String emptyText;

    private InvoiceIconHolder() {
    }
}
