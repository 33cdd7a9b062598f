/*
 * Shows one customer comment and lets the user write and send a reply to it. initStaticData reads
 * the appointment id from the launching intent and asks the presenter for the comment.
 * upDateCommentInfo then fills the header, rating, photo grid and tag flow from the response. The
 * save button checks the typed text and passes it, with the same id, to the presenter. A text
 * watcher keeps the character counter current.
 */
package com.mivalin.beautyshop.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.comment.BCommentResponse;
import com.mivalin.beautyshop.bean.response.comment.CommentResponse;
import com.mivalin.beautyshop.ui.mypage.adapter.CommentCntImgAdapter;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.util.Utils;
import com.mivalin.beautyshop.widget.view.tab.FlowLayout;
import com.mivalin.beautyshop.widget.view.tab.TagAdapter;
import com.mivalin.beautyshop.widget.view.tab.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class CommentReplyActivity extends BaseActivity<CommentPresenterCompl> implements CommentContacts.ICommentView {

    private ImageView iv_photo,iv_privilege;
    private TextView tv_name, tv_date, tv_content, tv_itemname, tv_store, tv_time,tv_textcount,tv_star;
    private com.mivalin.beautyshop.widget.RatingBar ratingbar;
    private RecyclerView recyclerview_img;
    private TagFlowLayout fl_comment_tag;
    private Button btn_save;
    private EditText et_content;

    private CommentCntImgAdapter imgAdapter;

    /**
     * Backing list of the photo grid; imgAdapter holds this same list, so upDateCommentInfo fills
     * it in place and then only needs to notify.
     */
    public List<String> commentPhotos;

    /**
     * Backing list of the tag flow, read by position in the tag view factory below.
     */
    public List<String> lables;
    private TagAdapter<String> tagAdapter;


    /**
     * Appointment id from the intent extra; it is used both to fetch the comment and to address
     * the reply.
     */
    private int yuyue_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_reply;
    }


    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("回复评价");
        createPresenter(new CommentPresenterCompl(this));

        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        iv_privilege = (ImageView) findViewById(R.id.iv_privilege);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_date = (TextView) findViewById(R.id.tv_date);
        ratingbar = (com.mivalin.beautyshop.widget.RatingBar) findViewById(R.id.ratingbar);
        tv_star = (TextView) findViewById(R.id.tv_star);
        tv_content = (TextView) findViewById(R.id.tv_content);
        recyclerview_img = (RecyclerView) findViewById(R.id.recyclerview_img);
        fl_comment_tag = (TagFlowLayout) findViewById(R.id.fl_comment_tag);
        tv_itemname = (TextView) findViewById(R.id.tv_itemname);
        tv_store = (TextView) findViewById(R.id.tv_store);
        tv_time = (TextView) findViewById(R.id.tv_time);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_textcount = (TextView) findViewById(R.id.tv_textcount);
        btn_save = (Button) findViewById(R.id.btn_save);


        // Photos are laid out three per row, so 5 photos take two rows.
        recyclerview_img.setLayoutManager(new GridLayoutManager(this, 3));

        // The activity itself handles the click, and onClick below dispatches on the view id.
        btn_save.setOnClickListener(this);
        // textWatcher is a field initializer, so it already exists when this runs during setup.
        et_content.addTextChangedListener(textWatcher);

    }


    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // getExtras() is dereferenced directly, so the launching intent must carry extras; a
        // missing "yuyue_id" key yields 0.
        yuyue_id = intent.getExtras().getInt("yuyue_id");
        // Starts the fetch; the result is drawn by upDateCommentInfo, which appends into
        // commentPhotos and lables, so those lists and both adapters have to exist before that
        // callback runs.
        mPresenter.getCommentInfo(yuyue_id);

        commentPhotos = new ArrayList<>();
        lables = new ArrayList<>();

        imgAdapter = new CommentCntImgAdapter(this,commentPhotos,R.layout.item_img_90);
        recyclerview_img.setAdapter(imgAdapter);

        // Each tag is inflated from item_commentlable, and its text is taken from lables at the
        // given position.
        tagAdapter = new TagAdapter<String>(lables) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(CommentReplyActivity.this).inflate(R.layout.item_commentlable, null);
                TextView tv_tag = view.findViewById(R.id.tv_tag);
                tv_tag.setText(lables.get(position));
                return view;
            }
        };
        fl_comment_tag.setAdapter(tagAdapter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_save:
                // Only a truly empty field is rejected; text made only of spaces passes this test.
                if ("".equals(et_content.getText().toString())) {
                    ToastUtils.showLong("请输入回复内容");
                } else if (Utils.isEmoji(et_content.getText().toString())){
                    ToastUtils.showLong("暂不支持输入表情符号哦~");
                }else {
                    // Sends the text as typed, untrimmed, together with the appointment id.
                    mPresenter.beauticianReply(yuyue_id, et_content.getText().toString());
                }
                break;
        }
    }

    /**
     * These listing callbacks of the shared view contract are not used on this screen and are left
     * empty.
     */
    @Override
    public void upDateComments(List<CommentResponse> response) {

    }

    @Override
    public void updateStoreComments(List<BCommentResponse> response) {

    }

    @Override
    public void noData() {

    }

    @Override
    public void upDateCommentInfo(CommentResponse response) {
        EasyGlide.loadCircleWithBorderImage(this, response.cusAvatar, iv_photo);
        // Only an isVip value of exactly 2 shows the privilege badge; any other value hides it.
        if (response.isVip==2){
            iv_privilege.setVisibility(View.VISIBLE);
        }else{
            iv_privilege.setVisibility(View.GONE);
        }
        tv_name.setText(response.cusName);
        tv_date.setText(response.commentTime);
        ratingbar.setStar(response.commentStar);
        // The score is shown with a 分 suffix, so 4 becomes "4分".
        tv_star.setText(response.commentStar+"分");
        tv_content.setText(response.commentContent);
        // With no photos the grid is hidden; otherwise the list is appended to, not replaced, so a
        // second call for the same comment would show each photo twice.
        if (response.commentPhotos!=null&&response.commentPhotos.size()>0){
            recyclerview_img.setVisibility(View.VISIBLE);
            commentPhotos.addAll(response.commentPhotos);
            imgAdapter.notifyDataSetChanged();
        }else{
            recyclerview_img.setVisibility(View.GONE);
        }

        if (response.lables!=null&&response.lables.size()>0){
            fl_comment_tag.setVisibility(View.VISIBLE);
            lables.addAll(response.lables);
            // setData receives the same lables list the adapter was built on, and
            // notifyDataChanged then redraws the flow.
            tagAdapter.setData(lables);
            tagAdapter.notifyDataChanged();
        }else{
            fl_comment_tag.setVisibility(View.GONE);
        }

        tv_itemname.setText(response.itemName);
        tv_store.setText(response.storeName);
        tv_time.setText(response.ordertime);

    }

    /**
     * Drives only the counter; the first two callbacks are required by the interface and do
     * nothing.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The count is rewritten on every change. For example, 5 characters shows
            // "5/200".
            if (s.length()>0){
                tv_textcount.setText(s.length()+"/200");
            } else {
                tv_textcount.setText("0/200");
            }
            // highlight the counter when close to the 200 character limit
            if (s.length() >= 190) {
                tv_textcount.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            } else {
                tv_textcount.setTextColor(getResources().getColor(R.color.txt_color_666666));
            }

        }

    };
}
