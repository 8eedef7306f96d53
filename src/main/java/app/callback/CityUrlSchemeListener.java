package app.callback;

import com.myapp.jiankangma.beans.CityUrlScheme;

//回调
public interface CityUrlSchemeListener {
    //删除
    void onSchemeDelete(CityUrlScheme scheme);

    //编辑
    void onSchemeEdit(CityUrlScheme scheme, int position);

    //分享
    void onSchemeShare(CityUrlScheme scheme);

    //桌面快捷方式
    void onSchemeShortcut(CityUrlScheme scheme);

    //置顶
    void onSchemeTop(CityUrlScheme scheme);
}
