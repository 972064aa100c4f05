// Stand-in for OkGo (the library is not served): holds the app's OkHttpClient and retry count; the app's own
// code makes its HTTP calls with getOkHttpClient().
package com.lzy.okgo;

import android.app.Application;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private Application context;
    private OkHttpClient okHttpClient = new OkHttpClient();
    private int retryCount = 3;

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
