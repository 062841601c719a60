/*
 * Room type converters that store a list of OrderEsignatureModel in one JSON text column using
 * Gson, and rebuild the list when the column is read.
 */
package com.selronix.docucite.database.room.entity;

import android.util.Log;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selronix.docucite.model.OrderEsignatureModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EsignatureJsonConverter {
    @TypeConverter
    public static String toJson(ArrayList<OrderEsignatureModel> scopeList) {
        Gson gson = new Gson();

        return gson.toJson(scopeList);
    }

    @TypeConverter
    public static ArrayList<OrderEsignatureModel> fromJson(String json) {
        // A null column reads back as an empty, modifiable list instead of null.
        if (json == null)
            return new ArrayList<>();
        Type listType = new TypeToken<List<OrderEsignatureModel>>() {
        }.getType();

        return new Gson().fromJson(json, listType);
    }
}
