/*
 * Binds each store record to a list row showing its logo, name, sign-in state, distance, rating,
 * service counts and address. It also wires two click actions per row: opening a navigation dialog
 * and a sign action that goes through the presenter. A single CenterDialog is built in the
 * constructor and reused for every row. The row's tap handler stores the chosen index in
 * dataPosition and fills the dialog, and the dialog's enter button later reads that index. As a
 * result, dataPosition must be set before the dialog is shown.
 */
package com.mivalin.beautyshop.ui.store.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.MyLocation;
import com.mivalin.beautyshop.bean.response.store.BeaucitianStoreResponse;
import com.mivalin.beautyshop.ui.store.BeaucitianStorePresenterCompl;
import com.mivalin.beautyshop.widget.RatingBar;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.beautyshop.widget.dialog.NativeDialog;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class BeaucitianStoreAdapter extends BaseRecylerAdapter<BeaucitianStoreResponse> {
    private List<BeaucitianStoreResponse> mDatas;
    private Context context;
    /**
     * The current device position, fixed at construction time and used as the start point when a
     * row's navigation dialog opens.
     */
    private double latitude;
    private double longitude;
    private boolean isLocation;//是否开启定位
    private MyLocation loc_now;
    private MyLocation loc_end;
    private CenterDialog dialog;
    private BeaucitianStorePresenterCompl mPresenter;
    /**
     * Index of the row whose dialog is open. The row tap handler writes it and the dialog's enter
     * button reads it, so the two must refer to the same row.
     */
    private int dataPosition;

    public BeaucitianStoreAdapter(Context context, List<BeaucitianStoreResponse> datas, int layoutId, double latitude, double longitude, BeaucitianStorePresenterCompl mPresenter) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mPresenter = mPresenter;
        // The order of this id array matters: setDialogInfo reads the dialog's views by index 0 to
        // 3, expecting image, name, distance and address in that order.
        dialog = new CenterDialog(context, R.layout.dialog_staff_leave, new int[]{R.id.iv_img, R.id.tv_name, R.id.tv_distance, R.id.tv_address, R.id.btn_cancel, R.id.btn_enter});
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.btn_enter:
                        // Here the presenter is called with 2 for the stored row, whereas an
                        // unsigned row's tap passes 1. Both calls pass the row index along with
                        // the store id.
                        mPresenter.Staffsign(2, mDatas.get(dataPosition).getStoreId(), dataPosition);
                        break;
                }
            }
        });
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        BeaucitianStoreResponse data = mDatas.get(position);
        ImageView iv_image = holder.getImageView(R.id.iv_image);
        TextView tv_storename = holder.getTextView(R.id.tv_storename);
        TextView tv_join = holder.getTextView(R.id.tv_join);
        TextView tv_distance = holder.getTextView(R.id.tv_distance);
        RatingBar ratingbar = holder.getRatingBar(R.id.ratingbar);
        TextView tv_star_count = holder.getTextView(R.id.tv_star_count);
        TextView tv_servicepv = holder.getTextView(R.id.tv_servicepv);
        TextView tv_serviceuv = holder.getTextView(R.id.tv_serviceuv);
        TextView tv_address = holder.getTextView(R.id.tv_address);
        TextView tv_navigation = holder.getTextView(R.id.tv_navigation);
        ImageView iv_join = holder.getImageView(R.id.iv_join);

        // The logo is loaded with a 20 corner radius; the row reads its record from mDatas by
        // position, so the list must still hold that index when rows are bound.
        EasyGlide.loadRoundCornerImage(context, data.getLogoimg(), 20, 0, iv_image);
        if (data.getStoreName() != null) {
            tv_storename.setText(data.getStoreName());
        }
        if (data.getIsSignIn() == 1) {
            tv_join.setText("(已签到)");
        } else {
            tv_join.setText("(未签到)");
        }
        tv_distance.setText("距离" + data.getDistance() + "km");
        ratingbar.setStar(data.getStoreStar());
        tv_star_count.setText(data.getStoreStar() + "分");
        tv_servicepv.setText(String.valueOf(data.getServicePv()));
        tv_serviceuv.setText(String.valueOf(data.getServiceUv()));
        tv_address.setText(data.getStoreAdress());
        // The sign icon is shown only when setisLocation(true) has been called; otherwise it is
        // hidden but its background and click handler are still set below.
        if (isLocation) {
            iv_join.setVisibility(View.VISIBLE);
        } else {
            iv_join.setVisibility(View.GONE);
        }
        // A distance above 1 (shown as km) gives the far icon regardless of sign-in state. For
        // example, 1.5 gives far, while 0.8 with isSignIn 1 gives the leave icon and 0.8 with
        // isSignIn 0 gives the join icon.
        if (data.getDistance() > 1) {
            iv_join.setBackground(context.getResources().getDrawable(R.drawable.icon_mystore_far));
        } else {
            if (data.getIsSignIn() == 1) {
                iv_join.setBackground(context.getResources().getDrawable(R.drawable.icon_mystore_leave));
            } else {
                iv_join.setBackground(context.getResources().getDrawable(R.drawable.icon_mystore_join));
            }
        }

        tv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both locations are rebuilt on each click, so the dialog uses the constructor
                // coordinates and the store's coordinates and address as they are at that moment.
                loc_now = new MyLocation(latitude, longitude);
                loc_end = new MyLocation(data.getLatitude(), data.getLongitude());
                loc_end.setAddress(data.getStoreAdress());
                NativeDialog msgDialog = new NativeDialog(context, loc_now, loc_end);
                msgDialog.show();
            }
        });
        iv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on stores farther than 1 do nothing, matching the far icon chosen above.
                if (data.getDistance() > 1) {
                } else {
                    if (data.getIsSignIn() == 1) {
                        // The index is saved before the dialog is filled and shown so the enter
                        // button acts on this row.
                        dataPosition = position;
                        setDialogInfo(position);
                    } else {
                        mPresenter.Staffsign(1, data.getStoreId(), position);
                    }
                }
            }
        });
    }

    /**
     * Shows the shared dialog and then fills its views for the given row, using the same logo
     * loading and distance text format as the list row.
     */
    private void setDialogInfo(int position) {
        dialog.show();
        ImageView iv_img = (ImageView) dialog.getViewList().get(0).findViewById(R.id.iv_img);
        TextView tv_name = (TextView) dialog.getViewList().get(1).findViewById(R.id.tv_name);
        TextView tv_distance = (TextView) dialog.getViewList().get(2).findViewById(R.id.tv_distance);
        TextView tv_address = (TextView) dialog.getViewList().get(3).findViewById(R.id.tv_address);
        EasyGlide.loadRoundCornerImage(context, mDatas.get(position).getLogoimg(), 20, 0, iv_img);
        tv_name.setText(mDatas.get(position).getStoreName());
        tv_distance.setText("距离" + mDatas.get(position).getDistance() + "km");
        tv_address.setText(mDatas.get(position).getStoreAdress());
    }

    /**
     * Only rows bound after this call pick up the new value, since no refresh of the list is
     * triggered here.
     */
    public void setisLocation(boolean isLocation) {
        this.isLocation = isLocation;
    }
}
