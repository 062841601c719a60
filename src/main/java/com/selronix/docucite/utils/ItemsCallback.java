package com.selronix.docucite.utils;

import com.selronix.docucite.database.room.entity.SignerInfo;

import java.util.List;

/**
 * Called by a list adapter when a row's actions are asked for, with the row position and the
 * adapter's current items.
 */
public interface ItemsCallback {

    void onItemsLoaded(int position, List<SignerInfo> items);
}
