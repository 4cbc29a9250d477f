/*
 * Keeps the list behind the income-type rows. On a row click it opens showSalaryIntroDialog for
 * the entry at that position, with the entry's title as the heading and its description as the
 * body.
 */
package app.jobking.activity.listener;

import android.view.View;

import java.util.ArrayList;

import app.callback.ItemClickCallback;
import cn.garnevex.jobking.activity.position.PositionDetailActivity;
import cn.garnevex.jobking.bean.position.PositionTypeDescInfo;

/**
 * A tap on an income-type row (日薪, 周薪, ...) explains it in the detail screen's popup.
 */
public final class PositionTypeClickListener implements ItemClickCallback {
    public final PositionDetailActivity activity;
    public final ArrayList<PositionTypeDescInfo> datas;

    public PositionTypeClickListener(PositionDetailActivity activity, ArrayList<PositionTypeDescInfo> datas) {
        this.activity = activity;
        this.datas = datas;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes datas directly, so the list must be the one the rows were built
        // from; an out-of-range position throws.
        PositionTypeDescInfo info = datas.get(position);
        String desc = info.getDesc();
        // Only the description is defaulted to empty; the title goes through as it is.
        activity.showSalaryIntroDialog(info.getTitle(), desc == null ? "" : desc);
    }
}
