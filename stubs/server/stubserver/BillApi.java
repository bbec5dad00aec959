// Stand-in server: the yearly bill list and the monthly bill report, computed from the stored
// records of all the user's books (the calls name no book).
package stubserver;

import static stubserver.ChartApi.EXPENSE;
import static stubserver.ChartApi.INCOME;
import static stubserver.ChartApi.money;
import static stubserver.ChartApi.sum;
import static stubserver.StubServer.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

final class BillApi {

    /** How many months the report's comparison charts show, the report's month last. */
    private static final int CONTRAST_MONTHS = 6;

    static void register(Router router, Store store) {
        // query: year; the year's totals and its months that have records, latest first
        router.add("GET", "/api/v2/bill/list", req -> {
            int year = req.integer("year");
            List<Store.Record> records = records(req.user, ChartApi.day(year, 0, 1), ChartApi.day(year + 1, 0, 1));
            List<Map<String, Object>> months = new ArrayList<>();
            for (int month = 12; month >= 1; month--) {
                List<Store.Record> ofMonth = ChartApi.between(records, ChartApi.day(year, month - 1, 1), ChartApi.day(year, month, 1));
                if (!ofMonth.isEmpty()) {
                    Map<String, Object> row = obj("month", String.valueOf(month));
                    row.putAll(totals(ofMonth));
                    months.add(row);
                }
            }
            return obj("overview", totals(records), "list", months);
        });

        // query: year, month (1-12); the month's totals and the previous month's balance; its
        // expense (null when none) by category, by record, by day and against the months before;
        // its income (null when none) by category and against the months before
        router.add("GET", "/api/v2/bill/detail", req -> {
            int year = req.integer("year");
            int month0 = req.integer("month") - 1;
            Calendar from = ChartApi.day(year, month0, 1);
            Calendar to = ChartApi.day(year, month0 + 1, 1);
            List<Store.Record> records = records(req.user, from, to);
            Map<String, Object> overview = totals(records);
            overview.put("prev_balance", totals(records(req.user, ChartApi.day(year, month0 - 1, 1), from)).get("balance"));
            Map<String, Object> data = obj("overview", overview);

            List<Store.Record> expenses = ChartApi.ofType(records, EXPENSE);
            if (!expenses.isEmpty()) {
                List<Map<String, Object>> categories = new ArrayList<>();
                for (ChartApi.Share share : ChartApi.byCategory(req.user, expenses)) {
                    categories.add(obj("category_title", share.title(), "percentage", share.percent + "%", "money", money(share.amount)));
                }
                List<Store.Record> largest = new ArrayList<>(expenses);
                largest.sort((a, b) -> Double.compare(b.money, a.money));
                List<Map<String, Object>> ranking = new ArrayList<>();
                for (Store.Record r : largest) {
                    Store.Category c = req.user.category(r.bookId, r.categoryId);
                    ranking.add(obj("category_title", c == null ? "" : c.title, "date", ChartApi.format(ChartApi.calendar(r.time), "MM-dd"),
                            "money", money(BigDecimal.valueOf(r.money))));
                }
                data.put("expense_category", obj("category", categories, "ranking", ranking));
                data.put("expense_trend", trend(expenses, from, to));
                data.put("expense_contrast", contrast(req.user, EXPENSE, year, month0, "月"));
            }

            List<Store.Record> income = ChartApi.ofType(records, INCOME);
            if (!income.isEmpty()) {
                List<Map<String, Object>> categories = new ArrayList<>();
                for (ChartApi.Share share : ChartApi.byCategory(req.user, income)) {
                    categories.add(obj("category", obj("title", share.title(), "icon", share.category == null ? "" : share.category.icon),
                            "percentage", share.percent + "%", "money", money(share.amount)));
                }
                // the income chart adds "月" to the month itself
                data.put("income", obj("income_money", money(sum(income)), "category", categories,
                        "contrast", contrast(req.user, INCOME, year, month0, "")));
            }
            return data;
        });
    }

    static List<Store.Record> records(Store.User user, Calendar from, Calendar to) {
        return ChartApi.records(user, ChartApi.ALL_BOOKS, from.getTimeInMillis(), to.getTimeInMillis());
    }

    private static Map<String, Object> totals(List<Store.Record> records) {
        BigDecimal income = sum(ChartApi.ofType(records, INCOME));
        BigDecimal expense = sum(ChartApi.ofType(records, EXPENSE));
        return obj("income", money(income), "expense", money(expense), "balance", money(income.subtract(expense)));
    }

    /** The expense of each day of the month, its largest day and its daily average. */
    private static Map<String, Object> trend(List<Store.Record> expenses, Calendar from, Calendar to) {
        List<Map<String, Object>> days = new ArrayList<>();
        BigDecimal max = null;
        String maxDate = null;
        for (Calendar c = from; c.before(to); ) {
            Calendar next = (Calendar) c.clone();
            next.add(Calendar.DAY_OF_MONTH, 1);
            BigDecimal amount = sum(ChartApi.between(expenses, c, next));
            String date = ChartApi.format(c, "MM-dd");
            if (max == null || amount.compareTo(max) > 0) {
                max = amount;
                maxDate = date;
            }
            days.add(obj("date", date, "money", money(amount)));
            c = next;
        }
        return obj("daily_max_money", money(max), "daily_max_date", maxDate,
                "daily_avg_money", money(sum(expenses).divide(BigDecimal.valueOf(days.size()), 2, RoundingMode.HALF_UP)), "list", days);
    }

    /** One type's sum per month over the months up to the report's, labelled month + suffix. */
    private static List<Map<String, Object>> contrast(Store.User user, int type, int year, int month0, String suffix) {
        List<Map<String, Object>> months = new ArrayList<>();
        for (int i = month0 - CONTRAST_MONTHS + 1; i <= month0; i++) {
            Calendar from = ChartApi.day(year, i, 1);
            List<Store.Record> records = ChartApi.ofType(records(user, from, ChartApi.day(year, i + 1, 1)), type);
            months.add(obj("date", (from.get(Calendar.MONTH) + 1) + suffix, "money", money(sum(records))));
        }
        return months;
    }

    private BillApi() {
    }
}
