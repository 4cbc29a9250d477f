/*
 * Item click handler for the supplier list on the home screen. It makes the clicked supplier the
 * App's current one and saves its text form under the selectedSupplier preference key. It then
 * shows the supplier's name on the label and reloads the position list from page 1. These steps
 * run in that order, with the reload last.
 */
package app.fragment.listener;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import app.callback.ItemClickCallback;
import app.presenter.HomePresenter;
import cn.garnevex.jobking.R;
import cn.garnevex.jobking.bean.user.SupplierInfo;
import cn.garnevex.jobking.fragment.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

import util.LoginHelper;

public final class SupplierItemClickListener implements ItemClickCallback {
    public final HomeFragment fragment;

    public SupplierItemClickListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Object obj = HomeFragment.getSupplierList(fragment).get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "mSupplierList[position]");
        SupplierInfo supplierInfo = (SupplierInfo) obj;
        fragment.getMBaseActivity().getMApp().setCurrentSupplier(supplierInfo);
        Context context = fragment.getContext();
        // A missing context throws here, after the App's current supplier has already changed. The
        // preference, label and list are then left unchanged.
        if (context == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        // The stored value is String.valueOf of the App's current supplier, meaning its toString,
        // or the text null if the App returns none.
        LoginHelper.INSTANCE.putString(context, "selectedSupplier", String.valueOf(fragment.getMBaseActivity().getMApp().getCurrentSupplier()));

        AppCompatTextView fragment_home_supplier_tv = (AppCompatTextView) fragment.findCachedView(R.id.fragment_home_supplier_tv);
        Intrinsics.checkExpressionValueIsNotNull(fragment_home_supplier_tv, "fragment_home_supplier_tv");
        fragment_home_supplier_tv.setText(supplierInfo.getSupplierName());

        HomeFragment.setCurrentPage(fragment, 0x01);
        HomePresenter presenter = HomeFragment.getPresenter(fragment);
        if (presenter == null) {
            Intrinsics.throwNpe();
        }
        presenter.loadPositions(null, HomeFragment.getCurrentPage(fragment), false);
    }

}
