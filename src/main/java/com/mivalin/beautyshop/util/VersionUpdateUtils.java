/*
 * Shows an in-app update dialog when a server-reported Android version is newer than the installed
 * one, then downloads, checks and installs the APK. updateVersion builds the dialog and picks the
 * first button label. Taps arrive in OnCenterItemClick, which installs an existing file, starts
 * downloadApk, or asks for storage permissions whose result lands in listenr. Every install path
 * goes through openFile, which first requires the APK's package name and signatures to match the
 * running app. apkpath, apkName and versionDialog are set only inside updateVersion when a newer
 * version is found, so the click and permission callbacks rely on that call having shown the
 * dialog.
 */
package com.mivalin.beautyshop.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.bean.CheckVersionResponse;
import com.mivalin.beautyshop.widget.NumberProgressBar;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.FileCallback;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VersionUpdateUtils implements CenterDialog.OnCenterItemClickListener {


    PackageInfo info;
    Context context;
    private CheckVersionResponse responseDto;
    /**
     * currentVersionName comes from the constructor. updateVersionCode is the server version
     * string copied in updateVersion and used to name the downloaded file.
     */
    private String currentVersionName, updateVersionCode;
    private CenterDialog versionDialog;
    /**
     * Expected location of the downloaded package, built from the server version. It decides
     * between installing and downloading.
     */
    private File apkpath;//存放文件位置
    private String apkName;

    /**
     * Reads the installed versionName once so updateVersion can compare against it. If the package
     * lookup throws, the exception is swallowed and currentVersionName stays null.
     */
    public VersionUpdateUtils(Context context) {
        this.context = context;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentVersionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
    }

    /**
     * Does nothing for a null response or when the server version is not strictly newer. Otherwise
     * it shows a dialog that the back key cannot close.
     */
    public void updateVersion(CheckVersionResponse responseDto) {
        this.responseDto = responseDto;
        if (responseDto == null) {
            return;
        }
        //判断当前版本与接口返回版本
        String version[] = responseDto.getAndroidVersion().split("\\.");
        String currentV[] = currentVersionName.split("\\.");
        // These joined strings only test for emptiness. A version of "" or "." splits into no
        // digits, so its joined string is "" and no dialog is shown.
        String vNum = "", currentNum = "";
        for (int i = 0; i < version.length; i++) {
            vNum += version[i];
        }
        for (int i = 0; i < currentV.length; i++) {
            currentNum += currentV[i];
        }
        // compareVersionParts orders the versions numerically, so "1.2.10" is newer than "1.2.9"
        // even though a plain string comparison would say otherwise.
        if (!vNum.equals("") && !currentNum.equals("") && compareVersionParts(version, currentV) > 0) {
            //版本不相同，显示弹出框
            versionDialog = new CenterDialog(context, R.layout.dialog_version_update, new int[]{R.id.img_close, R.id.tv_current_version_code, R.id.tv_version_content, R.id.btn_action_update, R.id.progressbar}, false);
            // The getViewList positions used below follow the order of the id array above: 0 is
            // the close icon, 2 the content text, 3 the update button and 4 the progress bar.
            versionDialog.setOnCenterItemClickListener(this, false);
            versionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes every key event, including back, so the dialog can
                    // only be closed through the close icon.
                    return true;
                }
            });
            versionDialog.show();
            updateVersionCode = responseDto.getAndroidVersion();
            // The file name and path depend on the server version, so a package left by a download
            // of another version is not picked up.
            apkName = "SHOPAPP" + updateVersionCode + ".apk";
            apkpath = new File(Environment.getExternalStorageDirectory() + "/download/" + apkName);
            //通过接口返回 viewContent 的值。是否要分行显示
            if (responseDto.getAndroidContent().contains("\\n")) {
                ((TextView) versionDialog.getViewList().get(2)).setText(responseDto.getAndroidContent().replace("\\n", "\n"));
            } else {
                ((TextView) versionDialog.getViewList().get(2)).setText(responseDto.getAndroidContent());
            }
            ((NumberProgressBar) versionDialog.getViewList().get(4)).setProgress(0);
            ((NumberProgressBar) versionDialog.getViewList().get(4)).setReachedBarHeight(ViewUtils.dip2px(context, 5));
            ((NumberProgressBar) versionDialog.getViewList().get(4)).setProgressTextColor(context.getResources().getColor(R.color.txt_color_6bbedc));
            ((NumberProgressBar) versionDialog.getViewList().get(4)).setUnreachedBarHeight(ViewUtils.dip2px(context, 5));
            // An already downloaded file switches the button to the install label; otherwise the
            // button offers the download.
            if (apkpath.exists()) {
                ((Button) versionDialog.getViewList().get(3)).setText("安装");
            } else {
                ((Button) versionDialog.getViewList().get(3)).setText("立即更新");
            }
            // A forceUpdate of 0 keeps the close icon visible. Any other value hides it, and since
            // back keys are consumed, the dialog then cannot be dismissed.
            if (responseDto.getForceUpdate() == 0) {
                //不是强制更新
                versionDialog.getViewList().get(0).setVisibility(View.VISIBLE);
            } else {
                //强制更新
                versionDialog.getViewList().get(0).setVisibility(View.GONE);
            }
        }

    }

    /**
     * Compares dot-separated parts numerically from the left, treating missing or empty parts as
     * 0, and returns 1, -1 or 0. For example, [1,2,10] against [1,2,9] returns 1 at index 2, and
     * [1,2] against [1,2,0] returns 0. A non-numeric part makes Integer.parseInt throw
     * NumberFormatException.
     */
    private static int compareVersionParts(String[] a, String[] b) {
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * The update button installs or downloads only once both storage permissions are held. The
     * close icon just dismisses the dialog.
     */
    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        if (view.getId() == R.id.btn_action_update) {
            if (AndPermission.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The file is installed directly only if it exists and
                // AppInfoProvider.getUninatllApkInfo returns true. Otherwise it is downloaded
                // again and the bar is reset to 0.
                if (apkpath.exists() && AppInfoProvider.getUninatllApkInfo(context, apkpath.getPath())) {//存在就安装
                    openFile(context, (apkpath));
                } else {
                    downloadApk();
                    ((NumberProgressBar) versionDialog.getViewList().get(4)).setProgress(0);
                }
            } else {
                // Without permissions, the request goes to AndPermission with code 100. The
                // outcome arrives in listenr, which repeats the install-or-download choice.
                AndPermission.with(context).requestCode(100).permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(listenr).start();
            }

        } else if (view.getId() == R.id.img_close) {
            dialog.dismiss();
        }
    }


    /**
     * 下载apk
     */
    private void downloadApk() {

        // Fetches the package through OkHttpUtils, tagged with this instance, and saves it under
        // apkName.
        OkHttpUtils
                .get("http://app.example/upload/apk/app.apk")
                .tag(this)
                .execute(new FileCallback(apkName) {
            // On success the file goes straight to openFile. The button comes back with the
            // install label, so a later tap can retry the install.
            @Override
            public void onSuccess(File file, Call call, Response response) {
                openFile(context, file);
                versionDialog.getViewList().get(3).setVisibility(View.VISIBLE);
                versionDialog.getViewList().get(4).setVisibility(View.GONE);
                ((Button) versionDialog.getViewList().get(3)).setText("安装");
            }

            // Restores the button and hides the bar so the user can tap again after a failed
            // download.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                versionDialog.getViewList().get(3).setVisibility(View.VISIBLE);
                versionDialog.getViewList().get(4).setVisibility(View.GONE);
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                // Each progress callback swaps the button for the bar and scales the bar to the
                // byte counts, both cast to int.
                versionDialog.getViewList().get(3).setVisibility(View.GONE);
                versionDialog.getViewList().get(4).setVisibility(View.VISIBLE);
                ((NumberProgressBar) versionDialog.getViewList().get(4)).setMax((int) totalSize);
                ((NumberProgressBar) versionDialog.getViewList().get(4)).setProgress((int) currentSize);
            }
        });
    }


    /**
     * 安装app
     *
     * @param mContext
     * @param apkFile
     */
    private void openFile(Context mContext, File apkFile) {
        // A package whose name or signatures differ from the running app is deleted and never
        // offered to the installer. A null file skips everything.
        if (apkFile != null && !hasMatchingSignature(mContext, apkFile)) {
            apkFile.delete();
            return;
        }
        if (apkFile != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(
                            mContext,
                            mContext.getPackageName() + ".fileprovider",
                            apkFile);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    // From API 26 the user must allow this app to install packages. Without that,
                    // the settings screen opens and this call returns, so the user has to tap
                    // again afterwards.
                    if (android.os.Build.VERSION.SDK_INT >= 26) {
                        // 8.0权限判断
                        boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                        if (!hasInstallPermission) {
                            startInstallPermissionSettingActivity();
                            return;
                        }
                    }

                } else {
                    // Before API 24 a plain file URI works, and NEW_TASK lets the intent start
                    // from a non-Activity context.
                    intent.setDataAndType(Uri.fromFile(apkFile), "application" +
                            "/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Starting only when some activity resolves the intent avoids
                // ActivityNotFoundException.
                if (mContext.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    mContext.startActivity(intent);
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 安装包的包名与签名须与当前应用一致
     */
    private boolean hasMatchingSignature(Context mContext, File apkFile) {
        try {
            PackageManager pm = mContext.getPackageManager();
            // Reads the archive's package name and signatures. Missing archive info, an empty
            // signature list or a different package name fails at once.
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element in order, so both
            // sets must match exactly. Any exception counts as a mismatch.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 安装未知来源
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {

        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);

        // NEW_TASK is required because context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * Callback for the storage request with code 100. On success it installs the file at apkpath
     * if it exists, else downloads; unlike the click path, it does not consult AppInfoProvider.
     */
    public PermissionListener listenr = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            //权限申请成功回调。
            if (apkpath.exists()) {
                openFile(context, apkpath);
            } else {
                downloadApk();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Casting context to Activity means a denial needs an Activity context here. The
            // settings prompt uses request code 200.
            AndPermission.defaultSettingDialog((Activity) context, 200).setTitle("权限申请失败").setMessage("您拒绝了我们必要的一些权限，已经没法愉快的玩耍了，请在设置中授权！").setPositiveButton("好，去设置").show();

        }
    };


}
