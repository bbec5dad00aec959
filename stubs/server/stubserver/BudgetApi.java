// Stand-in server: budgets. Each user keeps one monthly amount per category id (0: the month's
// total budget) that holds for every month; the list sets it against the current month's expense
// in all the user's books (the calls name no book or month).
package stubserver;

import static stubserver.ChartApi.money;
import static stubserver.StubServer.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BudgetApi {

    static void register(Router router, Store store) {
        // the current month's total budget (budget 0 when none is set) and the category budgets
        router.add("GET", "/api/v2/budget/list", req -> {
            Map<Integer, BigDecimal> budgets = budgets(req.user);
            Calendar now = Calendar.getInstance();
            int year = now.get(Calendar.YEAR);
            int month0 = now.get(Calendar.MONTH);
            List<Store.Record> expenses = ChartApi.ofType(BillApi.records(req.user,
                    ChartApi.day(year, month0, 1), ChartApi.day(year, month0 + 1, 1)), ChartApi.EXPENSE);
            List<Map<String, Object>> detail = new ArrayList<>();
            for (Map.Entry<Integer, BigDecimal> budget : budgets.entrySet()) {
                if (budget.getKey() != 0) {
                    Store.Category c = req.user.category(Store.STANDARD_BOOK, budget.getKey());
                    List<Store.Record> ofCategory = new ArrayList<>();
                    for (Store.Record r : expenses) {
                        if (r.categoryId == budget.getKey()) {
                            ofCategory.add(r);
                        }
                    }
                    Map<String, Object> row = obj("category_id", budget.getKey());
                    row.putAll(figures(c == null ? "" : c.title, budget.getValue(), ofCategory));
                    detail.add(row);
                }
            }
            return obj("overview", figures((month0 + 1) + "月份总预算", budgets.getOrDefault(0, BigDecimal.ZERO), expenses), "detail", detail);
        });

        // form: category_id (0: the month total), money (0 deletes the budget)
        router.add("POST", "/api/v2/budget/update", req -> {
            int categoryId = req.integer("category_id");
            BigDecimal money = new BigDecimal(req.need("money"));
            if (money.signum() == 0) {
                budgets(req.user).remove(categoryId);
            } else {
                budgets(req.user).put(categoryId, money);
            }
            return null;
        });
    }

    private static Map<Integer, BigDecimal> budgets(Store.User user) {
        return user.area("budgets", LinkedHashMap::new);
    }

    /**
     * A budget against its expense: balance = budget - expense (negative: over budget; 0 when no
     * budget is set), percentage = the share of the budget left, without "%".
     */
    private static Map<String, Object> figures(String title, BigDecimal budget, List<Store.Record> expenses) {
        BigDecimal expense = ChartApi.sum(expenses);
        BigDecimal balance = budget.signum() == 0 ? BigDecimal.ZERO : budget.subtract(expense);
        BigDecimal percentage = balance.signum() <= 0 ? BigDecimal.ZERO
                : balance.multiply(BigDecimal.valueOf(100)).divide(budget, 2, RoundingMode.HALF_UP);
        return obj("title", title, "budget", money(budget), "expense", money(expense), "balance", money(balance),
                "percentage", money(percentage));
    }

    private BudgetApi() {
    }
}
