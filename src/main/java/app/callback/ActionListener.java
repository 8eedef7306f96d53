package app.callback;

/**
 * Callbacks for a load that can start, pause and finish.
 */
public interface ActionListener {
    //开始加载
    void onStart();

    //暂停加载
    void onPause();

    //加载结束
    void onFinish();
}
