package com.mivalin.beautyshop.inter;

/** Handle code */

public interface MSG {

    /**
     * 定义一个广播接收服务的activiy
     */
    public static final String MESSAGE_RECEIVED_ACTION="com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    /**
     * 定位权限请求的code
     */

    public static final String LOCATION_CODE ="119";

    /**
     * 去选择相册的请求码
     */
    int PHOTO_REQUEST_GALLERY = 100;
    /**
     * 去拍照的请求码
     */
    int PHOTO_REQUEST_TAKEPHOTO = 101;

    /**
     * 去裁剪的请求码
     */
    int PHOTO_REQUEST_CUT = 102;

    /**
     * 编辑店铺介绍 requestCode
     * */
    int  INTRODUCE_CODE = 103;

    /**
     * 技能编辑 requestCode
     * */

    int SETSKILL_CODE = 104;

    /**
     * 工作时间设置 requestCode
     * */

    int SET_WOEKTIME_CODE = 105;

    /**
     * 评论回复 requestCode
     * */

    int COMMENT_REPLY_CODE = 106;

    /**
     * 常用语  requestCode
     * */

    int  PHOTO_CODE = 107;

    /**
     * 客户备注  requestCode
     * */

    int  CUSTOMER_NOTE = 108;

    /**
     * 绑定商户到店员  requestCode
     * */

    int BIND_STORE = 109;


    /**
     *  定时器
     * */
    String TIMER_ACTION = "TIMER_ACTION";

    /**
     *  确认订单  requestCode
     * */

    int CONFIRMORDER_RESULT = 110;

    /**
    *  取消订单  requestCode
    * */

    int CANCELORDER_RESULT = 111;

    /**
     *  拒绝订单  requestCode
     * */

    int REFUSEORDER_RESULT = 112;

    /**
     *  扫码开始服务  requestCode
     * */

    int QRCODE_STARTSERVICE = 113;
    /**
     * From here on, codes are strings but continue the same 100–119 numbering as the int codes.
     * Keep each number unique across both forms.
     */
    String SET_AVATAR = "114";

    /**
     *  提现成功  code
     * */
    String CASHWITHDRAWAL_RESULT = "115";
    /**
     *  换绑会员卡  requestCode
     * */

    int CHAGE_MYCERT = 116;
    /**
     * This is a string code, so compare it with equals rather than as an int requestCode.
     */
    String  SET_NICKNAME="117";
    /**
     *  切换门店  requestCode
     * */
    String SWITCH_STORE = "118";
}
