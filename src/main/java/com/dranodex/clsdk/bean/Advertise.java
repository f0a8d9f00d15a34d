/*
 * Plain holder for an ad request. DefaultAd keeps the object it is given and hands that same
 * object to onAdShow, so the game can match callbacks to its request.
 */
package com.dranodex.clsdk.bean;

/**
 * A rewarded video ad request and the reward it gives.
 */
public class Advertise {

    private String adSpaceId;
    private String rewardName;
    /**
     * Stays 0 until setRewardCount is called.
     */
    private int rewardCount;
    private String extraInfo;

    public String getAdSpaceId() {
        return adSpaceId;
    }

    public void setAdSpaceId(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
