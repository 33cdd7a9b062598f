/*
 * Implements the settings presenter: each method sends one asynchronous HTTP request through
 * OkHttpUtils, mostly tagged with the staff id from getStaff_id(). Its success callback either
 * passes the parsed response to the view mUiView, or sets a result on mActivity and finishes it. A
 * view method such as updateInfo or deletePhoto therefore runs only after the server responds, and
 * only the success path is handled here. Avatar and photo uploads post a JSON body; the other
 * writes use form parameters or the URL path.
 */
package com.mivalin.beautyshop.ui.setting;

import android.app.Activity;
import android.content.Intent;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.setting.MyCertResponse;
import com.mivalin.beautyshop.bean.response.setting.PhotoResponse;
import com.mivalin.beautyshop.bean.response.setting.SettingInfoResponse;
import com.mivalin.beautyshop.bean.response.setting.SkillTagResponse;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.callback.DialogCallback;
import com.mivalin.beautyshop.callback.JsonCallback;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class BeauticianSettingPresenterCompl extends BasePresenter<SettingContacts.IBeauticianSettingView> implements SettingContacts.IBeauticianSettingPresenter{
    public BeauticianSettingPresenterCompl(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void getSettingInfo() {
        // The staff id is appended to the path rather than sent as a parameter; the parsed
        // response goes straight to updateInfo.
        OkHttpUtils.get("http://ai.app.shop.example/setting/getSettingInfo/"+getStaff_id())
                .execute(new JsonCallback<SettingInfoResponse>(SettingInfoResponse.class) {
                    @Override
                    public void onSuccess(SettingInfoResponse settingInfoResponse, Call call, Response response) {
                        mUiView.updateInfo(settingInfoResponse);
                    }
                });
    }

    @Override
    public void setAvatar(String avatar) {
        // Keys avatar and staffId are wrapped in a JSONObject and posted as the request body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("avatar", avatar);
        map.put("staffId", getStaff_id());
        JSONObject jsonObject = new JSONObject(map);
        OkHttpUtils.post("http://ai.app.shop.example/setting/setAvatar")
                .upJson(jsonObject)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.updateAvatar(baseResponse);
                    }
                });
    }

    @Override
    public void setIntroduction(final String introduction) {
        OkHttpUtils.post("http://ai.app.shop.example/setting/setIntroduction")
                .params("introduction",introduction)
                .params("staffId",getStaff_id())
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // On success the text just saved is returned to the caller under
                        // MSG.INTRODUCE_CODE and the screen closes; the view itself is not
                        // notified.
                        Intent intent = new Intent();
                        intent.putExtra("introduction",introduction);
                        mActivity.setResult(MSG.INTRODUCE_CODE, intent);
                        mActivity.finish();
                    }
                });
    }

    @Override
    public void getSkills() {
        OkHttpUtils.get("http://ai.app.shop.example/setting/getSkills/"+getStaff_id())
                .execute(new JsonCallback<SkillTagResponse>(SkillTagResponse.class) {
                    @Override
                    public void onSuccess(SkillTagResponse skillTagResponse, Call call, Response response) {
                        mUiView.upDateSkills(skillTagResponse);
                    }
                });
    }

    @Override
    public void setHobby(final String ids, final int size) {
        OkHttpUtils.post("http://ai.app.shop.example/setting/setHobby/")
                .params("ids",ids)
                .params("staffId",getStaff_id())
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // ids and its count size are echoed back unchanged to the caller, since
                        // the response body is not read.
                        Intent intent = new Intent();
                        intent.putExtra("ids_size",size);
                        intent.putExtra("ids",ids);
                        mActivity.setResult(MSG.SETSKILL_CODE, intent);
                        mActivity.finish();
                    }
                });
    }

    @Override
    public void getPhotos() {
        OkHttpUtils.get("http://ai.app.shop.example/setting/getPhotos/"+getStaff_id())
                .execute(new JsonCallback<PhotoResponse>(PhotoResponse.class) {
                    @Override
                    public void onSuccess(PhotoResponse photoResponse, Call call, Response response) {
                        // upDatePohto replaces the album only when the returned list is non-empty.
                        mUiView.upDatePohto(photoResponse);
                    }
                });
    }

    @Override
    public void setPhotos(List<String> imgUrls, final int size) {
        // imgUrls receives the Base64 strings collected by the album screen's save action, paired
        // with staffId in the JSON body. size is not sent; once the upload succeeds it is returned
        // to the caller as photo_size, and the screen closes.
        HashMap<String, Object> map = new HashMap<>();
        map.put("staffId", getStaff_id());
        map.put("imgUrls", imgUrls);
        JSONObject jsonObject = new JSONObject(map);
        OkHttpUtils.post("http://ai.app.shop.example/setting/setPhotos")
                .upJson(jsonObject)
                .execute(new DialogCallback<BaseResponse<Void>>(mActivity) {
                    @Override
                    public void onSuccess(BaseResponse<Void> baseResponse, Call call, Response response) {
                        Intent intent=new Intent();
                        intent.putExtra("photo_size",size);
                        mActivity.setResult(MSG.PHOTO_CODE,intent);
                    mActivity.finish();
                    }
                });
    }

    @Override
    public void deletePhoto(int photoIds) {
        // The photo id is part of the path. On success the view removes the entry it recorded
        // before calling, so the callback depends on the view having stored that position.
        OkHttpUtils.post("http://ai.app.shop.example/setting/deletePhoto/"+photoIds)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.deletePhoto();
                    }
                });
    }

    @Override
    public void saveNickname(String nickname) {
        // Uses a different base path and the staff_id key, unlike the staffId used by the setting
        // endpoints.
        OkHttpUtils.post("http://app.shop.example/api/public/appv110/Ucenter/saveNickname/")
                .params("staff_id", getStaff_id())
                .params("nickname", nickname)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        mUiView.updateNickName();
                    }
                });
    }

    @Override
    public void saveMyCert(String cert_img, String health_img) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        // Either image may be null; only the present ones are sent, so one certificate can be
        // updated without the other.
        if (cert_img!=null){
        params.put("cert_img", cert_img);
        }
        if (health_img!=null){
            params.put("health_img", health_img);
        }
        OkHttpUtils.post("http://app.shop.example/api/public/appv110/Ucenter/saveMyCert/")
                .params(params)
                .execute(new DialogCallback<BaseResponse<MyCertResponse>>(mActivity) {
                    @Override
                    public void onSuccess(BaseResponse<MyCertResponse> baseResponse, Call call, Response response) {
                        // Only the data field of the wrapped response reaches the view.
                        mUiView.saveMyCert(baseResponse.data);

                    }
                });
    }

    @Override
    public void delMyCert(int type) {
        HttpParams params = new HttpParams();
        params.put("staff_id", getStaff_id());
        params.put("type", type);
        OkHttpUtils.post("http://app.shop.example/api/public/appv110/Ucenter/delMyCert/")
                .params(params)
                .execute(new JsonCallback<BaseResponse>(BaseResponse.class) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                        // Reuses the view's deletePhoto callback rather than a
                        // certificate-specific one, so whatever that view does on photo deletion
                        // runs here.
                        mUiView.deletePhoto();
                    }

                });
    }
}
