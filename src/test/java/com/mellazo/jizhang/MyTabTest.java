/*
 * Exercises the My tab and the screens it opens: the header, the record counters, settings,
 * sign-out, account deletion, feedback with a picked photo, the share poster, rating, the version
 * line, the agreements, and the default record type and chart period. Tests build their state
 * through inherited helpers (signIn, launch, tab, click, next, waitFor). They read the app's
 * static login state and its preferences. Media is registered under the MediaStore authority
 * before each test and keeps its rows in a static map with files in the cache folder, so photo
 * picks and poster saves pass through it. Server-side effects are checked by posting with a token
 * through call, or by reading the server object's fields by reflection.
 */
package com.mellazo.jizhang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.google.gson.JsonParser;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.tools.UserHelper;
import com.mellazo.jizhang.ui.activity.CommonWebActivity;
import com.mellazo.jizhang.ui.activity.FeedbackActivity;
import com.mellazo.jizhang.ui.activity.LogOffActivity;
import com.mellazo.jizhang.ui.activity.MainActivity;
import com.mellazo.jizhang.ui.activity.NewRecordActivity;
import com.mellazo.jizhang.ui.activity.SettingActivity;
import com.mellazo.jizhang.ui.activity.TypeSettingActivity;
import com.mellazo.jizhang.ui.activity.WxLoginActivity;
import com.mellazo.jizhang.ui.fragment.chart20.ChartFragment20;
import com.mellazo.jizhang.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs I1-I9 (the My tab, settings, sign-out, account deletion, feedback, sharing, rating, version,
 * agreements) and D2-D3 (the default record type and the chart page's period).
 */
public class MyTabTest extends AppTest {

    /**
     * Milliseconds in a day. The L suffix makes multiples such as 5 * DAY use long arithmetic,
     * which they need when subtracted from the current time.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void mediaStore() {
        // Runs before each test, so queries, inserts and file opens on MediaStore.AUTHORITY reach
        // Media. Setting up the provider calls its onCreate, which empties the shared rows.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @Test
    public void headerShowsTheUserAndOpensSettings() throws Exception {
        MainActivity main = signIn();
        tab(main, 4);
        assertEquals(UserHelper.getInstance().getUser().getNickname(), text(main, R.id.tv_user_name));
        click(main, R.id.headview);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countersShowDaysWithRecordsAndRecordsWhenTheTabIsChosen() throws Exception {
        MainActivity main = signIn();
        long now = System.currentTimeMillis();
        // Three records on two dates, two today and one three days back, so the tab should count 3
        // records on 2 days.
        addRecord("0", 1, 1, "12.5", now);
        addRecord("0", 1, 1, "8", now);
        addRecord("0", 2, 1, "100", now - 3 * DAY);
        tab(main, 4);
        // The counters load after the tab is chosen, so the test waits on the record count before
        // checking the days.
        waitFor("the counters", () -> "3".equals(text(main, R.id.tv_nums)));
        assertEquals("2", text(main, R.id.tv_days));

        // A fourth record five days back adds a new day. Leaving the tab and coming back reloads
        // the counters to 4 records on 3 days.
        addRecord("0", 1, 1, "3", now - 5 * DAY);
        tab(main, 0);
        tab(main, 4);
        waitFor("the new counters", () -> "4".equals(text(main, R.id.tv_nums)));
        assertEquals("3", text(main, R.id.tv_days));
    }

    @Test
    public void settingsShowTheProfileAndOpenNotificationSettings() throws Exception {
        SettingActivity settings = settings(signIn());
        assertEquals(UserHelper.getInstance().getUser().getNickname(), text(settings, R.id.tv_nick));
        // The close-push row changes nothing in the app. It starts the system's notification
        // settings for this package.
        click(settings, R.id.rl_close_push);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(app().getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void logOutInSettingsAfterTheConfirmClearsTheUserAndOpensSignIn() throws Exception {
        MainActivity main = signIn();
        SettingActivity settings = settings(main);
        click(settings, R.id.rl_logout);
        // Cancel leaves the user signed in. Only the submit button signs out.
        click(ShadowDialog.getLatestDialog(), R.id.tv_cancel);
        assertTrue(Constants.isLogin);

        click(settings, R.id.rl_logout);
        click(ShadowDialog.getLatestDialog(), R.id.tv_submit);
        assertFalse(Constants.isLogin);
        assertNull(UserHelper.getInstance().getUser());
        assertEquals("", SPUtils.getForever("token", "x"));
        // Signing out from settings also finishes MainActivity, and settings starts the sign-in
        // screen.
        assertTrue(main.isFinishing());
        assertTrue(next(settings) instanceof WxLoginActivity);
    }

    @Test
    public void deletingTheAccountNeedsTheBoxThenRemovesTheUserAndLogsOut() throws Exception {
        SettingActivity settings = settings(signIn());
        // The token is kept from before the deletion, so the server can be asked afterwards
        // whether it still accepts it.
        String token = Constants.mToken;
        click(settings, R.id.rl_logoff);
        LogOffActivity logOff = next(settings);
        assertEquals("注销账号：" + UserHelper.getInstance().getUser().getNickname(), text(logOff, R.id.tv_name));
        // Without the agreement box ticked, confirm only shows a toast.
        click(logOff, R.id.btn_confirm);
        assertEquals("请阅读并同意上述内容!", ShadowToast.getTextOfLatestToast());

        ((CheckBox) logOff.findViewById(R.id.cb_agree)).setChecked(true);
        click(logOff, R.id.btn_confirm);
        waitFor("the deletion", () -> logOff.isFinishing());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The old token is posted to the statistics endpoint, and the reply's code must be 401
        // once the account is gone.
        assertEquals(401, call(token, "/api/v2/accounts/logs/statistics", "{}"));
        assertFalse(Constants.isLogin);
        assertTrue(next(settings) instanceof WxLoginActivity);
    }

    @Test
    public void aRefusedDeletionKeepsTheUserSignedIn() throws Exception {
        SettingActivity settings = settings(signIn());
        click(settings, R.id.rl_logoff);
        LogOffActivity logOff = next(settings);
        ((CheckBox) logOff.findViewById(R.id.cb_agree)).setChecked(true);
        // The account is gone already (deleted on another phone): the server refuses.
        assertEquals(0, call(Constants.mToken, "/api/v2/user/logOff", "{}"));
        // The app's own deletion now meets an account that no longer exists. The toast asks for
        // sign-in, and both the screen and the login flag are left as they were.
        click(logOff, R.id.btn_confirm);
        waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(logOff.isFinishing());
        assertTrue(Constants.isLogin);
    }

    @Test
    public void logOutOnTheTabAfterTheConfirmShowsTheSignInHeader() throws Exception {
        MainActivity main = signIn();
        tab(main, 4);
        click(main, R.id.rl_logout);
        click(ShadowDialog.getLatestDialog(), R.id.tv_submit);
        assertFalse(Constants.isLogin);
        assertEquals("", SPUtils.getForever("token", "x"));
        assertEquals("点击登录", text(main, R.id.tv_user_name));

        // The confirm dialog stays the latest one: a second logout press while signed out opens no
        // new dialog, and the header now starts the sign-in screen.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(main, R.id.rl_logout);
        assertTrue(ShadowDialog.getLatestDialog() == confirm);
        click(main, R.id.headview);
        assertEquals(WxLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }



    @Test
    public void feedbackNeedsTextAndSendsTheChosenImage() throws Exception {
        FeedbackActivity feedback = feedback();
        click(feedback, R.id.tv_feedback);
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());

        // the photo permission refused
        click(feedback, R.id.img_photo);
        // The photo tap requests a permission. The test answers the captured request as denied and
        // hands the result back to the activity.
        ShadowActivity.PermissionsRequest asked = shadowOf(feedback).getLastRequestedPermission();
        feedback.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("权限获取失败", ShadowToast.getTextOfLatestToast());

        // The phone: its app-specific storage, the allowed photo permission, a gallery with a photo.
        File storage = new File(app().getFilesDir(), "Android/data");
        storage.mkdirs();
        // External storage points at a folder under the app's files, which was just created, so
        // the app's storage path resolves to a directory that exists.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Noise from seed 1 makes the PNG repeatable and hard to compress, so the uploaded image
        // stays above the 1000-byte check below.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, random.nextInt());
            }
        }
        // Calling Media.file with a name creates row PHOTO, so the later query and openFile find
        // this file.
        try (FileOutputStream out = new FileOutputStream(Media.file(Media.PHOTO, "photo.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ImageView shown = feedback.findViewById(R.id.img_photo);
        // The drawable from before the pick, so the wait can tell when the picked photo has
        // replaced it.
        Drawable none = shown.getDrawable();
        click(feedback, R.id.img_photo);
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        // The pick result is the MediaStore content URI with PHOTO appended. Media.openFile parses
        // that id back to the file.
        Intent picked = new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Media.PHOTO));
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // The photo is compressed in the background, then shown.
        waitFor("the photo", () -> shown.getDrawable() != none && shown.getDrawable() != null);
        ((EditText) feedback.findViewById(R.id.edt_remark)).setText("账单能导出就好了");
        click(feedback, R.id.tv_feedback);
        waitFor("the feedback", () -> feedback.isFinishing());
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        // The server's copy of the user is read by reflection. The first entry of its feedback
        // list must hold the typed text and an image of more than 1000 bytes.
        Object sent = ((List<?>) field(serverUser(), "feedback")).get(0);
        assertEquals("账单能导出就好了", field(sent, "content"));
        assertTrue(((byte[]) field(sent, "image")).length > 1000);
    }

    @Test
    public void beforeAndroid13ThePhotoAreaAsksForTheStoragePermission() throws Exception {
        FeedbackActivity feedback = feedback();
        // an Android 12L phone, which knows the storage permission and not the photo one of 13
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so it is set through ReflectionHelpers. It is restored
        // in finally so later tests see the real level even if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            click(feedback, R.id.img_photo);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Joining the requested permissions with commas checks that exactly one permission, the
        // storage one, was requested.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                String.join(",", shadowOf(feedback).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void sharingTheAppSavesThePosterToTheGalleryOrSendsItToWeChat() throws Exception {
        MainActivity main = signIn();
        tab(main, 4);
        waitFor("the user", () -> !"点击登录".equals(text(main, R.id.tv_user_name)));
        click(main, R.id.img_share);
        // The poster is shown as a PopupWindow, fetched from the application's shadow.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        // The popup is laid out in the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View poster = popup.getContentView();
        assertEquals("来自" + UserHelper.getInstance().getUser().getNickname() + "的分享",
                text(poster, R.id.tv_share_from_name));
        // Toasts are reset so the assertion can only see a toast from the download.
        ShadowToast.reset();
        poster.findViewById(R.id.ll_download).performClick();
        idle();
        assertEquals(app().getString(R.string.download_success), ShadowToast.getTextOfLatestToast());
        // The saved poster is the first insert after the photo, so Media numbers it PHOTO + 1,
        // which is 8 when rows is empty, as onCreate leaves it.
        ContentValues saved = Media.rows.get(Media.PHOTO + 1);
        // The row was updated to IS_PENDING 0 after its bytes were written.
        assertEquals(0, (int) saved.getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        // The file name comes from the DISPLAY_NAME the app gave at insert. Decoding the file to a
        // width above 0 shows that real image bytes were written through openFile.
        assertTrue(BitmapFactory.decodeFile(Media.file(Media.PHOTO + 1, null).getPath()).getWidth() > 0);

        // WeChat is there: the poster goes to a friend or to the moments without a warning.
        ShadowToast.reset();
        poster.findViewById(R.id.ll_wechat).performClick();
        poster.findViewById(R.id.ll_circle).performClick();
        idle();
        // No toast at all after the two taps means neither share path showed a warning.
        assertNull(ShadowToast.getTextOfLatestToast());
        poster.findViewById(R.id.img_close).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void rateOpensTheAppInTheMarket() throws Exception {
        MainActivity main = launch(true);
        tab(main, 4);
        click(main, R.id.rl_appraise);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The market URI names the app by its package id.
        assertEquals("market://details?id=com.mellazo.jizhang", intent.getDataString());
    }

    @Test
    public void theVersionLineNamesTheAppVersion() throws Exception {
        MainActivity main = launch(true);
        tab(main, 4);
        assertEquals("V 1.0", text(main, R.id.tv_version));
    }

    @Test
    public void theAgreementsOpenInTheWebScreen() throws Exception {
        MainActivity main = launch(true);
        tab(main, 4);
        click(main, R.id.rl_privacy);
        CommonWebActivity privacy = next(main);
        assertEquals("隐私协议", text(privacy, R.id.tv_title));
        assertEquals(Constants.privacyPolicyUrl, shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(main, R.id.rl_user_privacy);
        CommonWebActivity agreement = next(main);
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        assertEquals(Constants.agreementUrl, shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void theDefaultRecordTypeIsMarkedSavedAndOpensTheEditor() throws Exception {
        MainActivity main = signIn();
        tab(main, 4);
        click(main, R.id.rl_default_record_type);
        TypeSettingActivity setting = next(main);
        // The selected row is shown in brackets. Expense, the first row, is selected at first.
        assertEquals("[支出] 收入", rows(setting));
        row(setting.findViewById(R.id.rv), 1).performClick();
        idle();
        assertEquals("支出 [收入]", rows(setting));
        setting.finish();

        // Reopening the screen shows the income choice was kept, and the editor then opens on page
        // 1.
        click(main, R.id.rl_default_record_type);
        assertEquals("支出 [收入]", rows(next(main)));
        click(main, R.id.ib_add_record);
        NewRecordActivity editor = next(main);
        assertEquals(1, ((ViewPager) editor.findViewById(R.id.vp_record)).getCurrentItem());
    }

    @Test
    public void theChartPeriodIsMarkedSavedAndOpensTheChartTab() throws Exception {
        MainActivity main = signIn();
        tab(main, 4);
        click(main, R.id.rl_icon_setting);
        TypeSettingActivity setting = next(main);
        // Three period choices, with the first selected at first. Tapping row 2 selects the last
        // one.
        assertEquals("[周] 月 年", rows(setting));
        row(setting.findViewById(R.id.rv), 2).performClick();
        idle();
        assertEquals("周 月 [年]", rows(setting));

        // A new MainActivity reads the saved period, so the chart tab (index 1) starts its segment
        // control at index 2.
        MainActivity again = launch(false);
        tab(again, 1);
        ChartFragment20 chart = (ChartFragment20) shown(again);
        assertEquals(2, ((SegmentTabLayout) chart.getView().findViewById(R.id.stb_chat)).getCurrentTab());
    }

    /** The feedback screen, from the 我的 tab of a signed-in user. */
    private static FeedbackActivity feedback() throws Exception {
        MainActivity main = signIn();
        tab(main, 4);
        click(main, R.id.rl_feed_back);
        return next(main);
    }

    /**
     * Opens settings from the My tab's settings row and returns the SettingActivity that next
     * picks up.
     */
    private static SettingActivity settings(MainActivity main) throws Exception {
        tab(main, 4);
        click(main, R.id.rl_setting);
        return next(main);
    }

    /** The rows' names, space-separated, the marked ones in brackets. */
    private static String rows(Activity activity) {
        // Each row's brackets depend only on whether its iv_selected check mark is visible.
        RecyclerView list = activity.findViewById(R.id.rv);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            boolean marked = row.findViewById(R.id.iv_selected).getVisibility() == View.VISIBLE;
            // Rows are joined by single spaces, so a selected second row gives 支出 [收入].
            names.append(i > 0 ? " " : "").append(marked ? "[" + text(row, R.id.tv_name) + "]" : text(row, R.id.tv_name));
        }
        return names.toString();
    }

    /** Posts JSON to the server with the token, as another phone of the user would; answers the reply's code. */
    private static int call(String token, String path, String json) throws Exception {
        // Returns the integer code field of the JSON reply from post. A reply with no code or a
        // non-object body throws.
        return JsonParser.parseString(post(token, path, json)).getAsJsonObject().get("code").getAsInt();
    }

    /** The signed-in user as the stand-in server keeps it. */
    private static Object serverUser() throws Exception {
        // Walks server.store.users by reflection and looks up the entry keyed by the signed-in
        // user's boxed id.
        Map<?, ?> users = (Map<?, ?>) field(field(server, "store"), "users");
        return users.get(UserHelper.getInstance().getUser().getUser_id());
    }

    private static Object field(Object object, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones. setAccessible lets private fields be read.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /**
     * The phone's media store, its rows' files in the app's cache folder; row PHOTO is a photo in
     * the gallery, inserted rows get the ids after it.
     */
    public static class Media extends ContentProvider {
        /**
         * The gallery photo's id. Inserted rows are numbered from PHOTO + 1 on.
         */
        static final long PHOTO = 7;
        /**
         * Static, so the test body and the provider instance share the rows. onCreate clears it
         * for each test.
         */
        static final Map<Long, ContentValues> rows = new HashMap<>();

        /** The file of a row; a name makes the row. */
        static File file(long id, String name) {
            // With a name, the row is created or replaced with only its display name. Without one,
            // the row must already exist, or the lookup returns null and the call throws.
            if (name != null) {
                rows.put(id, new ContentValues());
                rows.get(id).put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            }
            // The file sits in the app's cache folder under the row's display name.
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), rows.get(id).getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        }

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        /** Every query finds the photo. */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only _id, _data and bucket_id are returned, whatever projection, selection or order
            // was asked. The single row needs row PHOTO to exist already.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "bucket_id"});
            cursor.addRow(new Object[]{PHOTO, file(PHOTO, null).getPath(), 1});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The URI's last segment is the row id. The mode string is turned into
            // ParcelFileDescriptor open flags.
            return ParcelFileDescriptor.open(file(ContentUris.parseId(uri), null), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Ids follow the current row count. With rows empty the first insert gets 8, and with
            // only the photo row present it gets 9.
            long id = PHOTO + 1 + rows.size();
            // The values are copied, so later changes by the caller do not reach the stored row.
            rows.put(id, new ContentValues(values));
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Merges the new values into the row and reports one changed row. An unknown id
            // throws.
            rows.get(ContentUris.parseId(uri)).putAll(values);
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports 1 only when a row with that id existed.
            return rows.remove(ContentUris.parseId(uri)) != null ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is typed as PNG.
            return "image/png";
        }
    }
}
