package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A contact's profile and the friendship action that fits its state; the friend requests. */
public class ContactsDetailsTest extends WalletTeamTestCase {

    /**
     * type picks the action: 0 shows "添加好友", 1 "发送消息", 2 a disabled "已发送好友申请", 3 "通过验证".
     */
    private static String contact(int type) {
        return "{\"success\":true,\"data\":{\"type\":" + type + ",\"id\":\"f-1\",\"userId\":\"u-7\",\"name\":\"周师傅\","
                + "\"registerPhone\":\"13900000007\",\"easemobName\":\"Worker7\",\"city\":\"北京市\",\"province\":\"北京\","
                + "\"finishCont\":12,\"evalueGoods\":98}}";
    }

    private ContactsDetailsActivity open(Intent intent) {
        return start(ContactsDetailsActivity.class, intent);
    }

    @Test
    public void aStrangerIsAddedAsAFriend() throws Exception {
        answer(HttpUrls.CONTACT_DETAILS(), contact(0));
        answer(HttpUrls.ADD_FRIEND(), "{\"success\":true,\"data\":true}");
        ContactsDetailsActivity activity = open(intent(ContactsDetailsActivity.class).putExtra("registerPhone", "13900000007"));

        assertEquals("13900000007", sent(HttpUrls.CONTACT_DETAILS()).queryParam("registerPhone"));
        assertEquals("周师傅", text(activity, R.id.tv_name));
        assertEquals("总单数：12", text(activity, R.id.tv_order_number));
        assertEquals("添加好友", text(activity, R.id.tv_adopt));
        // Served before the click. The label after adding follows this second answer, type 2.
        answer(HttpUrls.CONTACT_DETAILS(), contact(2));
        click(activity.findViewById(R.id.tv_adopt));
        settle();

        // The request goes out with the phone the profile was opened by.
        assertEquals("13900000007", sentJson(HttpUrls.ADD_FRIEND()).get("registerPhone").getAsString());
        assertEquals("已发送好友申请", text(activity, R.id.tv_adopt));
        assertTrue(!activity.findViewById(R.id.tv_adopt).isEnabled());
    }

    @Test
    public void aFriendRequestIsVerified() throws Exception {
        answer(HttpUrls.CONTACT_DETAILS(), contact(3));
        answer(HttpUrls.VERIFY_FRIEND(), "{\"success\":true,\"data\":true}");
        // isUseId makes the lookup go by userId instead of registerPhone.
        ContactsDetailsActivity activity = open(intent(ContactsDetailsActivity.class).putExtra("isUseId", true).putExtra("userId", "u-7"));

        assertEquals("u-7", sent(HttpUrls.CONTACT_DETAILS()).queryParam("userId"));
        assertEquals("通过验证", text(activity, R.id.tv_adopt));
        click(activity.findViewById(R.id.tv_adopt));
        settle();
        // Verifying sends the friendship record's id, f-1, not the user id.
        assertEquals("f-1", sentJson(HttpUrls.VERIFY_FRIEND()).get("id").getAsString());
    }

    @Test
    public void aFriendIsChattedWithInvitedToMyTeamOrRemoved() throws Exception {
        login(USER);
        answer(HttpUrls.CONTACT_DETAILS(), contact(1));
        // The invitation sends this team's id.
        answer(HttpUrls.MY_TEAM_INFO(), "{\"success\":true,\"data\":{\"id\":\"t-1\",\"founder\":\"u-1\"}}");
        answer(HttpUrls.TEAM_INVITATION(), "{\"success\":true,\"data\":true}");
        answer(HttpUrls.REMOVE_FRIEND(), "{\"success\":true,\"data\":true}");
        ContactsDetailsActivity activity = open(intent(ContactsDetailsActivity.class).putExtra("registerPhone", "13900000007"));

        assertEquals("发送消息", text(activity, R.id.tv_adopt));
        click(activity.findViewById(R.id.tv_adopt));
        Intent chat = nextStarted();
        // The chat opens with the easemobName in lower case: "Worker7" becomes "worker7".
        assertEquals("worker7", chat.getStringExtra("userId"));
        assertEquals("周师傅", chat.getStringExtra("businessName"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_invitation).getVisibility());
        click(activity.findViewById(R.id.tv_invitation));
        settle();
        assertEquals("t-1", sentJson(HttpUrls.TEAM_INVITATION()).get("teamId").getAsString());
        assertEquals("邀请成功", toast());

        click(activity.findViewById(R.id.lay_right));
        // Removing a friend first asks for confirmation in a dialog.
        shown(dialog().getWindow().getDecorView(), "确定删除好友？");
        click(dialog().findViewById(R.id.tv_ok));
        settle();
        assertEquals("u-7", sentJson(HttpUrls.REMOVE_FRIEND()).get("userId").getAsString());
        // After removal the profile closes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void friendRequestsAreAgreedToAndAPhoneIsLookedUp() throws Exception {
        answer(HttpUrls.ADD_FRIEND_MSG_LIST(), "{\"success\":true,\"data\":[{\"id\":\"r-1\",\"opName\":\"吴师傅\","
                + "\"opService\":\"安装\",\"opRegisterPhone\":\"13900000008\",\"opUserId\":\"u-8\",\"type\":4}]}");
        answer(HttpUrls.VERIFY_FRIEND(), "{\"success\":true,\"data\":true}");
        AddNewFriendActivity activity = start(AddNewFriendActivity.class);

        // The name and service are joined with three spaces.
        shown(activity, "吴师傅   安装");
        click(shown(activity, "同 意"));
        settle();
        // Agreeing sends the request's own id, r-1.
        assertEquals("r-1", sentJson(HttpUrls.VERIFY_FRIEND()).get("id").getAsString());
        // The row is found by its phone, and it opens the profile by opUserId.
        clickRow(activity, "13900000008");
        Intent profile = nextStarted();
        assertEquals(ContactsDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u-8", profile.getStringExtra("userId"));

        EditText phone = (EditText) activity.findViewById(R.id.et_phone);
        phone.setText("13900000009");
        // The search action opens the profile by the typed phone.
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("13900000009", nextStarted().getStringExtra("registerPhone"));
    }
}
