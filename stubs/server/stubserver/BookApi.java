// Stand-in server: books (the user's and the templates) and categories. Categories belong to a
// template id (sysBookId): the record editor asks by book id, the category settings by sysBookId,
// and both reach the same list. A user's standard book has id "0" and template "0".
package stubserver;

import static stubserver.StubServer.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class BookApi {

    static void register(Router router, Store store) {
        router.add("GET", "/api/v2/book/init", req -> {
            req.user.categories(Store.STANDARD_BOOK);
            return null;
        });

        router.add("GET", "/api/v2/book/list", req -> obj("userList", req.user.books, "sysList", Seed.TEMPLATES));

        // path: template id; JSON: bookName
        router.add("POST", "/api/v2/book/add/{}", req -> {
            Seed.Template template = Seed.template(req.arg(0));
            Store.Book book = new Store.Book();
            book.id = String.valueOf(store.nextId());
            book.sysBookId = template.id;
            book.name = req.need("bookName");
            book.icon = template.icon;
            book.remark = template.remark;
            req.user.books.add(book);
            return book;
        });

        // path: book id; its records and timed records go with it
        router.add("DELETE", "/api/v2/book/delete/{}", req -> {
            Store.Book book = req.user.book(req.arg(0));
            if (book == null) {
                throw new StubServer.Fail(Store.STANDARD_BOOK.equals(req.arg(0)) ? "默认账本不能删除" : "账本不存在");
            }
            req.user.books.remove(book);
            req.user.records.removeIf(record -> record.bookId.equals(book.id));
            req.user.timings.removeIf(timing -> book.id.equals(timing.bookId));
            return null;
        });

        // path: book id; the shown categories of the book, both types; signed out (sign-in skipped),
        // the standard book's system categories
        router.open("GET", "/api/v2/category/list/{}", req -> req.user == null ? Seed.template(Store.STANDARD_BOOK).categories
                : shown(req.user.categories(req.user.sysBookId(req.arg(0)))));

        // the standard book's shown categories, as the app's CategoryInfo (budgets pick from them)
        router.add("GET", "/api/v2/category/all", req -> {
            List<Map<String, Object>> expenses = new ArrayList<>();
            List<Map<String, Object>> income = new ArrayList<>();
            for (Store.Category c : shown(req.user.categories(Store.STANDARD_BOOK))) {
                (c.type == 1 ? expenses : income).add(obj("type", c.type, "userCategoryId", c.userCategoryId, "icon", c.icon,
                        "icon_selected", c.iconSelected, "account_category_id", c.categoryId, "title", c.title, "is_deleted", c.isDelete));
            }
            return obj("expenses", expenses, "income", income);
        });

        // path: sysBookId; by type, hidden ones (isDelete 1) included, hidden custom ones left out
        router.add("GET", "/api/v2/book/{}/userCategories/listOrInit", req -> {
            List<Store.Category> expense = new ArrayList<>();
            List<Store.Category> income = new ArrayList<>();
            for (Store.Category c : req.user.categories(req.arg(0))) {
                if (c.isCustom == 0 || c.isDelete == 0) {
                    (c.type == 1 ? expense : income).add(c);
                }
            }
            return obj("expense", expense, "income", income);
        });

        // path: sysBookId; JSON: bookName, title, icon, type
        router.add("POST", "/api/v2/book/{}/userCategories", req -> {
            List<Store.Category> list = req.user.categories(req.arg(0));
            Store.Category c = new Store.Category();
            c.categoryId = store.nextId();
            c.id = c.userCategoryId = String.valueOf(c.categoryId);
            c.type = req.integer("type");
            c.title = req.need("title");
            setIcon(c, req.need("icon"));
            c.isCustom = 1;
            c.rank = list.isEmpty() ? 1 : list.get(list.size() - 1).rank + 1;
            list.add(c);
            return c;
        });

        // path: sysBookId; JSON: id, title, icon
        router.add("POST", "/api/v2/book/{}/userCategoriesUpdate", req -> {
            Store.Category c = find(req.user.categories(req.arg(0)), req.need("id"));
            c.title = req.need("title");
            setIcon(c, req.need("icon"));
            return c;
        });

        // path: sysBookId, userCategoryId; JSON: isDelete "1" hides, "0" shows again
        router.add("PUT", "/api/v2/book/{}/userCategories/{}", req -> {
            find(req.user.categories(req.arg(0)), req.arg(1)).isDelete = req.integer("isDelete");
            return null;
        });

        // path: sysBookId, userCategoryId; JSON: destRank (the rank it takes; the others between
        // shift by one). srcRank is the category's own rank, which the server knows.
        router.add("PUT", "/api/v2/book/{}/userCategories/{}/move", req -> {
            List<Store.Category> list = req.user.categories(req.arg(0));
            Store.Category c = find(list, req.arg(1));
            int src = c.rank;
            int dest = req.integer("destRank");
            for (Store.Category other : list) {
                if (src < dest && other.rank > src && other.rank <= dest) {
                    other.rank--;
                } else if (src > dest && other.rank >= dest && other.rank < src) {
                    other.rank++;
                }
            }
            c.rank = dest;
            return null;
        });

        router.add("GET", "/api/v2/book/userCategory/extIcon/list", req -> Seed.EXT_ICONS);
    }

    private static List<Store.Category> shown(List<Store.Category> categories) {
        List<Store.Category> shown = new ArrayList<>();
        for (Store.Category c : categories) {
            if (c.isDelete == 0) {
                shown.add(c);
            }
        }
        return shown;
    }

    private static Store.Category find(List<Store.Category> categories, String userCategoryId) {
        for (Store.Category c : categories) {
            if (c.userCategoryId.equals(userCategoryId)) {
                return c;
            }
        }
        throw new StubServer.Fail("分类不存在");
    }

    /** A custom category's icon is one of the extra icons; its selected form comes along. */
    private static void setIcon(Store.Category c, String icon) {
        c.icon = icon;
        c.iconSelected = icon;
        for (List<Seed.ExtIcon> group : Seed.EXT_ICONS.values()) {
            for (Seed.ExtIcon ext : group) {
                if (ext.icon.equals(icon)) {
                    c.iconSelected = ext.iconSelected;
                }
            }
        }
    }

    private BookApi() {
    }
}
