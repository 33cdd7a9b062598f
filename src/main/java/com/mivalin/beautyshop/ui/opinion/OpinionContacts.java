/*
 * Contract between the feedback screen and its presenter: the presenter posts typed feedback, and
 * the view declares an update callback.
 */
package com.mivalin.beautyshop.ui.opinion;

import com.mivalin.beautyshop.base.IBaseView;
import com.mivalin.beautyshop.base.IPresenter;

/**
 * 吐槽
 */
public interface OpinionContacts {

    interface IOpinionPresenter extends IPresenter {
        void addOpinion(int type, String content);

    }

    interface IOpinionView extends IBaseView {
        void upDateOpinion();
    }

}
