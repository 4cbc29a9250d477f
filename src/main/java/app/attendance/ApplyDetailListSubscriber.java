/*
 * Receives the company list that CompanySelectPresenter.loadCompanies requests and passes it to
 * that presenter's CompanySelectActivity. Each callback looks the activity up through the
 * presenter, while the activity given to the constructor goes only to SpecialSubscriber.
 */
package app.attendance;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.position.ApplyDetailInfo;

import app.net.SpecialSubscriber;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/** 工作列表 */
public final class ApplyDetailListSubscriber extends SpecialSubscriber<ArrayList<ApplyDetailInfo>> {
    /**
     * Delivers the list loaded by CompanySelectPresenter, as ApplyDetailInfo items, to
     * onDataListGetSuccess. Unsuccessful responses and errors go to onDataListGetFailure.
     */
    public final CompanySelectPresenter presenter;

    public ApplyDetailListSubscriber(CompanySelectPresenter presenter, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<ArrayList<ApplyDetailInfo>> ret) {
        if (ret.isSuccess()) {
            presenter.getActivity().onDataListGetSuccess(ret.getContent());
        } else {
            presenter.getActivity().onDataListGetFailure(presenter.getErrorMsg(ret));
        }
    }

    /**
     * getErrorMsg has a Throwable overload, so transport errors give the screen the same kind of
     * message text as unsuccessful responses.
     */
    @Override
    public void onErr(@NotNull Throwable throwable) {
        presenter.getActivity().onDataListGetFailure(presenter.getErrorMsg(throwable));
    }
}
