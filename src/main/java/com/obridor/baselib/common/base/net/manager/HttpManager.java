/*
 * Builds a shared OkHttp client and Retrofit instance, and hands out HttpManager objects whose
 * req(Class) turns a Retrofit service interface into a callable proxy. getInstance() builds
 * everything once for BaseConfig.ROOT_SERVER_API; getInstance(host) rebuilds the static Retrofit
 * for another host and returns a fresh manager. Each manager copies the static retrofit into a
 * final field when it is constructed, so initRetrofitHandler must run before the constructor, as
 * both factories do. Every rebuild also calls initCertificates, which replaces the static client.
 */
package com.obridor.baselib.common.base.net.manager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.obridor.baselib.BaseApplication;
import com.obridor.baselib.common.base.BaseConfig;
import com.obridor.baselib.common.base.net.convertor.HttpLogInterceptor;
import com.obridor.baselib.common.base.net.convertor.JsonConverterFactory;
import com.obridor.baselib.utils.PreferenceUtil;
import com.obridor.baselib.utils.StringUtil;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {
    private static OkHttpClient instance;

    private static Retrofit retrofit;
    private static HttpManager httpManager = null;
    public static int HTTP_GET = 1;
    public static int HTTP_POST = 0;
    private String currUserToken;
    /**
     * Read from the static field at construction, so a manager keeps the Retrofit it was built
     * with even after getInstance(host) replaces the static one.
     */
    private final Retrofit mRetrofit = retrofit;

    public static HttpManager getInstance() {
        if(httpManager == null){
            synchronized (HttpManager.class) {
                if (httpManager == null) {
                    if(StringUtil.isEmpty(BaseConfig.ROOT_SERVER_API))
                        throw  new RuntimeException("请在Application中初始化RootLib的ApplicationConfig.ROOT_PATH_API");
                    initRetrofitHandler(BaseConfig.ROOT_SERVER_API);
                    httpManager = new HttpManager();
                }
            }

        }
        return httpManager;
    }

    public static HttpManager getInstance(String host) {
        // An empty host falls back to the default API. Clearing httpManager makes the next
        // getInstance() rebuild for the default API. For example, after getInstance(otherHost)
        // returns M1 bound to otherHost, getInstance() rebuilds and returns M2 bound to
        // ROOT_SERVER_API, while M1 still targets otherHost.
        initRetrofitHandler(StringUtil.isEmpty(host)?BaseConfig.ROOT_SERVER_API:host);
        httpManager = null;
        return new HttpManager();
    }

    private HttpManager() {

    }


    public <T> T req(Class<T> obj) {
        return mRetrofit.create(obj);
    }


    private static void initRetrofitHandler(String mRootServerApi) {
        // Must come first, because .client(instance) reads the static client that initCertificates
        // builds, and on the first call that client would otherwise still be null.
        initCertificates();
        // Retrofit tries converter factories in the order they were added, so JsonConverterFactory
        // is asked first and Gson only gets types it returns no converter for. Callbacks are
        // posted to the main thread through a Handler.
        retrofit = new Retrofit.Builder()
                .baseUrl((mRootServerApi))
                .addConverterFactory(JsonConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(instance)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * 生成安全连接
     */
    private static void initCertificates() {

        //创建管理器
        TrustManager[] trustManagers = new TrustManager[] {
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }
        };

        //日志显示级别
        HttpLoggingInterceptor.Level level= HttpLoggingInterceptor.Level.BODY;
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor=new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // token headers are masked before logging
                if (message.regionMatches(true, 0, "authorization:", 0, "authorization:".length())
                        || message.regionMatches(true, 0, "x-passport:", 0, "x-passport:".length())) {
                    // The prefix test ignores case, so "Authorization: abc" is logged as
                    // "Authorization: ***"; all other lines, including bodies at the BODY level,
                    // pass through unchanged.
                    message = message.substring(0, message.indexOf(':') + 1) + " ***";
                }
                Log.d("obridor","OkHttp====Message:"+message);
            }
        });
        loggingInterceptor.setLevel(level);
        //OKHttp3

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        } catch (GeneralSecurityException e) {
            throw new AssertionError(); // The system has no TLS. Just give up.
        }
        builder.addInterceptor(new HttpLogInterceptor(){


            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // Both headers carry the same stored "authorization" preference, which is read on
                // every request, so a token saved later applies without rebuilding the client.
                Request request = chain.request().newBuilder()
                        .addHeader("authorization",PreferenceUtil.getIntance(BaseApplication.getIntance()).getString("authorization"))
                        .addHeader("x-passport",PreferenceUtil.getIntance(BaseApplication.getIntance()).getString("authorization"))
                        .build();
                return chain.proceed(request);

            }
        })
                .addNetworkInterceptor(new StethoInterceptor())
                .connectTimeout(90L, TimeUnit.SECONDS)
                .readTimeout(90,TimeUnit.SECONDS)
                .writeTimeout(90,TimeUnit.SECONDS)
;

        // Added after the header interceptor, so OkHttp runs it second, and the request it logs
        // already carries the two token headers, which are masked.
        builder.addInterceptor(loggingInterceptor);


        SSLContext sslSocketFactory = SSLContextUtil.getDefaultSLLContext();
        // When SSLContextUtil returns no context, the builder keeps OkHttp's default socket
        // factory.
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory.getSocketFactory(), new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            });
        }
        builder.hostnameVerifier(SSLContextUtil.HOSTNAME_VERIFIER);
        instance = builder.build();

    }

}
