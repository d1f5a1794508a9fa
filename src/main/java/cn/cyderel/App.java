/*
 * Keeps the Application in a static field set during onCreate, so getInstance returns null until
 * that has run.
 */
package cn.cyderel;

import android.app.Application;

/**
 * 应用入口，供没有Context的工具类（如ToastUtil）取得应用上下文
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
