/*
 * Serializable public-field record for one face-recognition customer entry, holding the customer's
 * identity, owning staff name, visit count and display text as given, with the time kept as a
 * preformatted string.
 */
package com.mivalin.beautyshop.bean.response.facerecog;

import java.io.Serializable;

public class FaceRecogCusResponse implements Serializable {
  /**
   * 顾客ID
   */
  public  int ctmId;

  /**
   * 顾客类型 0：陌生人  1：普通顾客 2：vip顾客
   */
  public int cusType;

  /**
   * 归属员工名称
   */
  public String staffName;

  /**
   * SVIP-0/顾客
   */
  public int vipStatus;

  /**
   * 到店次数
   */
  public int enterCount;

  /**
   * 面部图片
   */
  public String cusAvatar;

  /**
   * 顾客姓名/SVIP
   */
  public String cusName;

  /**
   * 11-24 10:41
   */
  public String timeStr;


}
