/*
 * Item click handler for the home position list. It looks up the clicked entry, casts it to a
 * position detail, and opens the position detail screen for that entry's id.
 */
package app.fragment.listener;

import android.view.View;

import cn.garnevex.jobking.activity.position.PositionDetailActivity;
import cn.garnevex.jobking.bean.position.PositionDetailInfo;
import cn.garnevex.jobking.fragment.HomeFragment;

import app.callback.ItemClickCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PositionItemClickListener implements ItemClickCallback {

    public final HomeFragment fragment;

    public PositionItemClickListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(@NotNull View view, int position) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The index comes from the adapter, so the fragment's position list must be in the same
        // order as the rows shown. Only the entry's id is passed on to the detail screen.
        Object obj = HomeFragment.getPositionList(fragment).get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "mPositionList[position]");
        PositionDetailInfo positionInfo = (PositionDetailInfo) obj;
        // the last two arguments are their default values: no comeFrom, request code 55
        PositionDetailActivity.Companion.start(fragment.getMBaseActivity(), positionInfo.getId(), null, 55);
    }
}
