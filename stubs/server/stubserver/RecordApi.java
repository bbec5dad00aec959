// Stand-in server: records (by month and book), their counters, and timed records. A record field
// is one value whichever key a call sends it under (e.g. the time as happenedAt, published_at or
// happened_at; categoryId or category_id).
package stubserver;

import static stubserver.StubServer.obj;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RecordApi {

    static void register(Router router, Store store) {
        // query: year, month (1-12), accountBookId; newest first
        router.add("GET", "/api/v2/record/list", req -> {
            int year = req.integer("year");
            int month0 = req.integer("month") - 1;
            String bookId = req.str("accountBookId") == null ? Store.STANDARD_BOOK : req.str("accountBookId");
            List<Store.Record> records = ChartApi.records(req.user, bookId,
                    ChartApi.day(year, month0, 1).getTimeInMillis(), ChartApi.day(year, month0 + 1, 1).getTimeInMillis());
            records.sort((a, b) -> Long.compare(b.time, a.time));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Record r : records) {
                rows.add(row(req.user, r));
            }
            return rows;
        });

        // JSON: type, categoryId, userCategoryId, money, remark, accountBookId, uniqueId, happenedAt;
        // answers the new record's id
        router.add("POST", "/api/v2/record/add", req -> {
            Store.Record r = new Store.Record();
            r.id = store.nextId();
            r.uniqueId = req.need("uniqueId", "unique_id");
            r.bookId = Store.STANDARD_BOOK;
            r.time = System.currentTimeMillis();
            fill(req, r);
            req.user.records.add(r);
            return String.valueOf(r.id);
        });

        // JSON: uniqueId (finds it; id is not needed), and the fields to change: type, categoryId,
        // userCategoryId, money, remark, accountBookId, published_at
        router.add("POST", "/api/v2/record/modify", req -> {
            fill(req, find(req));
            return null;
        });

        // form: unique_id (finds it), type, category_id, money, published_at, remark
        router.add("POST", "/api/v2/record/update", req -> {
            Store.Record r = find(req);
            fill(req, r);
            return obj("info", obj("account_id", r.id));
        });

        // path: unique id
        router.add("DELETE", "/api/v2/record/delete/{}", req -> {
            if (!req.user.records.removeIf(r -> r.uniqueId.equals(req.arg(0)))) {
                throw new StubServer.Fail("记录不存在");
            }
            return null;
        });

        // form: unique_id
        router.add("POST", "/api/v2/record/remove", req -> {
            req.user.records.remove(find(req));
            return null;
        });

        // days with records and number of records, over all books
        router.add("POST", "/api/v2/accounts/logs/statistics", req -> {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            Set<String> days = new HashSet<>();
            for (Store.Record r : req.user.records) {
                days.add(day.format(new Date(r.time)));
            }
            return obj("accountDay", String.valueOf(days.size()), "accountNum", String.valueOf(req.user.records.size()),
                    "uid", String.valueOf(req.user.id));
        });

        router.add("GET", "/api/v2/timingRecord/list", req -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Timing t : req.user.timings) {
                Store.Category c = req.user.category(t.bookId, t.categoryId);
                boolean finished = t.endAt != null && t.endAt.substring(0, 10).compareTo(today) < 0;
                rows.add(obj("id", String.valueOf(t.id), "type", t.type, "category_id", String.valueOf(t.categoryId),
                        "user_category_id", t.userCategoryId, "categoryName", c == null ? null : c.title,
                        "icon_list", c == null ? null : c.icon, "account_book_id", t.bookId,
                        "accountBookName", req.user.bookName(t.bookId), "money", t.money, "remark", t.remark,
                        "startAt", t.startAt, "endAt", t.endAt, "repeatType", t.repeatType, "isFinish", finished ? 1 : 0,
                        "unique_id", t.uniqueId));
            }
            return rows;
        });

        // JSON: type, categoryId, userCategoryId, money, accountBookId, uniqueId, remark, startAt,
        // repeatType ("0".."4"), endAt (absent: no end)
        router.add("POST", "/api/v2/timingRecord/add", req -> {
            Store.Timing t = new Store.Timing();
            t.id = store.nextId();
            fill(req, t);
            req.user.timings.add(t);
            return String.valueOf(t.id);
        });

        // JSON: id, and the same fields as add
        router.add("POST", "/api/v2/timingRecord/change", req -> {
            fill(req, findTiming(req.user, req.need("id")));
            return null;
        });

        // path: id
        router.add("DELETE", "/api/v2/timingRecord/delete/{}", req -> {
            req.user.timings.remove(findTiming(req.user, req.arg(0)));
            return null;
        });
    }

    /** A record as the record list (the app's AccountslistBean.DataBean) shows it. */
    static Map<String, Object> row(Store.User user, Store.Record r) {
        Store.Category c = user.category(r.bookId, r.categoryId);
        return obj("happened_at", String.valueOf(r.time), "remark", r.remark, "money", r.money, "type", r.type,
                "unique_id", r.uniqueId, "account_id", String.valueOf(r.id), "category_id", String.valueOf(r.categoryId),
                "account_book_id", r.bookId, "category", c == null ? null : obj("title", c.title, "icon_list", c.icon));
    }

    /** Sets the fields the request sends, under whichever of their keys. */
    private static void fill(Req req, Store.Record r) {
        String value;
        if ((value = req.str("type")) != null) {
            r.type = Integer.parseInt(value);
        }
        if ((value = req.str("categoryId", "category_id")) != null) {
            r.categoryId = Integer.parseInt(value);
        }
        if ((value = req.str("money")) != null) {
            r.money = Double.parseDouble(value);
        }
        if ((value = req.str("remark")) != null) {
            r.remark = value;
        }
        if ((value = req.str("accountBookId", "account_book_id")) != null) {
            r.bookId = value;
        }
        if ((value = req.str("happenedAt", "published_at", "happened_at")) != null) {
            r.time = Long.parseLong(value);
        }
    }

    /** A timed record is sent whole each time. */
    private static void fill(Req req, Store.Timing t) {
        t.type = req.integer("type");
        t.categoryId = req.integer("categoryId");
        t.userCategoryId = req.str("userCategoryId");
        t.money = req.need("money");
        t.bookId = req.need("accountBookId");
        t.uniqueId = req.str("uniqueId");
        t.remark = req.str("remark");
        t.startAt = req.need("startAt");
        t.repeatType = req.need("repeatType");
        t.endAt = req.str("endAt");
    }

    private static Store.Record find(Req req) {
        String uniqueId = req.need("uniqueId", "unique_id");
        for (Store.Record r : req.user.records) {
            if (r.uniqueId.equals(uniqueId)) {
                return r;
            }
        }
        throw new StubServer.Fail("记录不存在");
    }

    private static Store.Timing findTiming(Store.User user, String id) {
        for (Store.Timing t : user.timings) {
            if (String.valueOf(t.id).equals(id)) {
                return t;
            }
        }
        throw new StubServer.Fail("定时记账不存在");
    }

    private RecordApi() {
    }
}
