/*
 * Defines the view/presenter contracts for the setting screens. ISettingPresenter and ISettingView
 * form the pair that SettingPresenterCompl and SettingActivity implement: the activity calls
 * presenter methods, and the presenter answers asynchronously through the view callbacks. The
 * beautician interfaces define a second pair for profile data such as photos, skills, avatar,
 * nickname and certificates.
 */
package com.mivalin.beautyshop.ui.setting;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.CheckVersionResponse;
import com.mivalin.beautyshop.bean.response.setting.CashWithdrawalInfoResponse;
import com.mivalin.beautyshop.bean.response.setting.MyCertResponse;
import com.mivalin.beautyshop.bean.response.setting.PhotoResponse;
import com.mivalin.beautyshop.bean.response.setting.SettingInfoResponse;
import com.mivalin.beautyshop.bean.response.setting.SkillTagResponse;

import java.util.List;

public interface SettingContacts {

    interface ISettingPresenter extends IPresenter {
        void getCashWithdrawalInfo();

        /**
         * SettingPresenterCompl sends these three values as the zfb, zfbName and payCode fields of
         * the request body.
         */
        void setCashWithdrawalInfo(String zfb,String name,String code);

        void getMesCode(String telephone);

        void editPwd(String telephone,String staffPwd,String mesCode);

        void editPayPwd(String telephone,String payOriCode,String payNewCode,String mesCode);

        void forgetPayPwd(String telephone,String payCode,String mesCode);

        void checkVersion();

        /**
         * Takes the push client id; the implementation adds the stored telephone itself.
         */
        void delPhoneAndClientId(String clientId);
    }

    interface ISettingView extends IBaseView {
        /**
         * Receives the server data as is, which may be null; SettingActivity treats null as no
         * withdrawal setup.
         */
        void CashWithdrawalInfo(CashWithdrawalInfoResponse response);

        /**
         * Called only for the specific server error that SettingPresenterCompl treats as no setup
         * existing.
         */
        void noCashWithdrawalInfo();

        void messageCode(BaseResponse response);

        void updateVersionView(CheckVersionResponse response);
    }

    interface IBeauticianSettingPresenter extends IPresenter{
        void getPhotos();
        void setPhotos(List<String> imgUrls, int size);
        void deletePhoto(int id);
        void getSkills();
        void setHobby(String ids, int size);
        void setAvatar(String avatarUrl);
        void setIntroduction(String introduction);
        void getSettingInfo();
        void saveNickname(String nickname);
        void saveMyCert(String cert_img, String health_img);
        void delMyCert(int type);
    }

    interface IBeauticianSettingView extends IBaseView{
        void upDatePohto(PhotoResponse response);
        void deletePhoto();
        void upDateSkills(SkillTagResponse response);
        void updateAvatar(BaseResponse response);
        void updateNickName();
        void updateInfo(SettingInfoResponse response);
        void saveMyCert(MyCertResponse response);
    }

}
