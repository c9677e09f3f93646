/* Stand-in for the Baidu OCR SDK's OCR entry point. There is no OCR engine or service: the SDK
   initialises (initAccessToken hands out a local session token, which unlocks nothing), and every
   recognition answers with a result whose JSON names the image it was given and recognises no words.
   Callbacks come on the main looper. */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

public class OCR {
    private static OCR instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new AccessToken("local-no-ocr-service"));
            }
        });
    }

    public void recognizeVehicleLicense(final OcrRequestParams params, final OnResultListener<OcrResponseResult> listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new OcrResponseResult("{\"image\":" + org.json.JSONObject.quote(params.getImageFile().getName())
                        + ",\"direction\":0,\"words_result_num\":0,\"words_result\":{}}"));
            }
        });
    }
}
