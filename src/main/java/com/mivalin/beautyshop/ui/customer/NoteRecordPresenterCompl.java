/*
 * Sends a staff member's note requests about one customer to the server and passes the results to
 * the note view or the activity. Every request except editMarks sends form parameters, while
 * editMarks sends a JSON body holding only its non-empty fields. Each request runs asynchronously
 * and overrides only the success callback, which uses the mUiView and mActivity inherited from the
 * base presenter.
 */
package com.mivalin.beautyshop.ui.customer;

import android.app.Activity;
import android.content.Intent;

import com.mivalin.beautyshop.base.BasePresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.customer.NoteRecordResponse;
import com.mivalin.beautyshop.callback.JsonCallback;
import com.mivalin.beautyshop.callback.JsonDataCallback;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.util.ToastUtils;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 顾客备注记录的presenter实现
 */

public class NoteRecordPresenterCompl extends BasePresenter<ICustomerContacts.INoteRecordView> implements ICustomerContacts.INoteRecordPresenter {


    public NoteRecordPresenterCompl(Activity activity) {
        super(activity);
    }

    @Override
    public void noteRecord(int id, int page) {
        // Requests one page of notes at 10 per page; page is sent unchanged, so the caller decides
        // where numbering starts.
        HttpParams params = new HttpParams();
        params.put("staff_id",getStaff_id());
        params.put("ctm_id",id);
        params.put("perPage",10);
        params.put("page",page);
        OkHttpUtils.post("http://app.example/shopapi/public/appv110/Staff/staffNoteList/").params(params).execute(new JsonDataCallback<BaseResponse<List<NoteRecordResponse>>>() {
            @Override
            public void onSuccess(BaseResponse<List<NoteRecordResponse>> listBaseResponse, Call call, Response response) {
                // The data list is handed over as it came back, so the view has to cope with a
                // null or empty list.
                mUiView.noteRecord(listBaseResponse.data);
            }
        });
    }

    @Override
    public void deleteNote(String id) {
        HttpParams params = new HttpParams();
        params.put("id",id);
        OkHttpUtils.post("http://app.example/shopapi/public/appv110/Staff/delStaffNote/").params(params).execute(new JsonDataCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> voidBaseResponse, Call call, Response response) {
              // A successful delete closes the screen rather than refreshing any list.
              mActivity.finish();
            }
        });
    }

    @Override
    public void editMarks(int id, final String name, String notes) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("staff_id",getStaff_id());
        map.put("ctm_id",id);
        // A null or empty name or notes value is left out of the body instead of being sent blank,
        // so passing both empty sends only staff_id and ctm_id.
        if (name!=null&&!"".equals(name)){
            map.put("name",name);
        }

        if (notes!=null&&!"".equals(notes)){
            map.put("note",notes);
        }
        JSONObject jsonObject = new JSONObject(map);
        OkHttpUtils.post("http://app.example/shopapi/public/appv110/Staff/addStaffNote/").upJson(jsonObject).execute(new JsonCallback<BaseResponse>(BaseResponse.class){
            @Override
            public void onSuccess(BaseResponse baseResponse, Call call, Response response) {
                ToastUtils.showLong("保存成功");
                mUiView.editMarks();
                // name is final so this callback can put it in the result, which the caller only
                // receives once the activity finishes.
                Intent intent = new Intent();
                intent.putExtra("name", name);
                mActivity.setResult(MSG.CUSTOMER_NOTE, intent);

            }
        });
    }

    @Override
    public void editNote(String id, final String note) {
        HttpParams params = new HttpParams();
        params.put("id",id);
        params.put("note",note);
        OkHttpUtils.post("http://app.example/shopapi/public/appv110/Staff/saveStaffNote/").params(params).execute(new JsonDataCallback<BaseResponse<Void>>() {
            @Override
            public void onSuccess(BaseResponse<Void> voidBaseResponse, Call call, Response response) {
                ToastUtils.showLong("修改成功");
            }
        });
    }
}
