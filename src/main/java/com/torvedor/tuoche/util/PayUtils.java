package com.torvedor.tuoche.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvedor.tuoche.BuildConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付：这里拿不到支付宝和微信的支付服务，两种方式都不会付款，一律按未支付回复。
 */
public class PayUtils {

    private static final String TAG = "支付";

    /**
     * 支付结果消息的 what（PayOrderActivity、CashPledgeActivity 的 handler 处理 100）
     */
    public static final int SDK_PAY_FLAG = 100;

    /**
     * 支付宝"订单支付失败"的结果码
     */
    public static final String RESULT_FAILED = "4000";

    /**
     * 支付宝支付。没有支付服务，不会付款：向 handler 发一条 what=100 的结果，
     * obj 为 Map（resultStatus=4000、memo=原因、result=空），调用方按失败处理。
     */
    public static void aliPay(Activity activity, String orderInfo, Handler handler) {
        Log.e(TAG, "支付宝支付请求(未支付):" + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_FAILED);
        result.put("memo", "支付服务不可用,订单未支付");
        result.put("result", "");
        if (handler != null) {
            Message msg = handler.obtainMessage(SDK_PAY_FLAG, result);
            handler.sendMessage(msg);
        }
    }

    /**
     * 微信支付。未安装微信时提示"未安装微信"；已安装也没有支付服务可用，只做提示，不付款。
     */
    public static void weiChatPay(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, BuildConfig.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            Utils.showToast(activity, "未安装微信");
            return;
        }
        Log.e(TAG, "微信支付服务不可用,未支付");
        Utils.showToast(activity, "微信支付暂不可用,订单未支付");
    }
}
