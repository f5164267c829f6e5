package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.bean.TeamManageBean;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My teams: the list, creating a team, a team's members and removing one. */
public class TeamManageTest extends WalletTeamTestCase {

    /**
     * Shared by the list answer and, deserialized, by the member screen's extra. userId and
     * founder are both u-1.
     */
    private static final String TEAM = "{\"id\":\"t-1\",\"name\":\"安装一队\",\"nowNum\":2,\"maxiMum\":10,\"userId\":\"u-1\",\"founder\":\"u-1\"}";

    @Test
    public void myTeamsAreListedWithTheInvitationCount() throws Exception {
        login(USER);
        answer(HttpUrls.TEAM_LIST(), "{\"success\":true,\"data\":[" + TEAM + "]}");
        answer(HttpUrls.TEAM_CREATE_CHECK(), "{\"success\":true,\"data\":false}");
        answer(HttpUrls.TEAM_MSG_COUNT(), "{\"success\":true,\"data\":{\"count\":2}}");
        TeamManageActivity activity = start(TeamManageActivity.class);

        shown(activity, "安装一队");
        shown(activity, "团队成员：2人");
        // The invitation count 2 shows in the right-hand label.
        assertEquals("邀请消息(2)", text(activity, R.id.tv_right));
        // The count is asked with type 4, the same type the inbox asks its list with.
        assertEquals("4", sent(HttpUrls.TEAM_MSG_COUNT()).queryParam("type"));

        clickRow(activity, "安装一队");
        Intent members = nextStarted();
        assertEquals(TeamMemberActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("t-1", ((TeamManageBean) members.getSerializableExtra("data")).getId());
        // The "+" row after the teams opens team creation.
        clickRow(activity, "+");
        assertEquals(TeamAddActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity.findViewById(R.id.lay_right));
        assertEquals(TeamManagerMessageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aTeamIsCreatedWithTheChosenType() throws Exception {
        answer(HttpUrls.TEAM_TYPE(), "{\"success\":true,\"data\":{\"name\":\"普通团队\",\"description\":\"最多10人\"}}");
        answer(HttpUrls.TEAM_TYPE_LIST(), "{\"success\":true,\"data\":[{\"name\":\"普通团队\"},{\"name\":\"高级团队\",\"description\":\"最多30人\"}]}");
        answer(HttpUrls.CREATE_TEAM(), "{\"success\":true,\"data\":true}");
        TeamAddActivity activity = start(TeamAddActivity.class);
        // The default type comes from TEAM_TYPE before any choice is made.
        assertEquals("普通团队", text(activity, R.id.tv_team_type));

        // A missing name is refused even before a type is chosen.
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请输入团队名称", toast());
        click(activity.findViewById(R.id.tv_team_type));
        settle();
        frames();
        View types = dialog().getWindow().getDecorView();
        clickRow(types, "高级团队");
        // The chosen type takes effect only on the dialog's OK.
        click(dialog().findViewById(R.id.tv_ok));
        assertEquals("高级团队", text(activity, R.id.tv_team_type));
        ((EditText) activity.findViewById(R.id.et_team_name)).setText("安装二队");
        click(activity.findViewById(R.id.tv_submit));
        settle();

        JsonObject body = sentJson(HttpUrls.CREATE_TEAM());
        assertEquals("安装二队", body.get("name").getAsString());
        // teamType is sent as the type's name.
        assertEquals("高级团队", body.get("teamType").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLeaderRemovesAMemberAndInvitesMore() throws Exception {
        login(USER);
        answer(HttpUrls.TEAM_MEMBER_LIST(), "{\"success\":true,\"data\":[{\"userId\":\"u-1\",\"userName\":\"我\",\"userPhone\":\"13800138000\",\"fhbTemaId\":\"t-1\"},"
                + "{\"userId\":\"u-2\",\"userName\":\"张师傅\",\"userPhone\":\"13900000002\",\"fhbTemaId\":\"t-1\"}]}");
        answer(HttpUrls.TEAM_DELETE_MEMBER(), "{\"success\":true,\"data\":true}");
        TeamMemberActivity activity = start(TeamMemberActivity.class,
                intent(TeamMemberActivity.class).putExtra("data", new Gson().fromJson(TEAM, TeamManageBean.class)));

        // The member list is asked with the id of the team passed in as the extra.
        assertEquals("t-1", sent(HttpUrls.TEAM_MEMBER_LIST()).queryParam("teamId"));
        assertEquals("安装一队", text(activity, R.id.tv_team_name));
        // A long press on a row asks to remove that member, and OK confirms.
        longPressRow(activity.getWindow().getDecorView(), "张师傅");
        click(dialog().findViewById(R.id.tv_ok));
        settle();
        frames();

        JsonObject body = sentJson(HttpUrls.TEAM_DELETE_MEMBER());
        // The delete body names the team under fhbTeamId, not the rows' fhbTemaId key.
        assertEquals("t-1", body.get("fhbTeamId").getAsString());
        assertEquals("u-2", body.get("userId").getAsString());
        // The removed member leaves the list while the own row stays.
        assertNull(find(activity, "张师傅"));
        shown(activity, "我");

        click(activity.findViewById(R.id.tv_right));
        Intent invite = nextStarted();
        assertEquals(TeamManagerAddMasterActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("t-1", invite.getStringExtra("teamId"));
    }
}
