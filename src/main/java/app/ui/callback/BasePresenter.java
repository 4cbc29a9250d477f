/*
 * The base class for presenters. It collects their RxJava subscriptions in one
 * CompositeSubscription and gets the Retrofit API from Client's shared instance. It also turns
 * failures into text for the user. Subclasses register each request through addSubscription, and
 * detach and detachView both clear the collection when the view goes. The attach, loadUserInfo and
 * checkStatus hooks are empty here.
 */
package app.ui.callback;

import android.app.Application;
import android.content.Context;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import app.net.ApiManager;
import app.net.Client;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.BaseResponseInfo;
import cn.garnevex.jobking.bean.HttpThrowableInfo;
import retrofit2.HttpException;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import util.GsonUtil;

/**
 * Base of the presenters: the API, the running requests, error texts and statistics.
 */
public class BasePresenter {
    /**
     * This is emptied with clear, which unsubscribes everything it holds but leaves the composite
     * open. CompositeSubscription.unsubscribe would instead make every later add unsubscribe at
     * once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ApiManager getApi(Application application) {
        return Client.Companion.obtainInstance(application).getApiManager();
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    // Stops the running requests; the presenter can start new ones afterwards
    public void unsubscribe() {
        subscriptions.clear();
    }

    public void attach(Context context) {
    }

    public void attachView(Context context) {
    }

    public void detach() {
        unsubscribe();
    }

    public void detachView() {
        unsubscribe();
    }

    public void loadUserInfo() {
    }

    public void checkStatus() {
    }

    /**
     * The text to show for a failed request: the server's message from an HTTP error body, or
     * what went wrong with the connection.
     */
    public String getErrorMsg(Throwable e) {
        if (e instanceof HttpException) {
            try {
                // The error body is parsed as JSON. A null body, a stream that can't be read or
                // bad JSON all throw, and the catch falls through to the status-code text. For
                // example, a 500 whose body has no error message becomes 请求失败(500).
                HttpThrowableInfo info = GsonUtil.INSTANCE.fromJson(((HttpException) e).response().errorBody().string(), HttpThrowableInfo.class);
                if (info != null && info.getError() != null && info.getError().getMessage() != null) {
                    return info.getError().getMessage();
                }
            } catch (Exception ignored) {
            }
            return "请求失败(" + ((HttpException) e).code() + ")";
        }
        // The order of these checks matters. SocketTimeoutException, ConnectException and
        // UnknownHostException are all IOExceptions, so they must be tested before the general
        // IOException case.
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请重试";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof IOException) {
            return "网络异常，请重试";
        }
        // Anything else gets the generic text, including a null e, because instanceof is false for
        // null.
        return "请求失败，请重试";
    }

    public String getErrorMsg(BaseResponseInfo response) {
        // The server's message is used when both the error and its message are present. Otherwise
        // the generic text is returned.
        if (response.getError() != null && response.getError().getMessage() != null) {
            return response.getError().getMessage();
        }
        return "请求失败，请重试";
    }

    // Statistics: sent to the analytics server without waiting for or showing the answer
    public void sendStat(BaseActivity activity, HashMap<String, String> params) {
        // The statistics call joins the same subscriptions, so unsubscribe or detach also cancels
        // one that is still pending.
        addSubscription(getApi(activity.getApplication())
                .sendStatistics(Client.Companion.getAnalyticsBaseUrl() + "statistics", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyResponseSubscriber(this)));
    }

    /**
     * On success this callback receives the content, and on failure it receives a string code and
     * a message.
     */
    public interface ResultCallback {
        void onSuccess(String content);

        void onFailure(String code, String msg);
    }
}
