/*
 * Public-field holder with two HomeImageInfo lists, null until assigned, plus a notice title;
 * HomeImageInfo is a non-static inner class.
 */
package com.mivalin.beautyshop.bean.response.home;

import java.util.List;

public class HomeIconResponse {

    public List<HomeImageInfo> iconImgs;

    public List<HomeImageInfo> swiperImgs;

    public String noticeTitle;

    public class HomeImageInfo {

        public String note;

        public int count;

        public String pic;

        public String url;
    }

}
