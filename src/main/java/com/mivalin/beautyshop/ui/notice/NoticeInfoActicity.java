/*
 * Shows one notice in full. It reads notice_id from the launching intent, asks the presenter for
 * details, fills title, author and date, and renders the HTML body. The HTML is parsed on a
 * background thread because its image getter downloads each embedded image; the resulting text
 * returns to the main thread as a Handler message with what set to 1. The list callbacks do
 * nothing here.
 */
package com.mivalin.beautyshop.ui.notice;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.notice.NoticeReponse;
import com.kkmai.shopai.imageselector.utils.ImageUtil;

import java.util.List;

public class NoticeInfoActicity extends BaseActivity<NoticePresenterCompl> implements NoticeContacts.INoticeView {
    private TextView tv_title, tv_author, tv_date, tv_content;
    private int notice_id;
    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_info;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("公告");
        createPresenter(new NoticePresenterCompl(this));
        tv_title = findViewById(R.id.tv_title);
        tv_author = findViewById(R.id.tv_author);
        tv_date = findViewById(R.id.tv_date);
        tv_content = findViewById(R.id.tv_content);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Needs an extras bundle; a missing "notice_id" key gives getInt's default of 0, and that
        // id is still requested.
        notice_id=intent.getExtras().getInt("notice_id");
        mPresenter.getMineInfo(notice_id);
    }

    @Override
    public void upDateNotice(List<NoticeReponse> noticeReponses) {

    }

    @Override
    public void upDateNoticeInfo(NoticeReponse notice) {
        // A null notice leaves the views as they were.
        if (notice != null) {
            tv_title.setText(notice.title);
            tv_author.setText(notice.author);
            tv_date.setText(notice.addTime);
            setActivityContent(notice.content);
        }
    }

    @Override
    public void noData() {

    }
    /**
     * 设置活动详情
     *
     * @param content HTML 内容
     */
    private void setActivityContent(final String content) {
        // Html.fromHtml calls the image getter synchronously for each img tag, and those network
        // fetches cannot run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //定义imageGetter 远程加载图片
                Html.ImageGetter imageGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        // Every downloaded image is given fixed 500 by 200 bounds whatever its
                        // real size. A failed download returns null to Html.fromHtml.
                        Drawable drawable = null;
                        drawable = ImageUtil.getImageNetwork(source);
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 500, 200);
                        } else if (drawable == null) {
                            return null;
                        }
                        return drawable;
                    }
                };
                // Trimming drops surrounding whitespace before parsing; no tag handler is passed,
                // so unknown tags get Html's default treatment.
                CharSequence charSequence = Html.fromHtml(content.trim(), imageGetter, null);
                Message ms = Message.obtain();
                ms.what = 1;
                ms.obj = charSequence;
                mHandler.sendMessage(ms);
            }
        }).start();
    }

    /**
     * Built without a Looper argument, so it binds to the thread that constructs the activity, the
     * main thread. That is why handleMessage may touch tv_content.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1 is the only code setActivityContent sends.
                case 1:
                    CharSequence charSequence = (CharSequence) msg.obj;
                    if (charSequence != null) {
                        tv_content.setText(charSequence);
                    }
                    break;
            }
        }
    };
}
