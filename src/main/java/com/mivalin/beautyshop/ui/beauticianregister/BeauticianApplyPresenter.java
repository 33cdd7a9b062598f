/*
 * Sends a beautician registration request. registerBeautician copies the fields of a
 * BeauticianApplyInfo into a map, turns the map into a JSON body and posts it. On success it tells
 * the attached view to show its result. Progress and error handling are left to DialogCallback,
 * which is built on the presenter's activity; only the success path is overridden here.
 */
package com.mivalin.beautyshop.ui.beauticianregister;

import android.app.Activity;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.callback.DialogCallback;
import com.lzy.okhttputils.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class BeauticianApplyPresenter extends BasePresenter<BeauticianApplyContract.IBeauticianApplyView>
        implements BeauticianApplyContract.IBeauticianApplyPresenter {

    public BeauticianApplyPresenter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public void registerBeautician(BeauticianApplyInfo info) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("staffName", info.getStaffName());
        map.put("telephone", info.getTelephone());
        map.put("staffPwd", info.getStaffPwd());
        map.put("staffSex", info.getStaffSex());
        map.put("idcard1", info.getIdcard1());
        map.put("idcard2", info.getIdcard2());
        map.put("idcard3", info.getIdcard3());
        map.put("idcardNum", info.getIdcardNum());

        // certImg and healthImg are the only fields left out of the map when null, so the request
        // body then has no key for them. Every other field is put even if its value is null.
        if (null != info.getCertImg()) {
            map.put("certImg", info.getCertImg());
        }
        if (null != info.getHealthImg())
            map.put("healthImg", info.getHealthImg());
        map.put("skillsIds", info.getSkillsIds());
        map.put("prov", info.getProv());
        map.put("city", info.getCity());

        map.put("inviteCode", info.getInviteCode());

        JSONObject jsonObject = new JSONObject(map);
        OkHttpUtils.post("https://api.salon.example/user/registerBeautician").upJson(jsonObject).execute(new DialogCallback<BaseResponse<Void>>(mActivity) {
            @Override
            public void onSuccess(BaseResponse<Void> voidBaseResponse, Call call, Response response) {
                mUiView.showResult();
            }

        });

    }
}
