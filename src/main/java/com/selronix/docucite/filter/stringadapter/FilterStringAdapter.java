/*
 * Fills a list with plain strings and shows the row at selectedPosition in bold, with every other
 * row in the default typeface. It keeps the caller's list reference and reads it on every getCount
 * and getView. setSelectedPosition only stores the index, so the caller refreshes the list to move
 * the highlight.
 */
package com.selronix.docucite.filter.stringadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selronix.docucite.R;

import java.util.ArrayList;

public class FilterStringAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> items;
    /**
     * -1 matches no position, so no row starts out bold.
     */
    private int selectedPosition = -1;


    /**
     * The context must be an Activity, because getView casts it to obtain the inflater.
     */
    public FilterStringAdapter(ArrayList<String> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public String getItem(int i) {
        return items.get(i);
    }
    /**
     * No notify call is made here, so the list keeps its old highlight until it is redrawn.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it is not stable if the list changes order.
        return i;
    }

    /**
     * All rows share one view type; getView inflates a fresh row for every position.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Casting fails with ClassCastException if the adapter was built with a context that is
        // not an Activity.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // a new row is inflated for every position, the recycled view is not reused
        FilterStringHolder viewHolder = new FilterStringHolder();
        view = inflater.inflate(R.layout.list_view_filteritems, null);
        viewHolder.title = view.findViewById(R.id.txtFilterTitle);
        view.setTag(viewHolder);

        // The empty-string concatenation turns a null item into the text "null" rather than
        // throwing.
        viewHolder.title.setText("" + items.get(i));

        // Each row's typeface is set explicitly in both branches, so a row that was bold before is
        // returned to the default once the selection moves.
        if (i == selectedPosition) {
            viewHolder.title.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            viewHolder.title.setTypeface(Typeface.DEFAULT);
        }


        return view;
    }

    private class FilterStringHolder {
        private TextView title;
    }
}
