/*
 * Mutable holder with one getter and setter per field and no validation. Strings start null and
 * ints start 0 until set; nothing here copies or checks a value, so null and empty strings pass
 * through unchanged.
 */
package com.briteto.vpn.models;

/**
 * One VPN server row of the VPN or HISTORY table, as DBManager reads and writes it.
 */
public class VPN {

    /**
     * Row id; stays 0 until setId is called.
     */
    private int id;
    private String icon;
    private String hostName;
    private String ip;
    /**
     * score, ping and speed are kept as text, like the session, uptime, user and traffic counts
     * below; numeric sorting or comparison has to parse them first, and a null or non-numeric
     * value must be handled there.
     */
    private String score;
    private String ping;
    private String speed;
    private String countryLong;
    private String countryShort;
    private String numVpnSessions;
    private String uptime;
    private String totalUsers;
    private String totalTraffic;
    /**
     * logType, operator and message are free text; this class gives them no fixed set of values.
     */
    private String logType;
    private String operator;
    private String message;
    /**
     * Holds the whole config as one String; null until setConfigData is called.
     */
    private String configData;
    /**
     * quality, premium and inHouseId are plain ints with no range enforced here; each is 0 when
     * never set.
     */
    private int quality;
    private int premium;
    private int inHouseId;

    /**
     * Every getter returns the stored reference itself, so two VPN objects may share the same
     * String instances.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPing() {
        return ping;
    }

    public void setPing(String ping) {
        this.ping = ping;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getCountryLong() {
        return countryLong;
    }

    public void setCountryLong(String countryLong) {
        this.countryLong = countryLong;
    }

    public String getCountryShort() {
        return countryShort;
    }

    public void setCountryShort(String countryShort) {
        this.countryShort = countryShort;
    }

    public String getNumVpnSessions() {
        return numVpnSessions;
    }

    public void setNumVpnSessions(String numVpnSessions) {
        this.numVpnSessions = numVpnSessions;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getTotalUsers() {
        return totalUsers;
    }

    public void setTotalUsers(String totalUsers) {
        this.totalUsers = totalUsers;
    }

    public String getTotalTraffic() {
        return totalTraffic;
    }

    public void setTotalTraffic(String totalTraffic) {
        this.totalTraffic = totalTraffic;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getConfigData() {
        return configData;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getPremium() {
        return premium;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

    public int getInHouseId() {
        return inHouseId;
    }

    public void setInHouseId(int inHouseId) {
        this.inHouseId = inHouseId;
    }
}
