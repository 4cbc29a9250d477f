/*
 * Job search screen with two stages. Typing in the search box sends a debounced summary search and
 * lists the matches. Submitting from the keyboard, or tapping a history tag, a summary row or the
 * guide line, runs a full paged search. That full search swaps the edit box for a read-only label
 * holding the keyword, and pulling to refresh or loading more re-reads the keyword from that
 * label. The public on... methods take the results of the presenter's searches. The private
 * show... helpers switch between the history, guide, summary, result and empty views.
 */
package cn.garnevex.jobking.activity.position

import android.content.Context
import android.content.Intent
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import cn.garnevex.jobking.R
import cn.garnevex.jobking.adapter.position.CommonPositionAdapter
import cn.garnevex.jobking.adapter.position.PositionSearchSummaryRetAdapter
import cn.garnevex.jobking.base.BaseActivity
import cn.garnevex.jobking.bean.position.PositionDetailInfo
import cn.garnevex.jobking.bean.position.PositionSearchSummaryRet
import cn.garnevex.jobking.listener.KeyboardListener
import app.constants.AppConfig
import app.position.PositionSearchPresenter

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_position_search_summary.*

import util.ShapeHelper
import util.LoginHelper

import java.util.concurrent.TimeUnit

/**
 * 职位搜索页
 */
class PositionSearchActivity : BaseActivity(), View.OnClickListener, KeyboardListener.KeyBoardChangeListener {
    companion object {
        /**
         * Starts this screen with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PositionSearchActivity::class.java))
        }
    }

    /**
     * Built with this activity in initParams; summary and full searches go out through it.
     */
    private lateinit var presenter: PositionSearchPresenter
    private lateinit var summaryAdapter: PositionSearchSummaryRetAdapter
    private lateinit var recyclerAdapter: LRecyclerViewAdapter
    private lateinit var keyboardListener: KeyboardListener
    private lateinit var searchRetAdapter: CommonPositionAdapter
    /**
     * The lists are only cleared and refilled in place by the result callbacks and history
     * helpers, and the adapters built in initViews index into these same fields on click.
     */
    private var summarySearchRetList: ArrayList<PositionSearchSummaryRet> = arrayListOf()
    /**
     * Recent keywords, newest first, at most 10 after saveSearchKeyWord runs; persisted under
     * "searching_history".
     */
    private var searchingHistoryList: ArrayList<String> = arrayListOf()
    private var searchRetList: ArrayList<PositionDetailInfo> = arrayListOf()

    /**
     * Mirrors the keyboard state reported through onKeyboardChange, so showSoftInput can skip
     * opening a keyboard that is already up.
     */
    private var keyboardOpen = false

    /**
     * Page of the current full search: reset to 1 for a new keyword or refresh, raised by
     * load-more, and lowered again when a later page fails.
     */
    private var currentPage = 1

    override fun initLayout() = R.layout.activity_position_search_summary

    override fun setPageId(): String? = "search-summary"

    override fun initData() {

    }

    override fun initParams() {
        presenter = PositionSearchPresenter(this)
        keyboardListener = KeyboardListener(this)
        keyboardListener.setKeyBoardChangeListener(this)
        // Loads the saved history before initViews decides whether to show the history group.
        searchingHistoryList = LoginHelper.getList(this, "searching_history")
    }

    override fun initViews() {
        ShapeHelper.setShape(activity_position_search_input_btn, resources.getColor(R.color.commonBackground), radius = resources.getDimension(R.dimen.dp_3))
        ShapeHelper.setShape(activity_position_search_input_tv, resources.getColor(R.color.commonBackground), radius = resources.getDimension(R.dimen.dp_3))
        // The watcher is set up before any list is built. The history group is shown only if the
        // loaded history is non-empty.
        addTextWatcher()
        initSummarySearchRecyclerView()
        showSearchingHistoryViews(true)
        initSearchRetRecyclerView()
    }

    override fun setListeners() {
        activity_position_search_cancel_btn.setOnClickListener(this)
        activity_position_search_inputClear_btn.setOnClickListener(this)
        activity_position_search_history_clear_btn.setOnClickListener(this)
        activity_position_search_input_tv.setOnClickListener(this)
        activity_position_search_inputClear_cover.setOnClickListener(this)
        activity_position_search_arrow.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // The back arrow and the cancel button both close the screen.
        when (view!!.id) {
            R.id.activity_position_search_arrow,
            R.id.activity_position_search_cancel_btn -> {
                finish()
            }
            R.id.activity_position_search_history_clear_btn -> {
                clearSearchingHistory()
            }
            R.id.activity_position_search_inputClear_btn -> {
                inputClean()
            }
            R.id.activity_position_search_input_tv -> {
                // Read before hideSearchInputCover, which blanks the label. The keyword then goes
                // back into the edit box for editing.
                val str = activity_position_search_input_tv.text
                hideSearchInputCover()
                setSearchInput(str)
            }
            R.id.activity_position_search_inputClear_cover -> {
                // Tapping the clear area on the cover drops the submitted keyword completely and
                // shows an empty edit box.
                hideSearchInputCover()
                inputClean()
            }
        }
    }

    /**
     * 设置对输入框的监听处理，使输入框出现删除所有内容按钮。
     * 检测到回车键则执行搜索功能，保存搜索记录
     */
    private fun addTextWatcher() {
        // textChanges emits the current text on subscribe; skip(1) drops it. debounce then waits
        // 500 ms of no typing: "d", "de", "dev" typed quickly give one summary search for "dev".
        // Debounce delivers off the main thread, so observeOn must come before any view is
        // touched.
        RxTextView.textChanges(activity_position_search_input_btn)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.toString() }
                .subscribe { keyword ->
                    if (keyword.isEmpty()) {
                        activity_position_search_inputClear_btn.visibility = View.GONE
                        // Clearing the box hides the guide and summary list;
                        // showSearchSummaryRet(false) brings the history back.
                        showSearchingGuideViews(false)
                        showSearchSummaryRet(false)
                    } else {
                        activity_position_search_inputClear_btn.visibility = View.VISIBLE
                        positionSummarySearch(keyword)
                    }
                }
        // Only the search action triggers a full search. Returning false leaves the action
        // unconsumed for default handling.
        activity_position_search_input_btn.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = activity_position_search_input_btn.text.toString()
                showSearchInputCover(keyword)
                positionSearchFirstPage(keyword)
            }
            false
        }
    }

    /**
     * 刷新搜索总览数据
     */
    private fun refreshSummaryList() {
        /*如果总览数据为空，则执行空布局处理*/
        if (summarySearchRetList.isEmpty()) {
            // No summary matches: offer a full search for the typed text through the guide line
            // instead.
            showSearchingGuideViews(true)
        } else {
            showSearchingGuideViews(false)
            summaryAdapter.notifyDataSetChanged()
            /*否则显示总览列表*/
            showSearchSummaryRet(true)
        }
    }

    /**
     * 显示搜索历史内容
     */
    private fun refreshSearchingHistory() {
        // Tags are rebuilt from scratch on each call, so the order always matches
        // searchingHistoryList.
        activity_position_search_searchingHistory_list.removeAllViews()
        for (str: String in searchingHistoryList) {
            val tagView = LayoutInflater
                    .from(this)
                    .inflate(R.layout.item_position_search_tag, activity_position_search_searchingHistory_list, false) as AppCompatTextView
            // Labels over 40 chars keep the first 37 and add "...", so a 50-char keyword shows as
            // 40 chars. The click below searches with the full keyword.
            tagView.text = if (str.length > 40)
                StringBuilder(str).apply {
                    replace(37, str.length, "...")
                }.toString()
            else
                str
            tagView.setOnClickListener {
                // Each tag's click searches with its own keyword, not the truncated label.
                val keyword = str
                showSearchInputCover(keyword)
                positionSearchFirstPage(keyword)
            }
            ShapeHelper.setShape(tagView, resources.getColor(R.color.gray_F7F7F7), radius = 3f)
            activity_position_search_searchingHistory_list.addView(tagView)
        }
        activity_position_search_searchingHistory_list.relayoutToAlign()
    }

    /**
     * 清空搜索历史，并设置对应显示
     */
    private fun clearSearchingHistory() {
        searchingHistoryList.clear()
        // Clears memory and storage, then hides the group. showSearchingHistoryViews(false) hides
        // it whatever the list holds.
        LoginHelper.remove(this, "searching_history")
        showSearchingHistoryViews(false)
    }

    private fun positionSearchFirstPage(keyword: String) {
        // A fresh search or pull-to-refresh restarts at page 1, so onSearchSuccess replaces rather
        // than appends.
        currentPage = 1
        positionSearch(keyword, currentPage)
    }

    private fun loadingComplete() {
        // Ends the list's refresh or load-more state. Every success and failure path calls this so
        // the spinner does not stay up.
        activity_position_search_detail_recyclerView.refreshComplete(AppConfig.PAGE_SIZE)
    }

    private fun refreshSearchRetList() {
        // An empty first page shows the empty layout. A later page only appends, so it cannot
        // leave the list empty.
        if (searchRetList.size <= 0) {
            showEmptyView(true)
            loadingComplete()
        } else {
            showSearchingRet(true)
            loadingComplete()
            recyclerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 显示或隐藏 搜索历史 相关view
     */
    private fun showSearchingHistoryViews(show: Boolean) {
        // Showing needs both the request and a non-empty history. Otherwise the group is hidden,
        // so callers can pass true freely.
        if (show && !searchingHistoryList.isEmpty()) {
            activity_position_search_searchingHistory_group.visibility = View.VISIBLE
            refreshSearchingHistory()
        } else {
            activity_position_search_searchingHistory_group.visibility = View.GONE
        }
    }

    /**
     * 根据输入的文字显示或隐藏搜索的引导文字
     */
    private fun showSearchingGuideViews(show: Boolean) {
        // Hides history and the result group, then labels the guide with the current box text,
        // e.g. 搜索"java".
        if (show) {
            showSearchingHistoryViews(false)
            activity_position_search_search_guide_group.visibility = View.VISIBLE
            activity_position_search_recyclerView_group.visibility = View.GONE
            val searchText = activity_position_search_input_btn.text
            activity_position_search_guide.text = "搜索\"$searchText\""
            activity_position_search_guide.setOnClickListener {
                val keyword = searchText.toString()
                showSearchInputCover(keyword)
                positionSearchFirstPage(keyword)
            }
        } else
            activity_position_search_search_guide_group.visibility = View.GONE
    }

    /**
     * 显示搜索结果列表
     */
    private fun showSearchingRet(show: Boolean) {
        // Result view: the summary list and empty layout are hidden inside the shared group.
        // Hiding the result view brings history back.
        if (show) {
            activity_position_search_recyclerView_group.visibility = View.VISIBLE
            activity_position_search_empty_group.visibility = View.GONE
            activity_position_search_summary_recyclerView.visibility = View.GONE
            activity_position_search_detail_recyclerView.visibility = View.VISIBLE
            showSearchingHistoryViews(false)
        } else {
            activity_position_search_recyclerView_group.visibility = View.GONE
            activity_position_search_detail_recyclerView.visibility = View.GONE
            showSearchingHistoryViews(true)
        }
    }

    private fun positionSearch(keyword: String, page: Int) {
        // The keyword is saved before the request is sent. A refresh or load-more of the same
        // keyword therefore moves it to the front again.
        saveSearchKeyWord(keyword)
        presenter.searchPositions(keyword, page)
    }

    private fun positionSummarySearch(keyword: String) {
        presenter.searchSummary(keyword)
    }

    private fun gotoPositionDetail(positionId: String) {
        PositionDetailActivity.start(this, positionId, "position-search")
    }

    private fun saveSearchKeyWord(keyword: String) {
        // Duplicates move to the front instead of repeating. With 10 saved and a new keyword, the
        // list reaches 11 and the oldest (last) is dropped; with a repeated keyword the size stays
        // the same.
        if (searchingHistoryList.contains(keyword)) {
            searchingHistoryList.remove(keyword)
        }
        searchingHistoryList.add(0, keyword)
        if (searchingHistoryList.size > 10)
            searchingHistoryList.removeAt(searchingHistoryList.size - 1)
        // Saved and redrawn on every search, even while the history group is hidden.
        LoginHelper.putList(this, "searching_history", searchingHistoryList)

        refreshSearchingHistory()
    }

    private fun showSearchSummaryRet(show: Boolean) {
        if (show) {
            // Summary view shares the group with the detail list, so the detail list is hidden
            // while summary rows show.
            activity_position_search_recyclerView_group.visibility = View.VISIBLE
            activity_position_search_summary_recyclerView.visibility = View.VISIBLE
            activity_position_search_detail_recyclerView.visibility = View.GONE
            showSearchingHistoryViews(false)
        } else {
            activity_position_search_recyclerView_group.visibility = View.GONE
            activity_position_search_summary_recyclerView.visibility = View.GONE
            showSearchingHistoryViews(true)
        }
    }

    private fun initSearchRetRecyclerView() {
        searchRetAdapter = CommonPositionAdapter(this, searchRetList).apply {
            // Opens detail for the tapped result, looked up by position in searchRetList.
            setOnRecyclerViewItemClickListener { position ->
                gotoPositionDetail(searchRetList[position].id)
            }
        }
        recyclerAdapter = LRecyclerViewAdapter(searchRetAdapter)
        activity_position_search_detail_recyclerView.adapter = recyclerAdapter
        val layoutManager = LinearLayoutManager(this)
        activity_position_search_detail_recyclerView.layoutManager = layoutManager
        // Refresh and load-more both take the keyword from the cover label set by
        // showSearchInputCover, not from the edit box.
        activity_position_search_detail_recyclerView.setPullRefreshEnabled(true)
        activity_position_search_detail_recyclerView.setOnRefreshListener {
            positionSearchFirstPage(activity_position_search_input_tv.text.toString())
        }
        activity_position_search_detail_recyclerView.setOnLoadMoreListener {
            // Page is raised before the request; onSearchFailure lowers it back if that page
            // fails.
            currentPage++
            positionSearch(activity_position_search_input_tv.text.toString(), currentPage)
        }
    }

    private fun initSummarySearchRecyclerView() {
        summaryAdapter = PositionSearchSummaryRetAdapter(this, summarySearchRetList).apply {
            setOnRecyclerViewItemClickListener { position ->
                val keyword = summarySearchRetList[position].name
                showSearchInputCover(keyword)
                positionSearchFirstPage(keyword)
            }
        }
        activity_position_search_summary_recyclerView.adapter = summaryAdapter
        activity_position_search_summary_recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun setSearchInput(sequence: CharSequence) {
        // Re-enables and focuses the edit box, puts the cursor at the end, e.g. position 4 for
        // "java", and asks for the keyboard.
        activity_position_search_input_btn.setText(sequence)
        activity_position_search_input_btn.isEnabled = true
        activity_position_search_input_btn.requestFocus()
        activity_position_search_input_btn.setSelection(sequence.length)
        showSoftInput(activity_position_search_input_btn)
    }

    /**
     * 键盘未弹出时，弹出软键盘
     */
    private fun showSoftInput(view: View) {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED is only sent while the keyboard is believed closed.
        if (!keyboardOpen) {
            manager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        }
    }

    fun onSearchFailure(msg: String) {
        showToast(msg)
        // a failed load-more page is asked for again by the next load-more
        if (currentPage > 1) currentPage--
        loadingComplete()
    }

    fun onSummarySearchFailure(msg: String) {
        showToast(msg)
        loadingComplete()
        showSearchSummaryRet(false)
    }

    fun onSearchSuccess(list: java.util.ArrayList<PositionDetailInfo>) {
        // Load-more stays on only after a full page: fewer than PAGE_SIZE items means there is
        // nothing more to fetch.
        activity_position_search_detail_recyclerView.setLoadMoreEnabled(list.size >= AppConfig.PAGE_SIZE)
        // Page 1 replaces the results and later pages append.
        if (currentPage == 1) {
            searchRetList.clear()
        }
        searchRetList.addAll(list)
        refreshSearchRetList()
    }

    fun onSummarySearchSuccess(list: java.util.ArrayList<PositionSearchSummaryRet>) {
        activity_position_search_detail_recyclerView.setLoadMoreEnabled(list.size >= AppConfig.PAGE_SIZE)
        // Each summary response fully replaces the previous one.
        summarySearchRetList.clear()
        summarySearchRetList.addAll(list)
        refreshSummaryList()
    }

    /**
     * 显示或隐藏 空布局
     */
    private fun showEmptyView(show: Boolean) {
        if (show) {
            // Empty layout lives in the same group as both lists; both lists are hidden and
            // history is suppressed.
            activity_position_search_recyclerView_group.visibility = View.VISIBLE
            activity_position_search_empty_group.visibility = View.VISIBLE
            activity_position_search_summary_recyclerView.visibility = View.GONE
            activity_position_search_detail_recyclerView.visibility = View.GONE
            showSearchingHistoryViews(false)
        } else {
            activity_position_search_recyclerView_group.visibility = View.GONE
            activity_position_search_empty_group.visibility = View.GONE
            showSearchingHistoryViews(true)
        }
    }

    private fun showSearchInputCover(str: String) {
        // After a search is submitted, the edit group is made INVISIBLE rather than GONE and a
        // read-only label holding the keyword is shown in its place.
        activity_position_search_input_cover_group.visibility = View.VISIBLE
        activity_position_search_input_group.visibility = View.INVISIBLE
        activity_position_search_input_tv.text = str
    }

    private fun hideSearchInputCover() {
        activity_position_search_input_cover_group.visibility = View.GONE
        activity_position_search_input_group.visibility = View.VISIBLE
        // Blanking the label also empties the keyword that refresh and load-more read.
        activity_position_search_input_tv.text = ""
    }

    private fun inputClean() {
        // The text watcher sees the empty text after its debounce and hides the guide and summary,
        // which brings history back.
        activity_position_search_input_btn.setText(null)
        activity_position_search_inputClear_btn.visibility = View.GONE
    }

    override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
        // Stores the last reported keyboard state for showSoftInput.
        keyboardOpen = isShow
    }
}
