/*
 * RecyclerView adapter that lists match-to-order rows and keeps one of them selected. The selected
 * index lives in the hosting ProcessPaymentActivity's selectedOrderIndex, so the adapter reads it
 * on every bind and writes it on every selection, and the context passed in must be that activity.
 * A tap reaches onOrderSelected through each row's MatchToOrderItemViewModel, and the adapter then
 * rebinds all rows so the selected flag moves.
 */
package com.selronix.docucite.matchtoorder.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selronix.docucite.R;
import com.selronix.docucite.databinding.OrderDetailBinding;
import com.selronix.docucite.matchtoorder.viewmodel2.MatchToOrderItemViewModel;
import com.selronix.docucite.model.MatchToOrderModel;
import com.selronix.docucite.process.payment.screen.view.ProcessPaymentActivity;

import java.util.ArrayList;

public class MatchToOrderAdapter extends RecyclerView.Adapter<MatchToOrderAdapter.ViewHolder> implements ProcessPaymentActivity.OrderSelectionListener {

    private ArrayList<MatchToOrderModel> orders;
    private Context context;
    private OrderDetailBinding binding;
    /**
     * Local copy of the activity's selectedOrderIndex, refreshed from the activity on every bind.
     */
    private int selectedIndex;

    public MatchToOrderAdapter(Context context, ArrayList<MatchToOrderModel> orders) {
        this.orders = orders;
        this.context = context;
        selectedIndex = ((ProcessPaymentActivity) context).selectedOrderIndex;
    }

    @Override
    public void onOrderSelected(MatchToOrderModel model) {
        // indexOf relies on the model's equals and yields -1 when the model is not in the list, in
        // which case no row is marked selected on the next bind.
        selectedIndex = orders.indexOf(model);
        ((ProcessPaymentActivity) context).selectedOrderIndex = selectedIndex;
        ((ProcessPaymentActivity) context).ordersRecyclerView.postInvalidateOnAnimation();
        // A full rebind is needed because both the previously selected row and the new one must
        // change their selected flag.
        notifyDataSetChanged();
        ((ProcessPaymentActivity) context).okImage.setImageResource(R.drawable.mto_ok_btn);
    }

    @Override
    public MatchToOrderAdapter.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.listitem_process_payment, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MatchToOrderAdapter.ViewHolder holder, int position) {

        binding = holder.binding;

        selectedIndex = ((ProcessPaymentActivity) context).selectedOrderIndex;

        if (selectedIndex == position)
            orders.get(position).setSelected(true);
        else
            orders.get(position).setSelected(false);

        // Rows that are not eSignature orders stay in the list but collapse to GONE, so
        // getItemCount still counts them.
        if (orders.get(position).iseSignatureOrder())
            binding.itemRoot.setVisibility(View.VISIBLE);
        else
            binding.itemRoot.setVisibility(View.GONE);

        // A fresh item view model on each bind, with an empty account and this adapter as the
        // selection listener.
        binding.setViewModel(new MatchToOrderItemViewModel(context, orders.get(position), "", this));
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private OrderDetailBinding binding;

        public ViewHolder( OrderDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
