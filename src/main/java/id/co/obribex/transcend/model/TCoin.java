/*
 * Read-only row from API_COIN for the coin history; every field comes from the reply and none has
 * a setter.
 */
package id.co.obribex.transcend.model;

/**
 * One T-coin transaction; use_balance is the balance after it.
 */
public class TCoin {
    private String name;
    private String transaction_type;
    private String description;
    private String transaction_date;
    /**
     * amount and use_balance are whole coins as ints; the date stays the server's text.
     */
    private int amount;
    private int use_balance;

    public String getName() {
        return name;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getDescription() {
        return description;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public int getAmount() {
        return amount;
    }

    public int getUse_balance() {
        return use_balance;
    }
}
