/*
 * Tests the real-name check: local validation of name and ID number, the server's verdict, and
 * what success does to the member's isRealName flag. fill logs member 1 in, types the two fields
 * and submits. Local refusals are read from the latest dialog through MeScreens.dialogMessage;
 * successes from the toast, the "user" shared preferences and the member row on the server. The
 * last test follows the wallet's withdraw entry, which sends an unverified member here and, after
 * success, on to BankWithDrawActivity.
 */
package cn.cyderel.ui.main.myself.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.cyderel.AppTestCase;
import cn.cyderel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class IdentityAuthActivityTest extends AppTestCase {

    private IdentityAuthActivity fill(String name, String idCardNo) {
        // Passing "0" as the last argument is what the refusal tests rely on when they read the
        // flag back as "0".
        loginAs(1, "13800000001", "123456", "0");
        IdentityAuthActivity activity = Robolectric.buildActivity(IdentityAuthActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_identity_card_no)).setText(idCardNo);
        activity.findViewById(R.id.rl_submit).performClick();
        return activity;
    }

    private String isRealName(IdentityAuthActivity activity) {
        // Returns an empty string if the key was never written.
        return activity.getSharedPreferences("user", Context.MODE_PRIVATE).getString("isRealName", "");
    }

    @Test
    public void validIdCardMarksTheMemberRealNamed() {
        IdentityAuthActivity activity = fill("张三", "110105199003071239");
        waitUntil(activity::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", isRealName(activity));
        assertEquals("1", server.db().member("13800000001").get("isRealName").getAsString());
        assertEquals("张三", server.db().member("13800000001").get("realName").getAsString());
    }

    @Test
    public void wrongCheckDigitIsRefusedBeforeAnyRequest() {
        // This differs from the valid number only in its last digit, the check digit, so local
        // validation must refuse it and no realName reaches the server.
        IdentityAuthActivity activity = fill("张三", "110105199003071238");
        assertEquals("请输入正确的身份证号码", MeScreens.dialogMessage());
        assertEquals("0", isRealName(activity));
        assertNull(server.db().member("13800000001").get("realName"));
    }

    @Test
    public void emptyFieldsAreRefused() {
        // Each fill call builds a fresh activity, so the latest dialog belongs to the second call
        // when the second message is read.
        fill("", "110105199003071239");
        assertEquals("请填写真实姓名", MeScreens.dialogMessage());
        fill("张三", "");
        assertEquals("请填写身份证号", MeScreens.dialogMessage());
    }

    @Test
    public void serverRefusesABadNumberToo() {
        // Empty fields stop the screen from sending anything, so the presenter is called directly
        // with a number whose month digits are 13, leaving the refusal to the server.
        IdentityAuthActivity activity = fill("", "");
        new cn.cyderel.presenter.activity.IndentityAuthentcationPresenter(activity)
                .getRealNameByAlyBean("110105199013071231", "张三", "13800000001", "token");
        // The presenter shows the server's message in a dialog once the reply arrives.
        waitUntil(() -> "身份证号码有误".equals(MeScreens.dialogMessage()));
        assertEquals("0", server.db().member("13800000001").get("isRealName").getAsString());
    }

    @Test
    public void fromTheWalletAValidIdCardUnlocksWithdrawal() {
        loginAs(1, "13800000001", "123456", "0");
        Intent walletIntent = new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class).putExtra("type", "0");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, walletIntent).setup().get();
        // An unverified member gets a toast and is sent to IdentityAuthActivity instead of
        // withdrawing.
        wallet.findViewById(R.id.llt_mine_withdraw).performClick();
        assertEquals("您还未实名认证，请先进行实名认证", ShadowToast.getTextOfLatestToast());
        Intent auth = shadowOf(wallet).getNextStartedActivity();
        assertEquals(IdentityAuthActivity.class.getName(), auth.getComponent().getClassName());

        IdentityAuthActivity activity = Robolectric.buildActivity(IdentityAuthActivity.class, auth).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_identity_card_no)).setText("11010519900307101x");
        activity.findViewById(R.id.rl_submit).performClick();
        waitUntil(activity::isFinishing);

        // A fresh wallet is built so that it reads the member's state after verification.
        wallet = Robolectric.buildActivity(MyWalletActivity.class, walletIntent).setup().get();
        wallet.findViewById(R.id.llt_mine_withdraw).performClick();
        assertEquals(BankWithDrawActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }
}
