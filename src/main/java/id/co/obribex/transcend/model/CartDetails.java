/*
 * Holds one line of the stored Cart; Serializable so it can be written out together with the Cart
 * it belongs to.
 */
package id.co.obribex.transcend.model;

import java.io.Serializable;

/**
 * One cart line: product, unit price and quantity.
 */
public class CartDetails implements Serializable {
    private int product_id;
    private String name;
    private double price_unit;
    private double product_uom_qty;

    public String getName() {
        return name;
    }

    public double getPrice_unit() {
        return price_unit;
    }

    public double getProduct_uom_qty() {
        return product_uom_qty;
    }

    /**
     * Only the quantity has a setter; every other field comes from the server.
     */
    public void setProduct_uom_qty(double product_uom_qty) {
        this.product_uom_qty = product_uom_qty;
    }
}
