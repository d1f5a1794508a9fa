/*
 * Runs an Alipay payment with PayTask.payV2, which blocks, on a new thread and posts the outcome
 * to the main thread. On success it removes the paid order from the adapter at the position given
 * to the constructor, so that position must still point to the same order when the result arrives.
 */
package cn.cyderel.ui.main.myself.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import cn.cyderel.ui.main.myself.adapter.AllOrderRvAdapter;
import cn.cyderel.utils.ToastUtil;

/**
 * 支付宝支付：在子线程调起支付，结果回到主线程。支付成功后把该订单从列表中移除。
 */
public class ZFBPayUtils {

    /** 支付宝返回的支付成功状态码 */
    private static final String PAY_SUCCESS = "9000";

    private Activity mActivity;
    private AllOrderRvAdapter mAdapter;
    /**
     * Fixed at construction; if the list changes before payment ends, a different row would be
     * removed.
     */
    private int mPosition;

    public ZFBPayUtils(Activity activity, AllOrderRvAdapter adapter, int position) {
        mActivity = activity;
        mAdapter = adapter;
        mPosition = position;
    }

    public void aliPay(final String orderInfo) {
        // Bound to the main looper so that the adapter change and the toast run on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 没有支付宝时 PayTask 返回的也不是 9000：未支付
                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                // Any status other than the success code, including a missing key, counts as
                // unpaid.
                final boolean isPaid = PAY_SUCCESS.equals(result.get("resultStatus"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(isPaid);
                    }
                });
            }
        }).start();
    }

    private void onPayResult(boolean paid) {
        if (paid) {
            mAdapter.removeData(mPosition);
            ToastUtil.showShort("支付成功");
        } else {
            ToastUtil.showShort("支付失败");
        }
    }
}
