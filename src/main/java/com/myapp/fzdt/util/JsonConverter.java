/*
 * Converts objects to and from JSON with one shared Gson, and offers typed list parsers for city
 * schemes and ledger records.
 */
package com.myapp.fzdt.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.fzdt.data.AccountRecord;
import com.myapp.jiankangma.beans.CityUrlScheme;

import java.util.List;

public class JsonConverter {
    private static final JsonConverter instance = new JsonConverter();
    private final Gson gson = new Gson();

    public static JsonConverter getInstance() {
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public String listToJson(List<CityUrlScheme> list) {
        return gson.toJson(list);
    }

    public List<CityUrlScheme> parseList(String json) {
        // The anonymous TypeToken keeps the element type, so Gson builds CityUrlScheme objects
        // rather than generic maps.
        return gson.fromJson(json, new TypeToken<List<CityUrlScheme>>() { }.getType());
    }

    // 账本记录列表
    public List<AccountRecord> fromJson(String json) {
        // Like parseList but for AccountRecord. The one-argument fromJson always means a record
        // list, while the two-argument form parses a single object of the given class.
        return gson.fromJson(json, new TypeToken<List<AccountRecord>>() { }.getType());
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
