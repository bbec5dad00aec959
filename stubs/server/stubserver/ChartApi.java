// Stand-in server: the chart tab (chart/v2, chart/v2/detail), computed from the stored records of one
// book ("-1": all the user's books). Weeks run Monday to Sunday and are numbered as the app's
// utils/TimeUtil numbers them (Calendar's WEEK_OF_YEAR, first day Monday). Also the helpers the
// bill and budget reports share: record selection, sums, money text and category shares.
package stubserver;

import static stubserver.StubServer.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

final class ChartApi {

    static final String ALL_BOOKS = "-1";
    static final int EXPENSE = 1;
    static final int INCOME = 2;
    private static final int WEEK = 1;
    private static final int YEAR = 3;

    static void register(Router router, Store store) {
        // query: accountTypeInt (unused: the detail shows both types), accountBookId, periodTypeInt
        // (1 week, 2 month, 3 year); the periods that have records, oldest first, as {text, date}
        // with date the period's first day
        router.add("GET", "/api/v2/chart/v2", req -> {
            int period = req.integer("periodTypeInt");
            TreeSet<Long> starts = new TreeSet<>();
            for (Store.Record r : records(req.user, req.str("accountBookId"), Long.MIN_VALUE, Long.MAX_VALUE)) {
                starts.add(start(period, r.time).getTimeInMillis());
            }
            Calendar now = start(period, System.currentTimeMillis());
            Calendar last = (Calendar) now.clone();
            last.add(unit(period), -1);
            List<Map<String, Object>> periods = new ArrayList<>();
            for (long time : starts) {
                Calendar c = calendar(time);
                periods.add(obj("text", label(period, c, now, last), "date", format(c, "yyyy-MM-dd")));
            }
            return periods;
        });

        // query: accountTypeInt (unused), accountBookId, startDate (a period's date), periodTypeInt;
        // income and expense of the period, each with one trend point per day (per month for a year)
        router.add("GET", "/api/v2/chart/v2/detail", req -> {
            int period = req.integer("periodTypeInt");
            String[] date = req.need("startDate").split("-");
            Calendar from = day(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
            Calendar to = (Calendar) from.clone();
            to.add(unit(period), 1);
            List<Store.Record> records = records(req.user, req.str("accountBookId"), from.getTimeInMillis(), to.getTimeInMillis());
            return obj("income", figures(req.user, ofType(records, INCOME), period, from, to),
                    "expense", figures(req.user, ofType(records, EXPENSE), period, from, to));
        });
    }

    private static Map<String, Object> figures(Store.User user, List<Store.Record> records, int period, Calendar from, Calendar to) {
        List<Map<String, Object>> trend = new ArrayList<>();
        int slot = period == YEAR ? Calendar.MONTH : Calendar.DAY_OF_MONTH;
        for (Calendar c = from; c.before(to); ) {
            Calendar next = (Calendar) c.clone();
            next.add(slot, 1);
            String text = period == YEAR ? (c.get(Calendar.MONTH) + 1) + "月" : format(c, "MM-dd");
            trend.add(obj("text", text, "money", money(sum(between(records, c, next)))));
            c = next;
        }
        List<Map<String, Object>> ranking = new ArrayList<>();
        for (Share share : byCategory(user, records)) {
            ranking.add(obj("category_name", share.title(), "category_listicon", share.category == null ? "" : share.category.icon,
                    "user_category_id", share.category == null ? "" : share.category.userCategoryId,
                    "amount", money(share.amount), "percentage", share.percent));
        }
        BigDecimal total = sum(records);
        return obj("amount_total", money(total), "amount_avg", money(total.divide(BigDecimal.valueOf(trend.size()), 2, RoundingMode.HALF_UP)),
                "profile_list", trend, "ranking", ranking);
    }

    /** The records of one category, summed; percent is its share ("12.50", no "%"). */
    static final class Share {
        Store.Category category;
        BigDecimal amount = BigDecimal.ZERO;
        String percent;

        String title() {
            return category == null ? "" : category.title;
        }
    }

    /** The records by category, largest sum first; the shares add up to exactly 100. */
    static List<Share> byCategory(Store.User user, List<Store.Record> records) {
        Map<Integer, Share> byId = new LinkedHashMap<>();
        for (Store.Record r : records) {
            Share share = byId.computeIfAbsent(r.categoryId, id -> new Share());
            if (share.category == null) {
                share.category = user.category(r.bookId, r.categoryId);
            }
            share.amount = share.amount.add(BigDecimal.valueOf(r.money));
        }
        List<Share> shares = new ArrayList<>(byId.values());
        shares.sort((a, b) -> b.amount.compareTo(a.amount));
        // Each share in hundredths of a percent, rounded down; the hundredths left over go one
        // each to the shares that lost the most by the rounding.
        BigDecimal total = BigDecimal.ZERO;
        for (Share share : shares) {
            total = total.add(share.amount);
        }
        int[] units = new int[shares.size()];
        BigDecimal[] rests = new BigDecimal[shares.size()];
        int left = total.signum() == 0 ? 0 : 10000;
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < shares.size() && total.signum() != 0; i++) {
            BigDecimal[] division = shares.get(i).amount.multiply(BigDecimal.valueOf(10000)).divideAndRemainder(total);
            units[i] = division[0].intValue();
            rests[i] = division[1];
            left -= units[i];
            order.add(i);
        }
        order.sort((a, b) -> rests[b].compareTo(rests[a]));
        for (int k = 0; k < left; k++) {
            units[order.get(k)]++;
        }
        for (int i = 0; i < shares.size(); i++) {
            shares.get(i).percent = String.format(Locale.ROOT, "%d.%02d", units[i] / 100, units[i] % 100);
        }
        return shares;
    }

    /** The user's records of a book ("-1": all books) with from <= time < to, oldest first. */
    static List<Store.Record> records(Store.User user, String bookId, long from, long to) {
        List<Store.Record> list = new ArrayList<>();
        for (Store.Record r : user.records) {
            if ((ALL_BOOKS.equals(bookId) || r.bookId.equals(bookId)) && r.time >= from && r.time < to) {
                list.add(r);
            }
        }
        list.sort((a, b) -> Long.compare(a.time, b.time));
        return list;
    }

    static List<Store.Record> ofType(List<Store.Record> records, int type) {
        List<Store.Record> list = new ArrayList<>();
        for (Store.Record r : records) {
            if (r.type == type) {
                list.add(r);
            }
        }
        return list;
    }

    static List<Store.Record> between(List<Store.Record> records, Calendar from, Calendar to) {
        List<Store.Record> list = new ArrayList<>();
        for (Store.Record r : records) {
            if (r.time >= from.getTimeInMillis() && r.time < to.getTimeInMillis()) {
                list.add(r);
            }
        }
        return list;
    }

    static BigDecimal sum(List<Store.Record> records) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Store.Record r : records) {
            sum = sum.add(BigDecimal.valueOf(r.money));
        }
        return sum;
    }

    /** Money as the app parses it: a plain decimal with two places, e.g. "1234.50". */
    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTimeInMillis(time);
        return c;
    }

    /** Midnight of a day; month0 is 0 to 11 (and may run over into the next year). */
    static Calendar day(int year, int month0, int day) {
        Calendar c = calendar(0);
        c.clear();
        c.set(year, month0, day);
        return c;
    }

    static String format(Calendar c, String pattern) {
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    /** The first day of the week (Monday), month or year that holds the time. */
    private static Calendar start(int period, long time) {
        Calendar t = calendar(time);
        Calendar c = day(t.get(Calendar.YEAR), t.get(Calendar.MONTH), t.get(Calendar.DAY_OF_MONTH));
        if (period == WEEK) {
            c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        } else if (period == YEAR) {
            c.set(Calendar.DAY_OF_YEAR, 1);
        } else {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        return c;
    }

    private static int unit(int period) {
        return period == WEEK ? Calendar.WEEK_OF_YEAR : period == YEAR ? Calendar.YEAR : Calendar.MONTH;
    }

    /** A period's tab title: this/last period, else its number, with the year when not this year's. */
    private static String label(int period, Calendar c, Calendar now, Calendar last) {
        if (c.getTimeInMillis() == now.getTimeInMillis()) {
            return period == WEEK ? "本周" : period == YEAR ? "今年" : "本月";
        }
        if (c.getTimeInMillis() == last.getTimeInMillis()) {
            return period == WEEK ? "上周" : period == YEAR ? "去年" : "上月";
        }
        if (period == YEAR) {
            return c.get(Calendar.YEAR) + "年";
        }
        if (period == WEEK) {
            int year = c.getWeekYear();
            return (year == now.getWeekYear() ? "" : year + "-") + c.get(Calendar.WEEK_OF_YEAR) + "周";
        }
        int year = c.get(Calendar.YEAR);
        return (year == now.get(Calendar.YEAR) ? "" : year + "-") + (c.get(Calendar.MONTH) + 1) + "月";
    }

    private ChartApi() {
    }
}
