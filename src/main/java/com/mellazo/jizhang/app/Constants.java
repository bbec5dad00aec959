package com.mellazo.jizhang.app;

/**
 * App-wide state and settings. agreementUrl (the user agreement) and privacyPolicyUrl are
 * pages of the server; BaseApplication points them at the configured server.
 */
public class Constants {

    public static boolean isLogin = false;
    public static boolean isUpdate = false;
    // "", null and "null" all mean "no token".
    public static String mToken = "";
    public static String userName;
    public static final String defaultBookName = "默认账本";
    // 1 = expense, 2 = income.
    public static int chartRecordType = 1;

    public static String agreementUrl = "https://app.ledger.example/pages/user-agreement.html";
    public static String privacyPolicyUrl = "https://app.ledger.example/pages/privacy-policy.html";
}
