package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the older order flow (area 4) share: a worker, an order and its detail. */
public abstract class OlderFlowTestCase extends AppTestCase {

    static final String WORKER = "{\"token\":\"t\",\"user\":{\"userType\":\"1\",\"isAdmin\":0,\"id\":\"w1\"}}";
    static final String ROW = "{\"id\":\"o1\",\"orderNo\":\"NO-1\",\"orderState\":\"600\",\"isArriva\":1,\"assignWorkerId\":\"a1\",\"consigneeName\":\"张三\",\"consigneePhone\":\"13800000001\"}";

    /** Lets time pass (a list's delayed first load, a dialog's delay). */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static List<String> rowTexts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView text = (TextView) row.findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Takes a photo as the user does once "拍照" was tapped: the album's camera screen asks the
     * camera app for a picture, which the camera app writes where it was told.
     */
    static void takePhoto(android.app.Activity host) throws Exception {
        // on a device the public picture folders lie in the external storage; Robolectric keeps
        // them apart unless told
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment
                .getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM).getParentFile().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent toCamera = shadowOf(host).getNextStartedActivity();
        android.app.Activity camera = Robolectric.buildActivity(com.yanzhenjie.album.ui.CameraActivity.class, toCamera).setup().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        android.net.Uri output = capture.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // the album's provider hands out the external storage as "external_files"
        java.io.File picture = new java.io.File(android.os.Environment.getExternalStorageDirectory(),
                output.getPath().substring(output.getPath().indexOf('/', 1) + 1));
        java.io.OutputStream out = new java.io.FileOutputStream(picture);
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(camera).receiveResult(capture.intent, android.app.Activity.RESULT_OK, new Intent());
    }

    /** The detail answer for order o1 in the row's state and source, with more fields of its data. */
    static String detail(OrderModel row, String more) {
        String state = row.getOrderState();
        String source = row.getOrderSource() == null ? "" : "\"orderSource\":\"" + row.getOrderSource() + "\",";
        return "{\"success\":true,\"data\":{\"fhbMerchantName\":\"商家A\",\"fhbMerchantPhone\":\"0571-1\",\"orderTime\":0,"
                + "\"orderData\":{\"deliveryTime\":" + (System.currentTimeMillis() - 10L * 24 * 3600 * 1000) + ",\"orderData\":{" + source + "\"id\":\"o1\",\"orderNo\":\"NO-1\",\"orderState\":\"" + state + "\","
                + "\"deliveryContacts\":\"李四\",\"deliveryPhone\":\"13900000001,13900000002\",\"deliveryAddress\":\"物流园3号\","
                + "\"consigneeName\":\"张三\",\"consigneePhone\":\"13800000001\",\"consigneeAddress\":\"幸福路1号\","
                + "\"totalVolume\":1.5,\"totalWeight\":20,\"totalBalse\":2,\"cargoPrice\":300}},"
                + "\"goodsList\":[{\"bigClass\":\"沙发\",\"middleClass\":\"布艺\",\"num\":2}]" + more + "}}";
    }

    static OrderModel row(String state) {
        OrderModel row = new OrderModel();
        row.setId("o1");
        row.setOrderNo("NO-1");
        row.setOrderState(state);
        row.setAssignWorkerId("a1");
        row.setServiceMode("SETE02");
        return row;
    }

    /** Opens the detail of order o1 as a list row does, with "fragment" naming the list. */
    OrderInfoActivity openDetail(OrderModel row, String from, String more) throws Exception {
        login(WORKER);
        answer(HttpUrls.ORDER_INFO(), detail(row, more));
        answer(HttpUrls.ORDER_CLEARING_DATA_LIST(), "{\"success\":true,\"data\":[{\"costName\":\"安装费\",\"money\":10.5},{\"costName\":\"搬楼费\",\"money\":4}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra("fragment", from).putExtra("OrderModel", row);
        OrderInfoActivity activity = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        settle();
        return activity;
    }
}
