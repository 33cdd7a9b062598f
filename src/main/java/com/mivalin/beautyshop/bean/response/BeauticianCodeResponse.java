/*
 * Public-field data holder pairing miniCode and inviteCode with a staff member's avatar, year,
 * name and rank.
 */
package com.mivalin.beautyshop.bean.response;

public class BeauticianCodeResponse {
    public String miniCode;
    public String inviteCode;

    public String staffAvatar;
    public int staffYear;
    public String staffName;
    public String staffRank;
}
