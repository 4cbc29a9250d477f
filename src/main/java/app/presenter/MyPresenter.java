/*
 * Loads the data shown by MyFragment: user info, a flag, the user agent and version info. Each
 * load method reads the fragment's base activity into a fresh Ref.ObjectRef and builds the request
 * from that activity's Application. It then subscribes on io, observes on the main thread and
 * registers the subscription through addSubscription. The Ref goes to the matching observer, which
 * writes results back to the fragment through getFragment. Any load with no fragment or no base
 * activity throws a null-pointer exception before a request is sent; detachView clears the
 * fragment and unsubscribes.
 */
package app.presenter;

import android.app.Activity;
import android.app.Application;

import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.base.BaseFragment;
import cn.garnevex.jobking.fragment.MyFragment;

import app.net.Client;
import app.ui.callback.BasePresenter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.Nullable;

import rx.Observable;

public final class MyPresenter extends BasePresenter {
    @Nullable
    public MyFragment fragment;

    public MyPresenter(@Nullable MyFragment myFragment) {
        this.fragment = myFragment;
    }

    public final void setFragment(@Nullable MyFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public void loadUserInfo() {
        // A new Ref is made on each call, so each load carries its own captured activity.
        Ref.ObjectRef activityRef = new Ref.ObjectRef();
        BaseFragment baseFragment = this.fragment;
        if (baseFragment != null) {
            // The element is re-read and cast for each use below; a null base activity throws at
            // the next check.
            activityRef.element = baseFragment.getMBaseActivity();
            Activity activity = (BaseActivity) activityRef.element;
            if (activity != null) {
                // User info and user agent go through getApi. loadFlag and loadVersion instead
                // call Client.obtainInstance directly, using getApiManager and getStaticApiManager
                // respectively.
                Observable observable = getApi(activity.getApplication()).getUserInfo().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
                BaseActivity baseActivity = (BaseActivity) activityRef.element;
                if (baseActivity != null) {
                    // UserInfoObserver gets flag false, the same value loadVersion gives
                    // VersionFragmentObserver; BooleanFragmentObserver and UserAgentObserver take
                    // no flag.
                    addSubscription(observable.subscribe(new UserInfoObserver(this, activityRef, baseActivity, false)));
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void loadFlag() {
        Ref.ObjectRef activityRef = new Ref.ObjectRef();
        BaseFragment baseFragment = this.fragment;
        if (baseFragment != null) {
            activityRef.element = baseFragment.getMBaseActivity();
            Client.Companion companion = Client.Companion;
            Activity activity = (BaseActivity) activityRef.element;
            if (activity != null) {
                Application application = activity.getApplication();
                // Throws, with the text activity!!.application, if getApplication returned null.
                Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
                Observable observable = companion.obtainInstance(application).getApiManager().getFlag().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
                BaseActivity baseActivity = (BaseActivity) activityRef.element;
                if (baseActivity != null) {
                    addSubscription(observable.subscribe(new BooleanFragmentObserver(this, activityRef, baseActivity)));
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void loadUserAgent() {
        Ref.ObjectRef activityRef = new Ref.ObjectRef();
        BaseFragment baseFragment = this.fragment;
        if (baseFragment != null) {
            activityRef.element = baseFragment.getMBaseActivity();
            Activity activity = (BaseActivity) activityRef.element;
            if (activity != null) {
                Observable observable = getApi(activity.getApplication()).getUserAgent().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
                BaseActivity baseActivity = (BaseActivity) activityRef.element;
                if (baseActivity != null) {
                    addSubscription(observable.subscribe(new UserAgentObserver(this, activityRef, baseActivity)));
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Nullable
    public final MyFragment getFragment() {
        return this.fragment;
    }

    public final void loadVersion() {
        Ref.ObjectRef activityRef = new Ref.ObjectRef();
        BaseFragment baseFragment = this.fragment;
        if (baseFragment != null) {
            activityRef.element = baseFragment.getMBaseActivity();
            Client.Companion companion = Client.Companion;
            Activity activity = (BaseActivity) activityRef.element;
            if (activity != null) {
                Application application = activity.getApplication();
                Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
                // The epoch milliseconds at call time go to checkVersion, the same call
                // MainPresenter.checkVersion makes.
                Observable observable = companion.obtainInstance(application).getStaticApiManager().checkVersion(System.currentTimeMillis()).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
                BaseActivity baseActivity = (BaseActivity) activityRef.element;
                if (baseActivity != null) {
                    addSubscription(observable.subscribe(new VersionFragmentObserver(this, activityRef, baseActivity, false)));
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void detachView() {
        // Observers read the fragment through getFragment, so any callback that still runs after
        // this throws a null-pointer exception.
        this.fragment = null;
        unsubscribe();
    }
}
