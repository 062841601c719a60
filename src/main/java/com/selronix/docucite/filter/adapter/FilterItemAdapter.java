package com.selronix.docucite.filter.adapter;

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

/**
 * List adapter for plain string filter options; the row at selectedPosition is drawn in bold.
 */
public class FilterItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> items;
    private int selectedPosition = -1;


    public FilterItemAdapter(ArrayList<String> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public String getItem(int i) {
        return items.get(i);
    }
    /**
     * Does not refresh the list by itself; the caller must call notifyDataSetChanged for the bold
     * row to move. -1 means no row is bold.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A single view type for all rows; getView inflates a new row for every position and does not
     * reuse the recycled view.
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
        // The context must be an Activity, or this cast throws ClassCastException.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // a new row is inflated for every position, the recycled view is not reused
        FilterItemHolder viewHolder = new FilterItemHolder();
        view = inflater.inflate(R.layout.list_view_filteritems, null);
        viewHolder.title = view.findViewById(R.id.txtFilterTitle);

        view.setTag(viewHolder);
        // Concatenation with an empty string turns a null item into the text "null" instead of
        // failing.
        viewHolder.title.setText("" + items.get(i));

        // handle the currently selected item
        if (i == selectedPosition) {
            viewHolder.title.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            viewHolder.title.setTypeface(Typeface.DEFAULT);
        }


        return view;
    }

    private class FilterItemHolder {
        private TextView title;
    }
}
