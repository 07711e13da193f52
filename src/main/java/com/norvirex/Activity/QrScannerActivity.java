/*
 * Scans a barcode with the ZBar camera view and looks it up on the server. It then opens the
 * product detail screen for the first match, or shows a dialog saying the product is not
 * available. The camera runs from onResume to onPause, and each decoded result stops it and passes
 * the text to productDetailByBarCode. That method's GET reply goes to a ProductDetailResHandler
 * carrying the same barcode. A successful reply beeps, parses the product list and either
 * navigates or shows the dialog; a failed request shows a toast and restarts the camera, and the
 * dialog's OK button restarts it too.
 */
package com.norvirex.Activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.norvirex.Modal.ProductDetailBarCodeRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;
import com.norvirex.view.RegularTextView;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class QrScannerActivity extends BaseActivity implements ZBarScannerView.ResultHandler {
    private ZBarScannerView mScannerView;
    /**
     * Holds the most recently parsed lookup reply; each successful response replaces it.
     */
    private ProductDetailBarCodeRes detailBarCodeRes;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        mScannerView = findViewById(R.id.mScannerView);
        // The URL builder must exist before any scan, since productDetailByBarCode asks it for the
        // lookup address.
        apiurl = new APIURL(getActivity());
        initBack(true);
        setTitleText(getString(R.string.scan_ti));
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this);  // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void handleResult(Result result) {
        // The camera is stopped while the lookup runs. On this screen it starts again only from
        // the dialog's OK button, after a failed request, or from onResume.
        mScannerView.resumeCameraPreview(this);
        // The decoded text of the code is used as-is as the barcode in the lookup URL.
        String value = result.getContents();

        mScannerView.stopCamera();
        productDetailByBarCode(value);
    }

    private void DialogQRcode(Context activity, String barcode) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_qrcode, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        final AlertDialog alertDialogAndroid = builder.create();
        alertDialogAndroid.show();
        // With cancelling off, back presses and outside taps leave the dialog open, so the OK
        // button is the way out and the camera is restarted when it closes.
        alertDialogAndroid.setCancelable(false);
        RegularTextView txt_qrcode = view.findViewById(R.id.txt_qrcode);
        txt_qrcode.setText(R.string.product_not_available);

        LinearLayout layout_ok = view.findViewById(R.id.layout_ok);
        layout_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogAndroid.dismiss();
                mScannerView.startCamera();
            }
        });
    }

    /**
     * {Get Product Detail By BarCode}
     */
    public void productDetailByBarCode(String barcode) {
        try {
            // The reply goes to a ProductDetailResHandler given the barcode, so the not-available
            // dialog can receive it. An exception thrown while starting the request is only
            // printed, which leaves the camera stopped.
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.GET, apiurl.PRODUCT_DETAIL_BY_BARCODE(barcode), null,
                    true, new ProductDetailResHandler(barcode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ProductDetailResHandler extends ApiResponseHandler {

        /**
         * The scanned code this handler's request was made for.
         */
        String barcode = "";

        public ProductDetailResHandler(String barcodeString) {
            this.barcode = barcodeString;
        }

        @Override
        public void onSuccess(String result) {
            // An empty body does nothing, so the camera stays stopped and no dialog appears.
            if (!result.isEmpty()) {
                try {
                    // Only the JSON under the key ProductDetailBarCode is parsed.
                    String data = AppUtills.getJsonString("ProductDetailBarCode", result);
                    Logcat.e("productDetailByBarCode", "  : >> " + data);
                    // A short beep at full volume on the notification stream signals that a reply
                    // arrived.
                    final ToneGenerator toneGen = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
                    toneGen.startTone(ToneGenerator.TONE_PROP_BEEP);
                    // Released once the short beep has played.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toneGen.release();
                        }
                    }, 500);
                    detailBarCodeRes = new Gson().fromJson(data,
                            ProductDetailBarCodeRes.class);
                    mScannerView.stopCamera();
                    if (detailBarCodeRes != null) {
                        // Only the first match is opened; an empty list is treated as an unknown
                        // code.
                        if (detailBarCodeRes.productDetailBarCode.size() > 0) {
                            Intent i = new Intent(getActivity(), ProductDetailActivity.class);
                            i.putExtra("sku", detailBarCodeRes.productDetailBarCode.get(0).sku);
                            i.putExtra("productName", detailBarCodeRes.productDetailBarCode.get(0).name);
                            // The barcode lookup supplies no short description, so an empty one is
                            // passed.
                            i.putExtra("shortDescription", "");
                            startActivity(i);
                        } else {
                            DialogQRcode(QrScannerActivity.this, barcode);
                        }
                    }

                } catch (Exception e) {
                    // Any failure while parsing or reading the reply, such as a missing list, is
                    // handled like an unknown code: the camera stays stopped and the dialog is
                    // shown.
                    e.printStackTrace();
                    mScannerView.stopCamera();
                    DialogQRcode(QrScannerActivity.this, barcode);
                }
            }
        }

        @Override
        public void onError(String result) {
            // An error is logged and shown, and the camera starts again for the next scan.
            Logcat.e("productDetailByBarCode", "  : error >> " + result);
            AppUtills.showToast(getActivity(), getString(R.string.Something_went_wrong));
            mScannerView.startCamera();
        }
    }
}
