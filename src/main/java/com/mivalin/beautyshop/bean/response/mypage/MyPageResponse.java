/*
 * Carries the data for a staff member's profile page: avatar, portfolio photo list, counts, years,
 * rank, rating text, introduction and skill tags. All fields are public and mutable, and toString
 * lists every one of them.
 */
package com.mivalin.beautyshop.bean.response.mypage;

import java.util.List;

/**
 * 我的页面
 */

public class MyPageResponse {

    //avatar : 美容师头像

    //photos : ['美容师作品1','美容师作品2','美容师作品3','美容师作品4',.......],

    //photoCount : 作品条数

    //staffName : 美容师名称

    //staffYear : 美容师从业年限--单位年

    //staffRank : 美容师等级

    //followCount : 粉丝数量

    //pleaseRate : 约请率

    //serviceCount : 服务顾客数量

    //introduction : 自我介绍

    //skills : ['技能标签1','技能标签2',........]}

    public String avatar;
    public List<String> photos;
    /**
     * photoCount is stored on its own and is not checked against photos.size(), so the two can
     * disagree.
     */
    public int photoCount;
    public String staffName;
    public int staffYear;
    public String staffRank;
    public int followCount;
    /**
     * pleaseRate is kept as text, so callers must parse it if they need a number.
     */
    public String pleaseRate;
    public int serviceCount;
    public String introduction;
    public List<String> skills;

    @Override
    public String toString() {
        return "MyPageResponse{" +
                "avatar='" + avatar + '\'' +
                ", photos=" + photos +
                ", photoCount=" + photoCount +
                ", staffName='" + staffName + '\'' +
                ", staffYear=" + staffYear +
                ", staffRank='" + staffRank + '\'' +
                ", followCount=" + followCount +
                ", pleaseRate='" + pleaseRate + '\'' +
                ", serviceCount=" + serviceCount +
                ", introduction='" + introduction + '\'' +
                ", skills=" + skills +
                '}';
    }
}
