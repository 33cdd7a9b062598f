/*
 * Shows the photos passed in under "selectImgList" as swipeable pages, starting at the "position"
 * extra, and lets the user delete the page on screen. Null entries are dropped first. Each
 * remaining entry becomes one ImageView in viewList, at the same index as in imgUrlList, so every
 * deletion must remove the same index from both lists. A photo whose path is a real local file is
 * removed at once. Any other photo is sent to the presenter, and removal happens later in the
 * deletePhoto() callback. On every exit, goBack() returns the surviving list to the caller.
 */
package com.mivalin.beautyshop.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.setting.MyCertResponse;
import com.mivalin.beautyshop.bean.response.setting.PhotoResponse;
import com.mivalin.beautyshop.bean.response.setting.SettingInfoResponse;
import com.mivalin.beautyshop.bean.response.setting.SkillTagResponse;
import com.mivalin.beautyshop.global.AppString;
import com.mivalin.beautyshop.ui.setting.adapter.GuideAdapter;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;

import java.io.File;
import java.util.ArrayList;

import me.bzcoder.easyglide.EasyGlide;

public class PreViewPhotoActivity extends BaseActivity<BeauticianSettingPresenterCompl> implements ViewPager.OnPageChangeListener, SettingContacts.IBeauticianSettingView {

    private MyToolBar toolbar;
    //Viewpager
    private ViewPager mViewPager;
    //Viewpager对应的适配器
    private GuideAdapter mViewPagerAdapter;
    //要管理的图片数据集合
    private ArrayList<View> viewList;

    /**
     * Photo entries shown by the pager, index-aligned with viewList.
     */
    private ArrayList<PhotoResponse.PhotoResponseDto> imgUrlList;

    /**
     * Index of the page being acted on; the intent value replaces it, and onPageScrolled keeps it
     * updated as the user swipes.
     */
    private int position = 1;

    private CenterDialog dialog;

    private ImageView img_delete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_view;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        img_delete = (ImageView) findViewById(R.id.img_delete);
        img_delete.setOnClickListener(this);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        createPresenter(new BeauticianSettingPresenterCompl(this));
        imgUrlList = (ArrayList<PhotoResponse.PhotoResponseDto>) intent.getSerializableExtra("selectImgList");
        //过滤空图片
        for (int i = 0; i < imgUrlList.size(); i++) {
            // Stepping i back after a removal rechecks the slot the next element shifted into, so
            // [a, null, null, b] becomes [a, b] instead of leaving one null.
            if (imgUrlList.get(i) == null) {
                imgUrlList.remove(i);
                i--;
            }
        }
        position = intent.getIntExtra("position", 1);
        // The title is 1-based, so position 2 of five photos reads "3/5".
        toolbar = initToolBar((position + 1) + "/" + imgUrlList.size(), false);
        toolbar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        dialog = new CenterDialog(this, R.layout.dialog_hint_view, new int[]{R.id.dialog_message, R.id.cancel_Button, R.id.positive_Button});
        //显示的Views
        viewList = new ArrayList<View>();
        // Must run before the adapter is built, because GuideAdapter receives viewList itself and
        // reads its pages from it.
        initViewData();
        //Viewpager的适配器对象
        mViewPagerAdapter = new GuideAdapter(viewList);
        //加载Viewpager数据
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setCurrentItem(position);
        //监听页面的变化
        mViewPager.setOnPageChangeListener(this);


        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    // An entry counts as a server photo only when its path is non-null and is not
                    // an existing file; a null path falls to the local branch.
                    case R.id.positive_Button:
                        //判断是网络图片还是本地图片
                        if (imgUrlList.get(position).getPhoto() != null && !(new File(imgUrlList.get(position).getPhoto())).isFile()) {
                            //删除服务器上的图片
                            mPresenter.deletePhoto(imgUrlList.get(position).getId());
                        } else {
                            //删除缓存中的图片
                            imgUrlList.remove(position);
                            viewList.remove(position);
                        }

                        //判断图片集合是否为空
                        if (viewList.size() > 0) {
                            mViewPager.setCurrentItem(position);
                            toolbar.setTitle((position + 1) + "/" + viewList.size());
                            mViewPagerAdapter.notifyDataSetChanged();
                        } else {
                            goBack();
                        }

                        dialog.dismiss();
                        break;

                    default:
                        break;
                }
            }
        });

        //预加载全部页面
        mViewPager.setOffscreenPageLimit(viewList.size());
    }

    //对显示内容初始化
    private void initViewData() {
        viewList.clear();

        // 可以根据自己的需求动态设置高
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250);
        for (int i = 0; i < imgUrlList.size(); i++) {
            if (imgUrlList.get(i) != null) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(mParams);

                // Paths containing AppString.IMAGEPATH, "storage" or "kkmshimg" load from a local
                // File; any other string loads as a URL.
                if (imgUrlList.get(i).getPhoto().contains(AppString.IMAGEPATH) || imgUrlList.get(i).getPhoto().contains("storage") || imgUrlList.get(i).getPhoto().contains("kkmshimg")) {
                    EasyGlide.loadFileImage(this, new File(imgUrlList.get(i).getPhoto()), imageView);
                } else {
                    EasyGlide.loadImage(this, imgUrlList.get(i).getPhoto(), imageView);
                }

                viewList.add(imageView);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The position argument is the leftmost page currently visible, so a delete after a
        // partial swipe targets that page.
        this.position = position;
    }

    @Override
    public void onPageSelected(int position) {
        toolbar.setTitle((position + 1) + "/" + viewList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.img_delete) {
            // With no pages left, the button leaves instead of asking.
            if (viewList.size() > 0) {
                dialog.show();
                ((TextView) dialog.getViewList().get(0)).setText("要删除该图片么");
                ((TextView) dialog.getViewList().get(2)).setText("删除");
            } else {
                goBack();
            }
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Shared exit for the toolbar back button, the system back key and an emptied list: it returns
     * the possibly shortened imgUrlList under the same extra key, with result code 400, then
     * finishes.
     */
    private void goBack() {
        Intent intent = new Intent();
        intent.putExtra("selectImgList", imgUrlList);
        setResult(400, intent);
        finish();
    }


    /**
     * Interface callbacks this screen does not use are left empty.
     */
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

    }

    @Override
    public void deletePhoto() {

        // View callback for a server deletion: it removes the entry at the current position from
        // both lists, then refreshes the pager or exits as the local branch does.
        viewList.remove(position);
        imgUrlList.remove(position);
        //判断图片集合是否为空
        if (viewList.size() > 0) {
            mViewPager.setCurrentItem(position);
            toolbar.setTitle((position + 1) + "/" + viewList.size());
            mViewPagerAdapter.notifyDataSetChanged();
        } else {
            goBack();
        }
    }

    @Override
    public void saveMyCert(MyCertResponse myCertResponse) {

    }

    @Override
    public void updateNickName() {

    }
}
