/*
 * Binds album grid cells. A null entry becomes the add-photo slot, and any other entry shows its
 * photo, read from a local file or loaded by URL. Each cell's delete icon passes its position back
 * to the hosting album screen. The add-photo slot is hidden once the list holds more than nine
 * entries, the slot included.
 */
package com.mivalin.beautyshop.ui.setting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.base.MyRecylerViewHolder;
import com.mivalin.beautyshop.bean.response.setting.PhotoResponse;
import com.mivalin.beautyshop.ui.setting.BeauticianAlbumActivity;

import java.io.File;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

 public class BeauticianAlbumAdapter extends BaseRecylerAdapter<PhotoResponse.PhotoResponseDto> {

    private Context context;
    /**
     * Kept to look up the entry for each bound position.
     */
    private List<PhotoResponse.PhotoResponseDto> mDatas;

    public BeauticianAlbumAdapter(Context context, List<PhotoResponse.PhotoResponseDto> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public void convert(final MyRecylerViewHolder holder, final int position) {
        ImageView iv_img = holder.getImageView(R.id.iv_img);
        ImageView img_delete = holder.getImageView(R.id.img_delete);
        // Reset to visible on every bind, because a recycled cell may last have been the add-photo
        // slot, whose icon was hidden.
        img_delete.setVisibility(View.VISIBLE);

        // A null entry marks the add-photo slot, which has nothing to delete.
        if (mDatas.get(position) == null || "".equals(mDatas.get(position))) {
            img_delete.setVisibility(View.GONE);

            // For example, eight photos plus the slot give a size of nine and the slot is shown,
            // while nine photos plus the slot give ten and it is hidden.
            if (mDatas.size() > 9) {//当大于9图的时候，加号消失
                iv_img.setVisibility(View.GONE);
            } else {
                iv_img.setVisibility(View.VISIBLE);
                iv_img.setImageResource(R.drawable.icon_photo_img);
            }
        } else {
            // A path naming an existing local file is loaded from disk; any other value, null
            // included, goes to the URL loader.
            if (mDatas.get(position).getPhoto() != null && new File(mDatas.get(position).getPhoto()).isFile()) {
                EasyGlide.loadFileImage(context, new File(mDatas.get(position).getPhoto()), iv_img);
            } else {
                EasyGlide.loadImage(context, mDatas.get(position).getPhoto(), iv_img);
            }

        }

        // The position is the one captured at bind time. The context must be a
        // BeauticianAlbumActivity, or the cast throws ClassCastException.
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BeauticianAlbumActivity) context).deletePhotos(position);
            }
        });


    }
}
