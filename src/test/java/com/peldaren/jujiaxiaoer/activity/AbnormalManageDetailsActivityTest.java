package com.peldaren.jujiaxiaoer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.request.HttpUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AbnormalManageDetailsActivityTest extends ExceptionTestCase {

    /**
     * orderState is a code. The screen shows the name that CODE_SWITCH_STRING answers for it, not
     * anything in this JSON.
     */
    private static final String ORDER = "\"order\":{\"orderNo\":\"N-100\",\"orderState\":\"s-3\",\"consigneeName\":\"王五\","
            + "\"province\":\"浙江\",\"city\":\"杭州\",\"district\":\"西湖\",\"consigneeAddress\":\"文三路1号\"},"
            + "\"exception\":{\"procInstId\":\"p-7\",\"abnormalTypeName\":\"货物破损\",\"abnormalRemark\":\"外箱压坏\",\"foundtime\":1700000000000}";

    /** Opens the details of a case as a row of the abnormal list does. */
    private AbnormalManageDetailsActivity open(String caseId) {
        // The key is "orderId" even though it carries the case's procInstId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbnormalManageDetailsActivity.class).putExtra("orderId", caseId);
        AbnormalManageDetailsActivity activity = Robolectric.buildActivity(AbnormalManageDetailsActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void aCaseWaitingForTheWorkerShowsItsStepsAndTheAnswers() throws Exception {
        answer(HttpUrls.CODE_SWITCH_STRING(), "{\"success\":true,\"data\":{\"name\":\"配送中\"}}");
        // The dispose section adds the merchant's section. taskId, operationCode and
        // operationValue make the action bar visible and are passed on to the appeal screen
        // unchanged.
        answer(HttpUrls.ABNORMAL_ORDER_DETAILS(), "{\"success\":true,\"data\":{" + ORDER + ","
                + "\"dispose\":{\"merDealUserName\":\"商家甲\",\"merSchemeDesc\":\"补发一件\",\"merDealDate\":1700003600000,\"merPic\":\"f-1,f-2\"},"
                + "\"taskId\":\"t-9\",\"operationCode\":\"workerOpinion\",\"operationValue\":\"appeal\"}}");
        AbnormalManageDetailsActivity activity = open("p-7");

        assertEquals("p-7", sent(HttpUrls.ABNORMAL_ORDER_DETAILS()).queryParam("id"));
        assertEquals("s-3", sent(HttpUrls.CODE_SWITCH_STRING()).queryParam("code"));
        LinearLayout sections = (LinearLayout) activity.findViewById(R.id.lay_content);
        // There are three sections: the order, the exception and the merchant's answer.
        assertEquals(3, sections.getChildCount());
        assertEquals("N-100", text(sections.getChildAt(0), R.id.tv_order_number));
        assertEquals("配送中", text(sections.getChildAt(0), R.id.tv_order_state));
        // Province, city, district and street are joined with no separator.
        assertEquals("浙江杭州西湖文三路1号", text(sections.getChildAt(0), R.id.tv_receiving_address));
        assertEquals("货物破损", text(sections.getChildAt(1), R.id.tv_abnormal_classify));
        assertEquals("外箱压坏", text(sections.getChildAt(1), R.id.tv_abnormal_explain));
        assertEquals("补发一件", text(sections.getChildAt(2), R.id.tv_explain));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_action).getVisibility());

        click(activity.findViewById(R.id.tv_appeal));
        Intent appeal = shadowOf(activity).getNextStartedActivity();
        assertEquals(AbnormalComplainSubmitActivity.class.getName(), appeal.getComponent().getClassName());
        assertEquals("t-9", appeal.getStringExtra("taskId"));
        assertEquals("workerOpinion", appeal.getStringExtra("operationCode"));
        assertEquals("appeal", appeal.getStringExtra("operationValue"));
        click(activity.findViewById(R.id.tv_disagree));
        Intent disagree = shadowOf(activity).getNextStartedActivity();
        assertEquals(AbnormalManageDisagreeActivity.class.getName(), disagree.getComponent().getClassName());
        // The disagree screen receives the case id, not the task id.
        assertEquals("p-7", disagree.getStringExtra("orderId"));

        // Once the answer is sent, the case is loaded again.
        shadowOf(activity).receiveResult(disagree, android.app.Activity.RESULT_OK, null);
        settle();
        assertEquals(2, count(HttpUrls.ABNORMAL_ORDER_DETAILS()));
    }

    @Test
    public void aSettledCaseOffersNoAnswerAndShowsTheArbitration() throws Exception {
        answer(HttpUrls.CODE_SWITCH_STRING(), "{\"success\":true,\"data\":{\"name\":\"已完成\"}}");
        answer(HttpUrls.ABNORMAL_ORDER_DETAILS(), "{\"success\":true,\"data\":{" + ORDER + ","
                + "\"appeal\":{\"dealUserName\":\"小二乙\",\"schemeDesc\":\"不是我压坏的\",\"dealDate\":1700007200000},"
                + "\"arbitration\":{\"arbitrationUserName\":\"客服丙\",\"arbitrationMemo\":\"商家承担\",\"arbitrationDealDate\":1700010800000},"
                + "\"refund\":{\"refundAmount\":12.5}}}");
        AbnormalManageDetailsActivity activity = open("p-8");

        LinearLayout sections = (LinearLayout) activity.findViewById(R.id.lay_content);
        // There are five sections: order, exception, refund, appeal and arbitration. Their order
        // comes from the screen, not from the JSON, where refund comes last.
        assertEquals(5, sections.getChildCount());
        // A refund of 12.5 is shown with two decimals.
        assertEquals("12.50元", text(sections.getChildAt(2), R.id.tv_balance_total));
        assertEquals("不是我压坏的", text(sections.getChildAt(3), R.id.tv_explain));
        assertEquals("商家承担", text(sections.getChildAt(4), R.id.tv_explain));
        assertEquals(View.GONE, activity.findViewById(R.id.lay_action).getVisibility());
    }

    @Test
    public void theProgressButtonShowsTheCasesTimeline() throws Exception {
        answer(HttpUrls.CODE_SWITCH_STRING(), "{\"success\":true,\"data\":{\"name\":\"配送中\"}}");
        answer(HttpUrls.ABNORMAL_ORDER_DETAILS(), "{\"success\":true,\"data\":{" + ORDER + "}}");
        // The node list arrives newest first. The second node has only foundtime, and its time is
        // still shown from that field.
        answer(HttpUrls.ABNORMAL_NODE(), "{\"success\":true,\"data\":[{\"memo\":\"商家已处理\",\"opTime\":1700003600000},"
                + "{\"memo\":\"小二发起异常\",\"foundtime\":1700000000000}]}");
        AbnormalManageDetailsActivity details = open("p-7");
        click(details.findViewById(R.id.tv_node));
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(AbnormalNodeActivity.class.getName(), intent.getComponent().getClassName());

        AbnormalNodeActivity activity = Robolectric.buildActivity(AbnormalNodeActivity.class, intent).setup().get();
        settle();

        assertEquals("p-7", sent(HttpUrls.ABNORMAL_NODE()).queryParam("id"));
        assertEquals("进度查询", text(activity, R.id.tv_title));
        assertEquals(View.GONE, activity.findViewById(R.id.lay_hint).getVisibility());
        ListView nodes = (ListView) activity.findViewById(R.id.listview);
        assertEquals(2, nodes.getAdapter().getCount());
        View first = nodes.getAdapter().getView(0, null, nodes);
        View last = nodes.getAdapter().getView(1, null, nodes);
        assertEquals("商家已处理", text(first, R.id.tv_name));
        // The first and last rows get different decorations (mask, bottom) from the rows between
        // them.
        assertEquals(View.VISIBLE, first.findViewById(R.id.mask).getVisibility());
        assertEquals("小二发起异常", text(last, R.id.tv_name));
        assertEquals(View.VISIBLE, last.findViewById(R.id.bottom).getVisibility());
        // The expected date is formatted in the default time zone and locale, so the check holds
        // on any machine.
        assertEquals(new java.text.SimpleDateFormat("MM-dd").format(new java.util.Date(1700000000000L)), text(last, R.id.tv_time));
    }
}
