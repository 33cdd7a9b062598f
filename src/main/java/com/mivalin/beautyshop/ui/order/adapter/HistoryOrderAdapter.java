/*
 * Binds one beautician's past orders into list rows, reading each order from the list handed to
 * the constructor by position. Each row gets a circular bordered avatar, a membership badge, a
 * display name, the item and store names, the order time and a status line. A tap on the phone
 * icon passes the customer's phone to BindPhonePresenterCompl.midNumBind. The phone listener casts
 * the stored context to Activity, so the adapter must be built with an Activity.
 */
package com.mivalin.beautyshop.ui.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.order.BeauticianHistoryOrderResponse;
import com.mivalin.beautyshop.util.BindPhonePresenterCompl;
import com.mivalin.beautyshop.util.NumberUtils;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

//美容师历史订单适配器
public class HistoryOrderAdapter extends BaseRecylerAdapter<BeauticianHistoryOrderResponse> {
    private Context context;
    /**
     * convert indexes this reference, so it must be the same list the base adapter counts, or
     * positions can go out of range.
     */
    private List<BeauticianHistoryOrderResponse> mDatas; //定义的数据源
    public HistoryOrderAdapter(Context context, List<BeauticianHistoryOrderResponse> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, int position) {
        // Final because the phone click listener captures it and reads the phone of the row it was
        // bound for.
        final BeauticianHistoryOrderResponse data = mDatas.get(position);

        ImageView iv_image = holder.getImageView(R.id.iv_image);
        ImageView iv_privilege = holder.getImageView(R.id.iv_privilege);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        ImageView iv_phone = holder.getImageView(R.id.iv_phone);
        TextView tv_status = holder.getTextView(R.id.tv_status);
        TextView tv_itemname = holder.getTextView(R.id.tv_itemname);
        TextView tv_storename = holder.getTextView(R.id.tv_storename);
        TextView tv_time = holder.getTextView(R.id.tv_time);
        EasyGlide.loadCircleWithBorderImage(context,data.getCusAvatar(),
                1,context.getResources().getColor(R.color.txt_color_6bbedc),iv_image);
        // Only isVip 2 and 3 show a badge, each with its own drawable; any other value hides it,
        // so a recycled row never keeps an earlier badge.
        if (data.getIsVip() ==2){
            iv_privilege.setVisibility(View.VISIBLE);
            iv_privilege.setBackground(context.getResources().getDrawable(R.drawable.icon_99privilege));
        }else if(data.getIsVip() ==3){
            iv_privilege.setVisibility(View.VISIBLE);
            iv_privilege.setBackground(context.getResources().getDrawable(R.drawable.icon_typrivilege));
        }else{
            iv_privilege.setVisibility(View.GONE);
        }

        // The name falls back in order: the remark name, then the customer name, and, when both
        // are null or empty, the phone as formatted by NumberUtils.getPhone.
        if (data.getCusNameBak() !=null && !"".equals(data.getCusNameBak()) ){
            tv_name.setText(data.getCusNameBak());
        }else if (data.getCusName() !=null && !"".equals(data.getCusName())){
            tv_name.setText(data.getCusName());
        }else{
            tv_name.setText(NumberUtils.getPhone(data.getCusPhone()));
        }

        // A null item name clears the view. A null store name leaves the view untouched, so a
        // recycled row can keep the previous order's text.
        if (data.getItemName() !=null){
            tv_itemname.setText("[项目]"+data.getItemName());
        }else{
            tv_itemname.setText("");
        }

        if (data.getOrderStoreName() !=null){
            tv_storename.setText(data.getOrderStoreName());
        }

        tv_time.setText(data.getOrderTime());

           // A null status leaves the previous text in place; when isShare is 1 a fixed suffix is
           // appended to the status text.
           if (data.getStatusStr() !=null){
               if (data.getIsShare()==1){
                   tv_status.setText(data.getStatusStr()+"（已入账）");
               }else{
                   tv_status.setText(data.getStatusStr());
               }
            }

        // A new listener is set on every bind, replacing the one from the row's previous order.
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BindPhonePresenterCompl mPresenter = new BindPhonePresenterCompl((Activity) context);
                mPresenter.midNumBind(data.getCusPhone());
            }
        });
    }
}
