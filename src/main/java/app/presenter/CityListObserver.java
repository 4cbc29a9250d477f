/*
 * Delivers the city list fetched by MainPresenter.loadCities to the presenter's MainActivity. A
 * successful reply passes its content list to onCitiesGetSuccess. An unsuccessful reply and a
 * transport error both end in onCitiesGetFailure, with text from the presenter's getErrorMsg. Each
 * branch returns after its activity call, so the throw at the end of each method is reached only
 * when getActivity returns null.
 */
package app.presenter;

import cn.garnevex.jobking.activity.MainActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.common.CityInfo;

import app.net.SpecialSubscriber;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class CityListObserver extends SpecialSubscriber<ArrayList<CityInfo>> {

    /**
     * The activity is looked up through this presenter when the callback runs rather than held
     * here, so a view set later with setActivity receives the reply.
     */
    public final MainPresenter presenter;

    public CityListObserver(MainPresenter mainPresenter, BaseActivity baseActivity) {
        super(baseActivity);
        this.presenter = mainPresenter;
    }

    @Override
    public void onComplete(@NotNull BaseResponseInfo<ArrayList<CityInfo>> baseResponseInfo) {
        Intrinsics.checkParameterIsNotNull((Object) baseResponseInfo, "ret");
        if (baseResponseInfo.isSuccess()) {
            MainActivity activity = this.presenter.getActivity();
            if (activity != null) {
                // The content is passed as is; no null or empty check is made on the list here.
                activity.onCitiesGetSuccess(baseResponseInfo.getContent());
                return;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        MainActivity mainActivity = this.presenter.getActivity();
        if (mainActivity != null) {
            // The message is checked for null before onCitiesGetFailure. A null from getErrorMsg throws here and
            // never reaches the activity.
            String errorMsg = this.presenter.getErrorMsg(baseResponseInfo);
            Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(ret)");
            mainActivity.onCitiesGetFailure(errorMsg);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onErr(@NotNull Throwable throwable) {
        Intrinsics.checkParameterIsNotNull((Object) throwable, "throwable");
        MainActivity activity = this.presenter.getActivity();
        if (activity != null) {
            // Uses the throwable overload of getErrorMsg, and its result gets the same not-null
            // check as the reply path.
            String errorMsg = this.presenter.getErrorMsg(throwable);
            Intrinsics.checkExpressionValueIsNotNull((Object) errorMsg, "getErrorMsg(throwable)");
            activity.onCitiesGetFailure(errorMsg);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
