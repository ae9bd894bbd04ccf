/*
 * Filled from API_INVOICE replies; dates, amount and status stay as the server's text for display.
 */
package id.co.obribex.transcend.model;

/**
 * An invoice of the member; download_url is the full URL of its PDF.
 */
public class Invoice {
    private String name;
    private String invoice_date;
    private String due_date;
    private String amount_due;
    private String status;
    private String download_url;

    public String getName() {
        return name;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public String getDue_date() {
        return due_date;
    }

    public String getAmount_due() {
        return amount_due;
    }

    public String getStatus() {
        return status;
    }

    public String getDownload_url() {
        return download_url;
    }
}
