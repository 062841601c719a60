/*
 * Feeds a list of MatchToOrderModel rows to a RecyclerView and keeps one selected row in step with
 * the hosting MatchToOrderActivity. The activity's selectedPosition field is the shared selection:
 * the constructor reads it, each bind reads it again, and a tap writes it in onMatchSelected. Each
 * row binds a new MatchToOrderItem holding this adapter as its callback, so a row click comes back
 * here, which rebinds every row and updates the activity's list and OK button.
 */
package com.selronix.docucite.matchtoorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selronix.docucite.R;
import com.selronix.docucite.databinding.DetailItemBinding;
import com.selronix.docucite.match.to.order.view.MatchToOrderActivity;
import com.selronix.docucite.model.MatchToOrderModel;
import com.selronix.docucite.matchtoorder.item.MatchToOrderItem;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class MatchToOrderAdapter extends RecyclerView.Adapter<MatchToOrderAdapter.MatchToOrderViewHolder>
        implements MatchToOrderActivity.MatchCallback

{

    private Context context;

    /**
     * Holds the binding of whichever row was created or bound last; each holder keeps its own
     * binding for later binds.
     */
    private DetailItemBinding binding;
    private ArrayList<MatchToOrderModel> items;
    private int selectedIndex;

    /**
     * The context must be the MatchToOrderActivity itself; any other context makes the casts here
     * and in the other methods throw ClassCastException.
     */
    public MatchToOrderAdapter(Context context, ArrayList<MatchToOrderModel> files) {
        this.items = files;
        this.context = context;
        selectedIndex = (((MatchToOrderActivity) context).selectedPosition);
    }

    @Override
    public void onMatchSelected(MatchToOrderModel model) {
        // indexOf matches by equals, so a model not in the list gives -1 and after the rebind no
        // row is marked selected. Example: tapping the third row stores 2, and onBindViewHolder
        // then marks only position 2.
        selectedIndex = items.indexOf(model);
        (((MatchToOrderActivity) context).selectedPosition) = selectedIndex;
        ((MatchToOrderActivity) context).orderRecyclerView.postInvalidateOnAnimation();
        // A full rebind is needed because the previously selected row must be cleared as well as
        // the new one marked.
        notifyDataSetChanged();
        ((MatchToOrderActivity)context).okButton.setImageResource(R.drawable.mto_ok_btn);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull MatchToOrderViewHolder holder, int position) {
        binding = holder.binding;
        selectedIndex = ((MatchToOrderActivity) context).selectedPosition;
        if (selectedIndex == position) {
            items.get(position).setSelected(true);
        } else {
            items.get(position).setSelected(false);
        }
        // Rows that are not e-signature orders are hidden with GONE but are still counted by
        // getItemCount.
        if(items.get(position).iseSignatureOrder()){
            binding.rootLayout.setVisibility(View.VISIBLE);
        }else{
            binding.rootLayout.setVisibility(View.GONE);
        }
        binding.setItem(new MatchToOrderItem(context, items.get(position), "", this));
        binding.executePendingBindings();
    }

    @NonNull
    @NotNull
    @Override
    public MatchToOrderViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.listitem_matchtoorder, parent, false);
        return new MatchToOrderViewHolder(binding);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MatchToOrderViewHolder extends RecyclerView.ViewHolder {

        private DetailItemBinding binding;

        public MatchToOrderViewHolder(DetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
