/*
 * Holds store profile figures as public fields, with the ranking kept both as an int position and
 * as text.
 */
package com.mivalin.beautyshop.bean.response.my;

public class BossInfoResponse {
    public String logoimg;
    public String storeName;
    public String inviteCode;
    public int rankNum; //排名
    public String rankRate; //排名
    public float storeStar;
    public int canUseMoney;
    public int txMoney;
    public int totalIncome;

}
