/*
 * Plain holder for a purchasable item's price, product id, title and token. All fields are public
 * and set only by the constructors.
 */
package app.model;

public class ProductInfo {
    public String price, productId, title,token;

    public ProductInfo(String title, String price, String tag, String productId, String token) {
        this.title = title;
        this.price = price;
        this.productId = productId;
        this.token = token;
    }

    public ProductInfo(String token, String price2, String title, String productId, String itemPrice, String tab, String item, String bottom, String tagline) {
        this.token = token;
        this.title = title;
        this.productId = productId;
        // The stored price comes from itemPrice, not from price2.
        this.price = itemPrice;
    }

}
