/*
 * Base support-library fragment that inflates a layout supplied by a subclass, runs setup hooks in
 * a fixed order, and offers helpers for presenters, navigation, empty pages and the custom
 * toolbar. onCreateView calls initView, initData, onLazyLoad and setListener in that order, and
 * marks the fragment prepared before the first onLazyLoad. After that, each
 * setUserVisibleHint(true) runs onLazyLoad again. The host activity captured in onAttach is the
 * Context for intents, inflation and status-bar calls, so these helpers need an attached fragment.
 */
package com.mivalin.beautyshop.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.util.PrintLog;
import com.mivalin.beautyshop.util.ScreenInfoUtils;
import com.mivalin.beautyshop.util.StatusBarUtil;
import com.mivalin.beautyshop.widget.MyToolBar;

import java.util.List;

public class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseView, View.OnClickListener {
    /**
     * Stays null until a subclass calls createPresenter.
     */
    protected P mPresenter;
    protected Activity mActivity;
    protected View mRootView;
    /**
     * Set only by initView; initoolbar adds right-side actions to it, so it stays null if a
     * subclass overrides initView without calling super.
     */
    private MyToolBar txtTitle;

    /**
     * 是否对用户可见
     */
    protected boolean mIsVisible;
    /**
     * 是否准备完成。
     */
    protected boolean mIsPrepare;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        // The listener is kept only when the host activity implements FragmentInteraction;
        // otherwise it stays null.
        if (context instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) context;
        }
    }

    public interface FragmentInteraction {
        void process(String text);
    }

    /**
     * Null before attach, after detach, or with a non-implementing host, so callers must check it
     * before calling process.
     */
    public FragmentInteraction listterner;

    @Override
    public void onDetach() {
        super.onDetach();
        listterner = null;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(getLayoutId(), container, false);
            // initView runs before initData so views looked up through findViewById exist when
            // arguments are applied; getArguments may be null.
            initView();
            initData(getArguments());

            //在实例化完毕后，将Perpare状态改为true，尝试获取数据
            mIsPrepare = true;
            onLazyLoad();
            setListener();
        } catch (Exception e) {
            e.printStackTrace();
            PrintLog.e(mActivity.getLocalClassName()+"报错了,错误信息："+e.getMessage());
        }
        return mRootView;
    }

    /**
     * 设置Presenter并绑定当前View
     *
     * @param presenter 重载的Presenter
     */
    @SuppressWarnings("unchecked")
    protected void createPresenter(P presenter) {
        mPresenter = presenter;
        // Binds this fragment as the presenter's view; the cast to V is unchecked.
        mPresenter.onAttachView(this);
    }

    /**
     * 懒加载,前提是onCreateView执行完毕后
     */
    protected void onLazyLoad() {
        // The base version only refreshes mActivity; overrides should expect to run once from
        // onCreateView and again on each visible hint.
        mActivity = getActivity();
    }

    // Fragment对用户可见的时候。
    protected void onVisibleToUser() {
        // Before onCreateView finishes, mIsPrepare is false, so visibility alone does nothing; the
        // first load then comes from onCreateView.
        if (mIsPrepare && mIsVisible) {
            onLazyLoad();
        }
    }

    protected void initData(Bundle arguments) {
    }

    protected void initView() {
        txtTitle= (MyToolBar) findViewById(R.id.toolbar);
    }

    protected void setListener() {
    }

    @Override
    public int getLayoutId() {
        // Subclasses must return a real layout id; this default 0 makes inflation fail and land in
        // the catch block.
        return 0;
    }

    @Override
    public void hiddingDialog() {
    }

    @Override
    public void showLoadingDialog() {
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

    protected <T extends View> T findViewById(int id) {
        // Returns null before onCreateView has inflated the root.
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisibleToUser();
        }
    }

    @Override
    public void onClick(View v) {

    }

    protected void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    protected void startActivity(Class<?> clazz, Bundle bundle) {
        // Uses mActivity as the Context; extras are added only when a bundle is given.
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> clazz,Integer requestCode) {
        Intent intent = new Intent(mActivity, clazz);
        // Delegates with a null bundle, so no extras are added.
        startActivityForResult(clazz,null,requestCode);
    }
    protected void startActivityForResult(Class<?> clazz, Bundle bundle,Integer requestCode) {
        Intent intent = new Intent(mActivity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent,requestCode);
    }

    /**
     * 通用无内容页 1
     * @param res 图片资源
     * @param content 提示文字
     */
    public View getNotResultPage(int res, String content) {
        // Inflated with a null parent, so the caller must add the returned view to a container
        // itself.
        View view= LayoutInflater.from(mActivity).inflate(R.layout.not_result_page_1,null);
        TextView tv_not_txt= (TextView) view.findViewById(R.id.tv_not_txt);
        tv_not_txt.setText(content);
        ImageView img_not_page= (ImageView) view.findViewById(R.id.img_not_page);
        img_not_page.setImageResource(res);
        return view;
    }

    /**
     * 通用无内容页 2
     * @param content 提示文字
     */
    public View getNotResultPage(String content) {
        // Only the text is set; the image keeps whatever the layout defines.
        View view=LayoutInflater.from(mActivity).inflate(R.layout.not_result_page_1,null);
        TextView tv_not_txt= (TextView) view.findViewById(R.id.tv_not_txt);
        tv_not_txt.setText(content);
        return view;
    }

    private MyToolBar initoolbar(String title,int leftsrc,int backgroundcolor,MyToolBar.Action action,boolean isLeftClick){
        // Both views are looked up in mRootView, so this needs a built view whose layout contains
        // R.id.toolbar and R.id.view_statusbar.
        MyToolBar toolbar=(MyToolBar) findViewById(R.id.toolbar);
        View viewstatusbar=(View) findViewById(R.id.view_statusbar);
        int statusBarHeight = ScreenInfoUtils.getStatusBarHeight(mActivity);
        ScreenInfoUtils.fullScreen(mActivity);
        ScreenInfoUtils.setAndroidNativeLightStatusBar(mActivity, true);
        // The placeholder view gets exactly the measured status bar height and the toolbar colour,
        // so bar and toolbar read as one coloured strip.
        ConstraintLayout.LayoutParams param =
                new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        viewstatusbar.setLayoutParams(param);
        toolbar.setTitle(title);
        viewstatusbar.setBackgroundColor(getResources().getColor(backgroundcolor));
        toolbar.setBackgroundColor(getResources().getColor(backgroundcolor));
        toolbar.setDividerHeight(1);
        toolbar.setDividerColor(R.color.txt_color_dedede);
        toolbar.setTitleColor(getResources().getColor(R.color.txt_color_white));
        toolbar.setTitleSize(18.0F);
        // With leftsrc 0, no icon is set and no back listener is added, even if isLeftClick is
        // true.
        if(leftsrc!=0){
            toolbar.setLeftImageResource(leftsrc);
            if(isLeftClick){
                toolbar.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back closes the host activity, not just this fragment.
                        mActivity.finish();
                    }
                });
            }
        }
        if(action!=null){
            txtTitle.addAction(action,false);
        }
        return toolbar;
    }

    /**
     * 初始化有图标的标题栏
     * @param title 标题字符
     * @param leftsrc 图标
     * @param action 右侧的显示图文
     */
    public MyToolBar initoolbar(String title, int leftsrc, MyToolBar.Action action){
        // Clears the translucent status flag first, then builds a toolbar in the named colour
        // resource with back enabled.
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return initoolbar(title,leftsrc,R.color.txt_color_53b4e4,action,true);
    }

    /**
     * 初始化标题栏
     * @param title 标题字符
     * @param action 右侧的显示图文
     */
    public MyToolBar initToolBar(String title,MyToolBar.Action action){
        StatusBarUtil.transparencyBar(mActivity);

        MyToolBar toolbar=initoolbar(title, R.drawable.icon_back, R.color.white, action,true);
        // Runs after the helper sets a white title, replacing it with a dark colour so the title
        // shows on the white bar.
        toolbar.setTitleColor(getResources().getColor(R.color.txt_color_333333));
        return toolbar;
    }


    /**
     * 初始化标题栏
     * @param title 标题字符
     */
    public MyToolBar initToolBar(String title){
        StatusBarUtil.transparencyBar(mActivity);
        MyToolBar toolbar=initoolbar(title, R.drawable.icon_back, R.color.white, null,true);
        toolbar.setTitleColor(getResources().getColor(R.color.txt_color_333333));
        return toolbar;
    }


    /**
     * 初始化标题栏
     * @param title 标题字符
     * @param isLeftClick 是否启用返回功能
     */
    public MyToolBar initToolBar(String title, boolean isLeftClick){
        StatusBarUtil.transparencyBar(mActivity);
        // With isLeftClick false, the back icon is still shown but tapping it does nothing.
        MyToolBar toolbar=initoolbar(title, R.drawable.icon_back, R.color.white, null,isLeftClick);
        toolbar.setTitleColor(getResources().getColor(R.color.txt_color_333333));
        return toolbar;
    }
}
