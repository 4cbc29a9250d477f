package app.position;

import cn.garnevex.jobking.activity.position.PositionSearchActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.position.PositionDetailInfo;

import app.net.SpecialSubscriber;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/** 详细职位列表 */
public final class PositionSearchDetailSubscriber extends SpecialSubscriber<ArrayList<PositionDetailInfo>> {
    public final PositionSearchPresenter presenter;

    public PositionSearchDetailSubscriber(PositionSearchPresenter presenter, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
    }

    /**
     * Fetches the activity once, so both branches use the same reference. The result list goes to
     * onSearchSuccess and failures go to onSearchFailure.
     */
    @Override
    public void onComplete(@NotNull BaseResponseInfo<ArrayList<PositionDetailInfo>> ret) {
        PositionSearchActivity activity = presenter.getActivity();
        if (ret.isSuccess()) {
            activity.onSearchSuccess(ret.getContent());
        } else {
            activity.onSearchFailure(presenter.getErrorMsg(ret));
        }
    }

    /**
     * Transport errors take the same onSearchFailure path as unsuccessful responses.
     */
    @Override
    public void onErr(@NotNull Throwable throwable) {
        presenter.getActivity().onSearchFailure(presenter.getErrorMsg(throwable));
    }
}
