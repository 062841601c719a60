/*
 * Binds a list of SignerInfo records to swipe rows and keeps several outside views in step with
 * that list. The constructor and setItems both run updateCounts, and delete runs it again after
 * removing a row. Click handlers read the holder's position when clicked, not when bound, so they
 * act on the right record after earlier removals. Marking and deleting write through the
 * notification DAO, keyed by each record's sign status value, and then refresh the app badge.
 */
package com.selronix.docucite.inbox.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.selronix.docucite.R;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.entity.SignerInfo;
import com.selronix.docucite.databinding.SwipeItemBindingBase;
import com.selronix.docucite.message.detail.screen.view.SwipeViewActivity;
import com.selronix.docucite.ui.order.viewmodel.OrderItemViewModel;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.ItemsCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The inbox list. Each message is a swipeable row whose hidden buttons mark it read or unread,
 * delete it, or (More) ask the screen for the message's actions; a tap on the row opens the message
 * in the message detail pager at its position. The unread count and the empty view follow the list.
 */
public class InboxAdapter extends RecyclerSwipeAdapter<InboxAdapter.MessageViewHolder> {

    /**
     * While false, rows cannot be swiped open (for example while a panel covers the list).
     */
    public boolean swipeEnabled = true;

    /**
     * This activity is the Context for the row view model, the database and the badge refresh. It
     * also starts the detail screen.
     */
    private final Activity activity;
    private List<SignerInfo> items;
    /**
     * Any of these four views may be null. updateCounts skips those that are.
     */
    private final TextView countNumberText;
    private final TextView countLabel;
    private final TextView emptyView;
    private final ImageView deleteAllButton;
    private final ItemsCallback callback;

    public InboxAdapter(Activity activity, List<SignerInfo> items, TextView countNumberText, TextView countLabel,
                        TextView emptyView, ImageView deleteAllButton, ItemsCallback callback) {
        this.activity = activity;
        // A null list is replaced by an empty one, so getItemCount and updateCounts never see
        // null. A non-null list is kept by reference, so delete removes entries from the caller's
        // list too.
        this.items = items != null ? items : new ArrayList<SignerInfo>();
        this.countNumberText = countNumberText;
        this.countLabel = countLabel;
        this.emptyView = emptyView;
        this.deleteAllButton = deleteAllButton;
        this.callback = callback;
        updateCounts();
    }

    /**
     * This swaps the list and updates the counts but sends no change notification. Rows already on
     * screen stay as bound until the adapter is notified.
     */
    public void setItems(List<SignerInfo> items) {
        this.items = items != null ? items : new ArrayList<SignerInfo>();
        updateCounts();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id. The swipe library uses it to find the swipe
        // layout in each row.
        return R.id.swipe;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SwipeItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.swipe_row_item, parent, false);
        return new MessageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageViewHolder holder, int position) {
        final SignerInfo item = items.get(position);
        SwipeItemBindingBase binding = holder.binding;
        binding.setModel(new OrderItemViewModel(activity, item));
        binding.executePendingBindings();
        // swipeEnabled is read only here, at bind time. Changing it affects rows only as they are
        // rebound.
        binding.swipeLayout.setSwipeEnabled(swipeEnabled);
        // A row counts as viewed when getSignOrder is nonzero. Unread rows get a bold title and
        // the mark button; viewed rows get a normal title and the unmark button instead.
        boolean viewed = item.getSignOrder() != 0;
        binding.titleText.setTypeface(viewed ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        binding.markButton.setVisibility(viewed ? View.GONE : View.VISIBLE);
        binding.unMarkButton.setVisibility(viewed ? View.VISIBLE : View.GONE);

        binding.markButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewed(holder, true);
            }
        });
        binding.unMarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewed(holder, false);
            }
        });
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(holder);
            }
        });
        View.OnClickListener openActions = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the row is being removed or laid out again, so the click is
                // ignored. The whole list goes to the callback along with the index.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION && callback != null) {
                    callback.onItemsLoaded(current, items);
                }
            }
        };
        binding.moreButton.setOnClickListener(openActions);
        binding.getRoot().findViewById(R.id.row_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    Intent intent = new Intent(activity, SwipeViewActivity.class);
                    // Only a flag string and the position go into the intent. The message itself
                    // is not passed.
                    intent.putExtra("isFromInboxList", "YES");
                    intent.putExtra("pos", current);
                    activity.startActivity(intent);
                }
            }
        });
        // This registers the row at this position with the swipe library's item manager, which
        // tracks the open or closed state of recycled rows.
        mItemManger.bind(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void setViewed(MessageViewHolder holder, boolean viewed) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        SignerInfo item = items.get(position);
        int flag = viewed ? 1 : 0;
        // The mark and viewed columns both get the same flag, 1 or 0, for the record with this
        // sign status. Only the database changes here: the in-memory item and the counts are left
        // as they are.
        SelronixApp.getDatabase(activity).notificationDao().updateMarkAndViewed(item.getSignStatus(), flag, flag);
        holder.binding.swipeLayout.close();
        AppUtils.refreshBadgeCount(activity);
    }

    private void delete(MessageViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        SignerInfo item = items.get(position);
        // The database row is removed first, then the list entry.
        SelronixApp.getDatabase(activity).notificationDao().deleteById(item.getSignStatus());
        holder.binding.swipeLayout.close();
        // The entry must leave items before notifyItemRemoved, so that getItemCount already
        // reports one fewer row when RecyclerView handles the removal.
        items.remove(position);
        notifyItemRemoved(position);
        updateCounts();
        AppUtils.refreshBadgeCount(activity);
    }

    /**
     * Rows whose getSignOrder is 0 count as unread. For example, sign orders 0, 2 and 0 give a
     * count of 2. The count label and the delete-all button show only when the list has rows, and
     * the empty view shows only when it has none.
     */
    private void updateCounts() {
        int unread = 0;
        for (SignerInfo item : items) {
            if (item.getSignOrder() == 0) {
                unread++;
            }
        }
        if (countNumberText != null) {
            countNumberText.setText(String.valueOf(unread));
        }
        if (countLabel != null) {
            countLabel.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (deleteAllButton != null) {
            deleteAllButton.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Keeps the row's binding so the bind code and click handlers can reach its views through it.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        final SwipeItemBindingBase binding;

        MessageViewHolder(SwipeItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
