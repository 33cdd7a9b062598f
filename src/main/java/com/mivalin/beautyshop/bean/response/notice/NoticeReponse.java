/*
 * Public-field holder for one notice's id, author, title, list image, content and time.
 */
package com.mivalin.beautyshop.bean.response.notice;

public class NoticeReponse {
    public int id;
    public String author;
    public String title;
    public String listimg;
    public String content;
    public String addTime;
}
