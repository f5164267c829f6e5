/*
 * Parses an order JSON string into an OrderModel with Gson and opens OrderInfoActivity with that
 * model and a caller-supplied tag.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldaren.jujiaxiaoer.activity.OrderInfoActivity;
import com.peldaren.jujiaxiaoer.model.OrderModel;

public class JumpUtil {
    /**
     * 跳转到订单详情界面
     *
     * @param context 实例
     * @param json    订单类
     * @param tag     跳转位置
     */
    public static void jumpOrderInfo(Context context, String json, String tag) {
        OrderModel model = new Gson().fromJson(json, new TypeToken<OrderModel>() {
        }.getType());
        Intent intent = new Intent(context, OrderInfoActivity.class);
        // The tag is sent under the key "fragment" and the parsed model under "OrderModel".
        intent.putExtra("fragment", tag);
        intent.putExtra("OrderModel", model);
        context.startActivity(intent);
    }
}
