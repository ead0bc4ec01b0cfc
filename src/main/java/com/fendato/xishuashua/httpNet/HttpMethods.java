package com.fendato.xishuashua.httpNet;

import android.content.Context;
import android.text.TextUtils;

import com.fendato.xishuashua.MyApplication;
import com.fendato.xishuashua.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. Its base address is the "base_url" preference when one is
 * stored, else UrlKit.getUrl(); the client is rebuilt when that address changes. The stored
 * "sessionid" preference goes with every request in the "sessionid" header. HTTP error codes
 * reach the observer as retrofit2.HttpException (a 401 means the session is no longer valid).
 */
public class HttpMethods {

    /**
     * Name of the request header that carries the stored session id.
     */
    public static final String SESSION_HEADER = "sessionid";

    private static final int CONNECT_TIMEOUT = 15;
    private static final int READ_TIMEOUT = 30;
    private static final int WRITE_TIMEOUT = 30;

    private static volatile HttpMethods instance;

    private final OkHttpClient okHttpClient;
    private String baseUrl;
    private HttpAPI httpAPI;

    private HttpMethods() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String sessionId = getSessionId();
                        if (!TextUtils.isEmpty(sessionId)) {
                            request = request.newBuilder().header(SESSION_HEADER, sessionId).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
    }

    public static HttpMethods getInstance() {
        if (instance == null) {
            synchronized (HttpMethods.class) {
                if (instance == null) {
                    instance = new HttpMethods();
                }
            }
        }
        return instance;
    }

    /**
     * The plain service: no scheduler is applied, callers choose it (or use toSubscribe).
     */
    public synchronized HttpAPI getHttpApi() {
        String url = currentBaseUrl();
        if (httpAPI == null || !url.equals(baseUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            httpAPI = retrofit.create(HttpAPI.class);
            baseUrl = url;
        }
        return httpAPI;
    }

    /**
     * Runs the request on the io scheduler and delivers the results on the main thread.
     */
    public <T> void toSubscribe(Observable<T> o, Observer<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    private static String currentBaseUrl() {
        Context context = MyApplication.getContext();
        if (context != null) {
            String url = SharedPreferencesUtil.getString(context, "base_url", "");
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return UrlKit.getUrl();
    }

    private static String getSessionId() {
        Context context = MyApplication.getContext();
        if (context == null) {
            return null;
        }
        return SharedPreferencesUtil.getString(context, "sessionid", "");
    }
}
