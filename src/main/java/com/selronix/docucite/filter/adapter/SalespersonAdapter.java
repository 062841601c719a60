/*
 * Fills a list of salesperson choices. Each row shows the person's name with their code, and the
 * row at selectedPosition is shown in bold. The adapter keeps the caller's list reference and
 * reads it on every getCount and getView, so edits to that list appear after the next refresh. The
 * caller picks the bold row with setSelectedPosition and then refreshes the list.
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
import com.selronix.docucite.model.SalespersonModel;

import java.util.List;

public class SalespersonAdapter extends BaseAdapter {

    /**
     * -1 leaves every row in the normal typeface, since row positions start at 0.
     */
    private int selectedPosition = -1;
    private Context context;
    private List<SalespersonModel> salespersons;


    /**
     * The context must be an Activity, because getView casts it to get the inflater.
     */
    public SalespersonAdapter(Context context, List<SalespersonModel> salespersons) {
        super();
        this.context = context;
        this.salespersons = salespersons;

    }

    @Override
    public SalespersonModel getItem(int i) {
        return salespersons.get(i);
    }
    /**
     * Only stores the index and does not notify the list. The caller must trigger a redraw for the
     * bold row to move.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return salespersons.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        // a new row is inflated for every position, the recycled view is not reused
        SalespersonHolder viewHolder = new SalespersonHolder();
        view = inflater.inflate(R.layout.list_view_filteritems, null);
        viewHolder.title = view.findViewById(R.id.txtFilterTitle);

        view.setTag(viewHolder);
        // Name and code are each trimmed and then joined with no space: " Ann " and "S1 " give
        // "Ann(S1)". A null name or code throws at trim.
        viewHolder.title.setText(salespersons.get(i).getName().trim() + "(" + salespersons.get(i).getSalespersonCode().trim() + ")");

        // handle the currently selected item
        if (i == selectedPosition) {
            viewHolder.title.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            viewHolder.title.setTypeface(Typeface.DEFAULT);
        }

        return view;
    }

    private class SalespersonHolder {
        private TextView title;
    }
}
