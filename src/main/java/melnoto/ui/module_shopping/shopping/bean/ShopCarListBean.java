/*
 * Holds a shopping cart grouped by shop: a list of Shop entries, each with an id, a name and a
 * list of ShoppingCartItem entries. Items carry product ids, quantity, status and prices, plus a
 * mutable selection flag. The class does no arithmetic, so quantity, unit price and total price
 * are stored as independent values.
 */
package melnoto.ui.module_shopping.shopping.bean;

import java.util.ArrayList;

/**
 * 购物车列表：按店铺分组的购物车商品
 */
public class ShopCarListBean {
    /**
     * Null until setShops is called; nothing here creates an empty list.
     */
    private ArrayList<Shop> shops;

    public ArrayList<Shop> getShops() {
        return shops;
    }

    public void setShops(ArrayList<Shop> shops) {
        this.shops = shops;
    }

    /**
     * Shop offers only getters. Nothing in this class assigns its fields, so each of them may be
     * null.
     */
    public static class Shop {
        private String shopObjectId;
        private String shopName;
        private ArrayList<ShoppingCartItem> shoppingCartItems;

        public String getShopObjectId() {
            return shopObjectId;
        }

        public String getShopName() {
            return shopName;
        }

        public ArrayList<ShoppingCartItem> getShoppingCartItems() {
            return shoppingCartItems;
        }

        /**
         * 购物车商品；店铺行、合计行也用它承载店铺名、数量与小计
         */
        public static class ShoppingCartItem {
            private String objectId; //购物车条目ID
            private String productName;
            private String thumbnail;
            private String productObjectId;
            private String productSKUObjectId;
            private int purchaseQuantity;
            private int status; //1：有效
            /**
             * totalPrice is not derived from unitPrice and purchaseQuantity; each value is kept
             * exactly as given.
             */
            private double totalPrice;
            private double unitPrice;
            /**
             * The owning shop's id is repeated on the item, separate from Shop.getShopObjectId,
             * and nothing here checks that the two match.
             */
            private String shopObjectId;
            /**
             * Not a constructor argument, so each new item starts unselected (false).
             */
            private boolean isSelected;

            /**
             * Sets every field except isSelected.
             */
            public ShoppingCartItem(String objectId, String productName, String thumbnail, String productObjectId,
                    String productSKUObjectId, int purchaseQuantity, int status, double totalPrice, double unitPrice,
                    String shopObjectId) {
                this.objectId = objectId;
                this.productName = productName;
                this.thumbnail = thumbnail;
                this.productObjectId = productObjectId;
                this.productSKUObjectId = productSKUObjectId;
                this.purchaseQuantity = purchaseQuantity;
                this.status = status;
                this.totalPrice = totalPrice;
                this.unitPrice = unitPrice;
                this.shopObjectId = shopObjectId;
            }

            public String getObjectId() {
                return objectId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getProductObjectId() {
                return productObjectId;
            }

            public String getProductSKUObjectId() {
                return productSKUObjectId;
            }

            public int getPurchaseQuantity() {
                return purchaseQuantity;
            }

            /**
             * Changing the quantity leaves totalPrice as it was. With unitPrice 2.5,
             * setPurchaseQuantity(3) still reports the old total until setTotalPrice(7.5) is
             * called.
             */
            public void setPurchaseQuantity(int purchaseQuantity) {
                this.purchaseQuantity = purchaseQuantity;
            }

            public int getStatus() {
                return status;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public String getShopObjectId() {
                return shopObjectId;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }
    }
}
