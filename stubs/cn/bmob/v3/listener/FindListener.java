// Stand-in for the Bmob cloud SDK (a cloud server, not served here).
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class FindListener<T> {
    public abstract void done(java.util.List<T> list, BmobException e);
}
