/*
 * Carries one user id; DefaultJoint fills it with the device's guest id for onLoginSuccess.
 */
package com.dranodex.clsdk.bean;

/**
 * The signed-in user.
 */
public class LoginResult {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
