/*
 * Manages the beautician's photo album grid. The presenter loads the server photos into photos,
 * and the adapter shows them three per row. A trailing null entry stands for the add button while
 * fewer than nine photos are present. Gallery or camera picks are added as local file paths next
 * to the server entries; entries whose path is not an existing local file are treated as already
 * on the server. Save encodes only the local files to Base64 and sends them. Deletes either go
 * through the server (deletePhotos, then the deletePhoto callback) or drop a local entry at once.
 */
package com.mivalin.beautyshop.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseRecylerAdapter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.setting.MyCertResponse;
import com.mivalin.beautyshop.bean.response.setting.PhotoResponse;
import com.mivalin.beautyshop.bean.response.setting.SettingInfoResponse;
import com.mivalin.beautyshop.bean.response.setting.SkillTagResponse;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.setting.adapter.BeauticianAlbumAdapter;
import com.mivalin.beautyshop.util.BitmapUtils;
import com.mivalin.beautyshop.util.CompressPhotoUtils;
import com.mivalin.beautyshop.util.ImgUpLoadUtils;
import com.mivalin.beautyshop.widget.dialog.SelectPhotoDialog;
import com.kkmai.shopai.imageselector.ImageSelectorActivity;
import com.kkmai.shopai.imageselector.utils.ImageSelectorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BeauticianAlbumActivity extends BaseActivity<BeauticianSettingPresenterCompl> implements SettingContacts.IBeauticianSettingView, SelectPhotoDialog.OnSelectPicDialogListener {
    private Button btn_save;
    private RecyclerView recyclerview;
    private BeauticianAlbumAdapter albumAdapter;
    private SelectPhotoDialog dialog;
    private ImgUpLoadUtils imgUpLoadUtils;
    /**
     * Album capacity; startLocalGallery subtracts the current photo count from it to limit how
     * many images the picker may return.
     */
    private int maxCount=9;
    /**
     * Backing list shared with the adapter, holding server entries, local entries and a trailing
     * null shown as the add button, so while the null is present the photo count is size - 1.
     */
    private ArrayList<PhotoResponse.PhotoResponseDto> photos;
    //待上传图片的Base64数据
    private List<String> upLoadList;
    private CompressPhotoUtils compressUtil;
    private int deletePosition;//删除图片的position
    @Override
    public int getLayoutId() {
        return R.layout.activity_beautician_album;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new BeauticianSettingPresenterCompl(this));
        initToolBar("个人相册");
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        btn_save = (Button) findViewById(R.id.btn_save);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        btn_save.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The request is asynchronous: the presenter answers through upDatePohto, which replaces
        // the list built below once the response arrives.
        mPresenter.getPhotos();
        imgUpLoadUtils = new ImgUpLoadUtils();
        dialog = new SelectPhotoDialog(this);
        dialog.setOnDialogSelectListener(this);
        photos = new ArrayList<>();
        upLoadList = new ArrayList<>();

        photos.add(null);//显示添加图片按钮
        albumAdapter = new BeauticianAlbumAdapter(this, photos, R.layout.item_photo);
        recyclerview.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The null slot opens the photo-source dialog; a real photo opens the preview with
                // the whole list, and a 400 result from it is read back in onActivityResult as the
                // edited list.
                if (photos.get(position) != null) {
                    Intent intent = new Intent(BeauticianAlbumActivity.this, PreViewPhotoActivity.class);
                    intent.putExtra("selectImgList", photos);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, 200);
                }else {
                    dialog.show();
                }
            }
        });
        compressUtil=new CompressPhotoUtils();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_save:
                // saveSize counts every non-null entry, server and local alike, so it is the album
                // size after saving; the presenter returns it to the caller as photo_size.
                int saveSize = 0;
                if (photos.size() > 0) {
                    for (int i = 0; i < photos.size(); i++) {
                        // Only entries whose path is an existing file on the device are new and
                        // need uploading; server entries fail isFile() and are skipped, and each
                        // local file is deleted once its Base64 is taken.
                        if (photos.get(i) != null&&!"".equals(photos.get(i).getPhoto())) {
                            if (new File(photos.get(i).getPhoto()).isFile()) {
                                upLoadList.add(BitmapUtils.fileToBase64(new File(photos.get(i).getPhoto())));
                                BitmapUtils.deleteFile(photos.get(i).getPhoto());
                            }
                        }
                        if (photos.get(i) != null) {
                            saveSize++;
                        }
                    }
                    // Nothing is sent when there are no new local photos, so saving an album of
                    // server photos only leaves the screen open.
                    if (upLoadList.size() > 0) {
                        mPresenter.setPhotos(upLoadList,saveSize);
                    }
                }
        }
    }


    @Override
    public void updateInfo(SettingInfoResponse settingInfoResponse) {

    }

    @Override
    public void updateAvatar(BaseResponse baseResponse) {

    }

    @Override
    public void upDateSkills(SkillTagResponse skillTagResponse) {

    }

    @Override
    public void upDatePohto(PhotoResponse photoResponse) {
        // An empty server album leaves the list as it was, normally just the add placeholder.
        if (photoResponse.getData().size()>0) {
            photos.clear();
            photos.addAll(photoResponse.getData());
            // Nine photos fill the album, so the add placeholder is appended only below that.
            if (photos.size() < 9) {
                photos.add(null);
            }
            albumAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void deletePhoto() {
        // Runs after the server confirms deletion of the entry recorded by deletePhotos. If the
        // new last entry is a photo, the list was full without a placeholder, so the size is the
        // photo count and the placeholder returns: 9 photos become 8, photo_size 8. Otherwise the
        // trailing null is excluded: 5 photos plus null become 5 entries, photo_size 4.
        photos.remove(deletePosition);
        Intent intent=new Intent();
        if (photos.get(photos.size()-1)!=null){
            intent.putExtra("photo_size",photos.size());//传回相册的数量
            photos.add(null);
        }else {
            intent.putExtra("photo_size",photos.size()-1);
        }
        // The new count goes back to the calling screen under MSG.PHOTO_CODE even if the user
        // leaves without saving.
        setResult(MSG.PHOTO_CODE,intent);

        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void saveMyCert(MyCertResponse myCertResponse) {}

    @Override
    public void updateNickName() {

    }

    @Override
    public void startLocalGallery() {
        // The remaining slots assume the placeholder is in the list: 4 photos plus the null give
        // size 5, so 9 - (5 - 1) = 5 images may be picked.
        ImageSelectorUtils.openPhoto(this, MSG.PHOTO_REQUEST_GALLERY, false,maxCount - (photos.size() - 1));
    }

    @Override
    public void startTakePic() {
        imgUpLoadUtils.openCamera(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //相册
            if (requestCode == MSG.PHOTO_REQUEST_GALLERY) {
                final List<String> imgList = data.getStringArrayListExtra(ImageSelectorActivity.SELECT_RESULT);
                compressUtil.clearFileList();
              compressUtil.CompressPhoto(this, imgList, new CompressPhotoUtils.CompressCallBack() {
                    @Override
                    public void success(List<String> urlList) {
                        // Each compressed image is inserted before the placeholder. Once the list
                        // has 9 entries (8 photos plus the null), the null is replaced instead, so
                        // the ninth photo removes the add button. Example: 7 photos plus null
                        // (size 8), insert to size 9; the next image sees size 9, drops the null
                        // and appends, leaving 9 photos.
                        for (int i = 0; i < imgList.size(); i++) {
                            PhotoResponse.PhotoResponseDto bean = new PhotoResponse.PhotoResponseDto();
                            bean.setPhoto( urlList.get(i));
                            if (photos.size() == 9) {
                                photos.remove(photos.size() - 1);
                                photos.add(bean);
                            } else {
                                photos.add(photos.size() - 1, bean);
                            }
                        }
                        albumAdapter.notifyDataSetChanged();
                    }
                });

            }
            //拍照
            else if (requestCode == MSG.PHOTO_REQUEST_TAKEPHOTO) {
                PhotoResponse.PhotoResponseDto bean = new PhotoResponse.PhotoResponseDto();
                // The camera output is compressed and saved to a new file, with the current list
                // size passed to SaveBitmap. The saved path becomes a local entry, placed by the
                // same placeholder rule as gallery picks.
                File file = new File(BitmapUtils.SaveBitmap(BitmapUtils.compressImage(imgUpLoadUtils.getFilePath()), photos.size()));
                bean.setPhoto( file.getPath());
                if (photos.size() == 9) {
                    photos.remove(photos.size() - 1);
                    photos.add(bean);
                } else {
                    photos.add(photos.size() - 1, bean);
                }
            }
        }else if (resultCode==400){
            //预览页返回修改后的图片列表
            photos.clear();
            // photo_size counts the returned entries that are not local files, i.e. those already
            // on the server, and reports them to the caller; local additions count only after
            // saving.
            int photo_size=0;
            photos.addAll((ArrayList<PhotoResponse.PhotoResponseDto>) data.getSerializableExtra("selectImgList"));
            for (int i=0;i<photos.size();i++){
                if (!new File(photos.get(i).getPhoto()).isFile()){
                    photo_size++;
                }
            }
            Intent intent=new Intent();
            intent.putExtra("photo_size",photo_size);
            setResult(MSG.PHOTO_CODE,intent);
            // The placeholder is added after the count loop, which calls getPhoto() on each entry
            // and so must not meet the null.
            if (photos.size()<9){
                photos.add(null);//显示添加图片按钮
            }

        }
        // Reached for every result, including the camera branch, which does not redraw on its own.
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Stores position because the server path removes the entry later, in the deletePhoto()
     * callback. A non-null path that is not a local file is a server photo and is deleted by id
     * through the presenter. Anything else is an unsaved local photo, removed at once, with the
     * placeholder re-added if the list was full.
     */
    public void deletePhotos(int position){
        deletePosition=position;
        if (photos.get(position).getPhoto()!=null&&!new File(photos.get(position).getPhoto()).isFile()){
            mPresenter.deletePhoto(photos.get(position).getId());
        }else {
            photos.remove(position);
            if (photos.get(photos.size()-1)!=null){
                photos.add(null);

            }
            albumAdapter.notifyDataSetChanged();
        }
    }
}
