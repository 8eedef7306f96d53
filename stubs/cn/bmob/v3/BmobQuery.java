// Stand-in for the Bmob cloud SDK (a cloud server, not served here): equality filters over the
// rows of one table.
package cn.bmob.v3;

import java.lang.reflect.ParameterizedType;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.bmob.v3.listener.FindListener;

public class BmobQuery<T> {
    private final Map<String, Object> where = new LinkedHashMap<>();

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        where.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public void findObjects(FindListener<T> listener) {
        // The row type is the listener's type argument.
        ParameterizedType type = (ParameterizedType) listener.getClass().getGenericSuperclass();
        List<T> rows = BmobStore.find((Class<T>) type.getActualTypeArguments()[0], where);
        BmobStore.post(() -> listener.done(rows, null));
    }

    public List<T> findObjectsSync(Class<T> type) {
        return BmobStore.find(type, where);
    }
}
