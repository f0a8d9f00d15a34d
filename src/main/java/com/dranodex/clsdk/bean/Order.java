/*
 * Plain holder for a purchase, passed to the plugin's pay and returned to the game through
 * CLInitListener.onPaySuccess. Nothing here validates the fields: strings stay null and ints stay
 * 0 until set. DefaultJoint reads only orderNo, productId and amount, for logging.
 */
package com.dranodex.clsdk.bean;

/**
 * A purchase the game asks the sign-in and pay plugin to make.
 */
public class Order {

    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Identifies the order in DefaultJoint's logs, both in onPrePay and in the unpaid-payment
     * error that pay writes.
     */
    private String orderNo;
    private String orderName;
    /**
     * A whole number with no unit fixed here; an Order that never had it set keeps 0, and onPrePay
     * logs it unchanged.
     */
    private int amount;
    /**
     * The role fields describe who is buying; this class checks none of them, so a null name or a
     * level of 0 passes through as is.
     */
    private String roleId;
    private String roleName;
    private int roleLevel;
    private int balance;
    private int vipLevel;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
