package app.position;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.position.PositionDetailInfo;

import app.net.SpecialSubscriber;

import org.jetbrains.annotations.NotNull;

public final class PositionDetailSubscriber extends SpecialSubscriber<PositionDetailInfo> {
    public final PositionDetailPresenter presenter;

    public PositionDetailSubscriber(PositionDetailPresenter presenter, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
    }

    /**
     * Success passes the content to the screen. Unsuccessful responses and thrown errors both go
     * to onDetailGetFailure with the presenter's error text. The activity is read from the presenter at
     * delivery.
     */
    @Override
    public void onComplete(@NotNull BaseResponseInfo<PositionDetailInfo> info) {
        if (info.isSuccess()) {
            presenter.getActivity().onDetailGetSuccess(info.getContent());
        } else {
            presenter.getActivity().onDetailGetFailure(presenter.getErrorMsg(info));
        }
    }

    @Override
    public void onErr(@NotNull Throwable throwable) {
        presenter.getActivity().onDetailGetFailure(presenter.getErrorMsg(throwable));
    }
}
