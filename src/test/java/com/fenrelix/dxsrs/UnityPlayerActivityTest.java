/*
 * Exercises UnityPlayerActivity under Robolectric together with the CLSingleAd and CLSingleJoint
 * singletons, checking results through toasts, alert dialogs and ShadowLog entries. Each test gets
 * a fresh activity from setUp; what the game is told is read back from the "Unity" log tag, and
 * SDK output from the "CLSingleSdk" tag. Ad timers are real threads on the real clock, so tests
 * poll with sleeps while idling the main looper, and endAdTimers joins those threads after each
 * test.
 */
package com.fenrelix.dxsrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dranodex.clsdk.bean.Advertise;
import com.dranodex.clsdk.bean.Order;
import com.dranodex.clsdk.bean.UserExtraData;
import com.dranodex.clsdk.plugin.CLSingleAd;
import com.dranodex.clsdk.plugin.CLSingleJoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private UnityPlayerActivity game;

    /** Starts the game as SplashActivity does. */
    private static UnityPlayerActivity start() {
        // An explicit intent for the activity inside the test application; setup() then drives it
        // through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnityPlayerActivity.class);
        return Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup().get();
    }

    /**
     * Rebuilt on every call, so it holds every message logged under the tag so far, in logged
     * order.
     */
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Only exact matches count; a message with extra text is not counted.
     */
    private static long count(List<String> messages, String message) {
        return messages.stream().filter(message::equals).count();
    }

    /** Waits, on the real clock, until the game has been told the ad status n times. */
    private static void awaitAdStatus(String status, int n) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds, idling the main looper each round so
        // callbacks posted by timer threads run; the loop stops early once n matches exist, and
        // the assertion below fails if the wait ran out. The prefix matches how UnitySendMessage
        // logs gameObject "Ads" and method "ReturnInfo".
        for (int k = 0; k < 200 && count(log("Unity"), "Ads.ReturnInfo: " + status) < n; k++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(n, count(log("Unity"), "Ads.ReturnInfo: " + status));
    }

    /** The default ad's timers, which run on the real clock. */
    private static List<Thread> adTimers() {
        List<Thread> timers = new ArrayList<>();
        // Picks live threads whose class simple name starts with "DefaultAd"; threads that have
        // already ended are not listed.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getSimpleName().startsWith("DefaultAd")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    @Before
    public void setUp() {
        game = start();
    }

    /** A timer left running would report to the next test's game. */
    @After
    public void endAdTimers() throws InterruptedException {
        for (Thread timer : adTimers()) {
            timer.join();
        }
    }

    @Test
    public void gameSignsInAndRunsTheAdCycle() throws InterruptedException {
        assertNotNull(game.mUserID);

        // The first play reports one status and then a load status.
        game.playAD("P1");
        awaitAdStatus("视频广告播放失败", 1);
        awaitAdStatus("视频加载完成", 1);

        // Counts are cumulative over the whole log, so the load status is now awaited a second
        // time.
        game.playAD("P1");
        awaitAdStatus("给用户发放奖励", 1);
        awaitAdStatus("视频加载完成", 2);

        // A second activity started in the same test must get the same user ID as the first.
        assertEquals(game.mUserID, start().mUserID);
    }

    @Test
    public void adWithEmptyFieldsIsRefused() {
        // Snapshot of timer threads, so the check below shows the refused ad started none.
        int timers = adTimers().size();
        CLSingleAd.getInstance().loadVideoAd(game, new Advertise());
        // Every failed field check is joined into one toast, each followed by "--".
        assertEquals("adSpaceId不能为空--rewardName不能为空--rewardCount值不合法--", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(timers, adTimers().size());
    }

    @Test
    public void payChecksTheOrderDropsQuickTapsAndStaysUnpaid() throws InterruptedException {
        CLSingleJoint.getInstance().pay(game, new Order());
        assertEquals("Order:[productId不能为空--productName不能为空--productDesc不能为空--orderNo不能为空--"
                + "orderName不能为空--amount值不合法--roleId不能为空--roleName不能为空--roleLevel值不合法--]",
                ShadowToast.getTextOfLatestToast());

        Order order = new Order();
        order.setProductId("gem60");
        order.setProductName("60元宝");
        order.setProductDesc("60个元宝");
        order.setOrderNo("N1");
        order.setOrderName("元宝");
        order.setAmount(600);
        order.setRoleId("r1");
        order.setRoleName("role01");
        order.setRoleLevel(20);
        CLSingleJoint.getInstance().pay(game, order);
        // A valid order adds no toast: the count stays at the one from the rejected order.
        assertEquals(1, ShadowToast.shownToastCount());

        // Waits three seconds on the real clock before paying again; that second pay must show a
        // toast, log the prePay entry and log no success.
        Thread.sleep(3000);
        CLSingleJoint.getInstance().pay(game, order);
        assertEquals("支付暂不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(log("CLSingleSdk").contains("onPrePay, orderNo : N1, productId : gem60, amount : 600"));
        assertFalse(String.join("\n", log("CLSingleSdk")).contains("onPaySuccess"));
    }

    @Test
    public void extraDataIsCheckedAndExitAsksTheGame() {
        CLSingleJoint.getInstance().submitExtraData(game, new UserExtraData());
        assertEquals("UserExtraData:[dataType不能为空--roleId不能为空--roleLevel值不合法--roleName不能为空--"
                + "serverId不能为空--serverName不能为空--]", ShadowToast.getTextOfLatestToast());

        UserExtraData data = new UserExtraData();
        data.setDataType(1);
        data.setRoleId("r1");
        data.setRoleLevel(20);
        data.setRoleName("role01");
        data.setServerId("1");
        data.setServerName("一区");
        CLSingleJoint.getInstance().submitExtraData(game, data);
        // The valid data adds no toast beyond the earlier rejection.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(log("CLSingleSdk").contains("submitExtraData, dataType : 1, roleId : r1, roleName : role01, "
                + "roleLevel : 20, serverId : 1, serverName : 一区"));

        CLSingleJoint.getInstance().exit(game);
        // Exit opens an alert dialog, identified here by its title.
        assertEquals("退出确认", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void statisticsReachTheLogWithTheirValues() {
        // The logged role name, level and server ID are not passed by these calls, so they come
        // from values the activity holds.
        game.login("u1");
        game.register("u2");
        game.setCost("gem60", "元宝", 30);
        game.setEvent("boss_killed");
        String data = String.join("\n", log("CLSingleSdk"));
        assertTrue(data.contains("data onLogin : userID=u1, roleName=role01, roleLevel=20, serverId=1,"));
        assertTrue(data.contains("data onRegister : userID=u2, roleName=role01, roleLevel=0, serverId=1,"));
        // setCost passes 30; productNum 2 and virAmount 1 are filled in elsewhere.
        assertTrue(data.contains("productId=gem60, productNum=2, virCurrency=元宝, virAmount=1, amount=30"));
        assertTrue(data.contains("customEvent=boss_killed"));
    }
}
