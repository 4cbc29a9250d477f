/*
 * Serves MainActivity with two requests. loadCities fetches the city list through getApi and
 * reports through CityListObserver. checkVersion asks the static API of the Client instance for
 * version info and reports through VersionCheckObserver. Both use the attached activity's
 * Application, subscribe on io, deliver on the main thread and register the subscription with
 * addSubscription. detachView nulls the activity and unsubscribes. Either request made with no
 * activity throws a null-pointer exception.
 */
package app.presenter;

import android.app.Activity;
import android.app.Application;

import cn.garnevex.jobking.activity.MainActivity;

import app.net.Client;
import app.ui.callback.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import rx.Observable;

public final class MainPresenter extends BasePresenter {
    @Nullable
    public MainActivity activity;

    public final void setActivity(@Nullable MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public MainPresenter(@Nullable MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Nullable
    public final MainActivity getActivity() {
        return this.activity;
    }

    public final void loadCities() {
        Activity activity = this.activity;
        if (activity != null) {
            Observable observable = getApi(activity.getApplication()).getCityList().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            MainActivity mainActivity = this.activity;
            if (mainActivity != null) {
                addSubscription(observable.subscribe(new CityListObserver(this, mainActivity)));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void checkVersion() {
        Client.Companion companion = Client.Companion;
        Activity activity = this.activity;
        if (activity != null) {
            Application application = activity.getApplication();
            // Throws, with the text activity!!.application, if getApplication returned null.
            Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
            // The current epoch milliseconds go to checkVersion, so two calls made a millisecond
            // apart send different values. The false flag is handed to the BaseDefaultSubscriber
            // constructor. this.activity is passed as read here, after the null check above.
            addSubscription(companion.obtainInstance(application).getStaticApiManager().checkVersion(System.currentTimeMillis()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new VersionCheckObserver(this, this.activity, false)));
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void detachView() {
        this.activity = null;
        unsubscribe();
    }
}
