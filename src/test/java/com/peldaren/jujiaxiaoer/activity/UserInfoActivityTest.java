package com.peldaren.jujiaxiaoer.activity;


import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class UserInfoActivityTest extends AccountTestCase {

    /**
     * The state line depends on both auditState and whether idCard is empty, as the cases at 185
     * show.
     */
    private static String worker(int auditState, String idCard) {
        return "{\"success\":true,\"data\":{\"registerPhone\":\"13812345678\",\"province\":\"浙江省\",\"sex\":\"保密\","
                + "\"headPhoto\":\"h-1\",\"name\":\"张三\",\"auditState\":" + auditState + ",\"idCard\":\"" + idCard + "\"}}";
    }

    @Test
    public void theProfileIsShownAndTheSexIsChanged() throws Exception {
        answer(HttpUrls.WORKER_INFO(), worker(2, "330102199001011234"));
        answer(HttpUrls.UPDATE_USER_INFO(), "{\"success\":true,\"data\":true}");
        login(USER);
        UserInfoActivity activity = start(UserInfoActivity.class);
        // The phone keeps its first three and last four digits: 13812345678 shows as "138 ****
        // 5678".
        assertEquals("138 **** 5678", text(activity, R.id.tv_phone));
        assertEquals("浙江省", text(activity, R.id.tv_city));
        assertEquals("保密", text(activity, R.id.tv_sex));
        // auditState 2 reads 认证驳回, and that state keeps lay_state tappable.
        assertEquals("认证驳回", text(activity, R.id.tv_state));

        click(activity.findViewById(R.id.lay_sex));
        // tv1 is 男. The choice is sent, shown and toasted, and the dialog closes.
        click(dialog().findViewById(R.id.tv1));
        settle();
        assertEquals("男", sentJson(HttpUrls.UPDATE_USER_INFO()).get("sex").getAsString());
        assertEquals("男", text(activity, R.id.tv_sex));
        assertEquals("操作成功！", toast());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void theAvatarOpensLargeAndARejectedCertificationLeadsToTheGuide() throws Exception {
        answer(HttpUrls.WORKER_INFO(), worker(2, "330102199001011234"));
        login(USER);
        UserInfoActivity activity = start(UserInfoActivity.class);

        click(activity.findViewById(R.id.lay_header));
        HeaderDetailsActivity header = follow(activity, HeaderDetailsActivity.class);
        // imgUrl is DOWN_PHOTO with the headPhoto id as its fileId.
        assertEquals(HttpUrls.DOWN_PHOTO() + "?fileId=h-1", header.getIntent().getStringExtra("imgUrl"));
        click(activity.findViewById(R.id.lay_state));
        assertEquals(BusinessSetGuidesActivity.class.getName(), openedScreens(activity).get(0));
    }

    @Test
    public void onlyAnUncertifiedOrRejectedWorkerCanOpenTheCertificationGuide() throws Exception {
        login(USER);
        // Columns are auditState, idCard, state text, and whether lay_state is enabled. auditState
        // 0 reads 未认证 with an empty idCard and 正在审核 with one.
        String[][] cases = {
                {"0", "330102199001011234", "正在审核", "false"},
                {"0", "", "未认证", "true"},
                {"1", "330102199001011234", "已认证", "false"},
        };
        for (String[] c : cases) {
            answer(HttpUrls.WORKER_INFO(), worker(Integer.parseInt(c[0]), c[1]));
            // A new screen per case, so each one reads the WORKER_INFO answer given just before
            // it.
            ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class, intent(UserInfoActivity.class)).setup();
            settle();
            UserInfoActivity activity = controller.get();
            assertEquals(c[2], text(activity, R.id.tv_state));
            // The state text is the message, so a failure names its case.
            assertEquals(c[2], Boolean.parseBoolean(c[3]), activity.findViewById(R.id.lay_state).isEnabled());
            // Each screen is torn down before the next case builds its own.
            controller.pause().stop().destroy();
        }
    }
}
