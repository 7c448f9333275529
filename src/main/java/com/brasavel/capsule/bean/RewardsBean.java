package com.brasavel.capsule.bean;

/**
 * 功能：积分对象
 */

public class RewardsBean {
    /**
     * Reward points total; stays 0 until set.
     */
    private int rewardTotal;

    public int getRewardTotal() {
        return rewardTotal;
    }

    public void setRewardTotal(int rewardTotal) {
        this.rewardTotal = rewardTotal;
    }
}
