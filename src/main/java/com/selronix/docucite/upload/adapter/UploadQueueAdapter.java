/*
 * List adapter for the upload queue that binds each OrderRecord to an ItemViewModel and drives the
 * background upload job from the first row. Binding row 0 decides what happens next. A resubmitted
 * record schedules the job, and a record whose undo flag is 1 reopens the delete dialog.
 * Otherwise, network state either animates the thumbnail and schedules once per refresh, or
 * cancels pending jobs. onUploadItem and processItem show a yes/no delete dialog for one record,
 * with queuePosition mirrored into the activity's pendingCount so a second dialog is not stacked.
 */
package com.selronix.docucite.upload.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.databinding.ItemBaseBinding;
import com.selronix.docucite.upload.listener.OnUploadItemListener;
import com.selronix.docucite.upload.queue.screen.view.UploadQueueActivity;
import com.selronix.docucite.upload.viewmodel.ItemViewModel;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppNotifier;
import com.selronix.docucite.utils.AppUtils;

import java.util.List;

public class UploadQueueAdapter extends ArrayAdapter<OrderRecord> implements OnUploadItemListener {

	private final Activity activity;
	private final int layoutResId;
	private final List<OrderRecord> items;
	/**
	 * Holds the row bound most recently; onUploadItem runs pending bindings on it, which is not
	 * necessarily the tapped row.
	 */
	private ItemViewHolder viewHolder;
	/** Each order's row view model, by order id, for the dialogs of the row that was tapped. */
	private final SparseArray<ItemViewModel> rowModels = new SparseArray<ItemViewModel>();
	/**
	 * uploadId is the order id of the record in the dialog; queuePosition counts shown dialogs and
	 * is copied to and from the activity's pendingCount.
	 */
	private int uploadId, queuePosition;
	/**
	 * Copy of the static UploadQueueActivity.refreshing flag, taken again on every getView.
	 */
	private boolean animationEnabled;

	private class ItemViewHolder {

		private ImageView thumbnailView;
		private ItemBaseBinding binding;
		/**
		 * Stops another attach listener being added each time the recycled view shows row 0.
		 */
		private boolean uploadListenerAdded;
	}
	
	public UploadQueueAdapter(Activity activity, int layoutResId, List<OrderRecord> items) {

		super(activity, layoutResId, items);
		this.activity = activity;
		this.layoutResId = layoutResId;
		this.items = items;
		// Other hosts leave the counter at 0, but processItem casts the activity to
		// UploadQueueActivity, so it needs that type.
		if (activity instanceof UploadQueueActivity)
			queuePosition = ((UploadQueueActivity) activity).pendingCount;
		this.animationEnabled = UploadQueueActivity.refreshing;
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		animationEnabled = UploadQueueActivity.refreshing;
		final OrderRecord item = items.get(position);
		ItemViewModel itemClickHandler;

		if (convertView == null) {

			viewHolder = new ItemViewHolder();

			viewHolder.binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutResId, parent, false);
			convertView = viewHolder.binding.getRoot();
			convertView.setTag(viewHolder);

			itemClickHandler = new ItemViewModel(activity, item, this, position);
			viewHolder.binding.setItem(itemClickHandler);

			viewHolder.thumbnailView = viewHolder.binding.iconView;

			// An AnimationDrawable background does not play until started, so it is started
			// whenever the thumbnail attaches.
			viewHolder.thumbnailView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					if (v.getBackground() instanceof AnimationDrawable)
						((AnimationDrawable) v.getBackground()).start();
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
				}
			});
		} else {

			viewHolder = (ItemViewHolder) convertView.getTag();
			itemClickHandler = new ItemViewModel(activity, item, this, position);
			viewHolder.binding.setItem(itemClickHandler);
		}
		// Keyed by order id so processItem can find the row for a record; a later bind of the same
		// id replaces the entry.
		rowModels.put(item.getOrderId(), itemClickHandler);

		if (position == 0) {

			// A nonzero resubmit count only schedules the job and skips the undo and network
			// checks.
			if (item.getResubmitCount() != 0) {

				AppNotifier.scheduleUploadJob(activity);
				return convertView;
			}

			// Undo 1 means the flags were already written, so the dialog reopens with isCrash true
			// and does not write them again.
			if (item.getUndo() == 1) {

				processItem(item, true);
				return convertView;
			}

			if (AppUtils.checkNetworkConnectivity(activity)) {

				if (AppConfig.networkAvailable) {

					viewHolder.thumbnailView.setBackgroundResource(R.drawable.animation_list_upload);
					// Without braces, only the listener add is conditional; the flag is set on
					// every pass through this branch.
					if (!viewHolder.uploadListenerAdded)
					viewHolder.thumbnailView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
						@Override
						public void onViewAttachedToWindow(View v) {
							if (v.getBackground() instanceof AnimationDrawable)
								((AnimationDrawable) v.getBackground()).start();
						}

						@Override
						public void onViewDetachedFromWindow(View v) {
						}
					});
					viewHolder.uploadListenerAdded = true;
				}

				// Schedules once per refresh: clearing both copies stops later row-0 binds from
				// rescheduling until refreshing is set again.
				if (animationEnabled) {

					AppNotifier.scheduleUploadJob(activity);
					animationEnabled = false;
					UploadQueueActivity.refreshing = false;
				}

			} else AppNotifier.cancelUploadJobs(activity);
		}

		return convertView;
	}

	@Override
	public void onUploadItem(OrderRecord item) {

		// Pending jobs are cancelled before the dialog; because show does not block, the job is
		// rescheduled right after the dialog appears.
		AppNotifier.cancelUploadJobs(activity);
		viewHolder.binding.executePendingBindings();
		processItem(item, false);

		AppNotifier.scheduleUploadJob(activity);
	}

	public void processItem(final OrderRecord item, final boolean isCrash) {

		uploadId = item.getOrderId();
		// Needs a row for this id bound through getView first, or row is null.
		final ItemViewModel row = rowModels.get(uploadId);

		// Marks the record as being undone in both tables before asking; the No button writes 0
		// back.
		if (!isCrash) {

			row.setActionType(item.getUndo());
			SelronixApp.getDatabase(activity).orderDao().updateUndoFlag(uploadId, 1);
			SelronixApp.getDatabase(activity).orderDetailsDao().updateUndoFlag(uploadId, 1);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.delete_alert_title));
		builder.setMessage(activity.getResources().getString(R.string.delete_alert_msg1) + " " + item.getFullName() + activity.getResources().getString(R.string.delete_alert_msg2));
		builder.setCancelable(false);

		builder.setNegativeButton(activity.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {

				dialog.dismiss();
				AppNotifier.scheduleUploadJob(activity);
				queuePosition = 0;
				((UploadQueueActivity) activity).pendingCount = queuePosition;
				row.setActionType(item.getUndo());
				SelronixApp.getDatabase(activity).orderDao().updateUndoFlag(uploadId, 0);
				SelronixApp.getDatabase(activity).orderDetailsDao().updateUndoFlag(uploadId, 0);
			}
		});

		builder.setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				dialog.dismiss();
				AppNotifier.scheduleUploadJob(activity);
				queuePosition = 0;
				((UploadQueueActivity) activity).pendingCount = queuePosition;
				row.setActionType(item.getUndo());

				// Both path lists are removed from storage before the order's local rows are
				// deleted.
				List<String> pdfs = SelronixApp.getDatabase(activity).orderDetailsDao().getImagePaths(item.getOrderId());
				List<String> images = SelronixApp.getDatabase(activity).orderDetailsDao().getDocumentPaths(item.getOrderId());
				AppUtils.deleteFiles(pdfs);
				AppUtils.deleteFiles(images);
				AppUtils.deleteOrderLocally(item.getOrderId(), activity);
			}
		});

		try {

			// Only one dialog is shown at a time; the counter is shared with the activity.
			if (queuePosition == 0) {

				// The counter still advances when the list is empty, so no further dialog appears
				// until pendingCount returns to 0.
				if (items != null && items.size() > 0)
					builder.create().show();

				queuePosition++;
				((UploadQueueActivity) activity).pendingCount = queuePosition;
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void updateItems(List<OrderRecord> items) {

		// Re-reads the shared counter, since the dialog buttons or the activity may have reset it.
		if (activity instanceof UploadQueueActivity)
			queuePosition = ((UploadQueueActivity) activity).pendingCount;
		// Changes the same list that was passed to ArrayAdapter, so the adapter's contents and
		// this.items stay one list.
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
}
