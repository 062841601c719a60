/*
 * Builds the home screen list in code, without layout files: onCreateViewHolder makes an empty
 * vertical row with a bold title and a horizontal item strip, and onBindViewHolder rebuilds that
 * strip from the section at each position. Item taps go to the OnIndexChangedListener with the
 * item's id. The count set through updateApprovalBadgeCount is drawn as a badge on the item whose
 * id equals AppConfig.homeItemOrderApproval. Sizes are given in dp and turned into pixels by dip.
 */
package com.selronix.docucite.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selronix.docucite.home.listener.OnIndexChangedListener;
import com.selronix.docucite.model.HomeItemModel;
import com.selronix.docucite.model.HomeSectionModel;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.BadgeTextView;

import java.util.List;

/**
 * The home screen's sections: each row is a section title over its items, side by side. A tap on
 * an item reports the item's id; the order approval item carries a count badge.
 */
public class SectionRecyclerViewAdapter extends RecyclerView.Adapter<SectionRecyclerViewAdapter.SectionViewHolder> {

    private final Context context;
    private final List<HomeSectionModel> sections;
    private final OnIndexChangedListener listener;
    /**
     * Starts at zero, so the badge stays hidden until updateApprovalBadgeCount is called with a
     * positive count.
     */
    private int approvalBadgeCount;

    public SectionRecyclerViewAdapter(Context context, List<HomeSectionModel> sections, OnIndexChangedListener listener) {
        this.context = context;
        this.sections = sections;
        this.listener = listener;
    }

    /**
     * Redraws every row, because the badge is only built in onBindViewHolder; without the notify
     * the old count would stay on screen.
     */
    public void updateApprovalBadgeCount(int count) {
        approvalBadgeCount = count;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams are needed because the row is a direct child of the
        // RecyclerView: full width, height from its content.
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = dip(8);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(title);
        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(items, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SectionViewHolder(root, title, items);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        HomeSectionModel section = sections.get(position);
        holder.title.setText(section.getSectionLabel());
        // Rows are reused, so the strip is cleared first; otherwise a rebound row would keep the
        // previous section's cells and add the new ones after them.
        holder.items.removeAllViews();
        for (final HomeItemModel item : section.getItemArrayList()) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = dip(8);
            cell.setPadding(padding, padding, padding, padding);
            FrameLayout iconFrame = new FrameLayout(context);
            ImageView icon = new ImageView(context);
            icon.setImageResource(item.getImageDrawable());
            // The icon is fixed at 64 dp square, for example 128 px at a density factor of 2.
            iconFrame.addView(icon, new FrameLayout.LayoutParams(dip(64), dip(64)));
            cell.addView(iconFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setText(item.getName());
            cell.addView(label);
            if (item.getItemId() == AppConfig.homeItemOrderApproval) {
                BadgeTextView badge = new BadgeTextView(context, icon);
                badge.setGravity(Gravity.CENTER);
                // The text is set even when the badge is hidden: a count of 0 or below hides it, 1
                // or more shows it.
                badge.setText(String.valueOf(approvalBadgeCount));
                if (approvalBadgeCount > 0) {
                    badge.show();
                } else {
                    badge.hide();
                }
            }
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is final, so each handler reports the id of the item it was bound with,
                    // not the row position.
                    listener.onIndexChanged(item.getItemId());
                }
            });
            // Width 0 with weight 1 splits the strip evenly, so three items each get a third of
            // the width.
            holder.items.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    @Override
    public int getItemCount() {
        // A null section list counts as empty, and RecyclerView only binds positions below this
        // count.
        return sections == null ? 0 : sections.size();
    }

    private int dip(float value) {
        // applyDimension returns a float that the cast truncates: 8 dp at density 1.33 gives
        // 10.64, stored as 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    static class SectionViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout items;

        SectionViewHolder(View itemView, TextView title, LinearLayout items) {
            super(itemView);
            this.title = title;
            this.items = items;
        }
    }
}
