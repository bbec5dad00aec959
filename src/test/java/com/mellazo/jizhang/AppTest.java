package com.mellazo.jizhang;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.tools.UserHelper;
import com.mellazo.jizhang.ui.activity.MainActivity;
import com.mellazo.jizhang.ui.activity.WxLoginActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import com.lzy.okgo.OkGo;
import com.flyco.tablayout.CommonTabLayout;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs in-process on a free port and the app is
 * pointed at it through the jizhang.server property, before Robolectric creates the application.
 * The app is started from its launcher intent, as a phone starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("jizhang.server", "http://127.0.0.1:" + server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Robolectric keeps static state from test to test: the replies on their way would reach the next
     * test, the screens of a finished test would stay subscribed to the EventBus and the signed-in
     * user would stay set.
     */
    @After
    @SuppressWarnings("unchecked")
    public void forgetScreens() throws Exception {
        replies();
        EventBus bus = EventBus.getDefault();
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<Object, ?>) subscribers.get(bus)).keySet())) {
            bus.unregister(subscriber);
        }
        Constants.isLogin = false;
        Constants.mToken = "";
        UserHelper.getInstance().clearUserInfo();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity; at the first start the privacy dialog is agreed to. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(boolean agree) throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        if (agree) {
            click(ShadowDialog.getLatestDialog(), R.id.btn_confirm);
        }
        return activity;
    }

    /** Starts the app, agrees, and signs in with WeChat from the add button's sign-in screen. */
    protected static MainActivity signIn() throws Exception {
        MainActivity main = launch(true);
        click(main, R.id.ib_add_record);
        WxLoginActivity login = next(main);
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        click(login, R.id.btn_login);
        next(login);
        waitFor("sign-in", () -> Constants.isLogin && UserHelper.getInstance().getUser() != null);
        return main;
    }

    /** The tab page that is shown: the tab bar hides the others. */
    protected static Fragment shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_home && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        idle();
    }

    /**
     * Runs the main looper until every request is answered and its reply handled; a reply is posted
     * to the main looper before its call counts as done, and may send the next request.
     */
    protected static void replies() throws InterruptedException {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor("the replies on their way", () -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Chooses the main screen's tab. */
    protected static void tab(MainActivity main, int index) {
        CommonTabLayout tabs = main.findViewById(R.id.ctl_home);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: replies of the server arrive on it. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    /** Row i of a list, laid out as on a long screen. */
    protected static View row(RecyclerView list, int i) {
        return layout(list).findViewHolderForAdapterPosition(i).itemView;
    }

    /** The list laid out as on a long screen. */
    protected static RecyclerView layout(View view) {
        RecyclerView list = (RecyclerView) view;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The views of the tree that match, in tree order. */
    protected static List<View> all(View root, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (test.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), test));
            }
        }
        return found;
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A record the user made on another phone: the call the record editor makes. */
    protected static void addRecord(String book, int type, int categoryId, String money, long time) throws Exception {
        post("/api/v2/record/add", "{\"type\":\"" + type + "\",\"categoryId\":\"" + categoryId + "\",\"money\":\"" + money
                + "\",\"remark\":\"\",\"accountBookId\":\"" + book + "\",\"uniqueId\":\"" + UUID.randomUUID()
                + "\",\"happenedAt\":\"" + time + "\"}");
    }

    /** A request to the server as the signed-in user, as another job of the app would send it. */
    protected static String post(String path, String json) throws Exception {
        return post(Constants.mToken, path, json);
    }

    /** The same with the given token. */
    protected static String post(String token, String path, String json) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("jizhang.server") + path)
                .header("token", token)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
