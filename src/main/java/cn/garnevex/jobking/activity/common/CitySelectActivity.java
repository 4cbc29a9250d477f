/*
 * Lets the user pick a city and hands it back to the caller as a CityInfo extra under "city", with
 * result code 10086. Setup copies the application's cached cities into mCityList, binds them to a
 * vertical RecyclerView, and starts a one-shot location lookup plus a fine-location permission
 * request. Static helpers let those callbacks read and set mCurrentLocCity and toggle the located
 * and notice headers. Tapping a row returns that row's city, while tapping the located-city label
 * returns the located city or the application's current one; both paths store the choice in the
 * application before finishing.
 */
package cn.garnevex.jobking.activity.common;

import android.content.Intent;
import android.Manifest;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.adapter.common.CityListAdapter;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.common.CityInfo;
import cn.garnevex.jobking.decoration.CityListDecoration;
import app.callback.ItemClickCallback;
import app.util.PopupManager;
import app.util.LocationUtil;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;

public final class CitySelectActivity extends BaseActivity implements View.OnClickListener, ItemClickCallback {
    public ArrayList<CityInfo> mCityList = new ArrayList<>();
    public CityListAdapter mAdapter;
    /**
     * Stays null until a callback sets it through setCurrentLocCity, and onClick reads null as
     * "nothing located" and falls back to the application's current city.
     */
    public String mCurrentLocCity;
    /**
     * Maps view id to view, and is created lazily by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    public static final CitySelectActivity.Companion Companion = new CitySelectActivity.Companion();

    // Accessors used by the location and permission callbacks
    public static final String access$getMCurrentLocCity$p(CitySelectActivity activity) {
        return activity.mCurrentLocCity;
    }

    public static final void setCurrentLocCity(CitySelectActivity activity, String city) {
        activity.mCurrentLocCity = city;
    }

    /**
     * Gives outside callbacks a way to rerun the private lookup.
     */
    public static final void initBaiduLoc(CitySelectActivity activity) {
        activity.initBaiduLoc();
    }

    private final void initBaiduLoc() {
        LocationUtil.INSTANCE.onceLocate(this, new CitySelectLocationListener(this), true, null, null);
    }

    public final void getLocation() {
        // requestEach emits one result per permission, here only fine location, to a consumer that
        // holds this activity.
        new RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new CitySelectPermissionConsumer(this));
    }
    
    @Override
    public int initLayout() {
        return R.layout.activity_city_list;
    }
    
    @Override
    public void initParams() {
        initBaiduLoc();
        getLocation();
    }
    
    @Override
    public void initData() {
        // Both checks must pass before the list is replaced, so a null or empty cache leaves
        // mCityList unchanged and skips the getLocation call from here.
        if (getMApp().getCities() != null) {
            if (getMApp().getCities().size() > 0) {
                this.mCityList.clear();
                this.mCityList.addAll(getMApp().getCities());
                getLocation();
            }
        }
    }
    
    @Override
    public void initViews() {
        // Fixed title string shown in the page header.
        setTitleText("\u9009\u62e9\u57ce\u5e02");
        initRecyclerView();
    }
    
    @Override
    public void setListeners() {
        ((AppCompatTextView) _$_findCachedViewById(R.id.activity_city_list_city_tv)).setOnClickListener(this);
        ((AppCompatTextView) _$_findCachedViewById(R.id.activity_city_list_notice_tv)).setOnClickListener(this);
        ((RelativeLayout) _$_findCachedViewById(R.id.activity_city_list_header2)).setOnClickListener(this);
        ((AppCompatTextView) _$_findCachedViewById(R.id.activity_city_list_close)).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_city_list_city_tv:
                {
                    // Return the located city, or the current one if none was located
                    String currentLocCity = this.mCurrentLocCity;
                    CityInfo currentCityInfo;
                    if (currentLocCity == null) {
                        currentCityInfo = getMApp().getCurrentCityInfo();
                    } else {
                        // The located name is resolved to a CityInfo and also becomes the
                        // application's current city.
                        currentCityInfo = getCityByName(currentLocCity);
                        getMApp().setCurrentCityInfo(currentCityInfo);
                    }
                    // The launching intent is reused as the result, and since start with
                    // currentCity put a String under "city", this put replaces it with the
                    // CityInfo.
                    getIntent().putExtra("city", currentCityInfo);
                    setResult(10086, getIntent());
                    finish();
                    break;
                }
            case R.id.activity_city_list_close:
                finish();
                break;
            case R.id.activity_city_list_header2:
            case R.id.activity_city_list_notice_tv:
                // The notice text and the second header both open the same tip dialog, whose
                // listener receives this activity.
                PopupManager.instance.showTipDialog(this, "\u8bf7\u786e\u4fdd\u5df2\u6253\u5f00\u5b9a\u4f4d\u6743\u9650", "", new CitySelectNoticeListener(this));
                break;
            default:
                break;
        }
    }
    
    public final void initRecyclerView() {
        this.mAdapter = new CityListAdapter(this, mCityList);
        mAdapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.activity_city_list_recyclerview);
        recyclerView.setLayoutManager(manager);
        RecyclerView listView = (RecyclerView) _$_findCachedViewById(R.id.activity_city_list_recyclerview);
        listView.setAdapter(mAdapter);
        ((RecyclerView) _$_findCachedViewById(R.id.activity_city_list_recyclerview)).addItemDecoration(new CityListDecoration(this));
    }
    
    public void onLocationGetFailure() {
        // Failure hides the located-city header and shows the notice header, and
        // onLocationGetSuccess does the exact reverse, so only one header is visible at a time.
        RelativeLayout header = (RelativeLayout) _$_findCachedViewById(R.id.activity_city_list_header);
        header.setVisibility(View.GONE);
        RelativeLayout noticeHeader = (RelativeLayout) _$_findCachedViewById(R.id.activity_city_list_header2);
        noticeHeader.setVisibility(View.VISIBLE);
    }
    
    public void onLocationGetSuccess() {
        RelativeLayout header = (RelativeLayout) _$_findCachedViewById(R.id.activity_city_list_header);
        header.setVisibility(View.VISIBLE);
        RelativeLayout noticeHeader = (RelativeLayout) _$_findCachedViewById(R.id.activity_city_list_header2);
        noticeHeader.setVisibility(View.GONE);
    }
    
    @Override
    public void onItemClick(View v, int position) {
        // The position indexes mCityList directly, so the adapter's rows must keep this list's
        // order.
        finishPage(this.mCityList.get(position));
    }
    
    /**
     * Unlike the located-city path, this builds a fresh Intent, so the caller sees only the "city"
     * extra.
     */
    public final void finishPage(CityInfo info) {
        getMApp().setCurrentCityInfo(info);
        Intent intent = new Intent();
        intent.putExtra("city", info);
        setResult(10086, intent);
        finish();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // For example, the first call for the recycler view id misses, calls findViewById and
        // stores the view, and the next two calls in initRecyclerView return the stored view. A
        // null lookup is stored as null and is repeated on the next call.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // After clearing, every later lookup goes back to findViewById.
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    @Override
    public String setPageId() {
        return "city-select";
    }
    
    public CitySelectActivity() {
        super();
    }
    
    /**
     * Launch helpers, where the caller gets the chosen city back in onActivityResult under its own
     * requestCode.
     */
    public static final class Companion {
        
        public final void start(BaseActivity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, CitySelectActivity.class), requestCode);
        }
        
        public final void start(BaseActivity activity, int requestCode, String currentCity) {
            Intent intent = new Intent(activity, CitySelectActivity.class);
            // Passes a plain name under the same "city" key that the result later fills with a
            // CityInfo.
            intent.putExtra("city", currentCity);
            activity.startActivityForResult(intent, requestCode);
        }
        
        public Companion() {
            super();
        }
    }
}
