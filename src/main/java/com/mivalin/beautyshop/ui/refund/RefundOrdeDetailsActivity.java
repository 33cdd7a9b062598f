/*
 * Shows the after-sale refund details for one order and lets the shop approve or refuse the
 * refund. The intent extras "type" and "detailId" choose the path. Type 1 loads a project order
 * through getProAfterSaleInfo, and any other value loads a goods order through
 * getGoodsAfterSaleInfo. The presenter hands the result to refundItemOrderDetails or
 * refundGoodsOrderDetails, which fill the text views and draw a five-node progress bar. Approving
 * or refusing goes through proExamine. Its completion arrives in refundproExamine, which reloads
 * the project details. initStaticData uses the presenter and views set up in initStaticView, so
 * initStaticView has to run first.
 */
package com.mivalin.beautyshop.ui.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.refundorder.RefundOrderGoodsResponse;
import com.mivalin.beautyshop.bean.response.refundorder.RefundOrderItemResponse;
import com.mivalin.beautyshop.ui.mypage.adapter.CommentCntImgAdapter;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * Implements the refund-order view contract. Only the two detail callbacks and refundproExamine do
 * work here; the list callbacks and noData are left empty.
 */
public class RefundOrdeDetailsActivity extends BaseActivity<RefundOrderPresenterCompl> implements RefundOrderContacts.IRefundOrderContactsView {
    /**
     * Order kind read from the intent, where 1 means a project order. A missing "type" extra reads
     * as 0 from the Bundle, which takes the goods branch.
     */
    private int type = 1;
    /**
     * layout_btn holds the refuse/agree pair and is shown only while a project refund waits for
     * review (refundStatus 1).
     */
    private LinearLayout layout_stepview, layout_goods, layout_staff, layout_time, layout_ordersource, layout_btn;
    /**
     * Five progress nodes. Node 4 is used only by the goods bar; the project bar hides it.
     */
    private ImageView iv_status1, iv_status2, iv_status3, iv_status4, iv_status5;
    private TextView tv_status1, tv_status2, tv_status3, tv_status4, tv_status5;
    /**
     * Connectors, where line n sits after node n. Its colour tells whether the path past that node
     * is reached (txt_color_12ceef) or still pending (txt_color_999999).
     */
    private View iv_line1, iv_line2, iv_line3, iv_line4;
    private ImageView iv_itemimg;
    /**
     * Filled by both detail callbacks. tv_price and tv_count are only written for goods orders.
     */
    private TextView tv_itemname, tv_restdays, tv_text, tv_price, tv_count, tv_staff, tv_time, tv_serviceno, tv_refundprice,
            tv_ordertime, tv_applytime, ordersource, tv_custom_name, tv_refundtype, tv_refundway, tv_refundwhy,
            tv_refundexplain, tv_note, tv_refundstatus;
    private ImageView iv_phone;
    private TextView tv_refuse, tv_agree;
    /**
     * Customer phone taken from the loaded details. It stays null until a detail callback runs,
     * which makes the phone icon do nothing before then.
     */
    private String phone;
    private RecyclerView recycler_img;
    /**
     * The adapter holds the refundImg list itself, so callbacks change that list in place and then
     * call notifyDataSetChanged instead of swapping lists.
     */
    private CommentCntImgAdapter refundImgAdapter;
    private List<String> refundImg;
    /**
     * Id of the after-sale record. It is used both to load the details and as the target of
     * proExamine.
     */
    private int detailId;
    /**
     * Built once in initStaticData and reused each time the refuse button is tapped.
     */
    private CenterDialog refuseOrderdialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_refundorder_details;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        // Creates the presenter before anything else, because initStaticData calls mPresenter
        // right away.
        createPresenter(new RefundOrderPresenterCompl(this));
        layout_stepview = findViewById(R.id.layout_stepview);
        iv_status1 = findViewById(R.id.iv_status1);
        iv_line1 = findViewById(R.id.iv_line1);
        iv_status2 = findViewById(R.id.iv_status2);
        iv_line2 = findViewById(R.id.iv_line2);
        iv_status3 = findViewById(R.id.iv_status3);
        iv_line3 = findViewById(R.id.iv_line3);
        iv_status4 = findViewById(R.id.iv_status4);
        iv_line4 = findViewById(R.id.iv_line4);
        iv_status5 = findViewById(R.id.iv_status5);
        tv_status1 = findViewById(R.id.tv_status1);
        tv_status2 = findViewById(R.id.tv_status2);
        tv_status3 = findViewById(R.id.tv_status3);
        tv_status4 = findViewById(R.id.tv_status4);
        tv_status5 = findViewById(R.id.tv_status5);
        iv_itemimg = findViewById(R.id.iv_itemimg);
        tv_itemname = findViewById(R.id.tv_itemname);
        tv_restdays = findViewById(R.id.tv_restdays);
        layout_goods = findViewById(R.id.layout_goods);
        tv_text = findViewById(R.id.tv_text);
        tv_price = findViewById(R.id.tv_price);
        tv_count = findViewById(R.id.tv_count);
        layout_staff = findViewById(R.id.layout_staff);
        tv_staff = findViewById(R.id.tv_staff);
        layout_time = findViewById(R.id.layout_time);
        tv_time = findViewById(R.id.tv_time);
        tv_serviceno = findViewById(R.id.tv_serviceno);
        tv_refundprice = findViewById(R.id.tv_refundprice);
        tv_ordertime = findViewById(R.id.tv_ordertime);
        tv_applytime = findViewById(R.id.tv_applytime);
        tv_refundtype = findViewById(R.id.tv_refundtype);
        tv_refundway = findViewById(R.id.tv_refundway);
        tv_refundwhy = findViewById(R.id.tv_refundwhy);
        tv_refundexplain = findViewById(R.id.tv_refundexplain);
        tv_refundstatus = findViewById(R.id.tv_refundstatus);
        tv_note = findViewById(R.id.tv_note);
        layout_ordersource = findViewById(R.id.layout_ordersource);
        ordersource = findViewById(R.id.ordersource);
        tv_custom_name = findViewById(R.id.tv_custom_name);
        iv_phone = findViewById(R.id.iv_phone);
        layout_btn = findViewById(R.id.layout_btn);
        tv_refuse = findViewById(R.id.tv_refuse);
        tv_agree = findViewById(R.id.tv_agree);
        recycler_img = findViewById(R.id.recycler_img);
        // Lays out the refund photos as a single horizontal row.
        recycler_img.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // All three clickable views go to this activity's onClick, which switches on the view id.
        iv_phone.setOnClickListener(this);
        tv_refuse.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Both extras are read from getExtras(), so the launching intent is expected to carry a
        // Bundle.
        type = intent.getExtras().getInt("type");
        detailId = intent.getExtras().getInt("detailId");
        // Project orders hide the order-source row and label the amount as a project amount. Goods
        // orders show the source row and the goods block instead.
        if (type == 1) {
            layout_ordersource.setVisibility(View.GONE);
            initToolBar("项目订单");
            tv_text.setText("项目金额：");
            // The details appear once the presenter calls refundItemOrderDetails.
            mPresenter.getProAfterSaleInfo(detailId);
        } else {
            layout_ordersource.setVisibility(View.VISIBLE);
            initToolBar("商品订单");
            tv_text.setText("商品金额：");
            layout_goods.setVisibility(View.VISIBLE);
            // The goods details appear once the presenter calls refundGoodsOrderDetails.
            mPresenter.getGoodsAfterSaleInfo(detailId);
        }
        // The id array names the note field and the cancel and complete buttons that the dialog
        // reports through OnCenterItemClick.
        refuseOrderdialog = new CenterDialog(this, R.layout.dialog_refuserefund,
                new int[]{R.id.et_note, R.id.btn_canncel, R.id.btn_complete}, false);
        refuseOrderdialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_canncel:
                        dialog.dismiss();
                        break;
                    case R.id.btn_complete:
                        // Looks the note field up in the first view of the dialog's view list,
                        // which holds the inflated dialog_refuserefund layout.
                        EditText et_note = dialog.getViewList().get(0).findViewById(R.id.et_note);
                        String note = et_note.getText().toString();
                        // Only an exactly empty note is rejected, so a note of "  " passes.
                        // Returning here keeps the dialog open so the reason can be typed.
                        if ("".equals(note)) {
                            ToastUtils.showLong("请输入拒绝退款的理由");
                            return;
                        } else {
                            // Examine code 2 sends a refusal with the typed reason. The dialog
                            // closes without waiting for the result.
                            mPresenter.proExamine(detailId, 2, note);
                            dialog.dismiss();
                        }
                        break;
                }
            }
        }, false);
        // The list starts empty and is filled later by the detail callbacks.
        refundImg = new ArrayList<>();
        refundImgAdapter = new CommentCntImgAdapter(this, refundImg, R.layout.item_img_90_1);
        recycler_img.setAdapter(refundImgAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_phone:
                // Skips the call until details have set phone, since midNumBind needs a number.
                if (phone != null) {
                    mPresenter.midNumBind(phone);
                }
                break;
            case R.id.tv_refuse:
                // The refusal itself is sent from the dialog's complete button, not from here.
                refuseOrderdialog.show();
                break;
            case R.id.tv_agree:
                // Examine code 1 sends an approval, which needs no reason, so the note is empty.
                mPresenter.proExamine(detailId, 1, "");
                break;

        }
    }

    //项目订单详情
    @Override
    public void refundItemOrderDetails(RefundOrderItemResponse response) {
        // A null response leaves the screen as initStaticData set it up.
        if (response != null) {
            layout_stepview.setVisibility(View.VISIBLE);
            // Loads the project image with a corner radius of 10 into the shared image view.
            EasyGlide.loadRoundCornerImage(this, response.itemImg, 10, 0, iv_itemimg);
            tv_itemname.setText(response.itemName);
            // The staff and time rows are shown only when a staff name came back. Otherwise they
            // keep the visibility the layout gives them.
            if (response.staffName != null) {
                layout_staff.setVisibility(View.VISIBLE);
                layout_time.setVisibility(View.VISIBLE);
                tv_staff.setText(response.staffName);
                tv_time.setText(response.startTime);
            }
            tv_serviceno.setText(response.serviceNo);
            // The amount goes through NumberUtils.resetPrice and is then suffixed with "元".
            tv_refundprice.setText(NumberUtils.resetPrice(Integer.valueOf(response.refundPrice)) + "元");
            tv_ordertime.setText(response.orderTime);
            tv_applytime.setText(response.applyTime);
            tv_custom_name.setText(response.name);
            phone = response.phone;
            // Project refunds always show the same refund type and the "零钱" refund way. Goods use
            // "原返" instead.
            tv_refundtype.setText("申请退款");
            tv_refundway.setText("零钱");
            // A null reason or note leaves whatever text the view already has.
            if (response.applyReason != null) {
                tv_refundwhy.setText(response.applyReason);
            }
            if (response.refundNote != null) {
                tv_refundexplain.setText(response.refundNote);
            }
            // The note defaults to "无" and is replaced only for a rejected refund (status 4) that
            // has a refuseReason.
            tv_note.setText("无");
            // Status codes map to labels as follows: 1 pending review, 5 processing, 2 completed,
            // 4 rejected. Any other code leaves tv_refundstatus unchanged.
            if (response.refundStatus == 1) {
                layout_btn.setVisibility(View.VISIBLE);
                tv_refundstatus.setText("待审核");
            } else if (response.refundStatus == 5) {
                tv_refundstatus.setText("处理中");
            } else if (response.refundStatus == 2) {
                tv_refundstatus.setText("已完成");
            } else if (response.refundStatus == 4) {
                tv_refundstatus.setText("已拒绝");
                if (response.refuseReason != null) {
                    tv_note.setText(response.refuseReason);
                }
            }
            // Shows the action buttons only while the refund awaits review. This also hides them
            // again after a reload once it has been examined.
            if (response.refundStatus == 1) {
                layout_btn.setVisibility(View.VISIBLE);
            } else {
                layout_btn.setVisibility(View.GONE);
            }
            // Replaces the photos only when the response has some. A null or empty list keeps
            // whatever photos were shown before.
            if (response.refundImages != null && response.refundImages.size() > 0) {
                refundImg.clear();
                refundImg.addAll(response.refundImages);
                refundImgAdapter.notifyDataSetChanged();
            }
            // A positive restDays shows the remaining days in red through an HTML font tag. For
            // example, restDays 3 renders "处理时间还剩3天" with the 3 coloured #F74F4F. Zero or less
            // hides the line.
            if (response.restDays > 0) {
                tv_restdays.setVisibility(View.VISIBLE);
                String rest = "处理时间还剩<font color='#F74F4F'>" + response.restDays + "</font>天";
                tv_restdays.setText(Html.fromHtml(rest));
            } else {
                tv_restdays.setVisibility(View.GONE);
            }
            // Redraws the progress bar from the same refundStatus used for the label above.
            setItemStepView(response.refundStatus);
        }
    }

    /**
     * Draws the project refund bar from one status code. Node 4 and its connector are always
     * hidden, so the visible path is submit, shop review, platform review, done. Each branch sets
     * every visible node's icon and text. Passed nodes get icon_step_yesblue with a
     * txt_color_12ceef connector, and pending ones get icon_step_yesgrey with a txt_color_999999
     * connector.
     */
    private void setItemStepView(int refundStatus) {
        iv_status4.setVisibility(View.GONE);
        iv_line4.setVisibility(View.GONE);
        tv_status4.setVisibility(View.GONE);
        //待审核
        if (refundStatus == 1) {
            iv_status1.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line1.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status1.setText("提交申请");
            iv_status2.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            iv_line2.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status2.setText("店铺审核中");
            iv_status3.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            iv_line3.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status3.setText("平台审核");
            iv_status5.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            tv_status5.setText("已完成");
        }
        //处理中
        else if (refundStatus == 5) {
            iv_status1.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line1.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status1.setText("提交申请");
            iv_status2.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line2.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status2.setText("店铺审核通过");
            iv_status3.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            iv_line3.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status3.setText("平台审核中");
            iv_status5.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            tv_status5.setText("已完成");
        }
        //已拒绝
        else if (refundStatus == 4) {
            iv_status1.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line1.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status1.setText("提交申请");
            // A rejected refund hides both review nodes, so the bar runs straight from the
            // submitted node to an end node drawn with the icon_step_noblue rejection icon.
            iv_status2.setVisibility(View.GONE);
            iv_line2.setVisibility(View.GONE);
            tv_status2.setVisibility(View.GONE);
            iv_status3.setVisibility(View.GONE);
            iv_line3.setVisibility(View.GONE);
            tv_status3.setVisibility(View.GONE);
            iv_status5.setBackground(getResources().getDrawable(R.drawable.icon_step_noblue));
            tv_status5.setText("已拒绝");
        } else {
            // Every other code lands here, including 2 (completed) and any unlisted value. It
            // marks all four visible nodes as reached.
            iv_status1.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line1.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status1.setText("提交申请 ");
            iv_status2.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line2.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status2.setText("店铺审核通过");
            iv_status3.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line3.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status3.setText("平台审核通过");
            iv_status5.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            tv_status5.setText("已完成");
        }
    }

    //商品订单详情
    @Override
    public void refundGoodsOrderDetails(RefundOrderGoodsResponse response) {
        // A null response leaves the screen as initStaticData set it up.
        if (response != null) {
            layout_stepview.setVisibility(View.VISIBLE);
            // Loads the goods icon with a corner radius of 10.
            EasyGlide.loadRoundCornerImage(this, response.goodsIcon, 10, 0, iv_itemimg);
            tv_itemname.setText(response.goodsName);
            // The unit price goes through NumberUtils.resetPrice with a "¥" prefix, while the
            // refund amount below gets a "元" suffix.
            tv_price.setText("¥" + NumberUtils.resetPrice(Integer.valueOf(response.goodsPrice)));
            tv_count.setText(String.valueOf(response.number));
            tv_serviceno.setText(response.serviceNo);
            tv_refundprice.setText(NumberUtils.resetPrice(Integer.valueOf(response.refundMoney)) + "元");
            tv_ordertime.setText(response.orderTime);
            tv_applytime.setText(response.applyTime);
            tv_custom_name.setText(response.name);
            phone = response.phone;
            tv_refundtype.setText("申请退款");
            // Goods refunds always show the same refund type and the "原返" refund way.
            tv_refundway.setText("原返");
            if (response.applyReason != null) {
                tv_refundwhy.setText(response.applyReason);
            }
            if (response.refundNote != null) {
                tv_refundexplain.setText(response.refundNote);
            }
            // An orderSource of 1 gets one fixed source label. Every other value, including 0,
            // gets "智慧购物机".
            if (response.orderSource == 1) {
                ordersource.setText("EXAMPLE MALL");
            } else {
                ordersource.setText("智慧购物机");
            }
            // Photos are appended to whatever refundImg already holds, and a null or empty list
            // adds nothing.
            if (response.refundImages != null && response.refundImages.size() > 0) {
                refundImg.addAll(response.refundImages);
                refundImgAdapter.notifyDataSetChanged();
            }
            // The last element of statusList is taken as the current status. Each comparison
            // unboxes the Integer, so it checks by value. For example, [1, 2, 3] ends in 3, which
            // gives "请将商品寄往售后部". A null or empty list leaves both the status text and the progress
            // bar untouched, and a last value outside 1–10 changes only the bar.
            if (response.statusList != null && response.statusList.size() > 0) {
                if (response.statusList.get(response.statusList.size() - 1) == 1) {
                    tv_refundstatus.setText("您的服务单已申请成功，待售后审核中");
                } else if (response.statusList.get(response.statusList.size() - 1) == 2) {
                    tv_refundstatus.setText("您的服务单售后已审核通过，待发货厂商审核");
                } else if (response.statusList.get(response.statusList.size() - 1) == 3) {
                    tv_refundstatus.setText("您的服务单已审核通过，请将商品寄往售后部");
                } else if (response.statusList.get(response.statusList.size() - 1) == 4) {
                    tv_refundstatus.setText("您的服务单的商品已收到");
                } else if (response.statusList.get(response.statusList.size() - 1) == 5) {
                    tv_refundstatus.setText("您的服务单已提交退款申请");
                } else if (response.statusList.get(response.statusList.size() - 1) == 6) {
                    tv_refundstatus.setText("您的服务单退款申请业务主管已审核，等待财务确认");
                } else if (response.statusList.get(response.statusList.size() - 1) == 7) {
                    tv_refundstatus.setText("您的服务单财务已退款，请您注意查收");
                } else if (response.statusList.get(response.statusList.size() - 1) == 8) {
                    tv_refundstatus.setText("您的服务单已处理完成，感谢您的支持");
                } else if (response.statusList.get(response.statusList.size() - 1) == 9) {
                    tv_refundstatus.setText("您的服务单退款申请被关闭");
                } else if (response.statusList.get(response.statusList.size() - 1) == 10) {
                    tv_refundstatus.setText("财务退款失败");
                }
                // Unlike the text above, the bar looks at the whole history, not just the last
                // entry. That lets it tell at which step a closed (9) refund stopped.
                setGoodsStepView(response.statusList);
            }
            // The refusal reason is shown when present, and "无" otherwise.
            if (response.refuseReason != null) {
                tv_note.setText(response.refuseReason);
            } else {
                tv_note.setText("无");
            }
        }
    }

    //根据状态列表设置商品退款进度条
    private void setGoodsStepView(List<Integer> statusList) {
        // The branches are tested in order and the first match wins. Closure code 9 is checked
        // first, paired with 4, then with 2, then on its own. Next come 10, 8 and 7 anywhere in
        // the list, and last the final entry for 4–6, 2–3 or 1. For example, [1, 2, 3, 4, 9]
        // matches the first branch, so "财务拒绝" appears at node 4 with the icon_step_noblue icon. A
        // list that matches no branch leaves every node as it was.
        if (statusList.contains(9) && statusList.contains(4)) {
            iv_status1.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line1.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status1.setText("提交申请");
            iv_status2.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line2.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status2.setText("客服审核");
            iv_status3.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line3.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status3.setText("售后收货");
            iv_status4.setBackground(getResources().getDrawable(R.drawable.icon_step_noblue));
            iv_line4.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status4.setText("财务拒绝");
            iv_status5.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            tv_status5.setText("处理完成");
        } else if (statusList.contains(9) && statusList.contains(2)) {
            iv_status1.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line1.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status1.setText("提交申请");
            iv_status2.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line2.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status2.setText("客服审核");
            iv_status3.setBackground(getResources().getDrawable(R.drawable.icon_step_noblue));
            iv_line3.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status3.setText("售后收货拒绝");
            iv_status4.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            iv_line4.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status4.setText("财务审核");
            iv_status5.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            tv_status5.setText("处理完成");
        } else if (statusList.contains(9)) {
            iv_status1.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line1.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status1.setText("提交申请");
            iv_status2.setBackground(getResources().getDrawable(R.drawable.icon_step_noblue));
            iv_line2.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status2.setText("客服拒绝");
            iv_status3.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            iv_line3.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status3.setText("售后收货");
            iv_status4.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            iv_line4.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status4.setText("财务审核");
            iv_status5.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            tv_status5.setText("处理完成");
        } else if (statusList.contains(10)) {
            iv_status1.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line1.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status1.setText("提交申请");
            iv_status2.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line2.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status2.setText("客服审核");
            iv_status3.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line3.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status3.setText("售后收货");
            iv_status4.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line4.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status4.setText("财务审核");
            iv_status5.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            tv_status5.setText("财务退款失败");
        } else if (statusList.contains(8)) {
            iv_status1.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line1.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status1.setText("提交申请");
            iv_status2.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line2.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status2.setText("客服审核");
            iv_status3.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line3.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status3.setText("售后收货");
            iv_status4.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line4.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status4.setText("财务退款");
            iv_status5.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            tv_status5.setText("处理完成");
        } else if (statusList.contains(7)) {
            iv_status1.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line1.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status1.setText("提交申请");
            iv_status2.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line2.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status2.setText("客服审核");
            iv_status3.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line3.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status3.setText("售后收货");
            iv_status4.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line4.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status4.setText("财务退款");
            iv_status5.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            tv_status5.setText("处理完成");
        } else if (statusList.get(statusList.size() - 1) == 4 || statusList.get(statusList.size() - 1) == 5 || statusList.get(statusList.size() - 1) == 6) {
            iv_status1.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line1.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status1.setText("提交申请");
            iv_status2.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line2.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status2.setText("客服审核");
            iv_status3.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line3.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status3.setText("售后收货");
            iv_status4.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            iv_line4.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status4.setText("财务退款");
            iv_status5.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            tv_status5.setText("处理完成");
        } else if (statusList.get(statusList.size() - 1) == 2 || statusList.get(statusList.size() - 1) == 3) {
            iv_status1.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line1.setBackgroundColor(getResources().getColor(R.color.txt_color_12ceef));
            tv_status1.setText("提交申请");
            iv_status2.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line2.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status2.setText("客服审核");
            iv_status3.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            iv_line3.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status3.setText("售后收货");
            iv_status4.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            iv_line4.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status4.setText("财务退款");
            iv_status5.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            tv_status5.setText("处理完成");
        } else if (statusList.get(statusList.size() - 1) == 1) {
            iv_status1.setBackground(getResources().getDrawable(R.drawable.icon_step_yesblue));
            iv_line1.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status1.setText("提交申请");
            iv_status2.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            iv_line2.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status2.setText("客服审核");
            iv_status3.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            iv_line3.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status3.setText("售后收货");
            iv_status4.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            iv_line4.setBackgroundColor(getResources().getColor(R.color.txt_color_999999));
            tv_status4.setText("财务退款");
            iv_status5.setBackground(getResources().getDrawable(R.drawable.icon_step_yesgrey));
            tv_status5.setText("处理完成");
        }
    }

    /**
     * List callback from the shared contract, which has nothing to show on a detail screen.
     */
    @Override
    public void refundItemOrder(List<RefundOrderItemResponse> refundOrderItemResponse) {

    }

    @Override
    public void refundGoodsOrder(List<RefundOrderGoodsResponse> refundOrderGoodsResponse) {

    }

    /**
     * No empty-state handling here; a missing detail simply leaves the initial layout on screen.
     */
    @Override
    public void noData() {

    }

    /**
     * Called after proExamine completes. It reloads the project details for the same detailId, so
     * the status label, buttons and progress bar reflect the new examine result.
     */
    @Override
    public void refundproExamine() {
        mPresenter.getProAfterSaleInfo(detailId);
    }
}
