/*
 * Passes summary search results from PositionSearchPresenter.searchSummary to
 * PositionSearchActivity, reading the activity from the presenter at each callback. The activity
 * handed to the constructor goes only to SpecialSubscriber.
 */
package app.position;

import cn.garnevex.jobking.activity.position.PositionSearchActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.position.PositionSearchSummaryRet;

import app.net.SpecialSubscriber;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/** 汇总职位列表 */
public final class PositionSearchSummarySubscriber extends SpecialSubscriber<ArrayList<PositionSearchSummaryRet>> {
    public final PositionSearchPresenter presenter;

    public PositionSearchSummarySubscriber(PositionSearchPresenter presenter, BaseActivity activity) {
        super(activity);
        this.presenter = presenter;
    }

    /**
     * Unlike the detail search, failures are reported through onSummarySearchFailure rather than
     * onSearchFailure. This applies to unsuccessful responses and thrown errors. Success passes the list to
     * onSummarySearchSuccess.
     */
    @Override
    public void onComplete(@NotNull BaseResponseInfo<ArrayList<PositionSearchSummaryRet>> ret) {
        // Read once into a local, so the success and failure branches call the same activity
        // instance.
        PositionSearchActivity activity = presenter.getActivity();
        if (ret.isSuccess()) {
            activity.onSummarySearchSuccess(ret.getContent());
        } else {
            activity.onSummarySearchFailure(presenter.getErrorMsg(ret));
        }
    }

    /**
     * getErrorMsg's Throwable overload builds the message here, while the response overload serves
     * the unsuccessful branch above.
     */
    @Override
    public void onErr(@NotNull Throwable throwable) {
        presenter.getActivity().onSummarySearchFailure(presenter.getErrorMsg(throwable));
    }
}
