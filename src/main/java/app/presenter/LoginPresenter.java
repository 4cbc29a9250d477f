/*
 * Drives the login screen. sendCaptcha and login each build an API call from the attached
 * LoginActivity's Application, run it on the io scheduler, deliver it on the Android main thread
 * and register the subscription through addSubscription. Replies go to CaptchaSubscriber or
 * LoginResultObserver, which read the activity back through getActivity. detachView clears the
 * activity and then unsubscribes. Both request methods need an attached activity; with none they
 * throw a null-pointer exception before any request is made.
 */
package app.presenter;

import android.app.Activity;

import cn.garnevex.jobking.activity.user.LoginActivity;

import app.ui.callback.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;

public final class LoginPresenter extends BasePresenter {
    @Nullable
    public LoginActivity activity;

    public final void setActivity(@Nullable LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    public LoginPresenter(@Nullable LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Nullable
    public final LoginActivity getActivity() {
        return this.activity;
    }

    @Override
    public void detachView() {
        this.activity = null;
        unsubscribe();
    }

    /**
     * The activity is checked twice. The first check supplies the Application for getApi, and the
     * second supplies the activity passed to CaptchaSubscriber with flag false.
     */
    public final void sendCaptcha(@NotNull String phone) {
        Intrinsics.checkParameterIsNotNull((Object) phone, "phone");
        Activity activity = this.activity;
        if (activity != null) {
            Observable observable = getApi(activity.getApplication()).sendCaptcha(phone).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            LoginActivity loginActivity = this.activity;
            if (loginActivity != null) {
                addSubscription(observable.subscribe(new CaptchaSubscriber(this, loginActivity, false)));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Sends phone and captcha unchanged to the API's login call; LoginResultObserver routes the
     * outcome to onLoginSuccess or onLoginFailure.
     */
    public final void login(@NotNull String phone, @NotNull String captcha) {
        Intrinsics.checkParameterIsNotNull((Object) phone, "phone");
        Intrinsics.checkParameterIsNotNull((Object) captcha, "captcha");
        Activity activity = this.activity;
        if (activity != null) {
            Observable observable = getApi(activity.getApplication()).login(phone, captcha).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            LoginActivity loginActivity = this.activity;
            if (loginActivity != null) {
                addSubscription(observable.subscribe(new LoginResultObserver(this, loginActivity)));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
