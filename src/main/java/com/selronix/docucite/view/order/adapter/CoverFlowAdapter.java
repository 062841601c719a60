/*
 * Supplies one view per document to a CoverFlow gallery inside ESignOrderDetailsActivity, showing
 * each document's bitmap with a delete button only at the activity's selected position. The
 * adapter reads and writes that activity's public selectedPosition, so its context has to be that
 * activity. Deleting removes the processed and thumbnail files and the database row. Then, on the
 * UI thread, it drops the item, reloads the activity's documents and moves the selection back by
 * one. A bitmap failure opens the error screen at most once per adapter.
 */
package com.selronix.docucite.view.order.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.databinding.ImageOverlayBinding;
import com.selronix.docucite.order.esignorderdetails.view.ESignOrderDetailsActivity;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.CoverFlow;
import com.cyvaren.kmc.ken.engines.data.Image;

import java.util.ArrayList;
import java.util.List;

public class CoverFlowAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount returns 0 until setItems is called.
     */
    private List<DocumentEntity> items = new ArrayList<>();
    /**
     * Matched to items by index; while it is null, views get no bitmap.
     */
    private ArrayList<Image> images;
    private int currentPosition;
    /**
     * Makes sure a bitmap failure opens the error screen only once for this adapter instance.
     */
    private boolean errorShown;
    private CoverFlow coverFlow;

    public CoverFlowAdapter(Context context, CoverFlow coverFlow) {
        this.context = context;
        this.coverFlow = coverFlow;
        // The cast throws ClassCastException for any context other than ESignOrderDetailsActivity.
        this.currentPosition = ((ESignOrderDetailsActivity) context).selectedPosition;
    }

    /**
     * Both lists are replaced by reference, and this method does not call notifyDataSetChanged
     * itself.
     */
    public void setItems(List<DocumentEntity> items, ArrayList<Image> images) {
        this.items = items;
        this.images = images;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Every position gets its own view type, so five items give five types, and a view made
        // for one position is not handed back for another.
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Read again on every call so the delete button follows the activity's current selection.
        currentPosition = ((ESignOrderDetailsActivity) context).selectedPosition;
        ImageViewHolder holder;
        View v = convertView;
        final DocumentEntity docEntity = items.get(position);
        if (convertView == null) {
            holder = new ImageViewHolder();
            ImageOverlayBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.list_item_curve, parent, false);
            v = binding.getRoot();
            v.setTag(holder);
            // Dimensions come back in pixels and are truncated to int for the gallery layout
            // params.
            int width = (int) context.getResources().getDimension(R.dimen.cover_img_dynamic_width);
            int height = (int) context.getResources().getDimension(R.dimen.cover_img_dynamic_height);
            v.setLayoutParams(new Gallery.LayoutParams(width, height));
            holder.image = (ImageView) v.findViewById(R.id.list_item_curve_img);
            holder.deleteButton = (ImageView) v.findViewById(R.id.list_item_curve_delete_img);
            v.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        try {
            // If images is shorter than items, get throws, and the catch treats that like any
            // other bitmap failure.
            if (images != null) {
                holder.image.setImageBitmap(images.get(position).getImageBitmap());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(context, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_details");
                context.startActivity(intent);
            }
        }
        // The listener is replaced on every getView call, so it always uses this call's position.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((ESignOrderDetailsActivity) context).selectedPosition = currentPosition;
                final DocumentEntity selectedItem = items.get(position);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        CoverFlowAdapter.this.context);
                alertDialogBuilder.setTitle(CoverFlowAdapter.this.context.getResources().getString(R.string.delete_conform));
                alertDialogBuilder.setMessage(CoverFlowAdapter.this.context.getResources().getString(R.string.sure_dialog));
                alertDialogBuilder.setPositiveButton(CoverFlowAdapter.this.context.getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The processed path also serves as the key for the database
                                // delete.
                                String imageId = selectedItem.getOrderdetails_procssedpath();
                                AppUtils.deleteFile(selectedItem.getOrderdetails_procssedpath());
                                AppUtils.deleteFile(selectedItem.getOrderdetails_thumbnaildocpath());

                                // Delete from database
                                SelronixApp.getDatabase(context).orderDetailsDao().deleteByImagePath(imageId);

                                ((ESignOrderDetailsActivity) context).runOnUiThread(new Runnable() {
                                    // The selection is first reset to 0; after loadDocuments, if
                                    // items remain, it moves to currentPosition - 1, so deleting
                                    // at position 3 selects 2.
                                    public void run() {
                                        items.remove(selectedItem);
                                        coverFlow.setSelection(0, true);
                                        ((ESignOrderDetailsActivity) context).loadDocuments();
                                        if (coverFlow != null && coverFlow.getCount() > 0) {
                                            coverFlow.setSelection(currentPosition - 1);
                                        }
                                        notifyDataSetChanged();
                                    }
                                });

                            }
                        });
                alertDialogBuilder.setNegativeButton(CoverFlowAdapter.this.context.getResources().getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // if this button is clicked, just close
                                // the dialog box and do nothing
                                dialog.cancel();
                            }
                        });
                // show alert
                alertDialogBuilder.show();
            }
        });

        // Only the selected position shows the delete button; all other views hide it, which
        // recycled holders need.
        if (currentPosition == position) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        return v;
    }

    private class ImageViewHolder {
        private ImageView image;
        private ImageView deleteButton;
    }

}
