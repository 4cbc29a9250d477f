/*
 * Routes the apply response to ApplyPresenter's activity. A successful response passes its Boolean
 * content to onApplySuccess. An unsuccessful response and a thrown error both go to
 * onApplyFailure, using the matching getErrorMsg overload. The activity is read from the presenter
 * at each callback.
 */
package app.position;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;

import app.net.SpecialSubscriber;

import org.jetbrains.annotations.NotNull;

public final class ApplySubscriber extends SpecialSubscriber<Boolean> {
    public final ApplyPresenter presenter;

    public ApplySubscriber(ApplyPresenter presenter, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<Boolean> info) {
        if (info.isSuccess()) {
            presenter.getActivity().onApplySuccess(info.getContent());
        } else {
            presenter.getActivity().onApplyFailure(presenter.getErrorMsg(info));
        }
    }

    @Override
    public void onErr(@NotNull Throwable throwable) {
        presenter.getActivity().onApplyFailure(presenter.getErrorMsg(throwable));
    }
}
