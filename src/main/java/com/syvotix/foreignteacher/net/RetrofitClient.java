/*
 * Builds a Retrofit SyvotixApiService and runs its Observables on the threads set by
 * ThreadTransformer, optionally tied to an Activity or Fragment lifecycle. A blank url falls back
 * to BASE_URL. When UrlUtils.localServer() is non-null, both the base URL and each outgoing
 * request URL are passed through UrlUtils.toLocalServer. The subscribe overloads branch on the
 * view's runtime type: RxAppCompatActivity and RxFragment views stop the stream at DESTROY, and
 * any other view subscribes unbound. Every path ends in the private subscribeNoBindLife, which
 * applies ThreadTransformer and subscribes the given observer.
 */
package com.syvotix.foreignteacher.net;

import android.text.TextUtils;

import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.util.acs.UrlUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 保持对APIService的持有
 */
public class RetrofitClient {
    private static RetrofitClient sInstance;

    private static final String BASE_URL = "https://api.school.example";
    private SyvotixApiService apiService;

    /**
     * No instance is kept between calls, so each call builds a new RetrofitClient, OkHttpClient
     * and Cache.
     */
    public static RetrofitClient getInstance() {
        return new RetrofitClient(BASE_URL);
    }

    public static RetrofitClient getInstance(String url) {
        return new RetrofitClient(url);
    }

    private RetrofitClient(String url) {
        Logger.t("Request").d("点击上面查看代码\uD83D\uDC46");
        // Both null and "" fall back to BASE_URL. For example, getInstance(null) behaves like
        // getInstance().
        if (TextUtils.isEmpty(url)) {
            url = BASE_URL;
        }
        // Always uses the no-argument client, the one with CustomInterceptor, not the needParam
        // variant.
        OkHttpClient client = OkHttpClientInfo.getSyvotixClient();
        // With the local-server setting, the API and the media URLs (downloads) go to it.
        if (UrlUtils.localServer() != null) {
            url = UrlUtils.toLocalServer(url);
            // newBuilder starts from the built client's configuration, so the cache, timeouts and
            // existing interceptors are kept.
            OkHttpClient.Builder builder = client.newBuilder();
            // Inserted at index 0, so the URL is rewritten before CustomInterceptor or any other
            // application interceptor sees the request. Because the full URL string of each
            // request is rewritten, requests that do not use the base URL are redirected as well.
            builder.interceptors().add(0, chain -> chain.proceed(chain.request().newBuilder()
                    .url(UrlUtils.toLocalServer(chain.request().url().toString())).build()));
            client = builder.build();
        }
        // Retrofit.Builder.baseUrl throws IllegalArgumentException if the url cannot be parsed as
        // an HTTP or HTTPS URL, so a malformed getInstance(url) argument fails here, inside the
        // constructor.
        apiService = new Retrofit
                .Builder()
                .baseUrl(url)
                .addConverterFactory(CustomConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(SyvotixApiService.class);
    }

    public SyvotixApiService getApiService() {
        return apiService;
    }

    /**
     * Chooses the endpoint: it receives this client's apiService and returns the Observable to
     * run. If it returns null, the subscribe methods return at once and the observer never gets
     * any event.
     */
    public interface IObservable<T> {
        Observable<T> getObservable(SyvotixApiService apiService);
    }

    /**
     * 发起Api请求不进行生命周期绑定
     */
    public <T> void subscribeNoBindLife(IObservable<T> iObservable, DisposableObserver<T> disposableObserver) {
        Observable<T> observable = iObservable.getObservable(apiService);
        if (observable == null) {
            return;
        }
        subscribeNoBindLife(observable, disposableObserver);
    }

    private <T> void subscribeNoBindLife(Observable<T> observable, DisposableObserver<T> disposableObserver) {
        // In the bound paths, bindActivity or bindFragment has already been composed before this
        // point, so thread switching is applied on top of the lifecycle limit.
        observable
                .compose(new ThreadTransformer<T>())
                .subscribe(disposableObserver);
    }

    /**
     * Subscribe
     *
     * @param iView              View
     * @param iObservable        IObservable
     * @param disposableObserver observer
     */
    public <T> void subscribe(IView iView, IObservable<T> iObservable, DisposableObserver<T> disposableObserver) {
        Observable<T> observable = iObservable.getObservable(apiService);
        if (observable == null) {
            return;
        }
        // instanceof is false for null, so a null view, like any view that is neither an
        // RxAppCompatActivity nor an RxFragment, is subscribed without lifecycle binding. Its
        // request keeps running after the screen closes.
        if (iView instanceof RxAppCompatActivity) {
            subscribe((RxAppCompatActivity) iView, observable, disposableObserver);
        } else if (iView instanceof RxFragment) {
            subscribe((RxFragment) iView, observable, disposableObserver);
        } else {
            subscribeNoBindLife(observable, disposableObserver);
        }
    }

    /**
     * Subscribe.
     *
     * @param iView                  View
     * @param observable             Observable
     * @param disposableObserverImpl Observer
     * @param <T>                    T
     */
    public <T> void subscribe(IView iView, Observable<T> observable, DisposableObserver<T> disposableObserverImpl) {
        if (iView instanceof RxAppCompatActivity) {
            subscribe((RxAppCompatActivity) iView, observable, disposableObserverImpl);
        } else if (iView instanceof RxFragment) {
            subscribe((RxFragment) iView, observable, disposableObserverImpl);
        } else {
            subscribeNoBindLife(observable, disposableObserverImpl);
        }
    }

    /**
     * Subscribe.
     *
     * @param rxAppCompatActivity    RxAppCompatActivity
     * @param observable             Observable
     * @param disposableObserverImpl Observer
     * @param <T>                    T
     */
    public <T> void subscribe(RxAppCompatActivity rxAppCompatActivity, Observable<T> observable, DisposableObserver<T> disposableObserverImpl) {
        subscribeNoBindLife(bindActivity(rxAppCompatActivity, observable), disposableObserverImpl);
    }

    /**
     * Subscribe.
     *
     * @param rxFragment             RxFragment
     * @param observable             Observable
     * @param disposableObserverImpl Observer
     * @param <T>                    T
     */
    public <T> void subscribe(RxFragment rxFragment, Observable<T> observable, DisposableObserver<T> disposableObserverImpl) {
        subscribeNoBindLife(bindFragment(rxFragment, observable), disposableObserverImpl);
    }

    /**
     * 绑定activity生命周期
     *
     * @param rxAppCompatActivity Activity
     * @param observable          Observable
     * @param <T>                 T
     * @return the observable, ending when the activity is destroyed
     */
    public <T> Observable<T> bindActivity(RxAppCompatActivity rxAppCompatActivity, Observable<T> observable) {
        // bindUntilEvent uses takeUntil, so when the activity emits DESTROY the stream is cut off
        // and the observer receives onComplete, not an error.
        return observable.compose(rxAppCompatActivity.bindUntilEvent(ActivityEvent.DESTROY));
    }

    /**
     * 绑定fragment声明周期
     * @param rxFragment     RxFragment
     * @param observable     Observable
     * @param <T>            T
     * @return the observable, ending when the fragment is destroyed
     */
    public <T> Observable<T> bindFragment(RxFragment rxFragment, Observable<T> observable) {
        return observable.compose(rxFragment.bindUntilEvent(FragmentEvent.DESTROY));
    }
}
