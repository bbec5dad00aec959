/*
 * Manages the expense and income categories of one account book, shown in two CategorySetFragment
 * tabs. initData loads the book list and picks the book whose id matches the saved current id.
 * chooseBook then gives that book's sysBookId to both fragments and fetches its categories,
 * sorting them by type and delete flag into each fragment's active and restorable lists; it also
 * fetches the extra icons. Tapping the title opens a book picker that reruns chooseBook. The add
 * button, and each fragment's edit icon, open an add/edit popup whose completion callback fetches
 * the categories again. bookList and currBookIndex are shared by all these paths.
 */
package com.mellazo.jizhang.ui.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.bean.AccountCategoryListBean;
import com.mellazo.jizhang.model.bean.AccountCategoryListBean2;
import com.mellazo.jizhang.model.bean.CategoryIconsBean;
import com.mellazo.jizhang.model.bean.ComnBookListBean;
import com.mellazo.jizhang.model.bean.CreateAccountBookuserListBean;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.ui.fragment.ChartTypeFragment;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.SPUtils;
import com.mellazo.jizhang.utils.ToastUtil;
import com.mellazo.jizhang.widget.PopCategorySet;
import com.mellazo.jizhang.widget.PopupCatergoryAdd;
import com.flyco.tablayout.SegmentTabLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// 分类管理页
public class CategorySetActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.stb)
    SegmentTabLayout stb;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Expense then income titles; this order matches fragment1 (type 1), fragment2 (type 2) and
     * the currentTab + 1 type used in showAddPop.
     */
    private String[] tabTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index into bookList of the selected book; starts at 0, which is the default book that
     * getBookList always puts first.
     */
    private int currBookIndex = 0;

    PopupCatergoryAdd popAdd;
    CategorySetFragment fragment1;
    CategorySetFragment fragment2;
    /**
     * Default book at index 0 followed by the server's user books; rebuilt on each successful
     * getBookList.
     */
    List<CreateAccountBookuserListBean> bookList = new ArrayList<>();
    /**
     * Icon groups, one per key of the icon response, passed to the add popup; empty until
     * getIconList succeeds.
     */
    List<CategoryIconsBean.Categorys> iconList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Tab order is expense first, so tab position 0 pairs with type 1 and position 1 with type
        // 2.
        tabTitles=new String[]{getString(R.string.out_str),getString(R.string.income_str)};
        fragment1 = CategorySetFragment.newInstance(1);
        fragment2 = CategorySetFragment.newInstance(2);
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        stb.setTabData(tabTitles, this, R.id.fl_chart, mFragments);

        ivBack.setOnClickListener(v -> finish());
        tvTitle.setOnClickListener(v -> {
            // The picker reports the chosen position in bookList, which is saved before reloading
            // so that later adds and edits target that book.
            PopCategorySet.show(this, bookList, rl_title, index -> {
                currBookIndex = index;
                chooseBook(currBookIndex);
            });
        });

        initAddPop();
    }

    private void initAddPop() {
        // One popup instance is reused for every add and edit.
        popAdd = new PopupCatergoryAdd(this);
        // Passing null opens the popup for a new category rather than an edit.
        tvAdd.setOnClickListener(v -> showAddPop(null));
    }

    @Override
    protected void initData() {
        super.initData();

        // The rest of the screen is driven from the book list response through chooseBook.
        getBookList();

    }

    //查询账本列表

    private void getBookList() {

        OkGo.<ComnBookListBean>get("https://app.bookkeeping.example"+Api.getBookList)
                .execute(new JsonCallBack<ComnBookListBean>(this,ComnBookListBean.class) {
                    @Override
                    public void success(ComnBookListBean body) {

                        // With no data nothing is rebuilt, and the previous book list and
                        // selection stay.
                        if (body.getData() != null) {
                            bookList.clear();
                            // The default book always sits at index 0, so index 0 is valid
                            // whenever data arrives.
                            bookList.add(CreateAccountBookuserListBean.getDefaultBook());
                            if (body.getData().userList != null && body.getData().userList.size() > 0) {
                                bookList.addAll(body.getData().userList);
                            }
                            // Matches the stored current book id against each book: if several
                            // match, the last one wins; if none match, currBookIndex keeps its
                            // previous value. For example, a saved id equal to the second user
                            // book's id gives index 2.
                            String id = (String) SPUtils.get("cur_account_book_id", "0");
                            for (CreateAccountBookuserListBean bean : bookList) {
                                if (id.equals(bean.id)) {
                                    currBookIndex = bookList.indexOf(bean);
                                }
                            }
                            chooseBook(currBookIndex);
                        }

                    }

                    @Override
                    public void error(String msg) {
                        super.error(msg);
                    }
                });
    }

    /**
     * An index past the end, such as index 3 in a list of two books, leaves the screen unchanged.
     */
    private void chooseBook(int index) {
        if (bookList.size() <= index) {
            return;
        }
        tvTitle.setText(bookList.get(index).name);
        // Both fragments need the sysBookId before their delete, restore and move requests, which
        // build their URLs from it.
        fragment1.setSysBookId(bookList.get(index).sysBookId);
        fragment2.setSysBookId(bookList.get(index).sysBookId);
        getMoreCategoryList(bookList.get(index).sysBookId);

        // The icon list is fetched again on every book change, though its URL does not include the
        // book.
        getIconList();
    }

    // 获取更多分类
    void getMoreCategoryList(String sysBookId) {

        // Each call works on fresh lists, so results from an earlier book never carry over into
        // the restorable lists.
        List<AccountCategoryListBean.DataBean> categoryList = new ArrayList<>();
        List<AccountCategoryListBean.DataBean> categoryList2 = new ArrayList<>();
        List<AccountCategoryListBean.DataBean> moreList = new ArrayList<>();
        List<AccountCategoryListBean.DataBean> moreList2 = new ArrayList<>();
        // The listOrInit endpoint takes the book in its path; the response data is a map whose
        // values are category lists.
        String url= "/api/v2/book/" + sysBookId + "/userCategories/listOrInit";

        OkGo.<AccountCategoryListBean2>get("https://app.bookkeeping.example"+url)
                .execute(new JsonCallBack<AccountCategoryListBean2>(null, AccountCategoryListBean2.class) {
                    @Override
                    public void success(AccountCategoryListBean2 body) {
                        MyLog.e("catset ","getmore success");

                        if (body.data != null) {

                            categoryList.clear();
                            categoryList2.clear();

                            // Every map entry is scanned and its beans sorted by type (1 for the
                            // expense tab, 2 for income) and by isDelete (1 restorable, otherwise
                            // active); beans of any other type are dropped.
                            Iterator iter = body.data.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry entry = (Map.Entry) iter.next();

                                List<AccountCategoryListBean.DataBean> list = (List<AccountCategoryListBean.DataBean>) entry.getValue();
                                // A null list ends processing at once, leaving the fragments with
                                // whatever earlier entries already pushed.
                                if (list == null){
                                    return;
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    AccountCategoryListBean.DataBean bean = list.get(i);

                                    if (bean.type == 1) {
                                        if (bean.isDelete == 1){
                                            moreList.add(bean);
                                        }else {
                                            categoryList.add(bean);
                                        }

                                    } else if (bean.type == 2) {
                                        if (bean.isDelete == 1){
                                            moreList2.add(bean);
                                        }else {
                                            categoryList2.add(bean);
                                        }
                                    }

                                }
                                // The fragments are updated after each entry with the lists
                                // gathered so far, so after the last entry they hold every
                                // category. setListData copies the list, so later additions reach
                                // the fragment only through the next call.
                                fragment1.setListData(categoryList);
                                fragment2.setListData(categoryList2);

                                fragment1.setMoreData(moreList);
                                fragment2.setMoreData(moreList2);

                            }

                        }

                    }

                    @Override
                    public void error(String msg) {
                        super.error(msg);
                        // A failed fetch keeps the categories already shown and only reports the
                        // message.
                        ToastUtil.show(msg);
                    }
                });
    }

    //分类图标列表
    private void getIconList() {
        // Returns groups of extra icons keyed by group name; each key and its list become one
        // Categorys entry.
        String url= "https://app.bookkeeping.example/api/v2/book/userCategory/extIcon/list";

        OkGo.<CategoryIconsBean>get(url)
                .execute(new JsonCallBack<CategoryIconsBean>(null, CategoryIconsBean.class) {
                    @Override
                    public void success(CategoryIconsBean body) {

                        if (body.data != null) {
                            // Cleared only on a successful response that has data, so a failed
                            // fetch keeps the icons from the previous book.
                            iconList.clear();
                            Iterator iter = body.data.entrySet().iterator();

                            while (iter.hasNext()) {
                                Map.Entry entry = (Map.Entry) iter.next();
                                String key = (String) entry.getKey();
                                List<CategoryIconsBean.DataBean> list = (List<CategoryIconsBean.DataBean>) entry.getValue();
                                if (iconList == null){
                                    return;
                                }
                                CategoryIconsBean bean = new CategoryIconsBean();
                                CategoryIconsBean.Categorys categorys = bean.new Categorys(key, list);
                                iconList.add(categorys);
                            }

                        }

                    }

                    @Override
                    public void error(String msg) {
                        super.error(msg);
                        ToastUtil.show(msg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_set;
    }

    private void reloadPage() {
        // The tab position is read before setTabData resets the tabs, then restored afterwards.
        int currentTabPosition = stb.getCurrentTab();
        mFragments.clear();
        //添加每个页面到该List中
        mFragments.add(ChartTypeFragment.newInstance(1));
        mFragments.add(ChartTypeFragment.newInstance(2));
        mFragments.add(ChartTypeFragment.newInstance(3));

        //切换或重置
        stb.setTabData(tabTitles, this, R.id.fl_chart, mFragments);
        stb.setCurrentTab(currentTabPosition);

    }

    /**
     * item is null for a new category, or the bean to edit when called from a fragment's edit
     * icon. Does nothing until at least the default book is loaded.
     */
    public void showAddPop(AccountCategoryListBean.DataBean item) {
        if (bookList.size() > 0) {
            CreateAccountBookuserListBean bean = bookList.get(currBookIndex);
            // The category type is the tab position plus one, so the expense tab gives 1 and the
            // income tab 2. On completion the current book's categories are fetched again, which
            // refreshes both fragments.
            popAdd.show(llRoot, stb.getCurrentTab() + 1, item, bean.name, bean.sysBookId, iconList, () -> {
                getMoreCategoryList(bookList.get(currBookIndex).sysBookId);

            });
        }
    }
}
