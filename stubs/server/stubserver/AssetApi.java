// Stand-in server: asset accounts. Each user's accounts with their balance-change logs (old to new,
// the first one from 0 at creation), the seed category tree (each category holds whether its
// accounts are liabilities), and the totals and charts computed from them: assets, liabilities,
// net assets; shares per account; monthly trends replayed from the logs.
package stubserver;

import static stubserver.ChartApi.money;
import static stubserver.StubServer.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class AssetApi {

    /** An asset category (the app's AssetCategoryBean.DataBean); liability is the server's own. */
    static final class Category {
        final String id;
        final String title;
        final String desc;
        final String icon = "";
        final String show_card;
        final String show_title;
        final String parent_id;
        List<Category> children;
        final transient boolean liability;
        final transient Category parent;

        Category(int id, String title, String desc, boolean card, boolean fixedTitle, boolean liability, Category parent) {
            this.id = String.valueOf(id);
            this.title = title;
            this.desc = desc;
            this.show_card = card ? "1" : "0";
            this.show_title = fixedTitle ? "1" : "0";
            this.liability = liability;
            this.parent = parent;
            this.parent_id = parent == null ? "0" : parent.id;
        }

        /** The top-level category, under which the account list groups it. */
        Category top() {
            return parent == null ? this : parent;
        }
    }

    static final class Account {
        int id;
        Category category;
        String title;
        String card;
        String remark;
        BigDecimal money;
        final List<Change> logs = new ArrayList<>();
    }

    /** One balance change; time in ms. */
    static final class Change {
        long time;
        BigDecimal old;
        BigDecimal now;
    }

    /** The seed category tree, in the order the app lists it. */
    static final List<Category> CATEGORIES = new ArrayList<>();
    private static int categoryCount;

    private static Category category(String title, String desc, boolean card, boolean fixedTitle, boolean liability,
                                     Category parent, String children) {
        Category c = new Category(++categoryCount, title, desc, card, fixedTitle, liability, parent);
        if (children != null) {
            c.children = new ArrayList<>();
            for (String child : children.split(" ")) {
                c.children.add(category(child, "", card, fixedTitle, liability, c, null));
            }
        }
        if (parent == null) {
            CATEGORIES.add(c);
        }
        return c;
    }

    static {
        String banks = "工商银行 建设银行 农业银行 中国银行 交通银行 招商银行 邮储银行";
        category("现金", "钱包里的现金", false, true, false, null, null);
        category("储蓄卡", "银行借记卡", false, false, false, null, banks);
        category("网络账户", "支付宝、微信等余额", false, true, false, null, "支付宝 微信钱包");
        category("投资理财", "基金、股票、定期存款", false, false, false, null, null);
        category("应收款", "别人欠我的钱", false, false, false, null, null);
        category("信用卡", "信用卡欠款", true, true, true, null, banks);
        category("借款", "我欠别人的钱", false, false, true, null, null);
    }

    static void register(Router router, Store store) {
        router.add("GET", "/api/v2/property/category", req -> CATEGORIES);

        // totals (property = assets, liability, balance = net, as the list and Find label them) and
        // the accounts by top-level category
        router.add("GET", "/api/v2/property/list", req -> {
            List<Account> accounts = accounts(req.user);
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Category top : CATEGORIES) {
                List<Map<String, Object>> rows = new ArrayList<>();
                BigDecimal sum = BigDecimal.ZERO;
                for (Account a : accounts) {
                    if (a.category.top() == top) {
                        rows.add(obj("id", String.valueOf(a.id), "icon", a.category.icon, "title", shownTitle(a), "money", money(a.money)));
                        sum = sum.add(a.money);
                    }
                }
                if (!rows.isEmpty()) {
                    groups.add(obj("title", top.title, "money", money(sum), "list", rows));
                }
            }
            BigDecimal assets = total(accounts, false, Long.MAX_VALUE);
            BigDecimal liabilities = total(accounts, true, Long.MAX_VALUE);
            return obj("property", money(assets), "liability", money(liabilities), "balance", money(assets.subtract(liabilities)),
                    "list", groups);
        });

        // form: id ("" makes one), category_id, title, card, remark, money (empty is 0). An edit
        // logs the balance only when it changed.
        router.add("POST", "/api/v2/property/update", req -> {
            String id = req.str("id");
            String money = empty(req.str("money")) ? "0" : req.str("money");
            if (id == null || id.isEmpty()) {
                Account a = new Account();
                a.category = category(req.need("category_id"));
                a.id = store.nextId();
                a.title = req.need("title");
                a.card = req.str("card");
                a.remark = req.str("remark");
                a.money = BigDecimal.ZERO;
                setMoney(a, money);
                accounts(req.user).add(a);
                return null;
            }
            Account a = find(req.user, id);
            if (!empty(req.str("category_id"))) {
                a.category = category(req.str("category_id"));
            }
            a.title = req.need("title");
            a.card = req.str("card");
            a.remark = req.str("remark");
            if (a.money.compareTo(amount(money)) != 0) {
                setMoney(a, money);
            }
            return null;
        });

        // form: id, money (the new balance)
        router.add("POST", "/api/v2/property/updateMoney", req -> {
            setMoney(find(req.user, req.need("id")), req.need("money"));
            return null;
        });

        // form body: id; the account goes with its logs
        router.add("DELETE", "/api/v2/property/destroy", req -> {
            accounts(req.user).remove(find(req.user, req.need("id")));
            return null;
        });

        // query: id; the account (with its category's flags for the edit screen) and its logs by
        // month, newest first
        router.add("GET", "/api/v2/property/show", req -> {
            Account a = find(req.user, req.need("id"));
            SimpleDateFormat month = new SimpleDateFormat("yyyy年MM月");
            SimpleDateFormat time = new SimpleDateFormat("MM月dd日 HH:mm");
            List<Map<String, Object>> logs = new ArrayList<>();
            List<Map<String, Object>> children = null;
            String title = null;
            for (int i = a.logs.size() - 1; i >= 0; i--) {
                Change c = a.logs.get(i);
                Date date = new Date(c.time);
                if (!month.format(date).equals(title)) {
                    title = month.format(date);
                    children = new ArrayList<>();
                    logs.add(obj("title", title, "children", children));
                }
                children.add(obj("title", time.format(date), "old", money(c.old), "new", money(c.now)));
            }
            Map<String, Object> base = obj("id", String.valueOf(a.id), "title", a.title, "parent_id", a.category.id,
                    "parent_title", a.category.top().title, "show_card", a.category.show_card, "show_title", a.category.show_title,
                    "card", a.card, "remark", a.remark, "money", money(a.money));
            return obj("base", base, "logs", logs);
        });

        // query: type (1 assets, 2 liabilities, 3 net), year. The balances at each month's end of
        // the year, from the first account's month and up to this month; for 1 and 2 the accounts'
        // shares at the year's end, for 3 the year-end totals.
        router.add("GET", "/api/v2/property/chart", req -> {
            int type = req.integer("type");
            int year = req.integer("year");
            List<Account> accounts = accounts(req.user);
            Calendar end = Calendar.getInstance();
            int last = end.get(Calendar.YEAR) == year ? end.get(Calendar.MONTH) : 11;
            end.setTimeInMillis(first(accounts));
            int m = end.get(Calendar.YEAR) == year ? end.get(Calendar.MONTH) : 0;
            List<Map<String, Object>> chart = new ArrayList<>();
            for (; m <= last; m++) {
                end.clear();
                end.set(year, m + 1, 1);
                long cut = end.getTimeInMillis() - 1;
                BigDecimal value = type == 3 ? total(accounts, false, cut).subtract(total(accounts, true, cut))
                        : total(accounts, type == 2, cut);
                chart.add(obj("date", (m + 1) + "月", "money", money(value)));
            }
            end.clear();
            end.set(year + 1, 0, 1);
            long yearEnd = end.getTimeInMillis() - 1;
            if (type == 3) {
                BigDecimal assets = total(accounts, false, yearEnd);
                BigDecimal liabilities = total(accounts, true, yearEnd);
                String ratio = assets.signum() == 0 ? (liabilities.signum() > 0 ? "100" : "0")
                        : liabilities.multiply(BigDecimal.valueOf(100)).divide(assets, 0, RoundingMode.HALF_UP).toPlainString();
                return obj("chart", chart, "years", years(accounts), "balance", obj("property", money(assets.subtract(liabilities)),
                        "liability", money(liabilities), "balance", money(assets), "percentage", ratio + "%"));
            }
            List<Account> ranked = new ArrayList<>();
            List<BigDecimal> values = new ArrayList<>();
            for (Account a : accounts) {
                if (a.category.liability == (type == 2) && balanceAt(a, yearEnd) != null) {
                    ranked.add(a);
                }
            }
            ranked.sort((x, y) -> balanceAt(y, yearEnd).compareTo(balanceAt(x, yearEnd)));
            BigDecimal sum = total(accounts, type == 2, yearEnd);
            List<Map<String, Object>> pie = new ArrayList<>();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account a : ranked) {
                BigDecimal value = balanceAt(a, yearEnd);
                String share = (sum.signum() == 0 ? BigDecimal.ZERO.setScale(2)
                        : value.multiply(BigDecimal.valueOf(100)).divide(sum, 2, RoundingMode.HALF_UP)).toPlainString() + "%";
                if (sum.signum() != 0) {
                    pie.add(obj("title", shownTitle(a), "percentage", share));
                }
                list.add(obj("title", shownTitle(a), "money", money(value), "percentage", share, "icon", a.category.icon));
            }
            return obj("chart", chart, "pie_chart", pie, "list", list, "years", years(accounts));
        });
    }

    private static List<Account> accounts(Store.User user) {
        return user.area("assets", ArrayList::new);
    }

    private static Account find(Store.User user, String id) {
        for (Account a : accounts(user)) {
            if (String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        throw new StubServer.Fail("账户不存在");
    }

    private static Category category(String id) {
        for (Category top : CATEGORIES) {
            if (top.id.equals(id)) {
                return top;
            }
            if (top.children != null) {
                for (Category child : top.children) {
                    if (child.id.equals(id)) {
                        return child;
                    }
                }
            }
        }
        throw new StubServer.Fail("分类不存在");
    }

    private static BigDecimal amount(String money) {
        try {
            return new BigDecimal(money.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Fail("金额格式不正确");
        }
    }

    /** Sets the balance and logs the change. */
    private static void setMoney(Account a, String money) {
        BigDecimal now = amount(money);
        Change c = new Change();
        c.time = System.currentTimeMillis();
        c.old = a.money;
        c.now = now;
        a.logs.add(c);
        a.money = now;
    }

    /** The balance at a moment, replayed from the log; null if the account was not made yet. */
    private static BigDecimal balanceAt(Account a, long time) {
        BigDecimal money = null;
        for (Change c : a.logs) {
            if (c.time <= time) {
                money = c.now;
            }
        }
        return money;
    }

    /** The sum of the assets (or the liabilities) at a moment. */
    private static BigDecimal total(List<Account> accounts, boolean liability, long time) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Account a : accounts) {
            BigDecimal money = balanceAt(a, time);
            if (a.category.liability == liability && money != null) {
                sum = sum.add(money);
            }
        }
        return sum;
    }

    /** When the first account was made (now if there is none). */
    private static long first(List<Account> accounts) {
        long first = System.currentTimeMillis();
        for (Account a : accounts) {
            first = Math.min(first, a.logs.get(0).time);
        }
        return first;
    }

    /** Every year from the first account's to this one. */
    private static List<Integer> years(List<Account> accounts) {
        Calendar calendar = Calendar.getInstance();
        int now = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(first(accounts));
        List<Integer> years = new ArrayList<>();
        for (int y = calendar.get(Calendar.YEAR); y <= now; y++) {
            years.add(y);
        }
        return years;
    }

    /** The name the lists show: a card's last four digits follow its title. */
    private static String shownTitle(Account a) {
        return empty(a.card) ? a.title : a.title + "(" + a.card + ")";
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private AssetApi() {
    }
}
