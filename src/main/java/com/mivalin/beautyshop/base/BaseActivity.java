/*
 * Gives every screen the same lifecycle and helpers. onCreate registers with StackManager, sets
 * the layout and runs the two init hooks; onDestroy closes the loading dialog and unregisters.
 * Subclasses attach a presenter through createPresenter and inherit empty defaults for the
 * IBaseView callbacks and onClick. The helpers launch screens with optional extras, swap fragments
 * by index, run the version check, read stored staff and store ids, build empty-result pages and
 * set up the toolbar. The loading dialog is created lazily and reused for the activity's lifetime.
 */
package com.mivalin.beautyshop.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.global.StackManager;
import com.mivalin.beautyshop.ui.setting.VersionPresenterCompl;
import com.mivalin.beautyshop.util.ScreenInfoUtils;
import com.mivalin.beautyshop.util.StatusBarUtil;
import com.mivalin.beautyshop.util.StatusUtils;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.mivalin.beautyshop.widget.dialog.CustomProgressDialog;

import java.util.List;

/**
 * Base of the activities, bound to a presenter of type P. onCreate sets the layout of
 * getLayoutId, then runs initStaticView and initStaticData(intent, savedInstanceState). Each
 * activity is on the StackManager from onCreate to onDestroy. The toolbar and empty-page helpers
 * work as BaseFragment's do.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView, View.OnClickListener {
    /**
     * Stays null until a subclass calls createPresenter.
     */
    protected P mPresenter;
    /**
     * Set before any hook runs, so initStaticView and initStaticData can use it.
     */
    protected Context mContext;
    /**
     * Created on the first showLoadingDialog call and then reused, so repeated calls share one
     * dialog.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        StackManager.getInstance().pushActivity(this);
        // The layout has to be set before initStaticView, or its findViewById calls would find
        // nothing.
        setContentView(getLayoutId());
        initStaticView();
        // Runs after the views exist. savedInstanceState is passed through so a subclass can
        // restore its state here.
        initStaticData(getIntent(), savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Closes a still-showing dialog before the activity's window is torn down.
        dismiss();
        StackManager.getInstance().popActivity(this);
        super.onDestroy();
    }

    /**
     * 设置Presenter并绑定当前View
     */
    @SuppressWarnings("unchecked")
    protected void createPresenter(P presenter) {
        mPresenter = presenter;
        // The presenter receives this view immediately, so it can call back as soon as
        // createPresenter returns.
        mPresenter.onAttachView(this);
    }

    protected void initStaticView() {
    }

    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
    }

    /**
     * Empty, so a subclass can register this as the click listener and override only what it
     * needs.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void hiddingDialog() {
        dismiss();
    }

    /**
     * Shows the loading dialog; dismiss() closes it.
     */
    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // Built once: no title bar, and a touch outside does not cancel it.
            loadingDialog = new CustomProgressDialog(this, "加载中...", R.style.MyDialog);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Skips showing when the dialog is already visible or the activity is finishing, since a
        // dialog can't be shown on a window that is going away.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Closes the loading dialog if it is showing.
     */
    public void dismiss() {
        // Does nothing when no dialog was ever created or it is already hidden, so onDestroy and
        // hiddingDialog can both call it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void doReadPermissions(@NonNull List<String> grantPermissions) {
    }

    @Override
    public void failedPermission(@NonNull List<String> deniedPermissions) {
    }

    protected void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    protected void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> clazz, Integer requestCode) {
        startActivityForResult(clazz, null, requestCode);
    }

    /**
     * requestCode is an Integer that is unboxed for the platform call, so it must not be null.
     */
    protected void startActivityForResult(Class<?> clazz, Bundle bundle, Integer requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Shows fragment currentIndex in containerId (adding it there first if needed) and hides
     * fragment beforeIndex; returns currentIndex, the next beforeIndex. Nothing changes when both
     * are the same.
     */
    protected int getFragmentIndex(int currentIndex, int beforeIndex, List<Fragment> fragments, int containerId) {
        // Equal indices return at once. A first fragment that no call has added yet must therefore
        // be added by the caller. Example: switching from tab 0 to tab 2 hides 0, shows or adds 2,
        // and returns 2 for the caller to keep as the next beforeIndex.
        if (currentIndex == beforeIndex) {
            return beforeIndex;
        }
        Fragment current = fragments.get(currentIndex);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hidden rather than removed, so the previous fragment keeps its views and state.
        transaction.hide(fragments.get(beforeIndex));
        if (current.isAdded()) {
            transaction.show(current);
        } else {
            transaction.add(containerId, current);
        }
        // commit schedules the transaction; the hide and show take effect on a later pass of the
        // main thread.
        transaction.commit();
        return currentIndex;
    }

    /**
     * The homes' update check: VersionPresenterCompl shows the update dialog itself for them.
     */
    protected void checkVersion() {
        // A new presenter is made on each call.
        new VersionPresenterCompl(this).checkVersion();
    }

    protected Integer getStaff_id() {
        return StatusUtils.getStaff_id();
    }

    protected Integer getStore_id() {
        return StatusUtils.getStore_id();
    }

    /**
     * 通用无内容页：layoutId 的视图，图片 res，提示文字 content. Not attached: the caller adds it.
     */
    public View getNotResultPage(int layoutId, int res, String content) {
        // Inflated with no parent, so the caller must add the view to a container. The layout must
        // contain tv_not_txt and img_not_page.
        View view = LayoutInflater.from(this).inflate(layoutId, null);
        TextView tv_not_txt = (TextView) view.findViewById(R.id.tv_not_txt);
        tv_not_txt.setText(content);
        ImageView img_not_page = (ImageView) view.findViewById(R.id.img_not_page);
        img_not_page.setImageResource(res);
        return view;
    }

    /**
     * 通用无内容页 1
     */
    public View getNotResultPage(int res, String content) {
        return getNotResultPage(R.layout.not_result_page_1, res, content);
    }

    /**
     * 通用无内容页 2: the image stays as the layout defines it.
     */
    public View getNotResultPage(String content) {
        // Only the text is set, so this layout needs tv_not_txt but its image keeps the layout's
        // own source.
        View view = LayoutInflater.from(this).inflate(R.layout.not_result_page_1, null);
        TextView tv_not_txt = (TextView) view.findViewById(R.id.tv_not_txt);
        tv_not_txt.setText(content);
        return view;
    }

    /**
     * The layout must contain R.id.toolbar and R.id.view_statusbar, the spacer inside a
     * ConstraintLayout. backgroundcolor is a colour resource id.
     */
    private MyToolBar initoolbar(String title, int leftsrc, int backgroundcolor, MyToolBar.Action action, boolean isLeftClick) {
        MyToolBar toolbar = (MyToolBar) findViewById(R.id.toolbar);
        View viewstatusbar = findViewById(R.id.view_statusbar);
        // The height is read before going full screen. The spacer then takes the status bar's
        // place so the toolbar starts below it.
        int statusBarHeight = ScreenInfoUtils.getStatusBarHeight(this);
        ScreenInfoUtils.fullScreen(this);
        ScreenInfoUtils.setAndroidNativeLightStatusBar(this, true);
        ConstraintLayout.LayoutParams param =
                new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        // Replaces the spacer's params with full width and the status-bar height; this cast
        // requires the spacer's parent to be a ConstraintLayout.
        viewstatusbar.setLayoutParams(param);
        toolbar.setTitle(title);
        // backgroundcolor is resolved as a colour resource, so it must be an R.color id, not a
        // colour value.
        viewstatusbar.setBackgroundColor(getResources().getColor(backgroundcolor));
        toolbar.setBackgroundColor(getResources().getColor(backgroundcolor));
        toolbar.setDividerHeight(1);
        toolbar.setDividerColor(R.color.txt_color_dedede);
        toolbar.setTitleColor(getResources().getColor(R.color.txt_color_white));
        toolbar.setTitleSize(18.0F);
        // A leftsrc of 0 means no left icon and no back handling, whatever isLeftClick says.
        if (leftsrc != 0) {
            toolbar.setLeftImageResource(leftsrc);
            if (isLeftClick) {
                toolbar.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
        if (action != null) {
            toolbar.addAction(action, false);
        }
        return toolbar;
    }

    /**
     * 初始化有图标的标题栏: coloured bar (txt_color_53b4e4), white title, leftsrc finishes.
     */
    public MyToolBar initoolbar(String title, int leftsrc, MyToolBar.Action action) {
        // Clears the translucent status flag before drawing the coloured bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return initoolbar(title, leftsrc, R.color.txt_color_53b4e4, action, true);
    }

    /**
     * 初始化标题栏: white bar, dark title, back arrow finishes; action on the right.
     */
    public MyToolBar initToolBar(String title, MyToolBar.Action action) {
        StatusBarUtil.transparencyBar(this);
        // The helper sets a white title, which is then replaced by a dark one for the white bar.
        MyToolBar toolbar = initoolbar(title, R.drawable.icon_back, R.color.white, action, true);
        toolbar.setTitleColor(getResources().getColor(R.color.txt_color_333333));
        return toolbar;
    }

    public MyToolBar initToolBar(String title) {
        // The cast selects the Action overload, giving a back arrow that finishes and no
        // right-hand action.
        return initToolBar(title, (MyToolBar.Action) null);
    }

    /**
     * @param isLeftClick 是否启用返回功能
     */
    public MyToolBar initToolBar(String title, boolean isLeftClick) {
        StatusBarUtil.transparencyBar(this);
        // The back arrow is shown either way; isLeftClick only decides whether tapping it finishes
        // the activity.
        MyToolBar toolbar = initoolbar(title, R.drawable.icon_back, R.color.white, null, isLeftClick);
        toolbar.setTitleColor(getResources().getColor(R.color.txt_color_333333));
        return toolbar;
    }
}
