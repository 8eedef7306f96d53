// Stand-in for the Bmob cloud server (not served here): the rows of each table, kept in memory for
// the process as JSON, and the main thread that answers the listeners.
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class BmobStore {
    static final Gson GSON = new Gson();
    private static final Map<String, Map<String, JsonObject>> TABLES = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BmobStore() {
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    private static Map<String, JsonObject> table(Class<?> type) {
        return TABLES.computeIfAbsent(type.getSimpleName(), k -> new LinkedHashMap<>());
    }

    static synchronized String insert(BmobObject row) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        row.objectId = id;
        table(row.getClass()).put(id, GSON.toJsonTree(row).getAsJsonObject());
        return id;
    }

    /**
     * Replaces the whole stored row with this object's fields, so any field left null here drops
     * out of the row, whereas the Bmob service updates only the fields that were set.
     */
    static synchronized boolean update(BmobObject row, String objectId) {
        Map<String, JsonObject> table = table(row.getClass());
        if (objectId == null || !table.containsKey(objectId)) return false;
        row.objectId = objectId;
        table.put(objectId, GSON.toJsonTree(row).getAsJsonObject());
        return true;
    }

    static synchronized <T> List<T> find(Class<T> type, Map<String, Object> where) {
        List<T> rows = new ArrayList<>();
        for (JsonObject json : table(type).values()) {
            boolean match = true;
            for (Map.Entry<String, Object> e : where.entrySet()) {
                match &= GSON.toJsonTree(e.getValue()).equals(json.get(e.getKey()));
            }
            if (match) rows.add(GSON.fromJson(json, type));
        }
        return rows;
    }
}
