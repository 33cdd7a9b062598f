/*
 * Holds one portfolio entry's image path and name; toString prints the name before the image.
 */
package com.mivalin.beautyshop.bean.response.mypage;

/**
 * 项目及项目图片(即我的页面下面的作品集)
 */

public class MyPageItemResponse {
    //image : itemImg,
    //name : itemName

    public String itemImg;
    public String itemName;

    @Override
    public String toString() {
        return "MyPageItemResponse{" +
                "itemName='" + itemName + '\'' +
                ", itemImg='" + itemImg + '\'' +
                '}';
    }
}
