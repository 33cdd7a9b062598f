/*
 * Holds the addresses of the server endpoints the app calls, plus the web pages, page paths and
 * images it links to or shares. Everything is a public static final String, and the class has no
 * methods and no state. Most values append a path to one of the five base prefixes declared first,
 * so editing a prefix moves every constant built from it; constants written out as full literals
 * do not move with it. Each value is a compile-time constant, so the Java compiler copies it into
 * every class that reads it, and a changed value only reaches those classes after they are
 * recompiled. Callers finish an address by appending to the constant: a path segment after a
 * trailing slash, a query string after a trailing question mark, or a value after a trailing
 * equals sign.
 */
package com.mivalin.beautyshop.global;

/**
 * Every member is static and is read as ContactsUrl.NAME, so no instance is needed to use it.
 */
public class ContactsUrl {
	
	/**
	 * Ends with a slash, so each path appended to it starts without one; for example, BASE_URL +
	 * "user/login" gives the login endpoint at the root of this host.
	 */
	private static final String BASE_URL = "https://ai.app.shop.example/";
	private static final String BASE_URL_1 = "http://app.shop.example/shopai/public/appv110/";
	/**
	 * This is the only public base prefix. The other four are private, so this is the only prefix
	 * that code outside this class can join its own paths onto.
	 */
	public static final String BASEURL_2 = "http://app.shop.example/shopai/public/aiv110/";
	private static final String BASE_URL_3 = "https://ai.mini.shop.example/";  //https
	/**
	 * Pages under this prefix route on the part after "#/", and browsers keep that fragment on the
	 * client. The query keys appended after "#/?" are therefore read by the page's script, not
	 * sent to the server.
	 */
	private static final String BASEH5_URL = "http://web.shop.example/shopnew/application/h5/ai/";  //aiH5接口

	//----------------------------------------------------H5---------------------------------------------------------
	public static final String beautician_QrCode = BASE_URL + "staff/getStaffQrCode/";   //获取技师二维码
	/**
	 * This and the next two images are fixed full addresses on their own host, so changing any
	 * base prefix leaves them as they are.
	 */
	public static final String privilege_img = "http://203.0.113.10/images/shopimg/shopai/default/special.png";     //至尊特权图片
	public static final String tiyanprivilege_img = "http://203.0.113.10/images/shopimg/shopai/admin/20191231/157778496156977381.jpg";     //至尊特权图片
	public static final String newpeople_special_img = "http://203.0.113.10/images/shopimg/shopai/default/yidongduan.png";     //新人特惠图片
	/**
	 * The query is already complete, so the constant is used as is. It differs from
	 * NIXINGZHE_SHARE_URL, which passes is_bottom=1 instead of 0.
	 */
	public static final String STORESHARE_PRIVILEGE_URL = BASEH5_URL + "nines/index.html#/?is_bottom=0" ;  //“至尊特权”活动
	/**
	 * Ends with "n=", so the caller appends only the value. For example, STORESHARE_COUPON_URL +
	 * "15" ends in "shareCoupon/index.html#/?n=15", and the coupon page reads n=15 from its
	 * fragment.
	 */
	public static final String STORESHARE_COUPON_URL = BASEH5_URL + "shareCoupon/index.html#/?n=" ;  //优惠卷
	/**
	 * Combo and package pages take the record id straight after "id=", the same way the group page
	 * on the next line does.
	 */
	public static final String STORESHARE_EVENT_URL = BASEH5_URL + "xlDesc/index.html#/?id=" ;  //组套详情，包括优惠套餐
	public static final String STORESHARE_GROUP_URL = BASEH5_URL + "groupDesc/index.html#/?id=" ;  //拼团详情
	/**
	 * Item pages use the key item_id instead of id, so callers must append the item's id to this
	 * exact constant, not to the event or group ones.
	 */
	public static final String STORESHARE_ITEM_URL = BASEH5_URL + "itemDesc/index.html#/?item_id=" ;  //项目详情
	public static final String STORESHARE_NEWITEM_URL = BASEH5_URL + "newestDesc/index.html#/?item_id=" ;  //新人项目详情
	public static final String STORESHARE_STAFF_URL = BASEH5_URL + "meiDesc/index.html#/?staff_id=" ;  //技师单独详情
	/**
	 * Holds the same string as STORESHARE_STAFF_URL, so both open the same staff page. Editing one
	 * constant does not change the other.
	 */
	public static final String share_staffinfo = BASEH5_URL + "meiDesc/index.html#/?staff_id=";   //店铺分享的技师详情地址
	public static final String NOTICE_SHARE_URL = BASEH5_URL + "notice/index.html#/?id=" ;   //公告分享地址
	/**
	 * Ends with a bare "?" and no key, so the caller supplies whole name=value pairs joined by "&"
	 * after it.
	 */
	public static final String GOODS_SHARE_URL = BASEH5_URL + "goodsDesc/index.html#/?";   //商品详情地址
	public static final String NIXINGZHE_SHARE_URL = BASEH5_URL + "againstShare/againstShare.html#/?is_bottom=1";   //逆行者分享
	/**
	 * This one has no "#/" route, unlike the agreement pages below, so the policy page loads at
	 * the file itself.
	 */
	public static final String privacy_policy_url = BASEH5_URL + "privacyPolicy/index.html"; //隐私权政策
	public static final String shopagreement_url = BASEH5_URL + "shopagreement/index.html#/"; //商家入驻协议
	public static final String beauticianagreement_url = BASEH5_URL + "beauticianagreement/index.html#/";  //美容师认证协议
	public static final String attractAnvestment_url = BASEH5_URL + "attractAnvestment/index.html#/";  //加盟店分红协议
	/**
	 * This is a page path inside the mini program, not a web address. No base prefix is joined to
	 * it, so it is passed to the share call exactly as written.
	 */
	public static final String GOODS_SMALLAPP_PATH = "packageB/pages/goodsDesc/goodsDesc";  //商品详情小程序路径
	public static final String MYPAGE_SMALLAPP_PATH = "/pages/index/staffDesc/staffDesc";  //个人主页小程序路径
	/**
	 * The thumbnail shown with a personal-page share. It is a fixed image address that does not
	 * depend on any base prefix.
	 */
	public static final String MYPAGE_SMALLAPP_IMAGEPATH = "http://203.0.113.10/images/testshopimg/shopai/default/staffshare.png";  //个人主页分享时小程序图片地址
	//----------------------------------------------------开始启动页----------------------------------------------------------------
	public static final String startpic = BASE_URL_1 + "Public/startPic/";  //获取开始启动页图片

	//----------------------------------------------------登陆注册----------------------------------------------------------------
	public static final String CHECK_UPDATE_APK = BASE_URL + "user/getVersionInfo";  //检查版本更新
	/**
	 * Written in full rather than built from a prefix. The caller appends the package file name
	 * after the trailing slash to form the download address.
	 */
	public static final String DOWNLOAD_APK_URL = "http://app.shop.example/shopnew/public/upload/apk/";  //下载APP链接
	public static final String login = BASE_URL + "user/login";  //登陆
	public static final String forgetPayPwd = BASE_URL + "user/forgetPayPwd/";  //忘记支付密码
	/**
	 * This SMS endpoint sends verification codes. Its trailing slash lets the caller append
	 * request segments directly.
	 */
	public static final String get_MesCode = BASE_URL + "user/getMesCode/";    //短信接口
	public static final String edit_Pwd = BASE_URL + "user/editPwd/";    //修改密码
	public static final String editPayPwd = BASE_URL + "user/editPayPwd/";    //修改支付密码
	public static final String fictitious_phone_url = BASE_URL_1 + "Public/midNumBind/";  //根据订单查手机号码
	public static final String opinion_url = BASE_URL_1 + "Public/addOpinion/";  //意见反馈
	public static final String goods_list_url = BASE_URL_1 + "Goods/goodsList/";  //维护网点下的商品列表


	//-----------------------------------------------BOSS端------------------------------------------------------------------
	public static final String cancelStaffTime = BASE_URL + "setting/cancelStaffTime/";    //请假
	/**
	 * The delete endpoint ends with a slash for an appended segment, while setPhotos on the next
	 * line has none and is used as the complete address.
	 */
	public static final String Beautician_setting_deletePhoto = BASE_URL + "setting/deletePhoto/";    //删除相册照片
	public static final String Beautician_setting_setPhotos = BASE_URL + "setting/setPhotos";    //美容师添加相册图片
	public static final String Beautician_setting_setIntroduction = BASE_URL + "setting/setIntroduction";    //美容师设置个人介绍
	public static final String Beautician_setting_setWordDate = BASE_URL + "setting/setWordDate";    //美容师集中添加所学课程
	public static final String Beautician_setting_setAvatar = BASE_URL + "setting/setAvatar";    //美容师设置头像
	public static final String queryStaffRestTime = BASE_URL + "setting/queryStaffRestTime/";    //获取美容师休假信息
	public static final String Beautician_setting_getPhotos = BASE_URL + "setting/getPhotos/";    //美容师获取相册照片列表
	public static final String Beautician_setting_info = BASE_URL + "setting/getSettingInfo/";    //获取美容师头像、等级、名字等基本信息
	public static final String Beautician_setting_getSkills = BASE_URL + "setting/getSkills/";    //查看美容师项目经验
	public static final String Beautician_setting_setHobby = BASE_URL + "setting/setHobby/";    //美容师获取课程后添加项目经验
	/**
	 * This and the next two certificate and nickname endpoints sit under BASE_URL_1's Ucenter
	 * controller, not under the setting paths on BASE_URL used around them.
	 */
	public static final String Beautician_setting_delMyCert = BASE_URL_1 + "Ucenter/delMyCert/";  //删除认证证书
	public static final String Beautician_setting_saveMyCert = BASE_URL_1 + "Ucenter/saveMyCert/";  //保存认证证书
	public static final String Beautician_setting_saveNickname = BASE_URL_1 + "Ucenter/saveNickname/";  //保存昵称
	public static final String Beautician_setting_updateStaffTime = BASE_URL + "setting/updateStaffTime/";    //更新员工上班时间
	public static final String Beautician_setting_addStaffTime = BASE_URL + "setting/addStaffTime/";    //添加员工上班时间
	public static final String Beautician_setting_getStaffTimeSets = BASE_URL + "setting/getStaffTimeSets/";    //获取排班
	public static final String getRestTimeOrderList = BASE_URL + "staff/getRestTimeOrderList";    //获取已休息天数内的预约项目列表
	public static final String get_CashWithdrawalInfo = BASE_URL + "cashWithdrawal/getCashWithdrawalInfo/";    //获取提现设置信息
	public static final String set_CashWithdrawalInfo = BASE_URL + "cashWithdrawal/setCashWithdrawalInfo/";    //设置提现设置信息 修改
	/**
	 * Has no trailing slash, so it is the complete address. Appending a segment would first need a
	 * slash to be added.
	 */
	public static final String cashWithdrawal_aplly = BASE_URL + "cashWithdrawal/aplly" ;    //店铺申请提现
	public static final String getCashWithdrawalInfo = BASE_URL + "store/getCashWithdrawalInfo/";    //获取提现详情
	public static final String getAdeptPros = BASE_URL + "mine/getAdeptPros/";    //获取美容师擅长项目
	public static final String getComments = BASE_URL + "mine/getComments/";    //获取美容师评论
	public static final String getMineInfo = BASE_URL + "mine/getMineInfo/";    //获取我的信息
	public static final String getCommentInfo = BASE_URL + "staff/getCommentInfo/";    //获取服务评论信息
	public static final String getComments_List = BASE_URL + "staff/getComments/";    //获取服务评论列表
	public static final String registerBeautician = BASE_URL + "user/registerBeautician";    //美容师注册
	public static final String bindStore = BASE_URL + "staff/bindStore/";    //绑定店铺
	public static final String delPhoneAndClientId = BASE_URL + "user/delPhoneAndClientId/";    //清理clientId和手机
	public static final String savePhoneAndClientId = BASE_URL + "user/savePhoneAndClientId/";    //保存手机和clientId
	public static final String getOrderInfoByIncome = BASE_URL + "order/getOrderInfoByIncome/";    //获取美容师订单详情司服务记录
	public static final String getStaffOrderInfoByIncome = BASE_URL + "order/getStaffOrderInfoByIncome/";    //获取课程美容师订单
	public static final String getStaffOrderInfo = BASE_URL + "order/getStaffOrderInfo/";    //获取课程美容师订单
	public static final String getGoodsBySearch = BASE_URL + "order/getGoodsBySearch/";    //获取商品订单列表(商品+商品订单）
	public static final String getProgramsBySearch = BASE_URL + "order/getProgramsBySearch/";    //获取技术订单列表（预约+预约订单）
	public static final String getIMeiYouYouListsSearch = BASE_URL + "order/getIMeiYouYouListsSearch/";    //获取小店订单列表（iMeiyouyou)
	public static final String getVipOrderListBySearch = BASE_URL + "order/getVipOrderListBySearch/";    //获取vip订单列表
	public static final String getGoodsAfterSalesList = BASE_URL + "afterSale/getGoodsAfterSalesList/";    //获取商品售后列表
	public static final String getGoodsAfterSaleInfo = BASE_URL + "afterSale/getGoodsAfterSaleInfo/";    //获取商品查看售后列表
	public static final String getGoodsAfterSalesListBySearch = BASE_URL + "afterSale/getGoodsAfterSalesListBySearch/";    //获取商品售后列表
	public static final String getProAfterSalesListBySearch = BASE_URL + "afterSale/getProAfterSalesListBySearch/";    //获取美容院售后列表
	public static final String proExamine = BASE_URL + "afterSale/proExamine/";    //服务售后审核不同意美容院申请
	public static final String getProAfterSalesList = BASE_URL + "afterSale/getProAfterSalesList/";    //获取服务售后列表
	public static final String getProAfterSaleInfo = BASE_URL + "afterSale/getProAfterSaleInfo/";    //查看服务售后列表
	/**
	 * The customer and staff-note endpoints from here to addStaffNote all build on BASE_URL_1, so
	 * moving that prefix moves all of them together.
	 */
	public static final String mycustom_url = BASE_URL_1 + "Custom/myCtm/";  //boss我的客户
	public static final String mycustom_search_url = BASE_URL_1 + "Custom/searchCtm/";  //boss我的客户搜索
	public static final String bossSearchCtm = BASE_URL_1 + "Custom/bossSearchCtm/";  //boss搜索客户
	public static final String CUSTOM_INFO = BASE_URL_1 + "Custom/ctmInfo/";  //获取客户信息
	public static final String my_staff_url = BASE_URL_1 + "Custom/storeStaff/";  //boss我的员工
	public static final String note_record = BASE_URL_1 + "Staff/staffNoteList/";  //老板查看员工备注
	public static final String servicenum = BASE_URL_1 + "Index/serCtmNum/";  //查看员工服务订单数量
	public static final String edit_note = BASE_URL_1 + "Staff/saveStaffNote/";  //修改员工备注
	public static final String delete_note = BASE_URL_1 + "Staff/delStaffNote/";  //删除员工备注
	public static final String addStaffNote = BASE_URL_1 + "Staff/addStaffNote/";  //boss添加备注
	/**
	 * The map and nearby lookups on this and the next two lines share the store controller on
	 * BASE_URL; each returns a different set of results.
	 */
	public static final String map_stores_url = BASE_URL + "store/getMapStores/";  //附近的店铺
	public static final String near_beauticians_url = BASE_URL + "store/getNearBeauticians/";  //附近的美容师
	public static final String map_beauticians_url = BASE_URL + "store/getMapBeauticians/";  //店铺下的美容师
	public static final String bosshomeicon_url = BASE_URL + "store/getBossHomeIcon/";  //获取boss首页图标列表
	public static final String homedatatotal = BASE_URL + "store/getHomeDataTotal/";  //获取首页汇总数据
	public static final String getStaffCtmCapitalDetail = BASE_URL + "custom/getStaffCtmCapitalDetail/";  //获取客户资金详情
	public static final String getCtmCapitalDetail = BASE_URL + "custom/getCtmCapitalDetail/";  //获取客户资金详情
	public static final String getCtmcoupons = BASE_URL + "custom/getCtmcoupons/";  //获取客户优惠卷
	public static final String getGoodsInfo = BASE_URL + "custom/getGoodsInfo/";  //获取客户商品信息
	public static final String getStoreHistoryOrders = BASE_URL + "custom/getStoreHistoryOrders/";  //前台收银页面客户信息(历史订单)
	public static final String  boss_viporder_url = BASE_URL + "order/getVipOrderList/";  //boss首页vip入账列表
	public static final String viporder_info_url = BASE_URL + "order/getVipOrderInfo/";  //获取vip订单详情
	public static final String getFaceRecognCusTypeList = BASE_URL + "store/getFaceRecognCusTypeList/";  //人脸识别获取顾客分类列表
	public static final String getFaceRecognList = BASE_URL + "store/getFaceRecognList/";  //人脸识别获取顾客分类下的列表
	public static final String getFaceRecognDateList = BASE_URL + "store/getFaceRecognDateList/";  //根据时间查看到店列表
	public static final String getServiceStaffs = BASE_URL + "store/getServiceStaffs/";  //获取店铺服务过的员工
	/**
	 * The small-shop endpoints on this and the next three lines are built on BASE_URL_3, a
	 * different host from BASE_URL.
	 */
	public static final String smallshop_selectGoodsByCategoryId = BASE_URL_3 + "smallshop/selectGoodsByCategoryId/";  //获取商品根据二级分类ID
	public static final String smallshop_querycondition = BASE_URL_3 + "smallshop/getQueryCondition" ;  //客服搜索商品获取大分类
	/**
	 * Ends with "content=", so the appended text becomes the search value. For example,
	 * smallshop_searchShopGoods + "rose" sends content=rose.
	 */
	public static final String smallshop_searchShopGoods = BASE_URL_3 + "smallshop/searchShopGoods?content=" ;  //搜索商品内容
	public static final String smallshop_queryShopGoodsByCondition = BASE_URL_3 + "smallshop/queryShopGoodsByCondition" ;  //搜索商品上下架
	public static final String getMapStaffListByStoreId = BASE_URL + "store/getMapStaffListByStoreId/";  //获取运营中心下的员工根据店铺ID
	public static final String boss_order_xiaodiangoods_url = BASE_URL + "order/getIMeiYouYou/";  //boss卧底首页小店商品入账列表
	public static final String boss_order_goods_url = BASE_URL + "order/getGoods/";  //boss卧底首页商品入账列表
	public static final String boss_order_url = BASE_URL + "order/getPrograms/";  //boss卧底首页预约开单列表
	public static final String msg_center_url = BASE_URL + "store/getMessageCenter/";  //boss卧底首页消息中心
	public static final String store_incomelist_url = BASE_URL + "store/getStoreIncomeList";  //boss首页长循环收益
	public static final String tradingtime = BASE_URL + "store/getTradingTime/";  //boss首页开单时间
	public static final String yimeiOrderList = BASE_URL_1 + "Yimei/yimeiOrderList/";  //小二下完订单(亦美订单)列表
	public static final String yimeiServiceConfirm = BASE_URL + "store/yimeiServiceConfirm/";  //boss选择服务美容师确认委派
	public static final String yimeiOrderDetails = BASE_URL + "store/yimeiOrderDetails/";  //小二下完订单(亦美订单)详情
	/**
	 * Built on BASEURL_2, the public prefix, as are the combo and flash-sale lists further down.
	 */
	public static final String yimeiitem_list_url = BASEURL_2 + "Item/yimeiItemList/";  //亦美项目列表
	public static final String mineinfo_url = BASE_URL + "store/getTodayData";  //boss首页获取我的收益数据
	public static final String getStoreContacts_url = BASE_URL + "store/getStoreContacts/";  //获取联系人
	public static final String boss_getGoodsInfo = BASE_URL + "store/getGoodsInfo/";  //获取商品信息
	public static final String order_info_url = BASE_URL + "order/getOrderInfo/";  //获取商品保存订单处理派单获取订单详情
	/**
	 * The four home-card images are fixed addresses that differ only in their file name, numbered
	 * 11, 22, 33 and 44. They do not depend on any base prefix.
	 */
	public static final String boss_home_card1 = "http://203.0.113.10/images/shopimg/shopai/default/aiindex11.png";    //老板中心卡片1
	public static final String boss_home_card2 = "http://203.0.113.10/images/shopimg/shopai/default/aiindex22.png";    //老板中心卡片2
	public static final String boss_home_card3 = "http://203.0.113.10/images/shopimg/shopai/default/aiindex33.png";    //老板中心卡片3
	public static final String boss_home_card4 = "http://203.0.113.10/images/shopimg/shopai/default/aiindex44.png";    //老板中心卡片4
	public static final String item_ordinfo = BASE_URL_1 + "Order/ordInfo/";  //查看订单详情
	/**
	 * Written out in full with the same leading text as BASEURL_2, so a change to BASEURL_2 does
	 * not reach this constant.
	 */
	public static final String smallstore_orderlist = "http://app.shop.example/shopai/public/aiv110//Smallstore/smallStoreOrderList/";  //小店订单列表
	/**
	 * This and the next line spell out BASE_URL_3's host instead of appending to it, so they do
	 * not follow a change to BASE_URL_3.
	 */
	public static final String new_personal_list = "https://ai.mini.shop.example/store/getNewPeopleItemList/";  //新人开单榜列表
	public static final String today_up_list = "https://ai.mini.shop.example/store/todayNewItemEditionTwo";  //今日上新列表
	public static final String overgroup_list = BASEURL_2 + "Overgroup/overGroupList/";  //获取组套列表
	public static final String second_kill_list = BASEURL_2 + "Miaosha/miaoshaList/";  //秒杀列表
	public static final String bossStoreComments_url = BASE_URL + "store/getStoreComments/";  //获取店铺评论
	public static final String store_TransNumList_url = BASE_URL + "store/getTransNumList/";  //获取转发数列表


	//-----------------------------------------------技师端------------------------------------------------------------------
	public static final String Beautician_comment_reply = BASE_URL + "staff/beauticianReply/";  //美容师回复评论
	public static final String staffsign = BASE_URL_1 + "Staff/staffsign/";    //技师端签到
	/**
	 * The newer income endpoint has no trailing slash or "?", so it is used as the complete
	 * address.
	 */
	public static final String getStaffIncome_new = BASE_URL + "staff/getStaffIncomeNew";    //获取提成数据，各个显示
	/**
	 * Ends with "?", so the caller appends name=value pairs directly, for example getStaffIncome +
	 * "page=1" for the first page.
	 */
	public static final String getStaffIncome = BASE_URL + "staff/getStaffIncome?";    //获取提成数据
	public static final String getHistoryOrders = BASE_URL + "custom/getHistoryOrders/";    //获取历史订单
	/**
	 * Like getStaffIncome, this ends with "?", so the caller appends a ready-made query string
	 * without repeating the question mark.
	 */
	public static final String getMyCustoms = BASE_URL + "staff/getMyCustoms?";    //获取我的顾客
	public static final String getMyStores = BASE_URL + "staff/getMyStores/";    //技师服务过店铺列表
	public static final String getMyServiceStores = BASE_URL + "staff/getMyServiceStores/";    //技师服务过店铺列表
	public static final String getStoresCity = BASE_URL + "staff/getStoresCity/";    //获取技师服务城市列表
	/**
	 * Start, confirm, refuse and cancel are separate endpoints on the staff controller. Only start
	 * and confirm end with a slash for an appended segment.
	 */
	public static final String startService = BASE_URL + "staff/startService/";    //开始服务
	public static final String Beautician_confirmOrder = BASE_URL + "staff/confirmOrder/";    //确认订单
	public static final String Beautician_refuseOrder = BASE_URL + "staff/refuseOrder";    //拒单
	public static final String Beautician_cancelOrder = BASE_URL + "staff/cancelOrder";    //取消服务
	public static final String getHistoryRefundOrders = BASE_URL_1 + "Order/historyOrder/";  //获取退款历史订单
	public static final String Beautician_homedata = BASE_URL + "staff/getHomeData/";    //美容师首页数据
	public static final String Beautician_getHistoryOrders = BASE_URL + "staff/getHistoryOrders/";    //美容师首页历史订单
	public static final String getAppointList = BASE_URL + "store/getAppointList/";  //boss卧底首页预约管家列表
	public static final String store_hare_url = BASE_URL + "store/getSharePosterInfo/";  //boss首页转发
	/**
	 * Built on BASE_URL_3, so staff lists by store come from the same host as the small-shop
	 * endpoints.
	 */
	public static final String beautician_list = BASE_URL_3 + "beautician/selectStaffListByStoreId/";  //根据店铺ID获取美容师列表

	//-----------------------商家版的客户-----------------------------------------------------------------------

	public static final String getServiceCountList = BASE_URL + "/store/getServiceCountList/";  //boss_获取服务抵消券数量列表
	/**
	 * The three boss customer endpoints on this and the next two lines are distinct paths under
	 * BASE_URL_1's Custom controller, kept apart from the older myCtm and searchCtm paths.
	 */
	public static final String boss_my_costomer = BASE_URL_1 + "Custom/newStoreCtm2020/";  //boss我的客户（新）
	public static final String boss_my_costomer_type = BASE_URL_1 + "Custom/storeCtmType2020/";  //boss我的客户类型（新）
	public static final String boss_my_specialctm_type = BASE_URL_1 + "Custom/storeSpecialCtmType2020/";  //boss我的客户专属类型（新）
	public static final String storeNewCtm = BASE_URL_1 + "Custom/storeNewCtm/";  //店铺新客户
	public static final String storeIntoShopCtm = BASE_URL_1 + "Custom/storeIntoShopCtm/";  //店铺到店客户
	public static final String getStoreContactsBySearch_url = BASE_URL + "store/getStoreContactsBySearch/";  //获取我的联系人搜索

	//----------------------------------通用首页版(美优）---------------------------------------------------------------
	public static final String homecircledata = BASE_URL + "store/getCircle";    //美容师首页数据
	public static final String store_yuyue_url = BASE_URL + "store/getStoreYuyue/";  //查看店铺预约登记
	public static final String store_list_url = BASE_URL + "store/getStoreList/";  //获取店铺列表
	/**
	 * The server switches the store the account is acting for. The store endpoints above and below
	 * are then called on BASE_URL in the context of that store.
	 */
	public static final String replace_store_url = BASE_URL + "store/switchStore/";  //切换店仓
	public static final String msg_list_url = BASE_URL + "store/getMessageList/";  //boss卧底首页消息中心列表
	/**
	 * Both message endpoints on this and the next line are under the message controller, while the
	 * message list on the line above is under store.
	 */
	public static final String msg_readMessage_url = BASE_URL + "message/readMessage/";  //设置消息都为已读消息
	public static final String msg_deleteAll_url = BASE_URL + "message/deleteAll/";  //删除消息中心消息记录
	public static final String getNoticeList_url = BASE_URL + "store/getNoticeList/";  //获取公告列表
	public static final String getNoticeInfo_url = BASE_URL + "store/getNoticeInfo/";  //获取公告消息
	public static final String storeincome = BASE_URL + "store/getStoreIncome/";  //获取店铺收益明细
	public static final String store_fundmanagemenlist_url = BASE_URL + "store/getFundManagemenList/";  //获取资金管理记录
	public static final String getWithdrawalRecord = BASE_URL + "store/getWithdrawalRecord/";  //获取资金记录列表
	public static final String store_incomeinfo_url = BASE_URL + "store/getStoreIncomeInfo";  //获取店铺收益详情
	public static final String getStoreUnCashIncomeList = BASE_URL + "store/getStoreUnCashIncomeList/";  //获取店铺可提现记录
	public static final String store_NewCtm = BASE_URL_1 + "Index/storeNewCtm/";  //通用客户提醒获取登陆后的券可以使用的店铺
	public static final String getStoreCurveData = BASE_URL + "store/getStoreCurveData/";  //获取店铺曲线数据
	public static final String getStoreStaffs = BASE_URL + "store/getStoreStaffs/";    //获取技师列表
	public static final String getStoreStaffComments = BASE_URL + "store/getStoreStaffComments/";    //获取技师评论标签详情
	public static final String getStoreStaffCommentsTag = BASE_URL + "store/getStoreStaffMoreComments/";    //获取技师评论标签详情
	public static final String getStoreStaffDetails = BASE_URL + "store/getStoreStaffDetails/";    //获取技师详情
	public static final String getStaffServiceInfo = BASE_URL + "store/getStaffServiceInfo/";    //获取技师服务详情
	public static final String getMineInfo_url = BASE_URL + "store/getMineInfo/";  //boss获取个人信息
	public static final String store_face_url = BASE_URL + "store/getStoreFaceRego/";  //获取人脸二维码地址
	/**
	 * From here to smallshop_imGoods, each address is spelled out in full instead of appended to a
	 * prefix. Changing BASE_URL_3, BASE_URL_1 or BASEURL_2 therefore leaves this block untouched.
	 */
	public static final String store_share_list = "https://ai.mini.shop.example/store/selectItemListForStoreId/";  //从企业获取店铺商品列表
	public static final String smallshop_smallshopenjoy = "https://ai.mini.shop.example/smallshop/smallShopEnjoy/";  //获取企业二级分类“卧底享”
	public static final String smallshop_searchLabelDetail = "https://ai.mini.shop.example/smallshop/searchLabelDetail/";  //获取企业商品标签详情
	/**
	 * Although it sits among the BASE_URL_3-style literals, this one uses BASE_URL_1's host and
	 * path, not BASE_URL_3's.
	 */
	public static final String smallshop_goodsSuit = "http://app.shop.example/shopai/public/appv110/Smallstore/index/";  //获取商家套装列表
	public static final String smallshop_goodscategory = "https://ai.mini.shop.example/smallshop/selectGoodsCategory";  //获取小店主类商品分类
	public static final String smallshop_goodsEnjoy = "https://ai.mini.shop.example/smallshop/goodsEnjoy/";  //获取小店商品
	public static final String smallshop_orderList = "https://ai.mini.shop.example//smallshop/orderList/";  //获取小店下的订单
	public static final String smallshop_shopinfo = "https://ai.mini.shop.example/smallshop/getShopInfo/";  //获取小店
	public static final String smallshop_fans = "https://ai.mini.shop.example//miniShop/getMiniShopFans/";  //获取小店粉丝
	public static final String coupon_list = "https://ai.mini.shop.example/activity/selectCouponList/";  //获取优惠卷列表
	/**
	 * This and smallshop_myCullyInfo use BASEURL_2's path, while smallshop_imGoods uses
	 * BASE_URL_1's path.
	 */
	public static final String smallshop_myCully = "http://app.shop.example/shopai/public/aiv110/Smallstore/newMyCully/";  //获取我的小店
	public static final String smallshop_storeAndStaffOpenShop = "https://ai.mini.shop.example//smallshop/storeAndStaffOpenShop/";  //店铺与技师之间的小店关系
	public static final String smallshop_myCullyInfo = "http://app.shop.example/shopai/public/aiv110/Smallstore/newMyCullyInfo/";  //获取小店下单详情
	public static final String smallshop_imGoods = "http://app.shop.example/shopai/public/appv110/Smallstore/imGoods/";  //小二下单
	/**
	 * Both code endpoints, this one and the next, are joined to BASE_URL_3 without a trailing
	 * slash. The "New" variant is a separate path, and callers choose which one to use.
	 */
	public static final String getWeChatCodeForUrl = BASE_URL_3 + "weChat/getWeChatCodeForUrl";  //获取小程序码
	public static final String getWeChatCodeForUrlNew = BASE_URL_3 + "weChat/getWeChatCodeForUrlNew";  //获取小程序码（新）

}
