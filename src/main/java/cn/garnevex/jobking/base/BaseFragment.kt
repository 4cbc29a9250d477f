/*
 * Gives subclasses a fixed setup order for their fragments. onAttach stores the host as
 * BaseActivity, and onCreateView inflates the layout id returned by initLayout. onActivityCreated
 * then calls initParams, initViews, setListeners and initData in that order, so views exist before
 * subclasses use them. A lazily created map caches views by id; the empty-view helper and the
 * lookup aliases share it, and onDestroyView empties it. Toast, login-check and login-navigation
 * helpers are also provided.
 */
package cn.garnevex.jobking.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.garnevex.jobking.R
import cn.garnevex.jobking.activity.user.LoginActivity

import util.ToastHelper
import util.LoginHelper
import util.ShapeHelper
import util.StringUtil

abstract class BaseFragment : Fragment() {
    private lateinit var mContentView: View
    lateinit var mBaseActivity: BaseActivity
    private var viewCache: HashMap<Int, View?>? = null

    fun showToast(s: String?) {
        // Null or empty strings show nothing, and the toast uses the application context.
        if (StringUtil.isNotEmpty(s)) ToastHelper.show(context!!.applicationContext, s!!)
    }

    fun gotoLogin() {
        val intent = Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The login screen is started for a result with request code 5, so its answer returns
        // through this fragment's onActivityResult. The flags reuse a login activity already on
        // the stack instead of adding another.
        startActivityForResult(intent, 5)
    }

    fun hasLogin(): Boolean {
        // The user counts as logged in when LoginHelper holds a non-empty value under "token".
        return StringUtil.isEmpty(LoginHelper.getString(context!!, "token")).not()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initParams()
        initViews()
        setListeners()
        initData()
    }


    open fun setListeners() {

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host activity that is not a BaseActivity makes this cast throw.
        mBaseActivity = activity as BaseActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = initLayout()
        // Zero or negative ids throw here instead of reaching the inflater.
        if (layoutId <= 0) {
            throw Exception("invalid layout id")
        }
        mContentView = LayoutInflater.from(activity).inflate(layoutId, null)
        return mContentView
    }

    abstract fun initLayout(): Int

    abstract fun initParams()

    abstract fun initViews()

    abstract fun initData()

    fun Log(msg: String) {
        Log.d("qian", msg)
    }

    fun showEmptyView(imgId: Int, title: String, content: String? = null, btnText: String? = null, listener: View.OnClickListener? = null) {
        (findCachedView(R.id.empty_view_img) as ImageView).setBackgroundResource(imgId)
        (findCachedView(R.id.empty_view_title) as AppCompatTextView).text = title
        // An optional part is hidden when its text is null or empty, and shown with that text
        // otherwise.
        if (StringUtil.isEmpty(content)) {
            (findCachedView(R.id.empty_view_content) as AppCompatTextView).visibility = View.GONE
        } else {
            (findCachedView(R.id.empty_view_content) as AppCompatTextView).visibility = View.VISIBLE
            (findCachedView(R.id.empty_view_content) as AppCompatTextView).text = content
        }
        if (StringUtil.isEmpty(btnText)) {
            (findCachedView(R.id.empty_view_btn) as AppCompatButton).visibility = View.GONE
        } else {
            (findCachedView(R.id.empty_view_btn) as AppCompatButton).visibility = View.VISIBLE
            (findCachedView(R.id.empty_view_btn) as AppCompatButton).text = btnText
            ShapeHelper.setShape(findCachedView(R.id.empty_view_btn) as AppCompatButton, resources.getColor(R.color.blue_0098FF), radius = resources.getDimension(R.dimen.dp_5))
            // With a null listener, the button keeps whatever click listener it had before.
            listener?.let {
                (findCachedView(R.id.empty_view_btn) as AppCompatButton).setOnClickListener(it)
            }
        }
    }

    // Looks up a view inside the fragment's view, caching it by id
    open fun findCachedView(id: Int): View? {
        viewCache.let {
            if (viewCache == null) {
                viewCache = HashMap()
            }
        }
        // Failed lookups are not stored, so a later call searches again. If the fragment has no
        // view yet, the result is null.
        var result = viewCache!![id]
        if (result == null) {
            result = view?.findViewById<View>(id) ?: return null
            viewCache!![id] = result
        }
        return result
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    // The names Java subclasses override for the same view cache
    open fun `_$_findCachedViewById`(id: Int): View? = findCachedView(id)

    open fun `_$_clearFindViewByIdCache`() = clearViewCache()

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared here because the cached views belong to the destroyed hierarchy and
        // would be stale after the view is recreated.
        clearViewCache()
    }
}
