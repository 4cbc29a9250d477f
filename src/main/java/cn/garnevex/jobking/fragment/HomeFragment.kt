/*
 * Shows a paged list of positions for the current city and supplier, and lets the user pick a
 * city, a supplier or open search. initParams creates the HomePresenter, initViews builds the
 * list, and initData asks the presenter for suppliers. The presenter answers through
 * onSupplierListGetSuccess or onSupplierListGetFailure, both of which then request positions for
 * mCurrentPage. Those results come back to onPositionListGetSuccess, which replaces or appends to
 * mPositionList before refreshList updates the view. The companion accessors let the listener
 * classes read and change the private page counter, presenter and lists.
 */
package cn.garnevex.jobking.fragment

import android.content.Intent
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.garnevex.jobking.R
import cn.garnevex.jobking.activity.MainActivity
import cn.garnevex.jobking.activity.common.CitySelectActivity
import cn.garnevex.jobking.activity.position.PositionSearchActivity
import cn.garnevex.jobking.adapter.position.CommonPositionAdapter
import cn.garnevex.jobking.base.BaseFragment
import cn.garnevex.jobking.bean.common.CityInfo
import cn.garnevex.jobking.bean.common.LocationInfo
import cn.garnevex.jobking.bean.position.PositionDetailInfo
import cn.garnevex.jobking.bean.user.SupplierInfo
import cn.garnevex.jobking.decoration.LineSplitDecoration
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.constants.AppConfig
import app.fragment.listener.HomeLoadMoreListener
import app.presenter.HomePresenter
import app.fragment.listener.HomeRefreshListener
import app.fragment.listener.PositionItemClickListener
import app.fragment.listener.RetryClickListener
import app.fragment.listener.SupplierItemClickListener
import app.fragment.listener.SupplierPopupDismissListener
import app.util.PopupManager
import app.util.StatParams
import util.LoginHelper
import util.ShapeHelper

class HomeFragment : BaseFragment(),View.OnClickListener{

    /**
     * Assigned only in initParams, so every mPresenter!! below depends on initParams having run
     * first.
     */
    private var mPresenter: HomePresenter ?= null
    private var mAdapter: LRecyclerViewAdapter ?= null
    /**
     * Set to true on both location success and location failure; until then a tap on the location
     * views only shows a toast.
     */
    private var mLocateDone = false
    /**
     * The same list instance is handed to CommonPositionAdapter, so it is mutated in place and
     * never reassigned; the adapter sees changes through notifyDataSetChanged.
     */
    private var mPositionList = ArrayList<PositionDetailInfo>()
    /**
     * Page numbers start at 1, and page 1 means the next result replaces the list instead of
     * appending to it.
     */
    private var mCurrentPage = 1
    /**
     * Holds the full city name; the label may show a shortened form.
     */
    private var mCurrentCity = ""
    private var mSupplierList = ArrayList<SupplierInfo>()

    override fun initLayout(): Int {
        return R.layout.fragment_home
    }

    override fun initData() {
        // Positions are requested only after the supplier request answers, from either supplier
        // callback.
        mPresenter!!.loadSuppliers()
    }

    override fun initParams() {
        mPresenter = HomePresenter(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews() {
        val searchBtn: AppCompatTextView = view!!.findViewById(R.id.title_search_view)
        // Rounds the search box with a 20dp corner radius on a white fill.
        val cornerMedium = resources.getDimension(R.dimen.dp_20)
        ShapeHelper.setShape(
            searchBtn, resources.getColor(R.color.white), radius = cornerMedium
        )

        initRecyclerView()
    }

    override fun setListeners() {
        val searchBtn: AppCompatTextView = view!!.findViewById(R.id.title_search_view)
        searchBtn.setOnClickListener(this)
        val locBtn:AppCompatTextView = view!!.findViewById(R.id.fragment_home_loc_tv)
        locBtn.setOnClickListener(this)
        val supplierGroup:LinearLayout = view!!.findViewById(R.id.fragment_home_supplier_group)
        supplierGroup.setOnClickListener(this)
    }

    fun onLocationFailure() {
        mLocateDone = true
        val locBtn:AppCompatTextView = view!!.findViewById(R.id.fragment_home_loc_tv)
        // Marks locating as done so a tap on the label can still open city selection.
        locBtn.text = "定位失败"
    }

    fun pullToRefreshJobList() {
        mCurrentPage = 1
        loadPositionList(mCurrentPage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 9 is the one gotoSelectCity passes; the result code must also match before
        // the returned city is used.
        if (requestCode == 9 && resultCode == 10086) {
            if (data != null) {
                val city = data.getParcelableExtra<CityInfo>("city")
                invalidateCity(city.name)
                // When a current city is set and it differs from the located city, the stored
                // coordinates are zeroed.
                if (mBaseActivity.mApp.bdLocation!=null && mBaseActivity.mApp.currentCityInfo!=null){
                    if (mBaseActivity.mApp.currentCityInfo!!.name != mBaseActivity.mApp.locCityInfo!!.name){
                        mBaseActivity.mApp.bdLocation!!.latitude = 0.0
                        mBaseActivity.mApp.bdLocation!!.longitude = 0.0
                    }
                }
                // The new city's list starts again from page 1, replacing the old city's list.
                mCurrentPage = 1
                loadPositionList(mCurrentPage)
            }
        }
    }

    override fun onClick(v: View?) {
        if (v != null){
            when(v.id){
                R.id.fragment_home_loc_icon,R.id.fragment_home_loc_tv ->{
                    // Opens city selection with the full, untruncated city name and records a
                    // click stat.
                    if (mLocateDone) {
                        gotoSelectCity(mCurrentCity)
                        mPresenter!!.sendStat(
                            mBaseActivity,
                            StatParams.buildBtnClickParams("home:location")
                        )
                    } else {
                        showToast("系统定位中")
                    }
                }
                R.id.title_search_view -> PositionSearchActivity.start(context!!)
                R.id.fragment_home_supplier_group -> {
                    // With no suppliers loaded yet, a tap retries the supplier request instead of
                    // opening the popup.
                    if (!mSupplierList.isEmpty()){
                        // Turns the arrow upward while the supplier popup is shown.
                        setSupplierArrow(R.drawable.ic_nav_arrow_top)
                        PopupManager.showSupplierList(
                            mBaseActivity,
                            mSupplierList,
                            mBaseActivity.mApp.currentSupplier,
                            SupplierItemClickListener(this),
                            view!!.findViewById(R.id.fragment_home_supplier_group),
                            SupplierPopupDismissListener(this)
                        )
                    }else{
                        mPresenter!!.loadSuppliers()
                    }
                }
            }
        }
    }

    private fun initRecyclerView() {
        // Builds the inner adapter on mPositionList and wraps it in LRecyclerViewAdapter, which
        // the pull-to-refresh and load-more list needs.
        val mDataAdapter = CommonPositionAdapter(mBaseActivity, mPositionList)
        mDataAdapter.setOnItemClickListener(PositionItemClickListener(this))
        mAdapter = LRecyclerViewAdapter(mDataAdapter)

        val recyclerView: LRecyclerView = view!!.findViewById(R.id.fragment_home_positionList)
        recyclerView.adapter = mAdapter
        val mLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = mLayoutManager

        recyclerView.setPullRefreshEnabled(true)
        recyclerView.addItemDecoration(
            LineSplitDecoration(
                context!!,
                resources.getDimension(R.dimen.dp_10).toInt()
            )
        )
        // Both listeners get the fragment itself to drive page changes and reloads.
        recyclerView.setOnRefreshListener(HomeRefreshListener(this))
        recyclerView.setOnLoadMoreListener(HomeLoadMoreListener(this))
    }

    private fun loadingComplete() {
        val recyclerView: LRecyclerView = view!!.findViewById(R.id.fragment_home_positionList)
        // Ends the refresh or load-more state of the list, passing the page size.
        recyclerView.refreshComplete(AppConfig.PAGE_SIZE)
    }

    private fun gotoSelectCity(city: String?) {
        val cityIntent = Intent(activity, CitySelectActivity::class.java)
        cityIntent.putExtra("city", city)
        startActivityForResult(cityIntent, 9)
    }

    /**
     * A null name returns without touching the label or the current city.
     */
    private fun invalidateCity(cityName: String?) {
        var city = cityName
        if (city == null) return
        if (activity != null) {
            val mainActivity = activity as MainActivity
            PopupManager.dismissCancelConfirmDialog()

            mCurrentCity = city
            // Names longer than three characters are cut for the label, so "Shenzhen" shows as
            // "She...".
            if (city.length > 3) {
                city = city.substring(0, 3) + "..."
            }
            val locBtn: AppCompatTextView = view!!.findViewById(R.id.fragment_home_loc_tv)
            locBtn.text = city
            // Linear search by name that stops at the first match; with no match the app's current
            // city stays as it was.
            for (cityInfo in mainActivity.mApp.cities) {
                if (mCurrentCity == cityInfo.name) {
                    mainActivity.mApp.currentCityInfo = cityInfo
                    break
                }
            }
        }
    }

    fun setSupplierArrow(id:Int){
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // intrinsic size first.
        val supplierDrawable = resources.getDrawable(id)
        supplierDrawable.setBounds(
            0,
            0,
            supplierDrawable.intrinsicWidth,
            supplierDrawable.intrinsicHeight
        )
        val supplierTv:AppCompatTextView = view!!.findViewById(R.id.fragment_home_supplier_tv)
        supplierTv.setCompoundDrawables(null, null, supplierDrawable, null)
    }

    fun onSupplierListGetFailure(errorMsg: String?) {
        showToast(errorMsg)
        // A supplier failure still loads positions for the current page, so the list does not stay
        // blank.
        mPresenter!!.loadPositions(null, mCurrentPage, false)
    }

    fun loadPositionList(page: Int) {
        mPresenter!!.loadPositions(null, page, false)
    }

    private fun showEmptyView(show: Boolean) {
        if (show) {
            val recyclerView:ViewGroup = view!!.findViewById(R.id.fragment_home_positionList)
            recyclerView.visibility = View.GONE
            val emptyView:View = view!!.findViewById(R.id.empty_view)
            emptyView.visibility = View.VISIBLE
            val content = getString(R.string.empty_notice_title_position)
            // Calls the BaseFragment overload that takes an icon, text and a retry button; it does
            // not call this method again.
            showEmptyView(R.mipmap.ic_empty_position, content, btnText = "重试", listener = RetryClickListener(this))
        } else {
            val recyclerView:ViewGroup = view!!.findViewById(R.id.fragment_home_positionList)
            recyclerView.visibility = View.VISIBLE
            val emptyView:View = view!!.findViewById(R.id.empty_view)
            emptyView.visibility = View.GONE
        }
    }

    private fun refreshList(list: ArrayList<PositionDetailInfo>) {
        val recyclerView: LRecyclerView = view!!.findViewById(R.id.fragment_home_positionList)
        // Load-more stays on only when the page just received was full; if PAGE_SIZE were 10 and 7
        // items arrived, it turns off.
        recyclerView.setLoadMoreEnabled(list.size >= AppConfig.PAGE_SIZE)
        // The empty view depends on the accumulated list, not on the page just received, so an
        // empty later page keeps the existing rows.
        if (mPositionList.size == 0) {
            showEmptyView(true)
        } else {
            showEmptyView(false)
        }
        loadingComplete()
        mAdapter!!.notifyDataSetChanged()
    }

    fun onSupplierListGetSuccess(content: ArrayList<SupplierInfo>) {
        mSupplierList.clear()
        // Keeps the current supplier when its supplierId is in the new list, and otherwise
        // switches to the first one; content must be non-empty because content[0] is read.
        if (mBaseActivity.mApp.currentSupplier != null){
            if (!suppliersContains(content,mBaseActivity.mApp.currentSupplier!!)){
                mBaseActivity.mApp.currentSupplier = content[0]
            }
        }else{
            mBaseActivity.mApp.currentSupplier = content[0]
        }
        mSupplierList.addAll(content)
        val supplierGroup:LinearLayout = view!!.findViewById(R.id.fragment_home_supplier_group)
        supplierGroup.visibility = View.VISIBLE
        val supplierTv:AppCompatTextView = view!!.findViewById(R.id.fragment_home_supplier_tv)
        supplierTv.text = mBaseActivity.mApp.currentSupplier!!.supplierName
        // Saves the chosen supplier's string form under the "selectedSupplier" key.
        LoginHelper.putString(
            context!!,
            "selectedSupplier",
            mBaseActivity.mApp.currentSupplier.toString()
        )
        mPresenter!!.loadPositions(null, mCurrentPage, false)
    }

    fun onPositionListGetFailure(errorMsg: String?) {
        showToast(errorMsg)
        // Stops the refresh indicator and leaves the list as it was.
        loadingComplete()
    }

    fun onPositionListGetSuccess(list: ArrayList<PositionDetailInfo>) {
        // Page 1 clears and refills the list, and later pages append to it.
        if (mCurrentPage == 1) {
            mPositionList.clear()
            mPositionList.addAll(list)
        } else {
            mPositionList.addAll(list)
        }
        refreshList(list)
    }

    fun onLocationInit(location: LocationInfo) {
        mLocateDone = true
        // Marks locating as done, then applies the located city to the label and the app's current
        // city.
        invalidateCity(location.city)
    }

    /**
     * Matches on supplierId only, so a refreshed object for the same supplier still counts as
     * present.
     */
    private fun suppliersContains(suppliers:ArrayList<SupplierInfo>,info:SupplierInfo):Boolean{
        for (item in suppliers){
            if (item.supplierId == info.supplierId){
                return true
            }
        }
        return false
    }

    /**
     * Static accessors take the fragment explicitly, so code outside this class can reach its
     * private page counter, presenter and lists.
     */
    companion object {
        @JvmStatic
        fun getCurrentPage(fragment: HomeFragment) = fragment.mCurrentPage

        @JvmStatic
        fun setCurrentPage(fragment: HomeFragment, page: Int) {
            fragment.mCurrentPage = page
        }

        @JvmStatic
        fun getPresenter(fragment: HomeFragment) = fragment.mPresenter

        @JvmStatic
        fun getPositionList(fragment: HomeFragment) = fragment.mPositionList

        @JvmStatic
        fun getSupplierList(fragment: HomeFragment) = fragment.mSupplierList
    }
}
