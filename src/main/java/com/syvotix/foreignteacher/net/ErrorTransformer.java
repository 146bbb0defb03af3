package com.syvotix.foreignteacher.net;

import com.syvotix.foreignteacher.bean.BaseResponse;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * 统一处理服务器返回错误信息
 */
@Deprecated
public class ErrorTransformer<T> implements ObservableTransformer<BaseResponse<T>, T> {
    @Override
    public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
        // The flatMap runs before onErrorResumeNext, so the ServerException thrown for a failed
        // response goes through ExceptionHandle just like network errors.
        return upstream.flatMap(new HandleFuc<T>())
                .onErrorResumeNext(new HttpResponseFunc<T>());
    }

    /**
     * 判断请求内容
     */
    private class HandleFuc<V> implements Function<BaseResponse<V>, ObservableSource<V>> {
        @Override
        public ObservableSource<V> apply(@io.reactivex.annotations.NonNull BaseResponse<V> response) throws Exception {
            Logger.d("response.code==0 --> " + response.isOk());
            // Only responses where isOk() holds reach onNext. Any other response becomes an error,
            // so subscribers never get a failed BaseResponse as data. One without data completes
            // without onNext.
            if (response.isOk()) {
                return response.getData() == null ? Observable.<V>empty() : Observable.just(response.getData());
            } else {
                //过滤错误数据，抛出自定义ServerException
                throw new ExceptionHandle.ServerException(response.getCode(),response.getMsg());
            }
        }
    }

    /**
     * 统一处理服务器返回错误
     */
    private class HttpResponseFunc<U> implements Function<Throwable, Observable<U>> {
        @Override
        public Observable<U> apply(@io.reactivex.annotations.NonNull Throwable t) throws Exception {
            return Observable.error(ExceptionHandle.handleException(t));
        }
    }
}
