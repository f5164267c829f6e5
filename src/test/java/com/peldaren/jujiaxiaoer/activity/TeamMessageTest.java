package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.TeamManagerMessageBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The team-invitation inbox and joining a team. */
public class TeamMessageTest extends WalletTeamTestCase {

    @Test
    public void anInvitationIsReadAndAcceptedAndOpensMyTeams() throws Exception {
        // parameter is a JSON string inside the JSON. teamId is parsed out of it when the detail
        // opens.
        answer(HttpUrls.TEAM_MSG_LIST(), "{\"success\":true,\"data\":[{\"id\":\"m-1\",\"title\":\"王师傅邀请您加入安装一队\","
                + "\"parameter\":\"{\\\"teamId\\\":\\\"t-1\\\"}\"}]}");
        answer(HttpUrls.TEAM_READ_MSG(), "{\"success\":true,\"data\":true}");
        TeamManagerMessageActivity inbox = start(TeamManagerMessageActivity.class);
        // Same type 4 as the invitation count on the team list.
        assertEquals("4", sent(HttpUrls.TEAM_MSG_LIST()).queryParam("type"));
        clickRow(inbox, "王师傅邀请您加入安装一队");
        settle();
        // Opening a message marks it read by its id before the detail starts.
        assertEquals("m-1", sent(HttpUrls.TEAM_READ_MSG()).queryParam("messageId"));
        Intent detail = nextStarted();
        assertEquals("m-1", ((TeamManagerMessageBean) detail.getSerializableExtra("message")).getId());

        answer(HttpUrls.TEAM_IS_JOIN(), "{\"success\":true,\"data\":{\"userName\":\"王师傅\",\"teamName\":\"安装一队\",\"isExist\":false}}");
        answer(HttpUrls.TEAM_AGREE_JOIN(), "{\"success\":true,\"data\":true}");
        TeamManagerMessageDetailActivity activity = start(TeamManagerMessageDetailActivity.class, detail);
        // The join check uses the teamId taken from the message's parameter string.
        assertEquals("t-1", sent(HttpUrls.TEAM_IS_JOIN()).queryParam("teamId"));
        assertEquals("王师傅邀请您加入TA的安装一队", text(activity, R.id.tv_detail_title));
        assertEquals("同意加入", text(activity, R.id.tv_submit_join));
        click(activity.findViewById(R.id.tv_submit_join));
        settle();

        assertEquals("t-1", sentJson(HttpUrls.TEAM_AGREE_JOIN()).get("teamId").getAsString());
        // After joining, the button changes its label. The success dialog's OK opens the team list
        // and closes this screen.
        assertEquals("加入成功，查看团队", text(activity, R.id.tv_submit_join));
        shown(dialog().getWindow().getDecorView(), "恭喜您，加入团队成功！");
        click(dialog().findViewById(R.id.tv_ok));
        assertEquals(TeamManageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFullTeamCannotBeJoined() throws Exception {
        answer(HttpUrls.TEAM_IS_JOIN(), "{\"success\":true,\"data\":{\"userName\":\"王师傅\",\"teamName\":\"安装一队\",\"phone\":\"13900000009\"}}");
        // data false from the join is shown as a full team, and the button keeps its label.
        answer(HttpUrls.TEAM_AGREE_JOIN(), "{\"success\":true,\"data\":false}");
        // The message is built directly, so no inbox request is involved.
        TeamManagerMessageBean message = new com.google.gson.Gson().fromJson(
                "{\"id\":\"m-2\",\"parameter\":\"{\\\"teamId\\\":\\\"t-2\\\"}\"}", TeamManagerMessageBean.class);
        TeamManagerMessageDetailActivity activity = start(TeamManagerMessageDetailActivity.class,
                intent(TeamManagerMessageDetailActivity.class).putExtra("message", message));
        click(activity.findViewById(R.id.tv_submit_join));
        settle();

        shown(dialog().getWindow().getDecorView(), "遗憾......团队成员已满，无法加入，如有疑问，请联系您的邀请人");
        assertEquals("同意加入", text(activity, R.id.tv_submit_join));
    }
}
