/*
 * Lists the user's saved bank cards in a popup, one row per card, showing the bank name with the
 * last four digits of the card number. Each row has the bank icon, loaded by bank code with a
 * default placeholder, a mark when its card number equals selectedCard's, and a divider on every
 * row but the last. Clicks on a row's wrapper go to a PopCardsListClickListener built with this
 * adapter and the position. setSelectedCard only stores the card, so the marks change when rows
 * are next bound.
 */
package cn.garnevex.jobking.adapter.card;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.adapter.click.card.PopCardsListClickListener;
import app.callback.ItemClickCallback;
import app.net.Client;
import app.util.BannerImageLoader;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.bankcard.BankCardInfo;

import java.util.List;

public class PopCardsListAdapter extends RecyclerView.Adapter<PopCardsListAdapter.Holder> {

    public List<BankCardInfo> cardList;
    public BaseActivity activity;
    public ItemClickCallback listener;
    public BankCardInfo selectedCard;

    public PopCardsListAdapter(BaseActivity activity, List<BankCardInfo> cardList) {
        this.activity = activity;
        this.cardList = cardList;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final BankCardInfo card;
        final String iconUrl;
        if (cardList != null) {
            card = cardList.get(position);
            final String bankName = card.getBankName();
            final String cardNumber = card.getBankCard();
            // Takes the last four characters, e.g. "1234567890" gives "7890"; a card number
            // shorter than four characters makes substring throw.
            final String tail = cardNumber.substring(cardNumber.length() - 4);

            holder.detail.setText(bankName + "储蓄卡（" + tail + "）");
            // With no selection every mark is hidden; otherwise only the row whose card number
            // equals the selected card's number shows it, so two entries with the same number
            // would both be marked.
            if (selectedCard == null) {
                holder.selectMark.setVisibility(View.INVISIBLE);
            } else {
                if (cardNumber.equals(selectedCard.getBankCard())) {
                    holder.selectMark.setVisibility(View.VISIBLE);
                } else {
                    holder.selectMark.setVisibility(View.INVISIBLE);
                }
            }
            // The URL uses the card's bank code, and ic_default_logo is passed as the placeholder
            // image.
            iconUrl = Client.Companion.getBaseUrl() + "static/img/app/bank/bank_icon_2x_" + card.getBankCode() + ".png";
            BannerImageLoader.loadImageWithPlaceholder(activity, iconUrl, holder.icon, R.mipmap.ic_default_logo);
            // With three cards, positions 0 and 1 show the divider and position 2 hides it; both
            // branches are set because rows are recycled.
            if (position == cardList.size() - 1) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            // The click is bound to the wrapper layout rather than the whole item view.
            holder.wrapper.setOnClickListener(new PopCardsListClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as PopBindCardAdapter, with a null parent so the root's layout_
        // attributes are not applied.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_pop_bindingcards, null);
        Holder holder = new Holder(view);
        return holder;
    }

    public void setListener(ItemClickCallback listener) {
        this.listener = listener;
    }

    public BankCardInfo getSelectedCard() {
        return selectedCard;
    }

    /**
     * Only stores the card; a redraw is needed before the marks reflect it.
     */
    public void setSelectedCard(BankCardInfo selectedCard) {
        this.selectedCard = selectedCard;
    }

    public class Holder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public AppCompatTextView detail;
        public AppCompatTextView selectMark;
        public AppCompatTextView divider;
        public RelativeLayout wrapper;

        /**
         * Looks up the row's views once per holder, including the divider line that
         * PopBindCardAdapter's holder does not use.
         */
        public Holder(View view) {
            super(view);

            icon = (ImageView) view.findViewById(R.id.item_pop_bindingcards_icon);
            detail = (AppCompatTextView) view.findViewById(R.id.item_pop_bindingcards_detail);
            selectMark = (AppCompatTextView) view.findViewById(R.id.item_pop_bindingcards_select);
            wrapper = (RelativeLayout) view.findViewById(R.id.item_pop_bindingcards_wrapper);
            divider = (AppCompatTextView) view.findViewById(R.id.item_pop_bindingcards_line);
        }
    }
}
