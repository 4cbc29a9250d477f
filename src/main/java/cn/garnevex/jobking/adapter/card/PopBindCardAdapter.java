/*
 * Binds a list of banks into a popup list for BindCardStep1Activity. Each row loads the bank icon
 * from a server URL built from the bank's abbreviation, shows its short name, and shows a mark
 * when that name equals the activity's current card. Row clicks go to a PopBindCardClickListener
 * built with this adapter and the row position, and setListener stores an item callback on the
 * adapter.
 */
package cn.garnevex.jobking.adapter.card;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.adapter.click.card.PopBindCardClickListener;
import app.callback.ItemClickCallback;
import app.net.Client;
import app.util.BannerImageLoader;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.bankcard.BindCardStep1Activity;
import cn.garnevex.jobking.bean.bankcard.BankInfo;

import java.util.List;

public class PopBindCardAdapter extends RecyclerView.Adapter<PopBindCardAdapter.Holder> {

    public BindCardStep1Activity activity;
    public ItemClickCallback listener;
    public List<BankInfo> bankList;

    public PopBindCardAdapter(BindCardStep1Activity activity, List<BankInfo> bankList) {
        this.activity = activity;
        this.bankList = bankList;
    }

    /**
     * A null bankList leaves the row unbound, but getItemCount reads its size, so the list must be
     * non-null once the adapter is attached.
     */
    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final BankInfo bankInfo;
        final String iconUrl;
        if (bankList != null) {
            bankInfo = bankList.get(position);
            // For an abbreviation "ABC" this gives the base URL followed by
            // "static/img/app/bank/bank_icon_2x_ABC.png".
            iconUrl = Client.Companion.getBaseUrl() + "static/img/app/bank/bank_icon_2x_" + bankInfo.getAbbr() + ".png";
            BannerImageLoader.loadImage(activity, iconUrl, holder.icon);
            String text = bankInfo.getShortName();
            holder.detail.setText(text);
            // Matching is by short-name string; the else branch resets recycled rows, and
            // INVISIBLE keeps the mark's space so rows keep the same layout.
            if (text.equals(activity.getCurrentUsedCard())) {
                holder.selectMark.setVisibility(View.VISIBLE);
            } else {
                holder.selectMark.setVisibility(View.INVISIBLE);
            }
            // A new listener per bind keeps the captured position in step with the row currently
            // shown.
            holder.itemView.setOnClickListener(new PopBindCardClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the row's root are not
        // applied.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_pop_bindingcards, null);
        Holder holder = new Holder(view);
        return holder;
    }

    public void setListener(ItemClickCallback listener) {
        this.listener = listener;
    }

    public class Holder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public AppCompatTextView detail;
        public AppCompatTextView selectMark;
        public RelativeLayout wrapper;

        public Holder(View view) {
            super(view);

            icon = (ImageView) view.findViewById(R.id.item_pop_bindingcards_icon);
            detail = (AppCompatTextView) view.findViewById(R.id.item_pop_bindingcards_detail);
            selectMark = (AppCompatTextView) view.findViewById(R.id.item_pop_bindingcards_select);
            wrapper = (RelativeLayout) view.findViewById(R.id.item_pop_bindingcards_wrapper);
        }
    }
}
