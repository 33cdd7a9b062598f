/*
 * Maps order status codes to Chinese labels and back. It also wraps PreUtils reads and writes for
 * the logged-in staff member's ids, store name, store logo and creator flag. The two
 * checkBossOrderStatusStr overloads are inverses over codes 0 to 3.
 */
package com.mivalin.beautyshop.util;

public class StatusUtils {

	//美容师端订单状态的更换方法

	/**
	 * 订单状态更换
	 * 0 代表着待预约 1 代表待服务  2代表已完成 3代表未完成
	 */
	public static int checkBossOrderStatusStr(String statusstr){
		// Unmatched labels yield -1. A null label throws NullPointerException, because equals is
		// called on it.
		int result = -1;
		if (statusstr.equals("待预约")){
			result = 0 ;
		}else if(statusstr.equals("待服务")){
			result = 1 ;
		}else if(statusstr.equals("已完成")){
			result = 2 ;
		}else if(statusstr.equals("未完成")){
			result = 3 ;
		}
		return result;
	}

	/**
	 * 订单状态更换
	 * @param status 订单状态码
	 */
	public static String checkBossOrderStatusStr(int status){
		// Codes outside 0 to 3 give an empty string, e.g. 4 maps to "".
		String result  = "";
		if (status == 0){
			result = "待预约";
		}else if(status == 1){
			result = "待服务";
		}else if(status == 2){
			result = "已完成";
		}else if(status == 3){
			result = "未完成";
		}
		return result;
	}
	/**
	 * 跟据服务端给的状态来改变预约中的状态显示
	 * 0是全部订单，不需要中文转化
	 * 1待预约 6已退款 8已回复 9用户取消订单 10美容师取消订单
	 * 2待接单 4已完成3待服务5拒绝接单7已评价 11派单中
	 */
	public static String getCustomYuyueStatusStr(int status){
		// Code 0, and any code below 1 or above 11, falls through to the empty string, so the "all
		// orders" tab gets no label.
		String result = "";
		if (status == 1){
			result = "待预约";
		}else if(status == 2){
			result = "待接单";
		}else if(status == 3){
			result = "待服务";
		}else if(status == 4){
			result = "已完成";
		}else if(status == 5){
			result = "拒绝接单";
		}else if(status == 6){
			result = "已退款";
		}else if(status == 7){
			result = "已评价";
		}else if(status == 8){
			result = "已回复";
		}else if(status == 9){
			result = "用户取消";
		}else if(status == 10){
			result = "美容师取消";
		}else if(status == 11){
			result = "派单中";
		}
		return result;
	}
	/**
	 * Passes 0 as the default for a missing staffId; the store and city getters do the same for
	 * their keys.
	 */
	public static Integer getStaff_id() {
		return PreUtils.getInt("staffId", 0);
	}

	public static Integer getStore_id() {
		return PreUtils.getInt("storeId", 0);
	}

	public static void putStoreId(int id) {
		PreUtils.putInt("storeId", id);
	}

	public static Integer getCity_id() {
		return PreUtils.getInt("staffCity", 0);
	}
	public static void putStoreName(String storeName) {
		PreUtils.putString("storeName",storeName);
	}
	public static String getStoreName() {
		return PreUtils.getString("storeName", "");
	}
	public static void putStoreImg(String img) {
		PreUtils.putString("storelogo",img);
	}
	public static String getStoreImg() {
		return PreUtils.getString("storelogo", "");
	}

	/**
	 * Only a stored value of exactly 1 counts: the default 0 and any other value give false.
	 */
	public static boolean isBoss() {
		int isBoss = PreUtils.getInt("isStaffCreator", 0);
		return (isBoss == 1);
	}

}
