/*
 * Shows a camera scanner and puts the text of each recognised barcode into a text view. initView
 * finds the scanner and the result view, initEventAndData starts continuous decoding, and onResume
 * and onPause start and stop the scanner with the activity. The toolbar back button closes the
 * page.
 */
package cn.cyderel.ui.main.home.activity;

import android.view.View;
import android.widget.TextView;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

import cn.cyderel.R;
import cn.cyderel.base.SimpleActivity;

/**
 * 扫一扫：相机预览中识别二维码，显示识别出的文字.
 */
public class QrCodeScanActivity extends SimpleActivity implements View.OnClickListener {

    private DecoratedBarcodeView mBarcodeView;
    private TextView mTvResult;

    @Override
    protected int getLayout() {
        return R.layout.activity_qr_code_scan;
    }

    @Override
    protected void initView() {
        mBarcodeView = (DecoratedBarcodeView) findViewById(R.id.dbv_qr_code_scan);
        mTvResult = (TextView) findViewById(R.id.tv_qr_code_result);
        TextView toolbarTitle = (TextView) findViewById(R.id.tv_login_tool_bar_title);
        toolbarTitle.setText("扫一扫");
        findViewById(R.id.llt_login_toolbar_back).setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        mBarcodeView.setStatusText("将二维码放入框内，即可自动扫描");
        // Continuous decoding keeps scanning after each hit, so a later code replaces the text
        // already shown.
        mBarcodeView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                // A result without text is ignored, and the previous text stays.
                if (result.getText() != null) {
                    mTvResult.setText(result.getText());
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner previews only while resumed. Pausing it in onPause releases the camera when
        // the page leaves the foreground.
        mBarcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBarcodeView.pause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llt_login_toolbar_back:
                finish();
                break;
        }
    }
}
