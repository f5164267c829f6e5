package com.alibaba.sdk.android.msf.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.widget.TagGroup;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldaren.jujiaxiaoer.AppTestCase;
import com.peldaren.jujiaxiaoer.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.alibaba.sdk.android.msf.activity.VerifyBySdkActivityTest.mtop;
import static com.alibaba.sdk.android.msf.activity.VerifyBySdkActivityTest.reply;
import static com.alibaba.sdk.android.msf.activity.VerifyBySdkActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A master the verify screen does not know yet logs in with an SMS code (the msf login
 * screen) and, if the gateway does not know him either, registers with his name, ID and skills.
 */
public class RegisterActivityTest extends AppTestCase {

    private ActivityController<VerifyBySdkActivity> verify;

    @Before
    public void resetModule() {
        PrivateGlobal.clear(RuntimeEnvironment.getApplication());
        PrivateGlobal.setAlocation(null);
        VerifyBySdkActivity.closesdk = false;
        AMapLocationClient.setMockLocation(null);
    }

    /** The verify screen, as MsfSdk.sign opens it, with no master stored: it asks for a login. */
    private LoginActivity openLogin() throws Exception {
        answer(mtop("mtop.tmall.msf.heartbeat"), "{\"data\":{\"errorCode\":0,\"object\":{\"skill\":\"送货入户,家具安装,建材安装\"}}}");
        answer(mtop("mtop.tmall.msf.sign"), reply(0, "1700000000000,138****8000"));
        verify = Robolectric.buildActivity(VerifyBySdkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyBySdkActivity.class)
                        .putExtra("outerId", "NO-1").putExtra("orderIds", "TM-1").putExtra("tpid", "YOUR_APP_ID")
                        .putExtra("serviceType", 1)).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(verify.get()).peekNextStartedActivity() != null;
            }
        });
        Intent login = shadowOf(verify.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(sent(mtop("mtop.tmall.msf.sign")));
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    private JsonObject sentParam(String api, String name) {
        return new JsonParser().parse(sentJson(mtop(api)).get(name).getAsString()).getAsJsonObject();
    }

    /** Back on the verify screen, it signs the master in. */
    private void verifySignsIn() {
        verify.pause().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(verify.get(), R.id.signtext_msg).endsWith(" 签到成功！");
            }
        });
        assertEquals("13800138000", sentParam("mtop.tmall.msf.sign", "codeReq").get("mobile").getAsString());
    }

    @Test
    public void aKnownMasterLogsInWithAnSmsCode() throws Exception {
        answer(mtop("mtop.tmall.msf.sendlogincode"), "{\"data\":{\"errorCode\":0}}");
        answer(mtop("mtop.tmall.msf.login"), "{\"data\":{\"errorCode\":0,\"object\":{\"name\":\"王师傅\","
                + "\"mobile\":\"13800138000\",\"idCard\":\"110101199001011234\",\"companyName\":\"居家小二\"}}}");
        final LoginActivity login = openLogin();

        ((EditText) login.findViewById(R.id.msf_mobile_EditText)).setText("13800138000");
        click(login.findViewById(R.id.msf_sendcode_btn));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "59s后重新获取".equals(text(login, R.id.msf_sendcode_btn));
            }
        });
        assertEquals("13800138000", sentJson(mtop("mtop.tmall.msf.sendlogincode")).get("mobile").getAsString());
        assertEquals("6", sentJson(mtop("mtop.tmall.msf.sendlogincode")).get("len").getAsString());

        ((EditText) login.findViewById(R.id.msf_logincode_EditText)).setText("246810");
        click(login.findViewById(R.id.msf_login_btn));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        JsonObject user = sentParam("mtop.tmall.msf.login", "msfUserDTO");
        assertEquals("13800138000", user.get("mobile").getAsString());
        assertEquals("246810", user.get("identifyCode").getAsString());
        assertEquals("王师傅", PreHandler.getUserDTO(login).getName());
        verifySignsIn();
        assertEquals("王师傅", text(verify.get(), R.id.name_t));
    }

    @Test
    public void anUnknownMasterRegistersWithNameIdAndSkills() throws Exception {
        answer(mtop("mtop.tmall.msf.login"), "{\"data\":{\"errorCode\":100001,\"errorMessage\":\"未注册\"}}");
        answer(mtop("mtop.tmall.msf.register"), "{\"data\":{\"errorCode\":0}}");
        final LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.msf_mobile_EditText)).setText("13800138000");
        ((EditText) login.findViewById(R.id.msf_logincode_EditText)).setText("246810");
        click(login.findViewById(R.id.msf_login_btn));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        final RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();

        ((EditText) register.findViewById(R.id.name_EditText)).setText("李师傅");
        ((EditText) register.findViewById(R.id.id_EditText)).setText("110101199202022345");
        ((EditText) register.findViewById(R.id.comp_EditText)).setText("居家小二");
        pickSkill(register, "家具安装");
        TagGroup tags = (TagGroup) register.findViewById(R.id.tag_group);
        assertEquals(1, tags.getChildCount());
        assertEquals("家具安装", ((TextView) tags.getChildAt(0)).getText().toString());

        click(register.findViewById(R.id.msf_register_btn));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return register.isFinishing();
            }
        });
        JsonObject user = sentParam("mtop.tmall.msf.register", "msfUserDTO");
        assertEquals("李师傅", user.get("name").getAsString());
        assertEquals("110101199202022345", user.get("idCard").getAsString());
        assertEquals("居家小二", user.get("companyName").getAsString());
        assertEquals("家具安装", user.get("skill").getAsString());
        assertEquals("13800138000", user.get("mobile").getAsString());
        assertEquals("246810", sentJson(mtop("mtop.tmall.msf.register")).get("identifyCode").getAsString());
        MsfUserDTO stored = PreHandler.getUserDTO(register);
        assertEquals("李师傅", stored.getName());
        verifySignsIn();
    }

    @Test
    public void registrationNeedsANameAnIdAndASkill() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("mobile", 13800138000L).putExtra("identifyCode", "246810").putExtra("padding", false);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();

        click(register.findViewById(R.id.msf_register_btn));
        assertEquals("请输入姓名。", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.name_EditText)).setText("李师傅");
        click(register.findViewById(R.id.msf_register_btn));
        assertEquals("请输入身份证。", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.id_EditText)).setText("110101199202022345");
        click(register.findViewById(R.id.msf_register_btn));
        assertEquals("请选择技能。", ShadowToast.getTextOfLatestToast());
        click(register.findViewById(R.id.face_circle));
        assertEquals("亲，暂不支持头像上传功能，稍后开放。", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(server.requests().isEmpty());
    }

    /** Opens the skill list, ticks a skill and goes back with it. */
    private void pickSkill(RegisterActivity register, String skill) {
        click(register.findViewById(R.id.right_skill_btn));
        ShadowActivity.IntentForResult started = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(2004, started.requestCode);
        SkillActivity skills = Robolectric.buildActivity(SkillActivity.class, started.intent).setup().get();
        ListView list = (ListView) skills.findViewById(R.id.list_v);
        // The list is the skills the gateway's heartbeat handed over.
        assertEquals(3, list.getAdapter().getCount());
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (skill.equals(((java.util.Map<?, ?>) list.getAdapter().getItem(i)).get("name"))) {
                position = i;
            }
        }
        assertTrue(list.performItemClick(null, position, position));
        click(skills.findViewById(R.id.msf_button_back));
        assertTrue(skills.isFinishing());
        assertFalse(shadowOf(skills).getResultIntent() == null);
        shadowOf(register).receiveResult(started.intent, shadowOf(skills).getResultCode(), shadowOf(skills).getResultIntent());
    }
}
