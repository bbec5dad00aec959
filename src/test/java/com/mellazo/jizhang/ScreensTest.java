/*
 * Builds every activity the manifest declares with Robolectric, once for each intent its callers
 * start it with, and collects every failure instead of stopping at the first. The activity list
 * comes from PackageManager, and the intents come from intents(), which fills in the extras each
 * screen reads. Each screen is set up, the queued server replies are handled, and then its state
 * is checked. All failures are joined into one message, so a single run reports every broken
 * screen. The sample records and asset categories are built by banks() and record(), with Gson or
 * plain setters.
 */
package com.mellazo.jizhang;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.model.bean.AssetCategoryBean;
import com.mellazo.jizhang.model.bean.TimingRecordBean;
import com.mellazo.jizhang.model.db.MoneyRecord;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every activity of the manifest opens from the intents its callers start it with. */
public class ScreensTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityOpensWithItsCallersExtras() throws Exception {
        // Signing in happens once, before the loop, so every screen is built while a user is
        // signed in.
        signIn();
        List<String> failed = new ArrayList<>();
        PackageManager manager = app().getPackageManager();
        // GET_ACTIVITIES fills the activities array with every activity the manifest declares,
        // each with its fully qualified class name, which Class.forName below needs.
        for (ActivityInfo info : manager.getPackageInfo(app().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Each intent is built and checked on its own, so an activity started with several
            // intents can add one failure line per intent.
            for (Intent intent : intents(info.name)) {
                try {
                    // The cast is unchecked because manifest activity names are only known as
                    // strings at run time.
                    Class<Activity> type = (Class<Activity>) Class.forName(info.name);
                    // setup() drives the activity through create, start and resume, and makes it
                    // visible; get() returns the instance for the checks below.
                    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                    // The server's replies to the screen's first requests.
                    replies();
                    // A screen that calls finish() while it is created ends up finishing and not
                    // RESUMED, so open is false; an activity that is not a ComponentActivity also
                    // counts as not open.
                    boolean open = activity instanceof ComponentActivity && !activity.isFinishing()
                            && ((ComponentActivity) activity).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
                    // WeChat's entry screen hands a WeChat answer on and closes; without one it only closes.
                    if (open == info.name.endsWith(".WXEntryActivity")) {
                        // The extras are printed so the failing variant of a multi-intent screen
                        // can be told apart.
                        failed.add(info.name + " " + intent.getExtras() + (open ? " stays open" : " did not open"));
                    }
                } catch (Throwable e) {
                    failed.add(info.name + " " + intent.getExtras() + ": " + e);
                }
            }
        }
        // Comparing with "" makes JUnit print the whole failure list when anything failed; an
        // empty list joins to "" and passes.
        assertEquals("", String.join("\n", failed));
    }

    /** The intents the app starts the activity with, with the extras its callers put in. */
    private static List<Intent> intents(String name) {
        // Cases that return one intent put their extras straight on plain, because putExtra
        // changes and returns the same Intent; cases with several intents copy it with new
        // Intent(plain), so plain itself stays without extras.
        Intent plain = new Intent().setClassName(app(), name);
        // Switches on the simple class name: "a.b.NewRecordActivity" gives "NewRecordActivity".
        switch (name.substring(name.lastIndexOf('.') + 1)) {
            case "TypeSettingActivity":
                return Arrays.asList(new Intent(plain).putExtra("type", 0), new Intent(plain).putExtra("type", 1));
            case "WxLoginActivity":
                // Gives three intents: one with no type, one with type 0 and one with type 1.
                return Arrays.asList(plain, new Intent(plain).putExtra("type", 0), new Intent(plain).putExtra("type", 1));
            case "CommonWebActivity":
                return Arrays.asList(plain.putExtra("title", "隐私协议").putExtra("url", Constants.privacyPolicyUrl));
            case "CategorySelectActivity":
                return Arrays.asList(plain.putExtra("from_type", 1).putExtra("select_type", 1));
            case "NewRecordActivity":
                return Arrays.asList(plain, new Intent(plain).putExtra("record", record()));
            case "RecordDetailActivity":
                return Arrays.asList(plain.putExtra("data", record()));
            case "ChartChildActivity":
                return Arrays.asList(plain.putExtra("type", 1).putExtra("cid", "1").putExtra("date", "2024-05-01").putExtra("title", "餐饮"));
            case "ChartChildActivityLocal":
                return Arrays.asList(plain.putExtra("type", 1).putExtra("data", record()));
            case "TimingRecordDetailActivity":
                // The timed record is parsed from JSON with Gson, so its fields are filled from
                // the same keys a server reply uses.
                String timing = "{\"id\":\"5\",\"type\":1,\"category_id\":\"1\",\"categoryName\":\"餐饮\",\"account_book_id\":\"0\","
                        + "\"accountBookName\":\"默认账本\",\"money\":\"20\",\"startAt\":\"2024-05-01 00:00:00\",\"repeatType\":\"1\"}";
                return Arrays.asList(plain, new Intent(plain).putExtra("data", new Gson().fromJson(timing, TimingRecordBean.DataBean.class)));
            case "BillDetailActivity":
            // Both screens read a year as an int and a month as a String.
            case "BillOutRankActivity":
                return Arrays.asList(plain.putExtra("year", 2024).putExtra("month", "5"));
            case "NewSaveActivity":
                return Arrays.asList(plain.putExtra("key_des", "第1天存1元").putExtra("key_example", "一年存66795元")
                        .putExtra("key_type", 1).putExtra("key_title", "365天存钱法"));
            case "DetailSaveActivity":
                return Arrays.asList(plain.putExtra("key_pid", 1).putExtra("key_type", 1).putExtra("key_saved", "0")
                        .putExtra("key_left", "66795").putExtra("key_total", "66795").putExtra("key_rate", "0%").putExtra("key_name", "存钱"));
            case "AssetDetailActivity":
                return Arrays.asList(plain.putExtra("id", "1"));
            case "AssetEditActivity":
                // The single sub-category of banks(), with id 31.
                return Arrays.asList(plain.putExtra("categoryBean", banks().getChildren().get(0)));
            case "AssetAccountAddNextActivity":
                Bundle extras = new Bundle();
                // The cast works only if the list object Gson built is itself Serializable, as an
                // ArrayList is.
                extras.putSerializable("categoryChildBean", (Serializable) banks().getChildren());
                return Arrays.asList(plain.putExtras(extras));
            // Any activity not listed here gets the plain intent with no extras.
            default:
                return Arrays.asList(plain);
        }
    }

    /** An asset category with its sub-categories, as the server lists them. */
    private static AssetCategoryBean.DataBean banks() {
        // One parent category, id 3, with one child whose parent_id points back to 3.
        return new Gson().fromJson("{\"id\":\"3\",\"title\":\"银行卡\",\"children\":"
                + "[{\"id\":\"31\",\"title\":\"工商银行\",\"show_card\":\"1\",\"parent_id\":\"3\"}]}", AssetCategoryBean.DataBean.class);
    }

    /** A record as the month list builds it from the server's reply. */
    private static MoneyRecord record() {
        MoneyRecord record = new MoneyRecord();
        record.setItemType(2);
        record.setMoney(12.5);
        record.setType(1);
        record.setUniqueId("r1");
        record.setAccountId(1001);
        record.setCategoryId(1);
        // The timestamp and the record date are set from the same instant, so both describe the
        // same moment.
        record.setTimeStamp(System.currentTimeMillis());
        record.setRecordDate(new Date(record.getTimeStamp()));
        record.setItemName("餐饮");
        return record;
    }
}
