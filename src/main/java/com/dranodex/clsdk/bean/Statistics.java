/*
 * Plain holder for one statistics event, handed to CLSingleData's onLogin, onRegister, onEconomy
 * and onCustomEvent. Its report writes all ten fields into one log line in declaration order, so
 * unset strings appear as null and unset ints as 0. For example, a Statistics with only roleLevel
 * 5 set logs roleLevel=5 beside userID=null.
 */
package com.dranodex.clsdk.bean;

/**
 * One statistics event and the values it carries.
 */
public class Statistics {

    /**
     * Spelled userID, with getUserID and setUserID to match; the report prints it under that name.
     */
    private String userID;
    private String roleName;
    private int roleLevel;
    private String serverId;
    private String productId;
    private int productNum;
    /**
     * virCurrency names a virtual currency and virAmount holds how much of it; the report prints
     * both without checking that they agree.
     */
    private String virCurrency;
    private int virAmount;
    private int amount;
    /**
     * Free-text event name; onCustomEvent passes it through report unchanged, just like every
     * other field.
     */
    private String customEvent;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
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

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public String getVirCurrency() {
        return virCurrency;
    }

    public void setVirCurrency(String virCurrency) {
        this.virCurrency = virCurrency;
    }

    public int getVirAmount() {
        return virAmount;
    }

    public void setVirAmount(int virAmount) {
        this.virAmount = virAmount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCustomEvent() {
        return customEvent;
    }

    public void setCustomEvent(String customEvent) {
        this.customEvent = customEvent;
    }
}
