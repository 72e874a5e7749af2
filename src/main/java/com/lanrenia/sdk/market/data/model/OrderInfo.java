/*
 * Holds one purchase request. MixSDKAPI.pay reads its order id, product id, product name and
 * amount to build both the channel params and the IPayInfo returned on success.
 */
package com.lanrenia.sdk.market.data.model;

/**
 * The order that the game asks to pay for.
 */
public class OrderInfo {
    private String cpOrderID;
    /**
     * Used twice by pay: as callbackInfo and as IPayInfo's product id.
     */
    private String productID;
    private String productName;
    private String productDesc;
    /**
     * Sent to the channel as its decimal string.
     */
    private int amount;

    public String getCPOrderID() {
        return cpOrderID;
    }

    public void setCPOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
