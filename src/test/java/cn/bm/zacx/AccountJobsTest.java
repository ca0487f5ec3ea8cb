/*
 * Runs the account screens end to end under Robolectric. Each test starts from a screen, taps and
 * types into it, follows the activities it starts, and waits for toasts or finishing before
 * asserting. Results are checked on both sides: in AppPrefs for what the app stored, and through
 * post calls to the server's services for what it saved. The helpers give each tap its own
 * main-looper turn, lay out lists so their rows exist, and find dialog views by their text.
 * Logging out is done by clearing the token in AppPrefs, not through the screens.
 */
package cn.bm.zacx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bm.zacx.ui.activity.BridgeWebAct;
import cn.bm.zacx.ui.activity.DevicesActivity;
import cn.bm.zacx.ui.activity.LoginActivity;
import cn.bm.zacx.ui.activity.PersonSettingActivity;
import cn.bm.zacx.ui.activity.RealNameAuthenticationActivity;
import cn.bm.zacx.ui.activity.SettingActivity;
import cn.bm.zacx.ui.activity.WechatLoginActivity;
import cn.bm.zacx.ui.fragment.PersonFragment;
import cn.bm.zacx.util.DeviceUtil;
import cn.bm.zacx.util.config.AppPrefs;
import cn.bm.zacx.wxapi.WXEntryActivity;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountJobsTest extends AppTest {

    /** MainActivity on the Person tab, as a tap on the tab opens it. */
    private static PersonFragment personTab() {
        // setup() takes the activity through create, start and resume so the tab layout exists;
        // the Person tab is its third child.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.tabLayout.getChildAt(2));
        idle();
        // Searched only after the tap has been idled, so the tab switch has taken effect.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) return (PersonFragment) f;
        }
        throw new AssertionError("no Person tab");
    }

    private static <T extends Activity> ActivityController<T> nextCtl(Class<T> type) {
        // Takes the started intent off Robolectric's queue, so each started activity is checked
        // once, then builds the activity from that intent so its extras reach it. The controller
        // is returned so a test can pause and resume the screen, as when the user comes back from
        // another app.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A tap; ButterKnife's listeners take one tap per main-looper turn. */
    private static void tap(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    private static void tap(View root, int id) {
        click(root.findViewById(id));
    }

    private static void click(View v) {
        // performClick runs the listener at once, and idle then runs whatever the listener posted
        // to the main looper.
        v.performClick();
        idle();
    }

    /**
     * Sets the text directly, with no key input; text watchers on the field still fire, which the
     * one-key login check relies on.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The row at the position of a list, laid out. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates row views only during layout, so an exact 480 by 4000 px pass
        // lays it out without a window and makes the rows within that height exist. A row beyond
        // that height has no holder, and the lookup then has nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of a dialog that shows the text, e.g. a button. */
    private static View find(View v, String text) {
        // Searches depth-first in child order and returns the first match. An EditText is a
        // TextView, so an input is found by its current text.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Closes the new user's red envelope that follows a first login. */
    private static void closeRedEnvelope(Activity login) {
        // && binds tighter than ||, so the wait ends when the login screen is finishing, or when
        // the latest dialog has the close button and is showing.
        waitFor(() -> login.isFinishing() || ShadowDialog.getLatestDialog().findViewById(R.id.iv_del) != null
                && ShadowDialog.getLatestDialog().isShowing());
        // A login screen that finished without showing the envelope needs no close.
        if (!login.isFinishing()) click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_del));
        assertTrue(login.isFinishing());
        // The envelope's shown mark reaches the server before the test ends the session.
        waitFor(() -> post("ActivityService/checkActivity", "{\"type\":\"ON_USER_LOGIN\"}").contains("\"image1Url\":\"\""));
    }

    /**
     * Opaque colours whose red and blue channels are swapped, 0x33 and 0xCC (51 and 204), so each
     * is easily told from the other.
     */
    private static final int BLUE = 0xFF3366CC;
    private static final int RED = 0xFFCC3333;

    /** Whether the image view shows the uploaded picture of that colour, as loaded back from the server. */
    private static boolean shows(ImageView v, int colour) {
        // Returns false for any drawable that is not a BitmapDrawable, so waitFor keeps polling
        // until the loaded picture arrives.
        return v.getDrawable() instanceof BitmapDrawable && near(((BitmapDrawable) v.getDrawable()).getBitmap(), colour);
    }

    private static boolean near(Bitmap b, int colour) {
        // Compares only the centre pixel and only red and blue, each within 23. BLUE tested
        // against RED differs by 153 in both channels and fails.
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Math.abs(Color.red(p) - Color.red(colour)) < 24 && Math.abs(Color.blue(p) - Color.blue(colour)) < 24;
    }

    private static File picture(String name, int colour) throws IOException {
        File f = new File(app().getCacheDir(), name);
        // A uniform 40 by 40 square; PNG ignores the quality value and keeps the colour exact in
        // the file.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static void copy(File from, File to) throws IOException {
        // mkdirs creates the target's directories, since Files.copy cannot write into a missing
        // parent.
        to.getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void wechatLoginThenBindsAPhone() {
        View person = personTab().getView();
        // Logged out, the tab shows no order dots and no real-name badge.
        for (int id : new int[]{R.id.iv_to_pay_red, R.id.iv_to_travel_red, R.id.iv_to_evaluated_red, R.id.tv_authentication}) {
            assertFalse(person.findViewById(id).isShown());
        }
        // While logged out, the head area opens the WeChat login screen.
        tap(person, R.id.ll_head_item);
        ActivityController<WechatLoginActivity> wx = nextCtl(WechatLoginActivity.class);
        // WeChat is not installed: the tap sends nothing.
        tap(wx.get(), R.id.rl_wechat_login);
        assertTrue(shadowOf(app()).getNextStartedActivity() == null);
        // Cancelled in WeChat: its message shows and the screen stays.
        WXAPIFactory.setNextResult(-2, null);
        tap(wx.get(), R.id.rl_wechat_login);
        // The result arrives through WXEntryActivity, which finishes itself once it has handled
        // it.
        assertTrue(next(WXEntryActivity.class).isFinishing());
        assertEquals("发送取消", toast());
        // Pausing and resuming brings the login screen back to the front, as after returning from
        // WeChat.
        wx.pause().resume();
        assertFalse(wx.get().isFinishing());
        // Authorised: the code passes to the login screen, the WeChat account is not bound yet.
        WXAPIFactory.setNextResult(0, "wxcode-a1");
        tap(wx.get(), R.id.rl_wechat_login);
        next(WXEntryActivity.class);
        wx.pause().resume();
        waitFor(() -> wx.get().isFinishing());
        LoginActivity login = next(LoginActivity.class);
        waitFor(() -> "该微信尚未绑定手机号，请验证手机号后登录".equals(toast()));
        type(login, R.id.et_userphone, "13900100401");
        tap(login, R.id.bt_getcode);
        waitFor(() -> "发送成功".equals(toast()));
        // The code is read from the server, not from a message.
        type(login, R.id.et_code, server.smsCode("13900100401"));
        tap(login, R.id.bt_login);
        // The first login of this number shows the envelope, and it must be closed before the
        // screen finishes.
        closeRedEnvelope(login);
        assertEquals("13900100401", AppPrefs.getPhone());
        // Logged out, the same WeChat account now logs in at once.
        AppPrefs.setToken("");
        // A fresh WeChat login screen after the token was cleared, which is how these tests log
        // out.
        ActivityController<WechatLoginActivity> again = Robolectric.buildActivity(WechatLoginActivity.class).setup();
        WXAPIFactory.setNextResult(0, "wxcode-a1");
        tap(again.get(), R.id.rl_wechat_login);
        next(WXEntryActivity.class);
        again.pause().resume();
        waitFor(() -> again.get().isFinishing());
        LoginActivity bound = next(LoginActivity.class);
        // No phone or code is typed, and the login screen finishes by itself with the bound
        // account.
        waitFor(() -> bound.isFinishing());
        assertTrue(AppPrefs.getToken().length() > 0);
        assertEquals("13900100401", AppPrefs.getPhone());
    }

    @Test
    public void phoneAndSmsLoginThenOneKeyLoginOnTheKnownDevice() {
        // The host has no IMEI nor ANDROID_ID; give the device one, read as BaseApplication reads it.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a09c1d2e4b768");
        AppPrefs.setImei(DeviceUtil.getImei(app()));
        tap(personTab().getView(), R.id.ll_head_item);
        WechatLoginActivity wx = next(WechatLoginActivity.class);
        // The phone-and-code link replaces the WeChat screen with the login screen.
        tap(wx, R.id.tv_login_regist);
        assertTrue(wx.isFinishing());
        LoginActivity login = next(LoginActivity.class);
        // Ten digits are refused locally, so the toast is checked at once without waiting.
        type(login, R.id.et_userphone, "1390010050");
        tap(login, R.id.bt_getcode);
        assertEquals("请输入正确手机号", toast());
        type(login, R.id.et_userphone, "13900100501");
        tap(login, R.id.bt_getcode);
        waitFor(() -> "发送成功".equals(toast()));
        // The send button counts down, and "5\ds" matches any of 59s to 50s.
        waitFor(() -> text(login.getWindow().getDecorView(), R.id.bt_getcode).matches("5\\ds"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_yzm).getVisibility());
        tap(login, R.id.bt_login);
        assertEquals("请输入验证码", toast());
        String code = server.smsCode("13900100501");
        // Changes the first digit, 1 to 2 and anything else to 1, so the code keeps its length but
        // is surely wrong.
        type(login, R.id.et_code, code.startsWith("1") ? "2" + code.substring(1) : "1" + code.substring(1));
        tap(login, R.id.bt_login);
        waitFor(() -> "验证码错误或已过期".equals(toast()));
        type(login, R.id.et_code, code);
        tap(login, R.id.bt_login);
        closeRedEnvelope(login);
        // A fresh account has no real-name flag.
        assertFalse(AppPrefs.isRealName());
        // Later, logged out on the same device: the number alone logs in.
        AppPrefs.setToken("");
        // Typing a number already known on this device switches the button to one-key login and
        // hides the code row.
        LoginActivity oneKey = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(oneKey, R.id.et_userphone, "13900100501");
        waitFor(() -> "一键登录".equals(text(oneKey.getWindow().getDecorView(), R.id.bt_login)));
        assertEquals(View.GONE, oneKey.findViewById(R.id.ll_yzm).getVisibility());
        assertFalse(oneKey.findViewById(R.id.et_code).isShown() || oneKey.findViewById(R.id.bt_getcode).isShown());
        tap(oneKey, R.id.bt_login);
        waitFor(() -> oneKey.isFinishing());
        assertTrue(AppPrefs.getToken().length() > 0);
    }

    @Test
    public void personTabSettingsAndLogout() {
        login("13900100601");
        PersonFragment person = personTab();
        View root = person.getView();
        // The header shows the number masked, keeping the first three and last four digits.
        waitFor(() -> "139****0601".equals(text(root, R.id.tv_person_name)));
        assertEquals("未认证", text(root, R.id.tv_authentication));
        // 客服: the call dialog dials the service number.
        click(row((RecyclerView) root.findViewById(R.id.recyclerView), 5));
        Dialog service = WebJobsTest.shown(R.id.tv_dialog_info);
        assertEquals("4001234567", ((TextView) service.findViewById(R.id.tv_dialog_info)).getText().toString());
        click(service.findViewById(R.id.tv_dialog_determine));
        // Confirming starts a direct call intent to the number the dialog showed.
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001234567", call.getDataString());
        tap(root, R.id.rl_setting);
        SettingActivity setting = next(SettingActivity.class);
        assertTrue(text(setting.getWindow().getDecorView(), R.id.tv_version).startsWith("v"));
        tap(setting, R.id.ll_yhxy);
        Intent agreement = shadowOf(app()).getNextStartedActivity();
        assertEquals(BridgeWebAct.class.getName(), agreement.getComponent().getClassName());
        // The user agreement opens in the web screen by the key appAgreement, not by a full
        // address.
        assertEquals("appAgreement", agreement.getStringExtra("url"));
        // 取消 keeps the session; 退出 ends it and opens the login screen.
        tap(setting, R.id.tv_exit);
        click(WebJobsTest.shown(R.id.tv_dialog_cancel).findViewById(R.id.tv_dialog_cancel));
        assertFalse(setting.isFinishing());
        assertTrue(AppPrefs.getToken().length() > 0);
        tap(setting, R.id.tv_exit);
        click(WebJobsTest.shown(R.id.tv_dialog_determine).findViewById(R.id.tv_dialog_determine));
        assertTrue(setting.isFinishing());
        // Logout clears the token and resets the user id to "0".
        assertEquals("", AppPrefs.getToken());
        assertEquals("0", AppPrefs.getUserId());
        next(WechatLoginActivity.class);
        // LoginEvent(0) takes Main back to the Home tab.
        idle();
        assertTrue(person.isHidden());
    }

    @Test
    public void realNameAuthentication() {
        login("13900100701");
        View root = personTab().getView();
        waitFor(() -> "139****0701".equals(text(root, R.id.tv_person_name)));
        assertEquals("未认证", text(root, R.id.tv_authentication));
        tap(root, R.id.tv_authentication);
        RealNameAuthenticationActivity real = next(RealNameAuthenticationActivity.class);
        // The first two refusals come from local checks and show at once; the ID number is checked
        // by the server, hence the waitFor.
        tap(real, R.id.bt_authentication_submit);
        assertEquals("请输入真实姓名", toast());
        type(real, R.id.et_user_name, "陈一鸣");
        tap(real, R.id.bt_authentication_submit);
        assertEquals("请输入身份证号", toast());
        type(real, R.id.et_card_no, "320106198507164231");
        tap(real, R.id.bt_authentication_submit);
        waitFor(() -> "身份证号码不正确".equals(toast()));
        assertFalse(real.isFinishing());
        // Differs from the refused number only in its last digit.
        type(real, R.id.et_card_no, "320106198507164237");
        tap(real, R.id.bt_authentication_submit);
        waitFor(() -> real.isFinishing());
        assertEquals("认证成功", toast());
        assertTrue(AppPrefs.isRealName());
        // The server's user info now holds the accepted number.
        assertTrue(post("UserService/userInfo", "{}").contains("320106198507164237"));
    }

    @Test
    public void profileAndAvatarFromAlbumAndCamera() throws IOException {
        login("13900100801");
        // Five relatives are added through the service before the screen opens, so the screen
        // starts at its limit of five.
        for (int i = 1; i <= 5; i++) {
            post("UserService/getCode", "{\"name\":\"亲友" + i + "\",\"phone\":\"1370000080" + i + "\"}");
        }
        tap(personTab().getView(), R.id.ll_head_item);
        PersonSettingActivity edit = next(PersonSettingActivity.class);
        waitFor(() -> "乘客0801".equals(text(edit.getWindow().getDecorView(), R.id.tv_nick_name)));
        RecyclerView relatives = edit.findViewById(R.id.recyclerView);
        assertEquals(5, relatives.getAdapter().getItemCount());
        tap(edit, R.id.ll_add_relatives);
        assertEquals("只能添加5个亲友", toast());
        // Deleting the first relative keeps the others, each with its own phone.
        click(row(relatives, 0).findViewById(R.id.iv_delete));
        // Laying the list out again applies the deletion to its rows.
        row(relatives, 0);
        assertEquals(4, relatives.getAdapter().getItemCount());
        ShadowActivity shadow = shadowOf(edit);
        ImageView head = edit.findViewById(R.id.iv_head_pic);
        // 相册, but the gallery hands back nothing.
        tap(edit, R.id.iv_head_pic);
        Dialog avatar = WebJobsTest.shown(R.id.bt_album);
        click(avatar.findViewById(R.id.bt_album));
        // The result request is recorded with its request code, so receiveResult delivers to
        // onActivityResult as the gallery would.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An OK result that carries no data Uri.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertEquals("获取图片失败", toast());
        // 相册 with a picture.
        tap(edit, R.id.iv_head_pic);
        click(avatar.findViewById(R.id.bt_album));
        pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("album.png", BLUE))));
        // The picture is loaded back asynchronously, so the check polls.
        waitFor(() -> shows(head, BLUE));
        // 拍照, then the crop screen writes its result where it was told to.
        tap(edit, R.id.iv_head_pic);
        // The same dialog instance is shown again on each tap of the head.
        assertTrue(avatar.isShowing());
        click(avatar.findViewById(R.id.bt_camera));
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera returns no data, and the app then starts a crop screen.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the crop screen by writing a red picture to the output Uri given in EXTRA_OUTPUT.
        copy(picture("crop.png", RED), new File(out.getPath()));
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> shows(head, RED));
        type(edit, R.id.tv_nick_name, "小周");
        type(edit, R.id.tv_email, "zhou@example.com");
        type(edit, R.id.tv_address, "南京市玄武区");
        // The title's right button saves the profile.
        tap(edit, R.id.tv_title_right);
        waitFor(() -> edit.isFinishing());
        assertEquals("更新用户信息成功", toast());
        String info = post("UserService/userInfo", "{}");
        assertTrue(info, info.contains("\"nickName\":\"小周\"") && info.contains("zhou@example.com") && info.contains("南京市玄武区"));
        // The deleted first relative is gone on the server, and the other four remain with their
        // matching phones.
        assertFalse(info, info.contains("亲友1"));
        for (int i = 2; i <= 5; i++) {
            assertTrue(info, info.contains("\"name\":\"亲友" + i + "\",\"phone\":\"1370000080" + i + "\""));
        }
        // The avatar kept is the last one uploaded: the cropped photo.
        String url = info.replaceAll(".*\"headPortrait\":\"([^\"]*)\".*", "$1");
        // headPortrait is pulled out of the JSON by the regex above. With no match, replaceAll
        // returns the whole text, so this check then fails with the full info as its message.
        assertTrue(url, url.startsWith(server.root() + "files/"));
        try (InputStream in = new URL(url).openStream()) {
            // The stored avatar is red, so the later crop replaced the blue album picture.
            assertTrue(near(BitmapFactory.decodeStream(in), RED));
        }
    }

    @Test
    public void trustedDevicesAreRenamedAndUnbound() {
        login("13900100901");
        // A second login through the service, under another device name, gives the account two
        // devices.
        post("UserService/fetchCode", "{\"mobile\":\"13900100901\"}");
        post("UserService/login", "{\"mobile\":\"13900100901\",\"verificationCode\":\"" + server.smsCode("13900100901")
                + "\",\"deviceName\":\"HUAWEI P40\"}");
        tap(personTab().getView(), R.id.rl_setting);
        SettingActivity setting = next(SettingActivity.class);
        tap(setting, R.id.ll_devices);
        DevicesActivity devices = next(DevicesActivity.class);
        RecyclerView list = devices.findViewById(R.id.rv_devices);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 is the named device, while row 0 carries the default name that the rename dialog
        // shows.
        assertEquals("HUAWEI P40", text(row(list, 1), R.id.tv_device));
        // Rename: an empty name is refused and the dialog stays.
        click(row(list, 0).findViewById(R.id.iv_edit));
        Dialog input = LineCharterJobsTest.shown("未知设备");
        // The input is found by its prefilled text, which is the current name.
        EditText name = (EditText) find(input.getWindow().getDecorView(), "未知设备");
        name.setText("");
        click(find(input.getWindow().getDecorView(), "确定"));
        assertEquals("请输入正确的设备名称", toast());
        assertTrue(input.isShowing());
        name.setText("我的平板");
        click(find(input.getWindow().getDecorView(), "确定"));
        waitFor(() -> "修改设备成功".equals(toast()));
        // The list is laid out again on each poll so the rebound row is read.
        waitFor(() -> "我的平板".equals(text(row(list, 0), R.id.tv_device)));
        // Unbind the other device.
        click(row(list, 1).findViewById(R.id.iv_delect));
        click(WebJobsTest.shown(R.id.tv_dialog_determine).findViewById(R.id.tv_dialog_determine));
        waitFor(() -> "删除设备成功".equals(toast()));
        assertEquals(1, list.getAdapter().getItemCount());
        // The unbound device is gone from the server's list as well.
        assertFalse(post("UserService/queryDevice", "{}").contains("HUAWEI P40"));
    }

    @Test
    public void anExpiredSessionOpensWechatLogin() {
        // A token the server does not accept.
        AppPrefs.setToken("expired0000");
        PersonSettingActivity edit = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        // peek leaves the intent queued, so next can still check it.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        next(WechatLoginActivity.class);
        // The settings screen stays open underneath, and only the login screen is started.
        assertFalse(edit.isFinishing());
    }
}
