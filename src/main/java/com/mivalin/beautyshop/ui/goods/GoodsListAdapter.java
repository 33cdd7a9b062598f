/*
 * Binds each goods item to a row: image, name, price, a derived privilege price, a struck-through
 * original price and the sold count, and wires the row's share icon. A single ShareDialog made in
 * the constructor serves every row; each share tap overwrites its image, title, page path and
 * share URL with the tapped item before showing it. mDatas is the list the caller passed in, so
 * rows reflect the caller's later changes once the adapter is notified.
 */
package com.mivalin.beautyshop.ui.goods;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.goods.GoodsInfoResponse;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.StatusUtils;
import com.mivalin.beautyshop.widget.dialog.ShareDialog;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class GoodsListAdapter extends BaseRecylerAdapter<GoodsInfoResponse> {

    private Context context;
    private List<GoodsInfoResponse> mDatas;
    /**
     * Shared by all rows, so its settings always hold those of the most recently tapped item.
     */
    private ShareDialog shareDialog;

    public GoodsListAdapter(Context context, List<GoodsInfoResponse> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
        shareDialog = new ShareDialog(context,3);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // data is captured by the share click listener below, so each row's listener shares the
        // item bound at that moment.
        GoodsInfoResponse data = mDatas.get(position);

        ImageView iv_image = holder.getImageView(R.id.iv_image);
        TextView tv_name = holder.getTextView(R.id.tv_name);
        TextView tv_price = holder.getTextView(R.id.tv_price);
        TextView tv_privilege_price = holder.getTextView(R.id.tv_privilege_price);
        TextView tv_oriprice = holder.getTextView(R.id.tv_oriprice);
        TextView tv_count = holder.getTextView(R.id.tv_count);
        ImageView iv_share = holder.getImageView(R.id.iv_share);

        //商品图片
        if (data.icon != null) {
            EasyGlide.loadRoundCornerImage(context, data.icon, iv_image);
        } else {
            // Clearing the drawable stops a recycled holder from still showing the previous item's
            // image; the name branch below does the same for text.
            iv_image.setImageDrawable(null);
        }
        //商品名称
        if (data.name != null) {
            tv_name.setText(data.name);
        } else {
            tv_name.setText("");
        }
        //价格
        tv_price.setText(NumberUtils.resetPrice(data.price));
        //特权价
        tv_privilege_price.setText(NumberUtils.resetPrice(data.price * 88 /100));
        //原价
        tv_oriprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Two lines up, the privilege price is price*88/100 in integer math, so 1999 gives 1759
        // and fractions are dropped; the line above replaces the paint's whole flag set with
        // strike-through plus anti-alias.
        tv_oriprice.setText("¥" + NumberUtils.resetPrice(data.oriPrice));
        //已售XXXX
        tv_count.setText("已售" + data.sell_count + "份");
        //点击分享
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every setter runs on each tap because the dialog is shared and would otherwise
                // keep values from another row.
                shareDialog.setWxShareImgUrl(data.icon);
                shareDialog.setImageUrl(data.icon);
                shareDialog.setShareTitle("¥ " + NumberUtils.resetPrice(data.price) + data.name + " "+ data.summary);
                shareDialog.setTextContent("分享一个商品给你");

                //店铺创建者按店铺分享，否则按员工分享
                if(PreUtils.getInt("isStaffCreator",0) == 1){
                    // Creators share by store id with staff_id=0; others share by their staff id
                    // with store_id=0. The share URL uses is_bottom=1, where the list's detail URL
                    // uses 0.
                    shareDialog.setPagePath("packageB/pages/goodsDesc/goodsDesc?id=" + data.id + "&staff_id=0"
                            + "&store_id=" + StatusUtils.getStore_id());
                    
                    shareDialog.setShareUrl("http://web.shop.example/h5/ai/goodsDesc/index.html#/?is_bottom=1&id=" + data.id+ "&store_id=" + StatusUtils.getStore_id()
                            + "&staff_id=0");
                }else{
                    shareDialog.setPagePath("packageB/pages/goodsDesc/goodsDesc?id=" + data.id + "&staff_id=" + StatusUtils.getStaff_id()
                            + "&store_id=0");

                    shareDialog.setShareUrl("http://web.shop.example/h5/ai/goodsDesc/index.html#/?is_bottom=1&id=" + data.id + "&store_id=0" 
                            + "&staff_id=" + StatusUtils.getStaff_id());
                }
                shareDialog.show();
            }
        });
    }
}
