package com.peldaren.jujiaxiaoer.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.view.EaseContactSelectList;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Inviting members: by phone, by the team's QR code, or from the contact list. */
public class TeamInvitationTest extends WalletTeamTestCase {

    /**
     * Every invite screen is opened for team t-1, which the QR code and the invitation body must
     * echo.
     */
    private TeamManagerAddMasterActivity invite() {
        return start(TeamManagerAddMasterActivity.class, intent(TeamManagerAddMasterActivity.class).putExtra("teamId", "t-1"));
    }

    @Test
    public void aRegisteredPhoneIsInvitedAndTheQrCodeHoldsTheTeam() throws Exception {
        answer(HttpUrls.TEAM_IS_REGISTER(), "{\"success\":true,\"data\":true}");
        answer(HttpUrls.TEAM_INVITATION(), "{\"success\":true,\"data\":true}");
        TeamManagerAddMasterActivity activity = invite();

        // The QR bitmap is read back with ZXing, so the assertion checks what a scanner would read
        // from the ImageView.
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_image_logo)).getDrawable()).getBitmap();
        // One ARGB int per pixel, row by row, the layout RGBLuminanceSource takes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("{\"teamId\":\"t-1\"}", content);

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000002");
        click(activity.findViewById(R.id.tv_invitation));
        settle();
        // The registration check goes out first, as a query parameter. A registered number is then
        // invited without a dialog.
        assertEquals("13900000002", sent(HttpUrls.TEAM_IS_REGISTER()).queryParam("phone"));
        JsonObject body = sentJson(HttpUrls.TEAM_INVITATION());
        assertEquals("13900000002", body.get("phone").getAsString());
        assertEquals("t-1", body.get("teamId").getAsString());
        assertEquals("邀请成功", toast());
    }

    @Test
    public void anUnregisteredPhoneIsInvitedBySmsOnceConfirmedAndAFullTeamSaysSo() throws Exception {
        answer(HttpUrls.TEAM_IS_REGISTER(), "{\"success\":true,\"data\":false}");
        answer(HttpUrls.TEAM_INVITATION(), "{\"success\":true,\"data\":false}");
        TeamManagerAddMasterActivity activity = invite();

        ((EditText) activity.findViewById(R.id.et_phone)).setText("1390000");
        click(activity.findViewById(R.id.tv_invitation));
        // A number shorter than 11 digits is refused before any request.
        assertEquals("请输入11位手机号", toast());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000003");
        click(activity.findViewById(R.id.tv_invitation));
        settle();
        // For an unregistered number nothing is invited until the dialog's OK.
        assertNull(sent(HttpUrls.TEAM_INVITATION()));
        shown(dialog().getWindow().getDecorView(), "该手机号未注册居家小二APP，确定发送短信邀请TA吗？");
        click(dialog().findViewById(R.id.tv_ok));
        settle();

        assertEquals("13900000003", sentJson(HttpUrls.TEAM_INVITATION()).get("phone").getAsString());
        // data false from the invitation is shown as a full team.
        assertEquals("已满员", toast());
    }

    private void pick(ListView list, String name) {
        int position = list.getPositionForView(shown(list, name));
        // getChildAt takes an index among visible rows, so the adapter position is offset by the
        // first visible one.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    @Test
    public void contactsPickedFromTheListAreInvited() throws Exception {
        login(USER);
        answer(HttpUrls.MY_TEAM_INFO(), "{\"success\":true,\"data\":{\"id\":\"t-1\",\"userId\":\"u-1\",\"maxiMum\":10,\"nowNum\":2}}");
        answer(HttpUrls.TEAM_MEMBER_LIST(), "{\"success\":true,\"data\":[{\"userId\":\"u-2\",\"userName\":\"张师傅\",\"userPhone\":\"13900000002\"}]}");
        answer(HttpUrls.CONTACT_LIST(), "{\"success\":true,\"data\":[{\"opName\":\"张师傅\",\"opRegisterPhone\":\"13900000002\"},"
                + "{\"opName\":\"李师傅\",\"opRegisterPhone\":\"13900000004\"}]}");
        answer(HttpUrls.TEAM_INVITATION(), "{\"success\":true,\"data\":true}");
        TeamManagerAddMasterActivity master = invite();
        click(master.findViewById(R.id.tv_right));
        InvationContactListActivity activity = start(InvationContactListActivity.class, nextStarted());

        ListView list = ((EaseContactSelectList) activity.findViewById(R.id.contact_list)).getListView();
        // With nothing picked, the button only toasts.
        click(activity.findViewById(R.id.tv_ok));
        assertEquals("请先选择", toast());
        // a member already in the team cannot be picked
        pick(list, "张师傅");
        // Picking an existing member leaves the button label unchanged. Only the other contact
        // raises the count to 1.
        assertEquals("确定", text(activity, R.id.tv_ok));
        pick(list, "李师傅");
        assertEquals("邀请入团(1)", text(activity, R.id.tv_ok));
        click(activity.findViewById(R.id.tv_ok));
        settle();

        JsonObject body = sentJson(HttpUrls.TEAM_INVITATION());
        // Only the non-member's number is invited.
        assertEquals("13900000004", body.get("phone").getAsString());
        assertEquals("t-1", body.get("teamId").getAsString());
        assertEquals("邀请成功", toast());
        assertTrue(activity.isFinishing());
    }
}
