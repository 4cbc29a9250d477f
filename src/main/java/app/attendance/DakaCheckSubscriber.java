package app.attendance;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

/**
 * Reports to the presenter's fragment, not an activity. A successful check passes its boolean to
 * uploadBadge. Unsuccessful responses and errors both go to onBadgeUploadStatusCheckSuccess with
 * the error text.
 */
public final class DakaCheckSubscriber extends SpecialSubscriber<Boolean> {
    public final DakaPresenter presenter;
    public final Ref.ObjectRef activityRef;

    public DakaCheckSubscriber(DakaPresenter presenter, Ref.ObjectRef activityRef, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
        this.activityRef = activityRef;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<Boolean> ret) {
        if (ret.isSuccess()) {
            presenter.getFragment().uploadBadge(ret.getContent());
        } else {
            presenter.getFragment().onBadgeUploadStatusCheckSuccess(presenter.getErrorMsg(ret));
        }
    }

    @Override
    public void onErr(@NotNull Throwable throwable) {
        presenter.getFragment().onBadgeUploadStatusCheckSuccess(presenter.getErrorMsg(throwable));
    }
}
