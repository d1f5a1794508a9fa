/*
 * Base Activity for screens without a presenter. onCreate sets the layout from getLayout, then
 * calls initView and initEventAndData in that order, so views exist before data setup.
 */
package cn.cyderel.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 不需要Presenter的Activity基类：setContentView -> initView -> initEventAndData
 */
public abstract class SimpleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        initView();
        initEventAndData();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initEventAndData();
}
