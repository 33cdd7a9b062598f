/*
 * Binds a list of a customer's appointment orders through BaseRecylerAdapter's convert callback
 * and sends order actions to CustomerOrderPresenterCompl. Status text decides which of the refuse,
 * confirm, cancel or reply buttons show. Refuse and cancel open one of two dialogs that the
 * constructor builds once: the button stores its row in the shared positions field before showing,
 * and the dialog's complete handler reads positions to find the appointment id, so positions must
 * be set before a dialog appears. Confirm calls the presenter directly, and reply opens
 * CommentReplyActivity.
 */
package com.mivalin.beautyshop.ui.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.customer.CustomerInfoItemOrderResponse;
import com.mivalin.beautyshop.ui.comment.CommentReplyActivity;
import com.mivalin.beautyshop.ui.customer.BeaucitianCustomerInfoActivity;
import com.mivalin.beautyshop.ui.customer.CustomerOrderPresenterCompl;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;

import java.util.List;

public class CustomerInfoYuyueOrderAdapter extends BaseRecylerAdapter<CustomerInfoItemOrderResponse> {
    /**
     * Row index of the last refuse or cancel tap; both dialogs read it when their complete button
     * is pressed.
     */
    public int positions;
    private List<CustomerInfoItemOrderResponse> mDatas;
    private Context context;
    private CustomerOrderPresenterCompl mPresenter;
    /**
     * Built once in the constructor and reused for every row, which is why the chosen row travels
     * through positions.
     */
    private CenterDialog refuseOrderdialog,cancelOrderdialog;


    public CustomerInfoYuyueOrderAdapter(Context mContext, List<CustomerInfoItemOrderResponse> data,
                                         int layoutResId, CustomerOrderPresenterCompl mPresenter) {
        super(mContext, data, layoutResId);
        this.context = mContext;
        this.mDatas = data;
        this.mPresenter = mPresenter;
        // The complete handler finds et_note through the first entry of this dialog's view list.
        refuseOrderdialog = new CenterDialog(context, R.layout.dialog_refuseorder,
                new int[]{R.id.et_note, R.id.btn_canncel, R.id.btn_complete}, false);
        refuseOrderdialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_canncel:
                        dialog.dismiss();
                        break;
                    case R.id.btn_complete:
                        String str = ((EditText) dialog.getViewList().get(0).findViewById(R.id.et_note))
                                .getText().toString();
                        // An empty reason shows a toast and keeps the dialog open; any other text,
                        // spaces included, is sent to the presenter.
                        if ("".equals(str)) {
                            ToastUtils.showLong("请填写拒绝接单理由");
                        } else {
                            // The id is looked up when complete is pressed, so it comes from
                            // whatever order now sits at index positions in the list.
                            mPresenter.refuseOrder(mDatas.get(positions).getYuyueId(), str);
                            dialog.dismiss();
                        }
                        break;
                }
            }
        }, false);
        cancelOrderdialog = new CenterDialog(context, R.layout.dialog_cancelorder,
                new int[]{R.id.et_note, R.id.btn_canncel, R.id.btn_complete}, false);
        cancelOrderdialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_canncel:
                        dialog.dismiss();
                        break;
                    case R.id.btn_complete:
                        String str = ((EditText) dialog.getViewList().get(0).findViewById(R.id.et_note))
                                .getText().toString();
                        if ("".equals(str)) {
                            ToastUtils.showLong("请填写取消预约理由");
                        } else {
                            // Same flow as refusal, but it calls cancelOrder and a blank reason
                            // gets its own cancel prompt.
                            mPresenter.cancelOrder(mDatas.get(positions).getYuyueId(),str);
                            dialog.dismiss();
                        }
                        break;
                }
            }
        }, false);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        // mDatas is the same list given to the base class, so position indexes both.
        final CustomerInfoItemOrderResponse data = mDatas.get(position);
        TextView tv_status = holder.getTextView(R.id.tv_status);//状态
        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);//项目名称
        TextView tv_storename = holder.getTextView(R.id.tv_storename);//门店名称
        TextView tv_time = holder.getTextView(R.id.tv_time);//时间

        LinearLayout layout_btn = holder.getLinearLayout(R.id.layout_btn);
        TextView tv_refuse_order = holder.getTextView(R.id.tv_refuse_order);
        TextView tv_confirm_appointment = holder.getTextView(R.id.tv_confirm_appointment);
        TextView tv_cancel_appointment = holder.getTextView(R.id.tv_cancel_appointment);
        TextView tv_reply = holder.getTextView(R.id.tv_reply);


        if (data.getItemName() != null) {
            tv_itemname.setText(data.getItemName());
        } else {
            tv_itemname.setText("");
        }
        if (data.getOrderStoreName() != null) {
            tv_storename.setText(data.getOrderStoreName());
        } else {
            tv_storename.setText("");
        }
        tv_time.setText(data.getOrderTime());
        // Unlike the mixed adapter, a null status is allowed: it clears the text and hides the
        // buttons.
        if (data.getStatusStr() != null) {
            tv_status.setText(data.getStatusStr());
            if (data.getStatusStr().equals("待确认")) {
                layout_btn.setVisibility(View.VISIBLE);
                tv_refuse_order.setVisibility(View.VISIBLE);
                tv_confirm_appointment.setVisibility(View.VISIBLE);
                tv_cancel_appointment.setVisibility(View.GONE);
                tv_reply.setVisibility(View.GONE);
            } else if (data.getStatusStr().equals("待服务")) {
                layout_btn.setVisibility(View.VISIBLE);
                tv_refuse_order.setVisibility(View.GONE);
                tv_confirm_appointment.setVisibility(View.GONE);
                tv_cancel_appointment.setVisibility(View.VISIBLE);
                tv_reply.setVisibility(View.GONE);
            } else if (data.getStatusStr().equals("待回复")) {
                layout_btn.setVisibility(View.VISIBLE);
                tv_refuse_order.setVisibility(View.GONE);
                tv_confirm_appointment.setVisibility(View.GONE);
                tv_cancel_appointment.setVisibility(View.GONE);
                tv_reply.setVisibility(View.VISIBLE);
            } else {
                // Other statuses keep the server's text and just hide the button row.
                layout_btn.setVisibility(View.GONE);
            }
        }else{
            tv_status.setText("");
            layout_btn.setVisibility(View.GONE);
        }

        tv_refuse_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind-time position, captured as final, is saved so the dialog handler can
                // find this row's order later.
                positions = position;
                refuseOrderdialog.show();
            }
        });

        tv_cancel_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positions = position;
                cancelOrderdialog.show();
            }
        });

        tv_confirm_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation needs no reason, so it sends the id with no dialog.
                mPresenter.confirmOrder(data.getYuyueId());
            }
        });

        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 200 and the "yuyue_id" extra as in the mixed adapter; the context
                // must be a BeaucitianCustomerInfoActivity, or the cast throws ClassCastException.
                Intent intent=new Intent(context, CommentReplyActivity.class);
                intent.putExtra("yuyue_id",data.getYuyueId());
                ((BeaucitianCustomerInfoActivity)context).startActivityForResult(intent,200);
            }
        });
    }

}
