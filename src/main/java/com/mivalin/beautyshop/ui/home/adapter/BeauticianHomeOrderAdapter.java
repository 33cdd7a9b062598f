/*
 * Binds each appointment in the beautician's list to a row and turns the row's buttons into
 * presenter calls. convert fills the avatar, badge, name, item, store, time and status, then picks
 * the buttons from the status text. Confirm and start call the presenter at once. Refuse and
 * cancel first record the row in positions and open one of two reason dialogs built in the
 * constructor. Each dialog's send reads the appointment id from mDatas at positions, so the row
 * must be stored before show; send then empties the note field for the next use.
 */
package com.mivalin.beautyshop.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.home.BeauticiaHomeOrderResponse;
import com.mivalin.beautyshop.ui.home.BeauticianHomePresenterCompl;
import com.mivalin.beautyshop.util.BindPhonePresenterCompl;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.beautyshop.widget.dialog.ReasonListener;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * The beautician's appointment rows (home order board, orders in a rest period). A row waiting
 * for confirmation can be refused or confirmed, one waiting for service cancelled or started;
 * refusing and cancelling ask for a reason first. The presenter's answer reloads the host's list.
 */
public class BeauticianHomeOrderAdapter extends BaseRecylerAdapter<BeauticiaHomeOrderResponse.Orders> {
    /**
     * Used for image loading and resources, and cast to Activity for the phone binding, so the
     * adapter must be created with an Activity context.
     */
    private Context context;
    /**
     * The same list handed to the base adapter; the dialogs index it when send runs, not when the
     * button is clicked.
     */
    private List<BeauticiaHomeOrderResponse.Orders> mDatas;
    /**
     * Target of all four row actions: refuse, cancel, confirm and start.
     */
    private BeauticianHomePresenterCompl mPresenter;
    /**
     * Each dialog is built once per adapter and shared by all rows; the row it acts on comes from
     * positions.
     */
    private CenterDialog refuseOrderdialog, cancelOrderdialog;
    // Row whose refuse or cancel button opened the shared reason dialog.
    private int positions;

    public BeauticianHomeOrderAdapter(Context context, List<BeauticiaHomeOrderResponse.Orders> datas, int layoutId, BeauticianHomePresenterCompl presenter) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
        this.mPresenter = presenter;
        // The id array lists the note field first, and send casts getViewList().get(0) to EditText
        // to clear it, so the order of the ids and that index go together.
        refuseOrderdialog = new CenterDialog(context, R.layout.dialog_refuseorder,
                new int[]{R.id.et_note, R.id.btn_canncel, R.id.btn_complete}, false);
        refuseOrderdialog.setOnCenterItemClickListener(new ReasonListener("请填写拒绝接单理由") {
            @Override
            protected void send(String reason) {
                // Refuses the appointment of the row clicked last, with the reason the listener
                // passes in; clearing the field afterwards keeps old text out of the dialog when
                // it opens for another row.
                mPresenter.refuseOrder(mDatas.get(positions).getYuyueId(), reason);
                ((EditText) refuseOrderdialog.getViewList().get(0)).setText("");
            }
        }, false);
        cancelOrderdialog = new CenterDialog(context, R.layout.dialog_cancelorder,
                new int[]{R.id.et_note, R.id.btn_canncel, R.id.btn_complete}, false);
        cancelOrderdialog.setOnCenterItemClickListener(new ReasonListener("请填写取消预约理由") {
            @Override
            protected void send(String reason) {
                // Same flow as refusing, but through cancelOrder; the cancel dialog has its own
                // note field, which is cleared after each send.
                mPresenter.cancelOrder(mDatas.get(positions).getYuyueId(), reason);
                ((EditText) cancelOrderdialog.getViewList().get(0)).setText("");
            }
        }, false);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        // Every view is looked up again on each bind because rows are recycled; the listeners
        // below capture this row's data and position.
        final BeauticiaHomeOrderResponse.Orders data = mDatas.get(position);
        ImageView iv_image = holder.getImageView(R.id.iv_image);
        ImageView iv_privilege = holder.getImageView(R.id.iv_privilege);
        TextView tv_name = holder.getTextView(R.id.tv_custom_name);
        ImageView iv_phone = holder.getImageView(R.id.iv_phone);
        TextView tv_status = holder.getTextView(R.id.tv_status);
        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);
        TextView tv_storename = holder.getTextView(R.id.tv_storename);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        LinearLayout layout_btn = holder.getLinearLayout(R.id.layout_btn);
        TextView tv_refuse_order = holder.getTextView(R.id.tv_refuse_order);
        TextView tv_confirm_order = holder.getTextView(R.id.tv_confirm_appointment);
        TextView tv_cancel_order = holder.getTextView(R.id.tv_cancel_appointment);
        TextView tv_start_service = holder.getTextView(R.id.tv_start_service);

        // ic_head is passed as the default image for this load.
        EasyGlide.loadCircleImage(context, data.getCusAvatar(), iv_image, R.drawable.ic_head);
        // isVip 2 and 3 pick their badge; any other value hides it.
        if (data.getIsVip() == 2) {
            iv_privilege.setVisibility(View.VISIBLE);
            iv_privilege.setBackground(context.getResources().getDrawable(R.drawable.icon_99privilege));
        } else if (data.getIsVip() == 3) {
            iv_privilege.setVisibility(View.VISIBLE);
            iv_privilege.setBackground(context.getResources().getDrawable(R.drawable.icon_typrivilege));
        } else {
            iv_privilege.setVisibility(View.GONE);
        }
        // Note name, then customer name, then the masked phone.
        if (data.getCusNameBak() != null && !"".equals(data.getCusNameBak())) {
            tv_name.setText(data.getCusNameBak());
        } else if (data.getCusName() != null && !"".equals(data.getCusName())) {
            tv_name.setText(data.getCusName());
        } else {
            tv_name.setText(NumberUtils.getPhone(data.getCusPhone()));
        }
        // A null item name leaves the field empty; any other value gets the [项目] prefix, so an
        // empty name shows the prefix alone.
        tv_itemname.setText(data.getItemName() == null ? "" : "[项目]" + data.getItemName());
        tv_storename.setText(data.getOrderStoreName());
        tv_time.setText(data.getOrderTime());
        tv_status.setText(data.getStatusStr());

        // Buttons by state; rows are recycled, so every button is set each time.
        String status = data.getStatusStr() == null ? "" : data.getStatusStr();
        // The buttons follow the status text, not a numeric code. 待确认 shows refuse and confirm,
        // 待服务 shows cancel and start, and any other text hides the whole button row. A null status
        // becomes an empty string, so it also hides the row.
        boolean toConfirm = status.equals("待确认");
        boolean toServe = status.equals("待服务");
        layout_btn.setVisibility(toConfirm || toServe ? View.VISIBLE : View.GONE);
        tv_refuse_order.setVisibility(toConfirm ? View.VISIBLE : View.GONE);
        tv_confirm_order.setVisibility(toConfirm ? View.VISIBLE : View.GONE);
        tv_cancel_order.setVisibility(toServe ? View.VISIBLE : View.GONE);
        tv_start_service.setVisibility(toServe ? View.VISIBLE : View.GONE);

        tv_refuse_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before show so that the dialog's send resolves the appointment from this
                // row.
                positions = position;
                refuseOrderdialog.show();
            }
        });
        tv_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positions = position;
                cancelOrderdialog.show();
            }
        });
        tv_confirm_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming needs no reason, so it goes straight to the presenter with the
                // captured row's appointment id.
                mPresenter.confirmOrder(data.getYuyueId());
            }
        });
        tv_start_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the service also skips the dialog and uses the captured row's
                // appointment id.
                mPresenter.startService(data.getYuyueId());
            }
        });
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the virtual number the server binds to the customer's phone.
                if (data.getCusPhone() != null) {
                    // A null phone does nothing; the cast throws unless the adapter's context is
                    // an Activity.
                    new BindPhonePresenterCompl((Activity) context).midNumBind(data.getCusPhone());
                }
            }
        });
    }
}
