/*
 * Delivers the answer of DakaPresenter.queryEntryPosition to the presenter's fragment on the main
 * thread; the presenter builds it with showLoading false. The presenter is kept only for
 * getFragment and getErrorMsg.
 */
package app.attendance;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;

import app.net.SpecialSubscriber;

import org.jetbrains.annotations.NotNull;

public final class EntryPositionSubscriber extends SpecialSubscriber<String> {
    public final DakaPresenter presenter;

    /**
     * showLoading goes to the base subscriber. A successful response's content goes to
     * onEntryPositionGetSuccess. Unsuccessful responses and thrown errors go to
     * onEntryPositionGetFailure with the error text.
     */
    public EntryPositionSubscriber(DakaPresenter presenter, BaseActivity activity, boolean showLoading) {
        super(activity, showLoading);
        this.presenter = presenter;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<String> ret) {
        if (ret.isSuccess()) {
            // The content goes on without a null or empty check, so the fragment decides how to
            // show no company.
            presenter.getFragment().onEntryPositionGetSuccess(ret.getContent());
        } else {
            presenter.getFragment().onEntryPositionGetFailure(presenter.getErrorMsg(ret));
        }
    }

    @Override
    public void onErr(@NotNull Throwable throwable) {
        presenter.getFragment().onEntryPositionGetFailure(presenter.getErrorMsg(throwable));
    }
}
