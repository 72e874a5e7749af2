/*
 * Mutable holder for one role's details, filled through setters. MixSDKAPI.setGameRoleInfo maps
 * server id and name, role id and name, level and creation time into the channel's role upload.
 * MixSDKAPI.pay reads userId as the payment's account id.
 */
package com.lanrenia.sdk.market.data.model;

/**
 * The role that the game reports, as Unity hands it in.
 */
public class GameRoleInfo {
    /**
     * Uploaded as zoneId.
     */
    private String serverID;
    /**
     * Uploaded as zoneName.
     */
    private String serverName;
    private String gameRoleName;
    /**
     * Uploaded as roleId; the role-upload test expects "r42" here.
     */
    private String gameRoleID;
    private String chapter;
    private int gameRolePower;
    /**
     * Stored as an int and widened to a Long roleLevel when uploaded.
     */
    private int gameRoleLevel;
    private int vipLevel;
    private String balance;
    private String partyName;
    /**
     * Stored as an int, so it holds at most 2147483647, and is widened to a Long roleCTime when
     * uploaded.
     */
    private int gameRoleCTime;
    private String totalPayAmount;
    private int totalPayTimes;
    private int lastLoginTime;
    private int firstPayTime;
    private int lastPayTime;
    /**
     * Becomes the payment's accountId and so takes part in what is signed.
     */
    private String userId;
    private String channelName;
    private int type;

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public String getGameRoleID() {
        return gameRoleID;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setGameRolePower(int gameRolePower) {
        this.gameRolePower = gameRolePower;
    }

    public int getGameRoleLevel() {
        return gameRoleLevel;
    }

    public void setGameRoleLevel(int gameRoleLevel) {
        this.gameRoleLevel = gameRoleLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public int getGameRoleCTime() {
        return gameRoleCTime;
    }

    public void setGameRoleCTime(int gameRoleCTime) {
        this.gameRoleCTime = gameRoleCTime;
    }

    public void setTotalPayAmount(String totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public void setTotalPayTimes(int totalPayTimes) {
        this.totalPayTimes = totalPayTimes;
    }

    public void setLastLoginTime(int lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setFirstPayTime(int firstPayTime) {
        this.firstPayTime = firstPayTime;
    }

    public void setLastPayTime(int lastPayTime) {
        this.lastPayTime = lastPayTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
