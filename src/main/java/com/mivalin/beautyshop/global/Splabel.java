/*
 * Holds the string keys under which app state is saved locally: login flags, the chosen store,
 * staff details, push and message state, and a custom position. Other classes pass these constants
 * to PreUtils instead of literal strings. SearchDao reads storeId with PreUtils.getInt and a
 * default of -1 to scope its search history. MyReceiver sets HAVE_NEWMSG to true with
 * PreUtils.putBoolean whenever a push message or notification arrives.
 */
package com.mivalin.beautyshop.global;

/** 存储本地label */

public class Splabel {
    /**
     * 标记是否第一次打开app
     */
    public static final String isfirst = "isFirst";
    public static final String isLogin = "isLogin";

    //当前所选商户ID
    public static final String storeId = "storeId";
    public static final String storeName = "storeName";
    public static final String storeRankRate = "rankRate";
    public static final String storelogo = "storelogo";
    public static final String storeprice = "storeprice";
    public static final String storeRanking = "storeRanking";


    /**
     * 店员信息
     */
    public static final String staffId = "staffId";
    public static final String staffName = "staffName";
    public static final String staffPhoto = "staffPhoto";
    /**
     * The stored key is the string value, not the constant name, so these two keys are
     * "work_endtime" and "work_starttime" in lower-case snake form, unlike most camel-case keys
     * here.
     */
    public static final String WORK_ENDTIME = "work_endtime";
    public static final String WORK_STARTTIME = "work_starttime";
    public static final String isWork = "isWork";
    public static final String isStaffCreator = "isStaffCreator";

    public static final String telphone = "telphone";
    //注册时使用的手机号
    public static final String account = "account";

    public static final String staffCity = "staffCity";
    public static final String isSmallShop = "isSmallShop";

    public static final String nickName= "nickName";

    //透传消息类别
    public static final String msgType = "msgType";
    // true false 是否有未读消息
    public static final String HAVE_NEWMSG = "have_newmsg";
    // vivo手机推送状态
    public static final String VIVOPUSH_STATE = "vivopush_state";

    //Bind id after register react to push message
    public static final String bind_id="bind_id";
    public static final String shop_id="shop_id";

    public static final String rankName = "rankName";//会员等级

    //用户当前位置 自定义
    public static final String CUSTOM_LATITUDE = "custom_latitude";
    /**
     * Latitude and longitude sit under separate keys, so a reader needs both lookups to rebuild
     * one position.
     */
    public static final String CUSTOM_LONGITUDE = "custom_longitude";
}
