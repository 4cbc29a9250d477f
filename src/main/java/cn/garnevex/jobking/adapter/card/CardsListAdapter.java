/*
 * RecyclerView adapter over the caller's BankCardInfo list. Each row loads the bank icon from a
 * URL built from Client's base URL and the card's bank code, with ic_default_logo as the
 * placeholder. It also shows the bank name, the card type and the number formatted by
 * StringUtil.formatCardNumber. Row taps go through a CardsListClickListener built from this
 * adapter and the position, which reads the callback through the static getListener.
 */
package cn.garnevex.jobking.adapter.card;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.adapter.click.card.CardsListClickListener;
import app.callback.ItemClickCallback;
import app.net.Client;
import app.util.BannerImageLoader;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.bankcard.BankCardInfo;

import util.StringUtil;

import java.util.ArrayList;

/**
 * The user's bound bank cards, one row each: bank icon, bank name, card type and number. A row
 * click goes to the listener with the row's position.
 */
public class CardsListAdapter extends RecyclerView.Adapter<CardsListAdapter.Holder> {

    public BaseActivity activity;
    public ArrayList<BankCardInfo> cardList;
    /**
     * Null until setOnItemClickListener is called; getListener returns it unchanged.
     */
    public ItemClickCallback listener;

    public CardsListAdapter(BaseActivity activity, ArrayList<BankCardInfo> cardList) {
        this.activity = activity;
        this.cardList = cardList;
    }

    public static ItemClickCallback getListener(CardsListAdapter adapter) {
        return adapter.listener;
    }

    public void setOnItemClickListener(ItemClickCallback listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_cards_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BankCardInfo card = cardList.get(position);
        // Same address scheme as SalaryCardActivity's card icon: bank code 0102, for example,
        // gives the base URL followed by static/img/app/bank/bank_icon_2x_0102.png.
        String iconUrl = Client.Companion.getBaseUrl() + "static/img/app/bank/bank_icon_2x_" + card.getBankCode() + ".png";
        BannerImageLoader.loadImageWithPlaceholder(activity, iconUrl, holder.icon, R.mipmap.ic_default_logo);
        holder.name.setText(card.getBankName());
        holder.type.setText(card.getCardType());
        holder.number.setText(StringUtil.INSTANCE.formatCardNumber(card.getBankCard()));
        // A fresh listener on every bind keeps the position in step with recycled holders.
        holder.itemView.setOnClickListener(new CardsListClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so the owner's changes show only after a notify call.
        return cardList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public AppCompatTextView name;
        public AppCompatTextView type;
        public AppCompatTextView number;

        public Holder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.item_cards_list_icon);
            name = (AppCompatTextView) view.findViewById(R.id.item_cards_list_name_tv);
            type = (AppCompatTextView) view.findViewById(R.id.item_cards_list_type_tv);
            number = (AppCompatTextView) view.findViewById(R.id.item_cards_list_num_tv);
        }
    }
}
