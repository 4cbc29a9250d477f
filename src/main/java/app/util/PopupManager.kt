/*
 * A singleton that builds dialogs from one shared layout and popups from their own layouts. It
 * keeps a reference to the one that is open of each kind. Each show method first closes the
 * previous one of its kind, so at most one of each kind is open. Java click listeners reach the
 * dismiss methods through instance. Closing goes through quietly, and the stored field is cleared
 * afterwards. The fields are unsynchronized, and since they hold views, all calls belong on the
 * main thread.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.callback.ItemClickCallback
import cn.garnevex.jobking.R
import cn.garnevex.jobking.adapter.user.SupplierListAdapter
import cn.garnevex.jobking.base.BaseActivity
import cn.garnevex.jobking.bean.user.SupplierInfo

/**
 * Opens the app's dialogs and popups and keeps the one showing of each kind, so a click
 * listener can close it: the notice dialog, the cancel/confirm dialog, the supplier list and the
 * bank card list.
 */
object PopupManager {
    /**
     * This exposes the object to Java as a static field, so Java code can write
     * PopupManager.instance.
     */
    @JvmField
    val instance = this

    private var noticeDialog: Dialog? = null
    private var cancelConfirmDialog: Dialog? = null
    private var supplierPopup: PopupWindow? = null
    private var bindingCardsPopup: PopupWindow? = null
    private var fullscreenPopup: PopupWindow? = null

    /**
     * These static accessors let Java code read the current popups. The manager argument is the
     * object itself.
     */
    @JvmStatic
    fun getBindingCardsPopup(manager: PopupManager): PopupWindow? = manager.bindingCardsPopup

    @JvmStatic
    fun getFullscreenPopup(manager: PopupManager): PopupWindow? = manager.fullscreenPopup

    // One dialog: title (hidden when empty), text, a confirm button and, when given, a cancel button
    private fun createDialog(context: Context, title: String?, content: CharSequence?, confirmText: String?,
                             confirmListener: View.OnClickListener, cancelListener: View.OnClickListener?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null)
        val titleView = view.findViewById<AppCompatTextView>(R.id.dialog_common_title)
        // Without a non-empty title, the title view keeps the visibility the layout gives it.
        if (!title.isNullOrEmpty()) {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }
        val contentView = view.findViewById<AppCompatTextView>(R.id.dialog_common_content)
        contentView.text = content
        // Null and empty content both hide the text view.
        contentView.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        val confirmView = view.findViewById<AppCompatTextView>(R.id.dialog_common_confirm)
        // Without confirmText, the layout's own button label stays.
        confirmText?.let { confirmView.text = it }
        confirmView.setOnClickListener(confirmListener)
        cancelListener?.let {
            val cancelView = view.findViewById<AppCompatTextView>(R.id.dialog_common_cancel)
            cancelView.visibility = View.VISIBLE
            cancelView.setOnClickListener(it)
        }
        val dialog = Dialog(context)
        dialog.setContentView(view)
        // The dialog is shown before it is returned, so the caller stores a dialog that is already
        // open.
        dialog.show()
        return dialog
    }

    // A dialog or popup whose page has gone can't be closed any more; it is only forgotten
    private fun quietly(close: () -> Unit) = try {
        close()
    } catch (e: RuntimeException) {
    }

    /**
     * The old notice dialog is closed before the lambda builds the new one, so two never overlap.
     */
    private fun showNotice(dialog: () -> Dialog) {
        dismissNoticeDialog()
        noticeDialog = dialog()
    }

    /**
     * The notice variants differ only in their listeners and labels. Plain and spanned notices use
     * different close listeners and have no cancel button.
     */
    fun showNoticeDialog(context: Context, content: String) =
            showNotice { createDialog(context, null, content, null, ClosePanelClickListener.INSTANCE, null) }

    fun showSpannedNoticeDialog(context: Context, content: CharSequence) =
            showNotice { createDialog(context, null, content, null, DismissPanelClickListener.INSTANCE, null) }

    /**
     * The title/content form adds a cancel button with CancelPanelClickListener. The tip form
     * below has only the confirm button, labelled 确定.
     */
    fun showTitleContentDialog(context: Context, title: String, content: String, clickListener: View.OnClickListener) =
            showNotice { createDialog(context, title, content, "确定", clickListener, CancelPanelClickListener.INSTANCE) }

    fun showTipDialog(context: Context, title: String, content: String, clickListener: View.OnClickListener) =
            showNotice { createDialog(context, title, content, "确定", clickListener, null) }

    fun dismissNoticeDialog() {
        // The field is cleared even when dismiss throws, so the old dialog is not dismissed again
        // later.
        quietly { noticeDialog?.dismiss() }
        noticeDialog = null
    }

    /**
     * Asks before an action: cancel closes the dialog unless another cancel listener is given;
     * the confirm listener is left to close it.
     */
    fun showCancelConfirmDialog(context: Context, title: String, content: String? = null, confirmText: String,
                                cancelListener: View.OnClickListener? = null, clickListener: View.OnClickListener) {
        dismissCancelConfirmDialog()
        // For example, with cancelListener omitted, a tap on cancel calls
        // dismissCancelConfirmDialog through CancelConfirmDismissClickListener.INSTANCE.
        cancelConfirmDialog = createDialog(context, title, content, confirmText, clickListener,
                cancelListener ?: CancelConfirmDismissClickListener.INSTANCE)
    }

    fun dismissCancelConfirmDialog() {
        quietly { cancelConfirmDialog?.dismiss() }
        cancelConfirmDialog = null
    }

    /**
     * The supplier list below anchor; picking one closes the list and goes to callback.
     */
    fun showSupplierList(activity: BaseActivity, list: ArrayList<SupplierInfo>, current: SupplierInfo?,
                         callback: ItemClickCallback, anchor: View, dismissListener: PopupWindow.OnDismissListener) {
        dismissSupplierPopup()
        val view = LayoutInflater.from(activity).inflate(R.layout.pop_supplier_list, null)
        val adapter = SupplierListAdapter(activity, list, current)
        adapter.setOnItemClickListener(ViewForwardingListener(callback))
        val listView = view.findViewById<RecyclerView>(R.id.pop_supplier_list_recyclerView)
        listView.layoutManager = LinearLayoutManager(activity)
        listView.adapter = adapter
        // The popup is focusable and outside touches count, so a tap outside it or the back key
        // closes it. Either way, dismissListener then runs.
        val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.isOutsideTouchable = true
        popup.setOnDismissListener(dismissListener)
        supplierPopup = popup
        popup.showAsDropDown(anchor)
    }

    fun dismissSupplierPopup() {
        quietly { supplierPopup?.dismiss() }
        supplierPopup = null
    }

    /**
     * The bank cards at the bottom of the screen, the page dimmed behind them; its last row adds
     * a new card.
     */
    fun showBindingCardsPopup(activity: BaseActivity, adapter: RecyclerView.Adapter<*>) {
        // The old popup is closed but its field is not cleared, because the field is overwritten a
        // few lines below.
        quietly { bindingCardsPopup?.dismiss() }
        val view = LayoutInflater.from(activity).inflate(R.layout.pop_binding_cards, null)
        val listView = view.findViewById<RecyclerView>(R.id.pop_binding_cards_list)
        listView.layoutManager = LinearLayoutManager(activity)
        listView.adapter = adapter
        view.findViewById<View>(R.id.pop_binding_cards_close).setOnClickListener(PopupDismissClickListener.INSTANCE)
        view.findViewById<View>(R.id.pop_binding_cards_add).setOnClickListener(BindCardDismissClickListener(activity))
        val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setOnDismissListener(ActivityDimResetListener(activity))
        bindingCardsPopup = popup
        // The window is dimmed to alpha 0.5 before the popup shows. The dismiss listener set above
        // is the one that runs when it closes.
        activity.setBackgroundAlpha(0.5f)
        // The popup is placed on the decor view with Gravity.BOTTOM and zero offsets, so it sits
        // on the bottom edge across the full width.
        popup.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
