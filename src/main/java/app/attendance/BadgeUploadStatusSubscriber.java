/*
 * Subscriber for the Boolean answer of DakaPresenter.queryBadgeUploadStatus, whose callbacks run
 * on the main thread because the presenter observes there. It keeps the presenter only to reach
 * its fragment and its getErrorMsg text conversion. The activity goes to the SpecialSubscriber
 * base.
 */
package app.attendance;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;

import app.net.SpecialSubscriber;

import org.jetbrains.annotations.NotNull;

/**
 * Reports to the presenter's fragment, not an activity. A successful check passes its boolean to
 * onBadgeUploadStatusCheckSuccess. Unsuccessful responses and errors both go to
 * onBadgeUploadStatusCheckFailure with the error text.
 */
public final class BadgeUploadStatusSubscriber extends SpecialSubscriber<Boolean> {
    public final DakaPresenter presenter;

    public BadgeUploadStatusSubscriber(DakaPresenter presenter, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<Boolean> ret) {
        if (ret.isSuccess()) {
            presenter.getFragment().onBadgeUploadStatusCheckSuccess(ret.getContent());
        } else {
            presenter.getFragment().onBadgeUploadStatusCheckFailure(presenter.getErrorMsg(ret));
        }
    }

    @Override
    public void onErr(@NotNull Throwable throwable) {
        // getErrorMsg takes the throwable here and the response in onComplete, so both failure
        // paths reach the fragment as text.
        presenter.getFragment().onBadgeUploadStatusCheckFailure(presenter.getErrorMsg(throwable));
    }
}
