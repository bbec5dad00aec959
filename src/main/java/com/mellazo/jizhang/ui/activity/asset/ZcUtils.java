/*
 * Static helpers for the account requests. Each one joins a fixed base address to a path from Api,
 * adds its form parameters through OkGo and runs the request with the caller's JsonCallBack.
 * Results arrive later through that callback, so callers must handle both success and error. T is
 * bounded by BaseBean so every reply type shares that base.
 */
package com.mellazo.jizhang.ui.activity.asset;

import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.BaseBean;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

public class ZcUtils {

    /**
     * This request sends no parameters; AssetFragment uses it to fill its totals and account list.
     */
    public static <T extends BaseBean> void getZcList(JsonCallBack<T> callBack) {
        OkGo.<T>get("https://api.bookkeeping.example" + Api.getAccountProperty)
                .execute(callBack);
    }

    public static <T extends BaseBean> void delZc(String id, JsonCallBack<T> callBack) {
        // The account is chosen by the id parameter on an HTTP DELETE request.
        OkGo.<T>delete("https://api.bookkeeping.example" + Api.getAccountPropertyDestroy)
                .params("id", id)
                .execute(callBack);
    }

    /**
     * All six values are sent as form fields under the keys shown, together in one POST request.
     */
    public static <T extends BaseBean> void addZc(String id, String categoryId, String title, String card, String remark, String money, JsonCallBack<T> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("category_id", categoryId);
        params.put("title", title);
        params.put("card", card);
        params.put("remark", remark);
        params.put("money", money);
        OkGo.<T>post("https://api.bookkeeping.example" + Api.updateProperty)
                .params(params)
                .execute(callBack);
    }

    /**
     * Only the id and money fields are sent.
     */
    public static <T extends BaseBean> void updateMoney(String id, String money, JsonCallBack<T> callBack) {
        OkGo.<T>post("https://api.bookkeeping.example" + Api.updateMoney)
                .params("id", id)
                .params("money", money)
                .execute(callBack);
    }

    public static <T extends BaseBean> void assetCategory(JsonCallBack<T> callBack) {
        OkGo.<T>get("https://api.bookkeeping.example" + Api.propertyCategory)
                .execute(callBack);
    }

    /**
     * Both integers are sent as the query parameters type and year.
     */
    public static <T extends BaseBean> void propertyChart(int type, int year, JsonCallBack<T> callBack) {
        OkGo.<T>get("https://api.bookkeeping.example" + Api.propertyChart)
                .params("type", type)
                .params("year", year)
                .execute(callBack);
    }

}
