/*
 * Fills a list of state choices with each state's trimmed name and bolds the row at
 * selectedPosition. It reads the caller's list on every getCount and getView, so changes show
 * after the list is refreshed. setSelectedPosition only records the index; redrawing is left to
 * the caller.
 */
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
import com.selronix.docucite.model.StatesModel;

import java.util.List;

public class StatesAdapter extends BaseAdapter {
    private Context context;
    private List<StatesModel> states;
    /**
     * -1 matches no row, so nothing is bold until a position is set.
     */
    private int selectedPosition = -1;


    /**
     * The context must be an Activity, because getView casts it to reach the layout inflater.
     */
    public StatesAdapter(Context context, List<StatesModel> states) {
        super();
        this.context = context;
        this.states = states;

    }

    @Override
    public StatesModel getItem(int i) {
        return states.get(i);
    }

    /**
     * Does not notify the list view, so the caller must refresh it for the new bold row to appear.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public long getItemId(int i) {
        // Returns the position itself as the id.
        return i;
    }

    @Override
    public int getCount() {
        return states.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // a new row is inflated for every position, the recycled view is not reused
        StateHolder viewHolder = new StateHolder();
        view = inflater.inflate(R.layout.list_view_filteritems, null);
        viewHolder.title = view.findViewById(R.id.txtFilterTitle);

        view.setTag(viewHolder);

        // Only the name is trimmed. A null name throws at trim before the row is returned.
        viewHolder.title.setText("" + states.get(i).getName().trim());
        // handle the currently selected item
        if (i == selectedPosition) {
            viewHolder.title.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            viewHolder.title.setTypeface(Typeface.DEFAULT);
        }


        return view;
    }

    private class StateHolder {
        private TextView title;
    }
}
