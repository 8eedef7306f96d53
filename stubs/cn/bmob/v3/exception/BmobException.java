// Stand-in for the Bmob cloud SDK (a cloud server, not served here).
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    public BmobException(String message) {
        super(message);
    }
}
