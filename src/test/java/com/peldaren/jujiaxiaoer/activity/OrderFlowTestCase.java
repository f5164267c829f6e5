package com.peldaren.jujiaxiaoer.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.model.IKEAOrderModel;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.utils.ClickUtils;
import com.yanzhenjie.album.ui.CameraActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the older order flow and the IKEA orders share: workers, orders, details, photos. */
public abstract class OrderFlowTestCase extends AppTestCase {

    /**
     * The login answer for a worker account (userType "1", not an admin); openDetail and the door
     * check-in both log in with it.
     */
    static final String WORKER = "{\"token\":\"t\",\"user\":{\"userType\":\"1\",\"isAdmin\":0,\"id\":\"w1\"}}";
    /**
     * One list row for order o1; its id and assignWorkerId "a1" are what the check-in test expects
     * in the requests it sends.
     */
    static final String ROW = "{\"id\":\"o1\",\"orderNo\":\"NO-1\",\"orderState\":\"600\",\"isArriva\":1,\"assignWorkerId\":\"a1\",\"consigneeName\":\"张三\",\"consigneePhone\":\"13800000001\"}";

    /** Lets time pass (a list's delayed first load, a dialog's delay). */
    static void pause() {
        // Runs the main-looper tasks due within one second; anything posted with a longer delay
        // stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a row of a list as a user does: a moment after whatever came before. */
    static void tapRow(ListView list, int position) throws Exception {
        // Lets a pending delayed load or an earlier dialog finish first, so the tap lands on the
        // settled list.
        pause();
        // the double-tap guard reads the wall clock, which a test does not wait out
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The field is static, hence the null target; zero puts the last click far in the past, so
        // the tap is never dropped as a double tap.
        lastClick.set(null, 0L);
        // No row view is passed; the listener gets the position as both position and id.
        list.performItemClick(null, position, position);
    }

    /**
     * Builds every row through the adapter with no recycled view, so rows off screen count too;
     * rows lacking the view are skipped, so the list can be shorter than the adapter.
     */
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

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Adds a photo to a photo grid as the user does: the grid's add cell, "拍照", the camera; the
     * screen then uploads it, and the backend answers with the given file id.
     */
    void addPhoto(Activity host, int grid, String fileId) throws Exception {
        // Answered before the taps, because the upload starts as soon as the camera result
        // arrives.
        answer(HttpUrls.UPLOAD_PHOTO(), "{\"success\":true,\"data\":{\"fileId\":\"" + fileId + "\"}}");
        RecyclerView photos = (RecyclerView) host.findViewById(grid);
        // The add cell is taken as the grid's last laid-out child.
        click(photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.image));
        // The latest dialog is the chooser that the add cell just opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto_photoDialog));
        takePhoto(host);
        // Lets the upload go out and its file id reach the screen.
        settle();
    }

    /**
     * Takes a photo as the user does once "拍照" was tapped: the album's camera screen asks the
     * camera app for a picture, which the camera app writes where it was told.
     */
    static void takePhoto(Activity host) throws Exception {
        // on a device the public picture folders lie in the external storage; Robolectric keeps
        // them apart unless told
        ShadowEnvironment.setExternalStorageDirectory(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // each test is a fresh device, but FileProvider keeps the roots of the first one it saw
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache maps each authority to its roots; clearing it makes the provider resolve them
        // again against this test's storage folder. A renamed field makes getDeclaredField throw.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Granted before the camera screen is built below, so it finds them when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Takes the album's camera screen, which the host started after "拍照"; this also removes it
        // from the queue.
        Intent toCamera = shadowOf(host).getNextStartedActivity();
        Activity camera = Robolectric.buildActivity(CameraActivity.class, toCamera).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        // The path's first segment is the provider's root name: in "/external_files/x/a.jpg" the
        // second slash is at index 15, leaving "x/a.jpg" under the external storage.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the album's provider hands out the external storage as "external_files"
        File picture = new File(Environment.getExternalStorageDirectory(),
                output.getPath().substring(output.getPath().indexOf('/', 1) + 1));
        OutputStream out = new FileOutputStream(picture);
        // A real 40×30 JPEG, so whatever later decodes the file gets an image.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Closed before the result is delivered, so the file is complete when the camera screen
        // reads it.
        out.close();
        // The camera app writes only to EXTRA_OUTPUT and returns an empty intent, so the screen
        // has to take the picture from that file.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
    }

    /** The detail answer for order o1 in the row's state and source, with more fields of its data. */
    static String detail(OrderModel row, String more) {
        String state = row.getOrderState();
        // Left out when the row has no source; the trailing comma joins it to "id".
        String source = row.getOrderSource() == null ? "" : "\"orderSource\":\"" + row.getOrderSource() + "\",";
        // deliveryTime is ten days before now: 10 × 24 × 3600 × 1000 = 864,000,000 ms.
        // deliveryPhone holds two numbers in one comma-separated field. "more" goes right after
        // goodsList, so it must be empty or start with a comma.
        return "{\"success\":true,\"data\":{\"fhbMerchantName\":\"商家A\",\"fhbMerchantPhone\":\"0571-1\",\"orderTime\":0,"
                + "\"orderData\":{\"deliveryTime\":" + (System.currentTimeMillis() - 10L * 24 * 3600 * 1000) + ",\"orderData\":{" + source + "\"id\":\"o1\",\"orderNo\":\"NO-1\",\"orderState\":\"" + state + "\","
                + "\"deliveryContacts\":\"李四\",\"deliveryPhone\":\"13900000001,13900000002\",\"deliveryAddress\":\"物流园3号\","
                + "\"consigneeName\":\"张三\",\"consigneePhone\":\"13800000001\",\"consigneeAddress\":\"幸福路1号\","
                + "\"totalVolume\":1.5,\"totalWeight\":20,\"totalBalse\":2,\"cargoPrice\":300}},"
                + "\"goodsList\":[{\"bigClass\":\"沙发\",\"middleClass\":\"布艺\",\"num\":2}]" + more + "}}";
    }

    /**
     * Same id, number and assignee as ROW and detail(); serviceMode "SETE02" is what the pickup
     * sends back as serviceTypeCode.
     */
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
        // Logged in first, so the detail requests carry the token.
        login(WORKER);
        answer(HttpUrls.ORDER_INFO(), detail(row, more));
        // The two fees add up to 10.5 + 4 = 14.50, which the detail shows as the order amount.
        answer(HttpUrls.ORDER_CLEARING_DATA_LIST(), "{\"success\":true,\"data\":[{\"costName\":\"安装费\",\"money\":10.5},{\"costName\":\"搬楼费\",\"money\":4}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra("fragment", from).putExtra("OrderModel", row);
        OrderInfoActivity activity = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        // Waits until both answers have reached the screen.
        settle();
        return activity;
    }

    /**
     * Fields every IKEA detail answer shares; openIkea appends its "info" directly, so that must
     * be empty or start with a comma.
     */
    static final String INFO = "\"orderNumber\":\"ISELL-1\",\"name\":\"王五\",\"primaryPhone\":\"13700000001\",\"city\":\"上海\",\"district\":\"徐汇\","
            + "\"address1\":\"漕溪路1号\",\"addresses\":\"上海徐汇漕溪路1号\",\"totalVolume\":2,\"totalWeight\":30,\"totalPackages\":3,\"vatAmount\":999";

    /** Opens the detail as the IKEA list does for a row of the stage named by tag. */
    IKEAOrderInfoActivity openIkea(String tag, String url, String info) throws Exception {
        // Another kind of account (userType "3", id w2) than WORKER.
        login("{\"token\":\"t\",\"user\":{\"userType\":\"3\",\"isAdmin\":0,\"id\":\"w2\"}}");
        // url is the detail endpoint of the stage, given by the caller.
        answer(url, "{\"success\":true,\"data\":{" + INFO + info + "}}");
        // the row of the list, as parsed from the list's answer
        IKEAOrderModel model = new Gson().fromJson("{\"id\":\"k1\",\"orderId\":\"ko1\"}", IKEAOrderModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IKEAOrderInfoActivity.class)
                .putExtra("tag", tag).putExtra("model", model);
        IKEAOrderInfoActivity activity = Robolectric.buildActivity(IKEAOrderInfoActivity.class, intent).setup().get();
        settle();
        return activity;
    }

}
