/*
 * Runs the app's main screen: a bottom tab bar over five fragment pages, a button for adding a
 * record, and a side drawer with two grids, one for the user's account books and one for book
 * templates from which a new book can be created. initView handles first-launch settings, restores
 * the current book id from SPUtils and wires both grids, which getBookList fills when a logged-in
 * user opens the drawer through openMenu. The current book id, its template id (sysBookId) and its
 * name live in fields, are written to SPUtils and are sent out over EventBus. The subscriber
 * methods update the same fields when AccountBookDataEvent, TitleEvent or GetAccountBookIdEvent
 * arrive. Server calls go through OkGo with JsonCallBack, and their success methods make the UI
 * changes.
 */
package com.mellazo.jizhang.ui.activity;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.AccountBookDataEvent;
import com.mellazo.jizhang.event.GetAccountBookIdEvent;
import com.mellazo.jizhang.event.LoginEvent;
import com.mellazo.jizhang.event.OpenEvent;
import com.mellazo.jizhang.event.TitleEvent;
import com.mellazo.jizhang.event.UpdateLocalEvent;
import com.mellazo.jizhang.event.WxLoginSuccessEvent;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.TabEntity;
import com.mellazo.jizhang.model.bean.AccountCategoryListBean;
import com.mellazo.jizhang.model.bean.CreateAccountBookBean;
import com.mellazo.jizhang.model.bean.CreateAccountBookSysListBean;
import com.mellazo.jizhang.model.bean.CreateAccountBookuserListBean;
import com.mellazo.jizhang.model.bean.SyncRecordBean;
import com.mellazo.jizhang.model.bean.UserInfoBean;
import com.mellazo.jizhang.model.db.CategoryInfo;
import com.mellazo.jizhang.tools.ImageManager;
import com.mellazo.jizhang.tools.SyncTool;
import com.mellazo.jizhang.tools.UserHelper;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.ui.adapter.CreateAccountBookAdapter;
import com.mellazo.jizhang.ui.adapter.MyAccountBookAdapter;
import com.mellazo.jizhang.ui.fragment.DetailFragment;
import com.mellazo.jizhang.ui.fragment.FindFragment;
import com.mellazo.jizhang.ui.fragment.MyFragment;
import com.mellazo.jizhang.ui.fragment.TestFragment;
import com.mellazo.jizhang.ui.fragment.chart20.ChartFragment20;
import com.mellazo.jizhang.ui.fragment.chart20.ChartTypeFragment20;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.NetUtil;
import com.mellazo.jizhang.utils.ProgressUtil;
import com.mellazo.jizhang.utils.SPUtils;
import com.mellazo.jizhang.utils.UMengHelper;
import com.mellazo.jizhang.widget.PrivacyDialog;
import com.mellazo.jizhang.utils.ToastUtil;
import com.mellazo.jizhang.utils.UIutils;
import com.mellazo.jizhang.widget.CommomDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

public class MainActivity extends BaseActivity {
    @BindView(R.id.ctl_home)
    CommonTabLayout ctlHome;
    @BindView(R.id.ib_add_record)
    ImageButton ibAddRecord;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.rl_menu)
    RelativeLayout rl_menu;
    @BindView(R.id.recycle_myAccountBook)
    RecyclerView recycle_myAccountBook;
    @BindView(R.id.recycle_createAccountBook)
    RecyclerView recycle_createAccountBook;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_more)
    TextView tv_more;

    /**
     * Template id of the current book; "0" is the built-in standard book, and getBookList writes
     * "0" here whenever the current book id is "0".
     */
    private String sysBookId = "0";
    private String account_name = Constants.defaultBookName;
    /**
     * Id of the selected book; initView loads it from SPUtils with "0" (the standard book) as
     * default, and getBookList matches drawer entries against it.
     */
    private String cur_account_book_id = "";
    private CreateAccountBookAdapter createAccountBookAdapter;
    private MyAccountBookAdapter myAccountBookAdapter;
    private CommomDialog commomDialog;

    /**
     * Pages in tab order; tab i shows mFragments index i, so index 4 must stay myFragment for the
     * position check in onTabSelect to refresh the right page.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Both icon arrays are indexed by tab position, so they need at least as many entries as
     * main_tab_items has strings, or the init loop throws ArrayIndexOutOfBoundsException.
     */
    private final int[] mIconUnselectIds = {
            R.drawable.ic_tab_mingxi0, R.drawable.ic_tab_tubiao0,
            R.drawable.ic_tab_bill0, R.drawable.ic_tab_yusuan0,
            R.drawable.ic_tab_user0};
    private final int[] mIconSelectIds = {
            R.drawable.ic_tab_mingxi1, R.drawable.ic_tab_tubiao1,
            R.drawable.ic_tab_bill1, R.drawable.ic_tab_yusuan1,
            R.drawable.ic_tab_user1};
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Server changes waiting for updateLocal; while both lists are empty it does nothing.
     */
    private final List<SyncRecordBean> list_updated = new ArrayList<>();
    private final List<SyncRecordBean> list_deleted = new ArrayList<>();
    MyFragment myFragment;

    /**
     * Templates behind the create-book grid; getBookList swaps in the server's sysList, and the
     * click handler reads this field on each click, so positions follow the latest data.
     */
    private List<CreateAccountBookSysListBean> createAccountBookSysListBeanList = new ArrayList<>();
    /**
     * The user's books with the added standard book at index 0; the drawer grid gets either this
     * whole list or a subList view of its first six items, so adapter positions index this list
     * directly.
     */
    private List<CreateAccountBookuserListBean> createAccountBookuserListBeanList = new ArrayList<>();

    // 上次按返回键的时间，用于双击退出
    private long exitTime = 0L;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 首次启动先同意隐私协议，同意后才初始化友盟
        if ((int) SPUtils.getForever("agreed_privacy", 0) != 1) {
            PrivacyDialog.showDialog(this, () -> UMengHelper.initUMConfig(getApplicationContext()));
        } else {
            UMengHelper.initUMConfig(getApplicationContext());
        }

        setListener();
        // The default is true, so on a fresh install the sync time is reset to 0 once; clearing
        // the flag stops later launches from forcing it again.
        if ((boolean) SPUtils.getForever("key_force_update", true)) {
            // 强制重新同步数据
            SPUtils.putForever("key_syc_time", 0L);
            SPUtils.putForever("key_force_update", false);
        }

        // 设置当前默认账本
        cur_account_book_id = (String) SPUtils.get("cur_account_book_id", "0");

        drawer.closeDrawers();

        // init底部tab
        String[] strings = UIutils.getStrings(R.array.main_tab_items);
        for (int i = 0; i < strings.length; i++) {
            mTabEntities.add(new TabEntity(strings[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // init底部tab内容页面
        myFragment = new MyFragment();
        mFragments.add(new DetailFragment());
        mFragments.add(new ChartFragment20());
        mFragments.add(new TestFragment("tes"));
        mFragments.add(new FindFragment());
        mFragments.add(myFragment);

        dropRestoredPages(savedInstanceState);
        // The tab entries, the container id and the fragment list are handed over together, so
        // their order must match.
        ctlHome.setTabData(mTabEntities, this, R.id.fl_home, mFragments);
        ctlHome.setCurrentTab(0);

        // 侧边栏
        initMyAccountBookList();
        initCreateAccountBookList();
    }

    private void setListener() {
        ibAddRecord.setOnClickListener(v -> {
            // 未登录、jump_login不为1且有网络时跳转登录页，否则直接记账
            int jump_login = (int) SPUtils.getForever("jump_login", 0);
            // Because of the network check, an offline user who is not logged in goes straight to
            // NewRecordActivity.
            if (!Constants.isLogin && jump_login != 1 && NetUtil.isNetworkAvailable(this)) {
                WxLoginActivity.launch(this, 1);
            } else {
                toActivity(NewRecordActivity.class);
            }
        });

        ctlHome.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                MyLog.e("tab select " + position);

                // 添加“我的”tab点击监听，刷新“我的”页数据
                if (position == 4) {
                    // myFragment is the same instance stored at mFragments index 4, so the refresh
                    // acts on the page that tab shows.
                    myFragment.refreshData();
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        tv_more.setOnClickListener(v -> {
            toActivity(MyAccountBookMoreActivity.class);
            drawer.closeDrawers();
        });
    }

    @Override
    protected void initData() {
        super.initData();

        if (Constants.isLogin) {
            boolean isUpdate = Constants.isUpdate;
        }
    }

    private void initMyAccountBookList() {
        // 引入适配器
        myAccountBookAdapter = new MyAccountBookAdapter(createAccountBookuserListBeanList);
        // 设置布局管理器
        recycle_myAccountBook.setLayoutManager(new GridLayoutManager(this, 3));
        // 设置Adapter
        recycle_myAccountBook.setAdapter(myAccountBookAdapter);

        myAccountBookAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.lin) {
                // 记录当前选择的账本id
                cur_account_book_id = createAccountBookuserListBeanList.get(position).id;
                SPUtils.put("cur_account_book_id", cur_account_book_id);

                sysBookId = createAccountBookuserListBeanList.get(position).sysBookId;
                // 记录对应的模板id
                SPUtils.put("sysBookId", sysBookId);

                account_name = createAccountBookuserListBeanList.get(position).name;

                // 设置侧边栏标题和头像
                tv_title.setText(account_name);
                // This relies on getBookList putting the added standard book first.
                if (position == 0) {
                    //0为标准账本，默认为标准账本图标
                    iv_icon.setImageResource(R.drawable.standard_icon);
                } else {
                    ImageManager.display(iv_icon, createAccountBookuserListBeanList.get(position).icon);
                }

                // Default EventBus subscribers run on the posting thread, so this activity's own
                // getTitle and getAccountBookIdEvent run right away and set tv_title and
                // cur_account_book_id again to the same values.
                EventBus.getDefault().post(new TitleEvent(account_name));
                ChartTypeFragment20.isChange = true;
                // 记录点到的账本id
                EventBus.getDefault().post(new GetAccountBookIdEvent(cur_account_book_id));

                // 关闭侧边栏
                drawer.closeDrawers();

            }
        });
    }

    private void initCreateAccountBookList() {
        // 引入适配器
        createAccountBookAdapter = new CreateAccountBookAdapter(createAccountBookSysListBeanList);
        // 设置布局管理器
        recycle_createAccountBook.setLayoutManager(new GridLayoutManager(this, 2));
        // 设置Adapter
        recycle_createAccountBook.setAdapter(createAccountBookAdapter);

        createAccountBookAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_add) {
                // The dialog is kept in a field so that onClickSubmit can read its text box and
                // postBookAdd can dismiss it after a successful create.
                commomDialog = new CommomDialog(MainActivity.this, R.style.dialog, createAccountBookSysListBeanList.get(position).name, new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClickCancel(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickSubmit(Dialog dialog, boolean confirm) {
                        String edt_content = commomDialog.edt_content.getText().toString().trim();

                        // 发送请求
                        postBookAdd(createAccountBookSysListBeanList.get(position).id, edt_content);
                    }
                });
                commomDialog.show();
            }
        });
    }

    private void updateLocal() {
        // SyncTool applies the queued changes on the calling thread, between the start and stop of
        // the progress display, and only then are UpdateLocalEvent and Constants.isUpdate set.
        if (list_updated.size() > 0 || list_deleted.size() > 0) {
            ProgressUtil.startLoad(this);
            SyncTool.updateLocalData(list_updated, list_deleted);
            ProgressUtil.stopLoad();
            EventBus.getDefault().post(new UpdateLocalEvent());
            Constants.isUpdate = true;
        }
    }

    private void getAccountCategoryList() {
        // The current book id is appended to the endpoint path, so the categories fetched belong
        // to the book selected when the request starts.
        OkGo.<AccountCategoryListBean>get("https://app.jizhang.example" + Api.getAccountCategoryList + cur_account_book_id)
                .execute(new JsonCallBack<AccountCategoryListBean>(null, AccountCategoryListBean.class) {
                    @Override
                    public void success(AccountCategoryListBean accountCategoryListBean) {

                        // Only a non-null, non-empty data list leads to a local rewrite; an empty
                        // reply leaves the stored categories untouched.
                        if (accountCategoryListBean.getData() != null) {
                            if (accountCategoryListBean.data.size() > 0) {
                                updateLocalCategory(accountCategoryListBean);
                            }
                        }
                    }

                    @Override
                    public void error(String message) {
                        super.error(message);
                    }
                });
    }

    private void updateLocalCategory(AccountCategoryListBean accountCategoryListBean) {
        // The database work runs on a plain background thread, so this method returns before the
        // table is replaced.
        new Thread(() -> {
            List<CategoryInfo> categoryList = new ArrayList<>();
            if (accountCategoryListBean.data != null) {
                //更新本地数据库
                for (int i = 0; i < accountCategoryListBean.data.size(); i++) {
                    CategoryInfo categoryInfo = new CategoryInfo();
                    // Only types 1 and 2 are copied; for any other value the new CategoryInfo's
                    // type is left unset.
                    if (accountCategoryListBean.data.get(i).type == 1) {
                        categoryInfo.setType(1);
                    } else if (accountCategoryListBean.data.get(i).type == 2) {
                        categoryInfo.setType(2);
                    }
                    categoryInfo.setUserCategoryId(accountCategoryListBean.data.get(i).userCategoryId);
                    categoryInfo.setIcon(accountCategoryListBean.data.get(i).icon);
                    categoryInfo.setIcon_selected(accountCategoryListBean.data.get(i).iconSelected);
                    categoryInfo.setAccount_category_id(accountCategoryListBean.data.get(i).categoryId);
                    categoryInfo.setTitle(accountCategoryListBean.data.get(i).title);
                    categoryList.add(categoryInfo);
                }
                // The whole category table is replaced rather than merged, so any local category
                // missing from this reply is removed; fillRecordCategory then runs against the new
                // rows.
                LitePal.deleteAll(CategoryInfo.class);
                LitePal.saveAll(categoryList);
                //更新record表里面的category_id
                SyncTool.fillRecordCategory();
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // Example: with exitTime 0, a press at 10000 ms shows the toast and stores 10000; a second
        // press at 11500 ms is only 1500 ms later, not over 2000, so the activity finishes and the
        // process exits.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.show("再次点击退出");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * 从AndroidManifest.xml中获取渠道参数
     */
    private String getChannel() {
        String channel;
        // Reads the UMENG_CHANNEL meta-data entry, falling back to an empty string only when the
        // package lookup throws NameNotFoundException.
        try {
            final PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            channel = "";
        }
        return channel;
    }

    @Subscribe
    public void afterWxLogin(WxLoginSuccessEvent wxLoginSuccessEvent) {
        // The two requests run on their own; the book-init reply is not used, and only the
        // user-info call saves the user and posts LoginEvent, and only when its data is non-null.
        OkGo.<BaseBean>get("https://app.jizhang.example" + Api.getBookInit)
                .execute(new JsonCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    public void success(BaseBean baseBean) {
                    }
                });

        OkGo.<UserInfoBean>get("https://app.jizhang.example" + Api.getUserInfo)
                .execute(new JsonCallBack<UserInfoBean>(this, UserInfoBean.class) {
                    @Override
                    public void success(UserInfoBean userInfoBean) {
                        if (userInfoBean.getData() != null) {
                            UserHelper.getInstance().saveUser(userInfoBean.getData().getInfo());
                            EventBus.getDefault().post(new LoginEvent());
                            MyLog.e("login success");
                        }
                    }
                });

    }

    @Subscribe
    public void openMenu(OpenEvent openEvent) {
        // A logged-out user is sent to login instead; otherwise the drawer opens at once, and
        // getBookList fills its grids when the reply arrives.
        if (!Constants.isLogin) {
            WxLoginActivity.launch(this);
        } else {
            getBookList();
            drawer.openDrawer(rl_menu);
        }
    }

    @Subscribe
    public void setAccountBookData(AccountBookDataEvent accountBookDataEvent) {
        cur_account_book_id = accountBookDataEvent.cur_account_book_id;
        sysBookId = accountBookDataEvent.sysBookId;
        account_name = accountBookDataEvent.account_name;
        // Only sysBookId is saved here; cur_account_book_id and account_name change in memory but
        // are not written to SPUtils by this handler.
        SPUtils.put("sysBookId", sysBookId);

        drawer.closeDrawers();
    }

    private void getBookList() {
        OkGo.<CreateAccountBookBean>get("https://app.jizhang.example" + Api.getBookList)
                .execute(new JsonCallBack<CreateAccountBookBean>(this, CreateAccountBookBean.class) {
                    @Override
                    public void success(CreateAccountBookBean createAccountBookBean) {

                        if (createAccountBookBean.getData() != null) {
                            // The book list is rebuilt only when the server returns at least one
                            // user book; otherwise the old list, icon and title stay as they were.
                            if ((createAccountBookBean.getData().userList != null) && createAccountBookBean.getData().userList.size() > 0) {
                                createAccountBookuserListBeanList.clear();

                                //自己添加一个标准账本
                                CreateAccountBookuserListBean defaultBook = new CreateAccountBookuserListBean();
                                defaultBook.id = "0";
                                defaultBook.name = Constants.defaultBookName;
                                defaultBook.sysBookId = "0";
                                createAccountBookuserListBeanList.add(defaultBook);

                                //添加后台返回的账本List
                                createAccountBookuserListBeanList.addAll(createAccountBookBean.getData().userList);

                                // 侧边栏账本数大于6个则展示其他账本按钮，只显示前6个
                                if (createAccountBookuserListBeanList.size() > 6) {
                                    tv_more.setVisibility(View.VISIBLE);

                                    // 渲染数据
                                    myAccountBookAdapter.setNewData(createAccountBookuserListBeanList.subList(0, 6));
                                } else {
                                    tv_more.setVisibility(View.GONE);
                                    // 渲染数据
                                    myAccountBookAdapter.setNewData(createAccountBookuserListBeanList);
                                }

                                // 标准账本
                                if (cur_account_book_id.equals("0")) {
                                    sysBookId = "0";
                                    account_name = Constants.defaultBookName;
                                    iv_icon.setImageResource(R.drawable.standard_icon);
                                } else {
                                    //其他账本
                                    for (CreateAccountBookuserListBean createAccountBookMyListBean : createAccountBookuserListBeanList) {
                                        if (cur_account_book_id.equals(createAccountBookMyListBean.id)) {
                                            sysBookId = createAccountBookMyListBean.sysBookId;
                                            account_name = createAccountBookMyListBean.name;
                                            ImageManager.display(iv_icon, createAccountBookMyListBean.icon);
                                        }
                                    }
                                }
                                tv_title.setText(account_name);

                            }

                            // This is written even when userList was empty, in which case the
                            // sysBookId already held is stored again.
                            SPUtils.put("sysBookId", sysBookId);

                            // Templates are replaced only by a non-empty sysList; otherwise the
                            // grid keeps its previous items.
                            if (createAccountBookBean.getData().sysList != null && createAccountBookBean.getData().sysList.size() > 0) {
                                createAccountBookSysListBeanList = createAccountBookBean.getData().sysList;
                                // 渲染数据
                                createAccountBookAdapter.setNewData(createAccountBookSysListBeanList);
                            }


                        }


                    }

                    @Override
                    public void error(String message) {
                        super.error(message);
                    }
                });
    }

    private void postBookAdd(String id, String name) {
        Map<String, Object> params = new HashMap<>();
        // The body is JSON with the single key bookName, and the template id goes into the path
        // after a slash.
        params.put("bookName", name);
        OkGo.<BaseBean>post("https://app.jizhang.example" + Api.postBookAdd + "/" + id)
                .upJson(new Gson().toJson(params))
                .execute(new JsonCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    public void success(BaseBean baseBean) {

                        // Only code 0 refreshes the drawer and closes the dialog; any other code
                        // leaves both as they are.
                        if (baseBean.getCode() == 0) {
                            getBookList();

                            if (commomDialog != null) {
                                commomDialog.dismiss();
                                commomDialog = null;
                            }
                        }
                    }

                    @Override
                    public void error(String message) {
                        super.error(message);
                    }
                });
    }

    /**
     * This also receives the TitleEvent that this activity posts when a book is picked in the
     * drawer.
     */
    @Subscribe
    public void getTitle(TitleEvent titleEvent) {
        tv_title.setText(titleEvent.title);
    }

    @Subscribe
    public void getAccountBookIdEvent(GetAccountBookIdEvent getAccountBookIdEvent) {
        cur_account_book_id = getAccountBookIdEvent.cur_account_book_id;
    }

}
