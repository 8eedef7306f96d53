// Stand-in for the Bmob cloud SDK (a cloud server, not served here): a row of the table named by
// the subclass.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject {
    String objectId;

    public String getObjectId() {
        return objectId;
    }

    public void save(SaveListener<String> listener) {
        String id = BmobStore.insert(this);
        BmobStore.post(() -> listener.done(id, null));
    }

    public void update(String objectId, UpdateListener listener) {
        boolean found = BmobStore.update(this, objectId);
        BmobStore.post(() -> listener.done(found ? null : new BmobException("no row " + objectId)));
    }

    public void updateSync() throws BmobException {
        if (!BmobStore.update(this, objectId)) throw new BmobException("no row " + objectId);
    }
}
