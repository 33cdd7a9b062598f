/*
 * Holds a staff member's detail data in public fields: money totals, rating, years and rank,
 * counts, photo lists, good-at items reusing MyPageItemResponse, introduction, rest status and
 * age.
 */
package com.mivalin.beautyshop.bean.response.storebeautician;

import com.mivalin.beautyshop.bean.response.mypage.MyPageItemResponse;

import java.util.List;

/**
 * 员工详情
 */

public class StoreBeauticianInfoResponse {

    /**
     * The three money amounts are boxed Integers, so each can be null when absent, unlike the
     * primitive float staffStar.
     */
    public Integer allmoney;
    public Integer goodsMoney;
    public Integer projectMoney;
    //    员工星级
    public float staffStar;
    //    工作年份
    public String staffYear;
    //    员工级别
    public String staffRank;
    //    员工名字
    public String staffName;
    //    入职时间
    public String addTime;
    //    绑定时间
    public String bindTime;
//    顾客数量
    public  String ctmNum;
    //    服务数量
    public  String serviceNum;
    //员工相册集合
    public  List<String> staffImgs;
//    擅长项目
    public  List<MyPageItemResponse> goodAtItems;


    public String sttafIntro;
    public String restStatusStr;

    public List<String> specialty;
    public  String age;
    //员工头像
    public  String staffPhoto;




}
