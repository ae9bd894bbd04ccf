package id.co.obribex.transcend.model;

import java.util.List;

/**
 * A product as API_GET_PRODUCT lists it, with the variants (installment plans, events) a member can
 * put in the cart.
 */
public class ProductPackage {
    /**
     * This is an int, while each variant's product_id is a String. The variant's id is the one
     * sent to the cart.
     */
    private int productId;
    private String packageName;
    private String description;
    private String imageLink;
    private boolean showInShop;
    private List<ProductVariant> product_variants;

    public int getProductId() {
        return productId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDescription() {
        return description;
    }

    public String getImageLink() {
        return imageLink;
    }

    public boolean isShowInShop() {
        return showInShop;
    }

    public List<ProductVariant> getProduct_variants() {
        return product_variants;
    }
}
