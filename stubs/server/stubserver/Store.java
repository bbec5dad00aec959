// Stand-in server: the in-memory data. Users (found by their WeChat code and by their tokens) with
// their books, categories, records and timed records; other areas keep theirs in user.area(...).
// StubServer runs every handler while holding this store's lock.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

final class Store {

    /** The book every user has, with the standard categories; the app names it itself. */
    static final String STANDARD_BOOK = "0";

    static final class User {
        final int id;
        final String code;
        final String nickname;
        final String avatar = "";
        final List<Book> books = new ArrayList<>();
        final List<Record> records = new ArrayList<>();
        final List<Timing> timings = new ArrayList<>();
        final List<Feedback> feedback = new ArrayList<>();
        /** Categories by template id (a book's sysBookId, "0" for the standard book). */
        private final Map<String, List<Category>> categories = new HashMap<>();
        private final Map<String, Object> areas = new HashMap<>();
        private final Store store;

        User(Store store, int id, String code) {
            this.store = store;
            this.id = id;
            this.code = code;
            this.nickname = "用户" + id;
        }

        /** An area's data of this user, made by init on first use. */
        @SuppressWarnings("unchecked")
        <T> T area(String name, Supplier<T> init) {
            return (T) areas.computeIfAbsent(name, k -> init.get());
        }

        /** The user's book, or null; the standard book is not in books. */
        Book book(String id) {
            for (Book book : books) {
                if (book.id.equals(id)) {
                    return book;
                }
            }
            return null;
        }

        /** The template id of a book ("0" for the standard book); an unknown book is an error. */
        String sysBookId(String bookId) {
            if (STANDARD_BOOK.equals(bookId)) {
                return STANDARD_BOOK;
            }
            Book book = book(bookId);
            if (book == null) {
                throw new StubServer.Fail("账本不存在");
            }
            return book.sysBookId;
        }

        /**
         * The categories of a template, both types, ordered by rank, hidden ones included. On first
         * use they are copied from the template's system categories.
         */
        List<Category> categories(String sysBookId) {
            List<Category> list = categories.get(sysBookId);
            if (list == null) {
                Seed.Template template = Seed.template(sysBookId);
                list = new ArrayList<>();
                for (Category system : template.categories) {
                    list.add(system.copy(store.nextId(), list.size() + 1));
                }
                categories.put(sysBookId, list);
            }
            list.sort((a, b) -> a.rank - b.rank);
            return list;
        }

        /** The category a record of this book names, also when hidden; null if none. */
        Category category(String bookId, int categoryId) {
            Book book = book(bookId);
            for (Category category : categories(book != null ? book.sysBookId : STANDARD_BOOK)) {
                if (category.categoryId == categoryId) {
                    return category;
                }
            }
            for (List<Category> list : categories.values()) {
                for (Category category : list) {
                    if (category.categoryId == categoryId) {
                        return category;
                    }
                }
            }
            return null;
        }

        /** The book's name as the app shows it. */
        String bookName(String bookId) {
            Book book = book(bookId);
            return book != null ? book.name : "默认账本";
        }
    }

    /** A user's book, as the book list's userList shows it. */
    static final class Book {
        String id;
        String sysBookId;
        String name;
        String icon;
        String remark;
    }

    /** A category, in the shape of the app's AccountCategoryListBean.DataBean (id == userCategoryId). */
    static final class Category {
        String id;
        int type;
        String userCategoryId;
        String icon;
        String iconSelected;
        int categoryId;
        String title;
        int isDelete;
        int isCustom;
        int rank;

        Category copy(int id, int rank) {
            Category copy = new Category();
            copy.id = copy.userCategoryId = String.valueOf(id);
            copy.type = type;
            copy.icon = icon;
            copy.iconSelected = iconSelected;
            copy.categoryId = categoryId;
            copy.title = title;
            copy.isCustom = isCustom;
            copy.rank = rank;
            return copy;
        }
    }

    /** A record; time is the moment it happened, in ms. */
    static final class Record {
        int id;
        String uniqueId;
        String bookId;
        int type;
        int categoryId;
        double money;
        String remark;
        long time;
    }

    /** A timed record, with its times as the app sends them ("yyyy-MM-dd HH:mm:ss"). */
    static final class Timing {
        int id;
        String uniqueId;
        String bookId;
        int type;
        int categoryId;
        String userCategoryId;
        String money;
        String remark;
        String startAt;
        String endAt;
        String repeatType;
    }

    static final class Feedback {
        String content;
        byte[] image;
    }

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** Ids of everything made here; the seed's ids stay below it. */
    private int lastId = 1000;

    int nextId() {
        return ++lastId;
    }

    /** The user of a WeChat code: the same code finds the same user, a new code makes one. */
    User signIn(String code) {
        for (User user : users.values()) {
            if (user.code.equals(code)) {
                return user;
            }
        }
        User user = new User(this, nextId(), code);
        users.put(user.id, user);
        return user;
    }

    String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    /** The user of a token, or null. */
    User byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Removes the user, its tokens and with it all its data. */
    void remove(User user) {
        users.remove(user.id);
        tokens.values().removeIf(id -> id == user.id);
    }
}
