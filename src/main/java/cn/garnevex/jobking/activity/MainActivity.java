package cn.garnevex.jobking.activity;

import android.content.Context;
import android.content.Intent;
import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.user.LoginActivity;
import cn.garnevex.jobking.adapter.BottomNavAdapter;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.base.BaseFragment;
import cn.garnevex.jobking.bean.common.BottomNavMenuInfo;
import cn.garnevex.jobking.bean.common.CityInfo;
import cn.garnevex.jobking.bean.common.VersionInfo;
import cn.garnevex.jobking.event.FinishActivityEvent;
import cn.garnevex.jobking.fragment.DakaFragment;
import cn.garnevex.jobking.fragment.HomeFragment;
import cn.garnevex.jobking.fragment.MyFragment;
import cn.garnevex.jobking.fragment.MyOrdersFragment;
import app.presenter.MainPresenter;
import app.util.AppUtils;
import app.util.LocationUtil;
import app.util.StatParams;

import util.LoginHelper;
import com.tbruyelle.rxpermissions.RxPermissions;
import lib.update.UpdateDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.ThreadMode;

public final class MainActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    public HomeFragment mHomeFragment;
    public MyFragment mMyFragment;
    public DakaFragment mDakaFragment;
    public MyOrdersFragment mMyOrdersFragment;
    public FragmentManager mFragmentManager;
    public int mCurrentTab;
    public MainPresenter mPresenter;
    public BottomNavAdapter mBottomNavAdapter;
    public HashMap _$_findViewCache;
    public ArrayList<BaseFragment> mFragments = new ArrayList<>();
    public ArrayList<String> mRoles = new ArrayList<>();
    public ArrayList<BottomNavMenuInfo> mBottomNavMenuList = new ArrayList<>();

    public static final HomeFragment getHomeFragment(MainActivity activity) {
        return activity.mHomeFragment;
    }

    public static final void startLocation(MainActivity activity) {
        activity.startLocation();
    }

    private final void initBottomNavMenuInfo() {
        BottomNavMenuInfo orderMenu;
        if (mRoles.contains("HN_APP")) {
            String title = getString(R.string.title_home);
            BottomNavMenuInfo homeMenu = new BottomNavMenuInfo(R.mipmap.ic_nav_home_selected,
                    R.mipmap.ic_nav_home_unselected, title, true);
            orderMenu = new BottomNavMenuInfo(R.drawable.ic_nav_order_selected, R.drawable.ic_nav_order_unselected,
                    "\u8ba2\u5355", false);
            mBottomNavMenuList.add(homeMenu);
        } else {
            String title = getString(R.string.title_daka);
            BottomNavMenuInfo dakaMenu = new BottomNavMenuInfo(R.drawable.ic_nav_daka_selected,
                    R.drawable.ic_nav_daka_unselected, title, true);
            mBottomNavMenuList.add(dakaMenu);
            orderMenu = null;
        }
        String title = getString(R.string.title_my);
        BottomNavMenuInfo myMenu = new BottomNavMenuInfo(R.mipmap.ic_nav_my_selected, R.mipmap.ic_nav_my_unselected,
                title, false);
        if (orderMenu != null) {
            mBottomNavMenuList.add(orderMenu);
        }
        mBottomNavMenuList.add(myMenu);
    }

    private final void initBottomNavigationBar() {
        GridLayoutManager manager = new GridLayoutManager(this, mFragments.size());
        this.mBottomNavAdapter = new BottomNavAdapter(this, mBottomNavMenuList);
        mBottomNavAdapter.setOnItemClickListener(new BottomNavClickListener(this));
        RecyclerView navView = (RecyclerView) getCachedView(R.id.activity_main_nav);
        navView.setLayoutManager(manager);
        navView.setAdapter(mBottomNavAdapter);
        initBottomNavMenuInfo();
        mBottomNavAdapter.notifyDataSetChanged();
        selectTab(0);
    }

    private final void startLocation() {
        LocationUtil.INSTANCE.onceLocate(this, new LocationCallback(this), false, new LocateFinishedCallback(this),
                Integer.valueOf(3));
    }

    public final void selectTab(int tabPos) {
        int size = mBottomNavMenuList.size();
        for (int i = 0; i < size; i++) {
            if (mBottomNavMenuList.get(i).getSelected()) {
                mBottomNavMenuList.get(i).setSelected(false);
            }
        }
        mBottomNavMenuList.get(tabPos).setSelected(true);
        mBottomNavAdapter.notifyDataSetChanged();
        this.mCurrentTab = tabPos;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        int fragmentCount = mFragments.size();
        for (int i = 0; i < fragmentCount; i++) {
            Fragment fragment = mFragments.get(i);
            if (tabPos == i) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.activity_main_content, fragment);
                }
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    public final void onCitiesGetFailure(@NotNull String msg) {
        showToast(msg);
        if (mHomeFragment != null) {
            mHomeFragment.onLocationFailure();
        }
    }

    @Override
    public void initData() {
        if (AppUtils.INSTANCE.isFirstLaunch(this)) {
            LoginHelper.INSTANCE.putString(this, "first_active_time", String.valueOf(System.currentTimeMillis()));
            StatParams statParams = StatParams.INSTANCE;
            mPresenter.sendStat(this, statParams.buildActivateParams(statParams.getDeviceId(),
                    StatParams.INSTANCE.getVersionName(), "Android"));
        }
        if (getMApp().isHn()) {
            mPresenter.loadCities();
        } else {
            getLocation();
        }
        AppUtils.INSTANCE.collectDeviceInfo(this, new DeviceInfoCallback());
        mPresenter.checkVersion();
    }

    @Override
    public void initParams() {
        ArrayList<String> roles = LoginHelper.INSTANCE.getList(this, "roles");
        mRoles.addAll(roles);
        getMApp().getRoles().clear();
        getMApp().getRoles().addAll(roles);
        this.mFragments.clear();
        if (mRoles.contains("HN_APP")) {
            this.mHomeFragment = new HomeFragment();
            this.mMyOrdersFragment = new MyOrdersFragment();
            mFragments.add(mHomeFragment);
            mFragments.add(mMyOrdersFragment);
        } else {
            this.mDakaFragment = new DakaFragment();
            mFragments.add(mDakaFragment);
        }
        this.mMyFragment = new MyFragment();
        mFragments.add(mMyFragment);
        mFragmentManager = getSupportFragmentManager();
        mPresenter = new MainPresenter(this);
    }

    @Override
    public void initViews() {
        initBottomNavigationBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LoginActivity.Companion.getSTab()) {}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(@NotNull FinishActivityEvent event) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // stays registered while stopped (a logout happens on a screen above this one)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void getLocation() {
        new RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionCallback(this));
    }

    public static final void setHomeFragment(MainActivity activity, HomeFragment homeFragment) {
        activity.mHomeFragment = homeFragment;
    }

    private final void checkUpdate(VersionInfo info) {
        boolean needUpdate = AppUtils.INSTANCE.isNewerVersion(info.getVersionCode());
        Context applicationContext = getApplicationContext();
        String authority = applicationContext.getPackageName() + ".fileProvider";
        if (needUpdate) {
            boolean forceUpdate = AppUtils.INSTANCE.isForceUpdate(info);
            UpdateDialog.with(this).force(forceUpdate).gotoMarket(info.gotoMarket()).callback(new UpdateCallback(this))
                    .show(info.getContent(), info.getAppUrl(), authority);
        }
    }

    public final void onCitiesGetSuccess(@NotNull ArrayList<CityInfo> list) {
        getMApp().setCities(list);
        getLocation();
    }

    public final void onVersionInfoGetSuccess(@NotNull VersionInfo ret) {
        Context applicationContext = getApplicationContext();
        Boolean showUpdateDialog = LoginHelper.INSTANCE.getBoolean(applicationContext, "show_update_dialog");
        if (showUpdateDialog) {
            checkUpdate(ret);
        }
    }

    @Override
    public View getCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    @Nullable
    public String setPageId() {
        return null;
    }

    public MainActivity() {
        super();
    }

    public static final class Companion {

        public Companion() {}

        public final void start(@NotNull BaseActivity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, MainActivity.class), requestCode);
        }
    }
}
