package app.callback;

import com.myapp.jiankangma.beans.CityUrlScheme;

//回调
public interface CityUrlSchemeListener {
    //点击item
    void onSchemeClick(CityUrlScheme scheme);

    //开关状态改变
    void onSchemeSelected(CityUrlScheme scheme, int checkedId);

    //编辑
    void onSchemeEdit(CityUrlScheme scheme);

    //删除
    void onSchemeDelete(CityUrlScheme scheme);

    //分享
    void onSchemeShare(CityUrlScheme scheme);
}
