/*
 * Holds the relative paths of the server's v2 endpoints as string constants, grouped as user,
 * books, categories, records, timing records, charts and bills, budgets, asset accounts and
 * savings plans. Callers join a host and one of these paths. When a server is configured,
 * BaseApplication's interceptor swaps only the scheme, host and port, so the path and query built
 * from these constants are what reach the server.
 */
package com.mellazo.jizhang.app;

/**
 * Server paths, appended to a host by the callers. A path that ends with "/" gets an id appended
 * directly; the others get either nothing or "/" + id appended by the caller.
 */
public class Api {

    // user
    public static final String WxLogin = "/api/v2/user/wxLogin";
    public static final String getUserInfo = "/api/v2/user/info";
    public static final String logOff = "/api/v2/user/logOff";
    public static final String feedBack = "/api/v2/user/feedback";

    // books ("/" + id appended for add and delete)
    public static final String getBookList = "/api/v2/book/list";
    public static final String getBookInit = "/api/v2/book/init";
    public static final String postBookAdd = "/api/v2/book/add";
    /**
     * No trailing "/" here, so the caller adds "/" + id: with id 7, deleteBook becomes
     * "/api/v2/book/delete/7".
     */
    public static final String deleteBook = "/api/v2/book/delete";

    // categories (book id appended to getAccountCategoryList)
    public static final String getAccountCategoryList = "/api/v2/category/list/";
    /**
     * Unlike getAccountCategoryList above, this path does not end in "/", so no id is joined to it
     * directly.
     */
    public static final String getCategory = "/api/v2/category/all";

    // records ("/" + unique id appended for deleteAccountsDelete)
    public static final String getAccountslist = "/api/v2/record/list";
    public static final String postAccountsAdd = "/api/v2/record/add";
    public static final String postAccountsModify = "/api/v2/record/modify";
    /**
     * With unique id 42, the caller's "/" + id gives "/api/v2/record/delete/42".
     */
    public static final String deleteAccountsDelete = "/api/v2/record/delete";
    /**
     * The constant names do not follow the path words: addRecord goes to "/record/update" and
     * deleteRecord to "/record/remove". Both are separate from postAccountsModify
     * ("/record/modify") and deleteAccountsDelete ("/record/delete"), so choose by path.
     */
    public static final String addRecord = "/api/v2/record/update";
    public static final String deleteRecord = "/api/v2/record/remove";

    // timing records ("/" + id appended for timingRecordDelete)
    public static final String timingRecordList = "/api/v2/timingRecord/list";
    public static final String timingRecordAdd = "/api/v2/timingRecord/add";
    public static final String timingRecordChange = "/api/v2/timingRecord/change";
    /**
     * Same pattern as deleteBook: id 9 gives "/api/v2/timingRecord/delete/9".
     */
    public static final String timingRecordDelete = "/api/v2/timingRecord/delete";

    // charts and bills
    public static final String getChart = "/api/v2/chart";
    public static final String getChartDetail = "/api/v2/chart/detail";
    /**
     * The V2 paths nest under "/chart/v2" beside the older "/chart" and "/chart/detail"; in both
     * pairs the detail path is the chart path plus "/detail".
     */
    public static final String getChart_V2 = "/api/v2/chart/v2";
    public static final String getChartDetail_V2 = "/api/v2/chart/v2/detail";
    public static final String getBillList = "/api/v2/bill/list";
    public static final String getBillDetail = "/api/v2/bill/detail";

    // budgets
    public static final String getBudgetist = "/api/v2/budget/list";
    public static final String updateBudget = "/api/v2/budget/update";

    // asset accounts
    public static final String getAccountProperty = "/api/v2/property/list";
    public static final String getAccountPropertyDestroy = "/api/v2/property/destroy";
    public static final String updateProperty = "/api/v2/property/update";
    public static final String updateMoney = "/api/v2/property/updateMoney";
    public static final String propertyCategory = "/api/v2/property/category";
    public static final String propertyShow = "/api/v2/property/show";
    public static final String propertyChart = "/api/v2/property/chart";

    // savings plans
    public static final String getSavePlanType = "/api/v2/save/planType";
    public static final String getSaveList = "/api/v2/save/list";
    public static final String getSaveDetail = "/api/v2/save/detail";
    public static final String getSaveWish = "/api/v2/save/wish";
    public static final String addSave = "/api/v2/save/add";
    public static final String updateSavePlan = "/api/v2/save/update";
    public static final String ensureSave = "/api/v2/save/ensure";
    public static final String cancelSave = "/api/v2/save/cancel";
}
