package app.attendance;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;

import app.net.SpecialSubscriber;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Raw type. The content is cast to Map for onRecordsGetSuccess, so a successful response must
 * carry a map. Failures and errors go to onRecordsGetFailure.
 */
public final class DakaRecordsSubscriber extends SpecialSubscriber {
    public final DakaRecordsPresenter presenter;

    public DakaRecordsSubscriber(DakaRecordsPresenter presenter, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo ret) {
        if (ret.isSuccess()) {
            presenter.getActivity().onRecordsGetSuccess((Map) ret.getContent());
        } else {
            presenter.getActivity().onRecordsGetFailure(presenter.getErrorMsg(ret));
        }
    }

    @Override
    public void onErr(@NotNull Throwable throwable) {
        presenter.getActivity().onRecordsGetFailure(presenter.getErrorMsg(throwable));
    }
}
