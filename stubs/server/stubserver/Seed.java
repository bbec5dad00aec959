// Stand-in server: what a real server holds as configuration: the book templates with their system
// categories (named as the app's utils/CommonUtil icon lists name them, icons left empty so the
// app uses its bundled ones), the extra icons for custom categories and the agreement pages.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Seed {

    static final String EXPENSES = "餐饮 购物 日用 交通 蔬菜 水果 零食 运动 娱乐 通讯 服饰 美容 住房 居家 孩子 长辈 社交 旅行 "
            + "烟酒 数码 汽车 医疗 书籍 学习 宠物 礼金 礼物 办公 维修 捐赠 彩票 亲友 快递";
    static final String INCOME = "工资 兼职 理财 礼金 其它";

    /** A book template (the book list's sysList), with its system categories. */
    static final class Template {
        final String id;
        final String name;
        final String icon = "";
        final String remark;
        final transient List<Store.Category> categories = new ArrayList<>();

        Template(String id, String name, String remark, String expenses, String income) {
            this.id = id;
            this.name = name;
            this.remark = remark;
            for (String title : expenses.split(" ")) {
                categories.add(system(1, title));
            }
            for (String title : income.split(" ")) {
                categories.add(system(2, title));
            }
        }
    }

    /** An icon offered for custom categories (CategoryIconsBean.DataBean). */
    static final class ExtIcon {
        final String id;
        final String name;
        final String grpName;
        final String icon;
        final String iconSelected;
        final String remark = "";
        final int type;

        ExtIcon(int id, String name, String grpName, String icon, String iconSelected, int type) {
            this.id = String.valueOf(id);
            this.name = name;
            this.grpName = grpName;
            this.icon = icon;
            this.iconSelected = iconSelected;
            this.type = type;
        }
    }

    /** System categories by type and title; one id for a title in every template. */
    private static final Map<String, Store.Category> SYSTEM = new LinkedHashMap<>();

    private static Store.Category system(int type, String title) {
        return SYSTEM.computeIfAbsent(type + title, key -> {
            Store.Category category = new Store.Category();
            category.type = type;
            category.title = title;
            category.icon = "";
            category.iconSelected = "";
            category.categoryId = SYSTEM.size() + 1;
            return category;
        });
    }

    /** The standard book's template: every system category. */
    static final Template STANDARD = new Template(Store.STANDARD_BOOK, "默认账本", "日常记账", EXPENSES, INCOME);

    /** The templates a user can make a book from (the app names "2" and "3" itself). */
    static final List<Template> TEMPLATES = List.of(
            new Template("1", "家庭账本", "一家人的日常开销",
                    "餐饮 购物 日用 交通 蔬菜 水果 零食 服饰 住房 居家 孩子 长辈 医疗 通讯 社交 礼金", INCOME),
            new Template("2", "生意账本", "生意往来收支",
                    "办公 交通 餐饮 通讯 快递 维修 社交 礼物 数码 汽车", "工资 兼职 理财 其它"),
            new Template("3", "旅游账本", "旅途中的花费",
                    "交通 餐饮 住房 旅行 娱乐 购物 零食 礼物", "礼金 其它"));

    static Template template(String id) {
        if (STANDARD.id.equals(id)) {
            return STANDARD;
        }
        for (Template template : TEMPLATES) {
            if (template.id.equals(id)) {
                return template;
            }
        }
        throw new StubServer.Fail("账本模板不存在");
    }

    /** Extra icons by group; icon and iconSelected name the app's bundled drawables. */
    static final Map<String, List<ExtIcon>> EXT_ICONS = new LinkedHashMap<>();
    private static int extIconCount;

    private static void extIcons(String group, int type, String namesAndIcons) {
        List<ExtIcon> list = new ArrayList<>();
        String[] items = namesAndIcons.split(" ");
        for (int i = 0; i < items.length; i += 2) {
            String icon = "ic_" + items[i + 1] + (type == 1 ? "00" : "0");
            list.add(new ExtIcon(++extIconCount, items[i], group, icon, "ic_" + items[i + 1] + "1", type));
        }
        EXT_ICONS.put(group, list);
    }

    static {
        extIcons("餐饮", 1, "餐饮 canyin 蔬菜 shucai 水果 shuiguo 零食 lingshi 烟酒 yanjiu");
        extIcons("购物", 1, "购物 gouwu 服饰 fushi 美容 meirong 数码 shuma 日用 riyong");
        extIcons("生活", 1, "住房 zhufang 居家 jujia 通讯 tongxun 快递 kuaidi 维修 weixiu 医疗 yiliao 办公 bangong");
        extIcons("出行", 1, "交通 jiaotong 汽车 qiche 运动 yundong");
        extIcons("文娱", 1, "娱乐 yule 彩票 caipiao 书籍 shuji 学习 xuexi 宠物 chongwu");
        extIcons("人情", 1, "社交 shejiao 礼物 liwu 礼金 lijin 亲友 qinyou 捐赠 juanzeng 孩子 haizi 长辈 zhangbei");
        extIcons("收入", 2, "工资 gongzi 兼职 jianzhi 理财 lichai 其它 qita");
    }

    /** The agreement pages (the app's Constants.agreementUrl and privacyPolicyUrl), served as text/html. */
    static final Map<String, String> PAGES = Map.of(
            "/pages/user-agreement.html", page("用户协议",
                    "本应用为个人记账工具。使用微信登录即表示您同意本协议。",
                    "您记录的账本、账单、预算、资产与存钱计划仅用于为您提供记账服务。",
                    "您可以随时在“设置”中注销账号，注销后您的全部数据将被删除。"),
            "/pages/privacy-policy.html", page("隐私协议",
                    "我们只收集提供服务所需的信息：微信登录凭证、昵称与头像，以及您主动记录的数据。",
                    "意见反馈中的文字与图片仅用于改进产品。",
                    "我们不会向第三方出售您的个人信息。注销账号后，相关数据将被删除。"));

    private static String page(String title, String... paragraphs) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>");
        for (String paragraph : paragraphs) {
            html.append("<p>").append(paragraph).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    private Seed() {
    }
}
