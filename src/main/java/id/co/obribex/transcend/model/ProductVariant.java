package id.co.obribex.transcend.model;

/**
 * One variant of a product. product_id is the id sent to the cart; qty is set by the add-to-cart
 * sheet.
 */
public class ProductVariant {
    /**
     * A String, unlike CartDetails.product_id, which is an int.
     */
    private String product_id;
    private String name;
    private String description;
    private double price;
    /**
     * Set locally by the add-to-cart sheet. It stays 0 until then unless the reply carries it.
     */
    private int qty;
    private boolean is_sold_out;
    private String pets_event;
    private String prayer_event;

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Overwrites only the local price.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public boolean isIs_sold_out() {
        return is_sold_out;
    }

    public String getPets_event() {
        return pets_event;
    }

    public String getPrayer_event() {
        return prayer_event;
    }
}
