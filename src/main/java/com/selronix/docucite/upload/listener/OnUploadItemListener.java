/*
 * UploadQueueAdapter implements this to open the delete dialog for a record.
 */
package com.selronix.docucite.upload.listener;

import com.selronix.docucite.database.room.entity.OrderRecord;

public interface OnUploadItemListener {

	void onUploadItem(OrderRecord orderRecord);
}
