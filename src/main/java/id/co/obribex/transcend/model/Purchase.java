/*
 * Filled from API_ORDER replies with no setters; total and date stay as the server's text, and
 * download_url is a full link.
 */
package id.co.obribex.transcend.model;

/**
 * A confirmed order of the member (API_ORDER).
 */
public class Purchase {
    private String name;
    private String order_date;
    private String total;
    private String download_url;

    public String getName() {
        return name;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getTotal() {
        return total;
    }

    public String getDownload_url() {
        return download_url;
    }
}
