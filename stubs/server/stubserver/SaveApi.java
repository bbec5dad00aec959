// Stand-in server: savings plans. The four plan types and the wish list are seed data. Each user's
// plans hold their deposit items, made here from the plan type's rule (the app never sends them);
// a plan's total, saved and left amounts and its rate are summed from the items.
package stubserver;

import static stubserver.ChartApi.money;
import static stubserver.StubServer.obj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SaveApi {

    /** A plan type (the app's SavePlanTypeBean.ItemBean); the app shows desc and example together. */
    static final class PlanType {
        final int sid;
        final String title;
        final int type;
        final String desc;
        final String example;
        final String icon = "";

        PlanType(int type, String title, String desc, String example) {
            this.sid = type;
            this.type = type;
            this.title = title;
            this.desc = desc;
            this.example = example;
        }
    }

    /** The types in the order the app's four buttons take them: 1, 2, 3, 4. */
    static final List<PlanType> TYPES = List.of(
            new PlanType(1, "365天存钱法", "从开始日起连续365天，第n天存入n倍的存入额度。",
                    "例如额度1元：第1天存1元，第2天存2元……第365天存365元，共存66795元。"),
            new PlanType(2, "52周存钱法", "从开始日起连续52周，第n周存入n倍的存入额度。",
                    "例如额度10元：第1周存10元，第2周存20元……第52周存520元，共存13780元。"),
            new PlanType(3, "12月存钱法", "从开始日起连续12个月，第n个月存入n倍的存入额度。",
                    "例如额度100元：第1月存100元，第2月存200元……第12月存1200元，共存7800元。"),
            new PlanType(4, "定期存钱法", "从开始日到结束日，每天、每周或每月存入相同的额度。",
                    "例如每周存100元：从开始日起每周存入100元，直到结束日。"));

    static final List<String> WISHES = List.of("旅行基金", "应急备用金", "买新手机", "换台电脑", "学习进修", "孝敬父母",
            "结婚基金", "买车首付", "买房首付", "年终奖励自己");

    static final class Plan {
        int id;
        int type;
        String title;
        final List<Item> items = new ArrayList<>();
    }

    /** A deposit (the app's SaveDetailItemBean): due date, amount, status 0 open / 1 saved. */
    static final class Item {
        int id;
        String start_ts;
        String money;
        int status;
        String remark;
    }

    static void register(Router router, Store store) {
        router.add("GET", "/api/v2/save/planType", req -> obj("list", TYPES));

        router.add("GET", "/api/v2/save/wish", req -> WISHES);

        router.add("GET", "/api/v2/save/list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Plan p : plans(req.user)) {
                Map<String, Object> row = sums(p);
                row.put("type", p.type);
                list.add(row);
            }
            return obj("list", list);
        });

        // query: pid
        router.add("GET", "/api/v2/save/detail", req -> {
            Plan p = find(req.user, req.need("pid"));
            return obj("info", sums(p), "list", p.items);
        });

        // form: type1 (1-4), start, end ("yyyy-MM-dd"), title, money (the amount per deposit),
        // type2 (type 4 only: 1 day, 2 week, 3 month)
        router.add("POST", "/api/v2/save/add", req -> {
            Plan p = new Plan();
            p.id = store.nextId();
            p.type = req.integer("type1");
            p.title = req.need("title");
            BigDecimal money;
            LocalDate start;
            LocalDate end;
            try {
                money = new BigDecimal(req.need("money").trim());
                start = LocalDate.parse(req.need("start"));
                end = LocalDate.parse(req.need("end"));
            } catch (NumberFormatException | DateTimeParseException e) {
                throw new StubServer.Fail("金额或日期格式不正确");
            }
            if (p.type == 1 || p.type == 2 || p.type == 3) {
                int count = p.type == 1 ? 365 : p.type == 2 ? 52 : 12;
                for (int n = 1; n <= count; n++) {
                    LocalDate due = p.type == 1 ? start.plusDays(n - 1) : p.type == 2 ? start.plusWeeks(n - 1) : start.plusMonths(n - 1);
                    addItem(p, due, money.multiply(BigDecimal.valueOf(n)));
                }
            } else if (p.type == 4) {
                int period = req.integer("type2");
                for (int n = 0; ; n++) {
                    LocalDate due = period == 1 ? start.plusDays(n) : period == 2 ? start.plusWeeks(n) : start.plusMonths(n);
                    if (due.isAfter(end)) {
                        break;
                    }
                    addItem(p, due, money);
                }
                if (p.items.isEmpty()) {
                    throw new StubServer.Fail("结束日期不能早于开始日期");
                }
            } else {
                throw new StubServer.Fail("计划类型不存在");
            }
            plans(req.user).add(p);
            return null;
        });

        // form: pid, title, status ("1" renames, "3" deletes)
        router.add("POST", "/api/v2/save/update", req -> {
            Plan p = find(req.user, req.need("pid"));
            if ("3".equals(req.need("status"))) {
                plans(req.user).remove(p);
            } else {
                p.title = req.need("title");
            }
            return null;
        });

        // form: pid, pdeid, remark
        router.add("POST", "/api/v2/save/ensure", req -> {
            Item item = item(req);
            item.status = 1;
            item.remark = req.str("remark");
            return null;
        });

        // form: pid, pdeid
        router.add("POST", "/api/v2/save/cancel", req -> {
            Item item = item(req);
            item.status = 0;
            item.remark = null;
            return null;
        });
    }

    private static List<Plan> plans(Store.User user) {
        return user.area("savePlans", ArrayList::new);
    }

    private static Plan find(Store.User user, String pid) {
        for (Plan p : plans(user)) {
            if (String.valueOf(p.id).equals(pid)) {
                return p;
            }
        }
        throw new StubServer.Fail("计划不存在");
    }

    private static Item item(Req req) {
        String pdeid = req.need("pdeid");
        for (Item item : find(req.user, req.need("pid")).items) {
            if (String.valueOf(item.id).equals(pdeid)) {
                return item;
            }
        }
        throw new StubServer.Fail("存款项不存在");
    }

    private static void addItem(Plan p, LocalDate due, BigDecimal money) {
        Item item = new Item();
        item.id = p.items.size() + 1;
        item.start_ts = due.toString();
        item.money = money(money);
        p.items.add(item);
    }

    /** The plan's id, title and amounts summed from its items; rate as "37.50%". */
    private static Map<String, Object> sums(Plan p) {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal saved = BigDecimal.ZERO;
        for (Item item : p.items) {
            BigDecimal money = new BigDecimal(item.money);
            total = total.add(money);
            if (item.status != 0) {
                saved = saved.add(money);
            }
        }
        BigDecimal rate = total.signum() == 0 ? BigDecimal.ZERO
                : saved.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP);
        return obj("id", p.id, "title", p.title, "total_money", money(total), "save_money", money(saved),
                "left_money", money(total.subtract(saved)), "rate", money(rate) + "%");
    }

    private SaveApi() {
    }
}
