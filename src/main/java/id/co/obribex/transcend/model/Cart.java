package id.co.obribex.transcend.model;

import java.io.Serializable;
import java.util.List;

/**
 * The member's open cart (a sale order) with its lines; stored in the session.
 */
public class Cart implements Serializable {
    /**
     * The field names match the reply's keys. Cart must stay Serializable, and so must
     * CartDetails, for the stored copy.
     */
    private int id;
    private double amount_total;
    private List<CartDetails> order_line;

    public List<CartDetails> getOrder_line() {
        return order_line;
    }
}
