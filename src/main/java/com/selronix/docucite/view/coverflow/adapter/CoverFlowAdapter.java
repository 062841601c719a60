/*
 * Feeds document thumbnails to a cover flow gallery, pairing each document with the bitmap at the
 * same index of a parallel image list. The adapter reads and writes the hosting activity's
 * currentPosition, so the context must be a DocumentCoverFlowActivity; only the item at that
 * position shows a delete button. Deleting asks for confirmation and removes the document's
 * processed and thumbnail files and its database row. It then has the activity reload and
 * reselects a neighbouring item.
 */
package com.selronix.docucite.view.coverflow.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.selronix.docucite.databinding.ImageOverlayBinding;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.order.details.screen.view.DocumentCoverFlowActivity;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.CoverFlow;
import com.cyvaren.kmc.ken.engines.data.Image;

import java.util.ArrayList;
import java.util.List;

public class CoverFlowAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount works before setData is called.
     */
    private List<DocumentEntity> documents = new ArrayList<>();
    private ArrayList<Image> images;
    private  CoverFlow coverFlow;
    private int selectedPosition;
    /**
     * Latches after the first image failure so the error screen opens once per adapter, not once
     * per row.
     */
    private boolean errorShown;

    public CoverFlowAdapter(Context context,  CoverFlow coverFlow){
        super();
        this.context = context;
        this.coverFlow = coverFlow;
        selectedPosition = ((DocumentCoverFlowActivity)context).currentPosition;
    }

    /**
     * Documents and images are matched by index, so both lists must stay in the same order; a null
     * image list leaves rows without a bitmap.
     */
    public void setData(List<DocumentEntity> documents, ArrayList<Image> images){
        this.documents = documents;
        this.images = images;
    }

    @Override
    public int getCount() {
        return documents.size();
    }

    @Override
    public Object getItem(int position) {
        return documents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Refreshed on every row so the delete button follows the activity's current selection.
        selectedPosition = ((DocumentCoverFlowActivity)context).currentPosition;
        final ViewHolder holder;
        View rowView = convertView;
        final DocumentEntity selected = documents.get(position);

        if (convertView == null) {
            holder = new ViewHolder();
            // Rows are inflated once and sized from dimension resources; later calls reuse the
            // holder stored in the row's tag.
            ImageOverlayBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_curve, parent, false);

            rowView = binding.getRoot();
            rowView.setTag(holder);

            int width = (int) context.getResources().getDimension(R.dimen.cover_img_dynamic_width);
            int height = (int) context.getResources().getDimension(R.dimen.cover_img_dynamic_height);

            rowView.setLayoutParams(new Gallery.LayoutParams(width, height));
            holder.imageView = rowView.findViewById(R.id.list_item_curve_img);
            holder.deleteButton = rowView.findViewById(R.id.list_item_curve_delete_img);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            if(images != null){
                // Any exception here, such as the image list being shorter than the document list,
                // opens the error screen instead of failing the row.
                Bitmap imageBitmap = images.get(position).getImageBitmap();
                holder.imageView.setImageBitmap(imageBitmap);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(context, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_details");
                context.startActivity(intent);
            }
        }

        // Rebinding replaces the listener, so a click acts on the position this row was last bound
        // to; the click first writes the remembered selection back to the activity.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DocumentCoverFlowActivity)context).currentPosition = selectedPosition;

                final DocumentEntity selected = documents.get(position);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.delete_conform));
                builder.setMessage(context.getResources().getString(R.string.sure_dialog));
                builder.setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        final String documentId = selected.getOrderdetails_procssedpath();

                        // Deletes the processed image and its thumbnail from storage, then the
                        // database row whose image path equals the processed path.
                        AppUtils.deleteFile(selected.getOrderdetails_procssedpath());
                        AppUtils.deleteFile(selected.getOrderdetails_thumbnaildocpath());
                        SelronixApp.getDatabase(context).orderDetailsDao().deleteByImagePath(documentId);

                        ((DocumentCoverFlowActivity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Remove the deleted document from the cover flow items
                                documents.remove(selected);

                                //Set image index 0 on cover flow view and reload local images
                                coverFlow.setSelection(0, true);
                                ((DocumentCoverFlowActivity)context).loadDocuments();

                                // After the reload, selection moves one item left of the previous
                                // one; for example, deleting with item 3 selected leaves item 2
                                // selected. Skipped when the gallery is empty.
                                if (coverFlow != null && coverFlow.getCount() > 0 ) {
                                    coverFlow.setSelection(selectedPosition - 1);
                                }

                                notifyDataSetChanged();
                            }
                        });
                    }
                });

                builder.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });

                builder.show();
            }
        });

        // Only the item the activity marks as current can be deleted from the gallery.
        if (selectedPosition == position){
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        return rowView;
    }

    /**
     * Equal to the item count so that every position has the distinct type getItemViewType returns
     * for it.
     */
    @Override
    public int getViewTypeCount() {
        return getCount();
    }

    /**
     * Caches the row's image and delete views so rebinding avoids repeated lookups.
     */
    private class ViewHolder {
        private ImageView imageView;
        private ImageView deleteButton;
    }

}
