// Stand-in for the city picker library com.lljjcoder (not served here): a dialog of three wheels,
// province, city and district, over a small list of places.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.Arrays;

public class CityPickerView {
    /** Province|city:district,district;city:district…, one province a line. */
    private static final String[] PLACES = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区,丰台区",
            "上海市|上海市:黄浦区,徐汇区,浦东新区,静安区",
            "天津市|天津市:和平区,河西区,南开区",
            "重庆市|重庆市:渝中区,江北区,沙坪坝区",
            "广东省|广州市:越秀区,天河区,海珠区;深圳市:福田区,南山区,罗湖区",
            "浙江省|杭州市:上城区,西湖区,滨江区;宁波市:海曙区,江北区",
            "江苏省|南京市:玄武区,秦淮区,鼓楼区;苏州市:姑苏区,吴中区",
            "四川省|成都市:锦江区,青羊区,武侯区",
    };

    private Context context;
    private OnCityItemClickListener listener;
    private CityConfig config = new CityConfig.Builder().build();

    public void init(Context context) {
        this.context = context;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void showCityPicker() {
        NumberPicker provinces = wheel(config.provinceCyclic);
        NumberPicker cities = wheel(config.cityCyclic);
        NumberPicker districts = wheel(config.districtCyclic);
        String[] names = new String[PLACES.length];
        for (int i = 0; i < PLACES.length; i++) names[i] = PLACES[i].split("\\|")[0];
        fill(provinces, names, config.province);
        provinces.setOnValueChangedListener((p, o, n) -> {
            fill(cities, cityNames(n), null);
            fill(districts, districtNames(n, 0), null);
        });
        fill(cities, cityNames(provinces.getValue()), config.city);
        cities.setOnValueChangedListener((p, o, n) -> fill(districts, districtNames(provinces.getValue(), n), null));
        fill(districts, districtNames(provinces.getValue(), cities.getValue()), config.district);

        LinearLayout wheels = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(provinces, params);
        wheels.addView(cities, params);
        wheels.addView(districts, params);
        new AlertDialog.Builder(context)
                .setTitle(config.title)
                .setView(wheels)
                .setPositiveButton("确定", (d, w) -> {
                    // The beans given here carry only a name, while the library's beans also carry
                    // fields such as an id.
                    if (listener != null) listener.onSelected(
                            new ProvinceBean(provinces.getDisplayedValues()[provinces.getValue()]),
                            new CityBean(cities.getDisplayedValues()[cities.getValue()]),
                            new DistrictBean(districts.getDisplayedValues()[districts.getValue()]));
                })
                .setNegativeButton("取消", (d, w) -> {
                    if (listener != null) listener.onCancel();
                })
                .show();
    }

    private NumberPicker wheel(boolean cyclic) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(cyclic);
        return picker;
    }

    private static void fill(NumberPicker picker, String[] values, String selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, Arrays.asList(values).indexOf(selected)));
    }

    private static String[] cityNames(int province) {
        String[] cities = PLACES[province].split("\\|")[1].split(";");
        for (int i = 0; i < cities.length; i++) cities[i] = cities[i].split(":")[0];
        return cities;
    }

    private static String[] districtNames(int province, int city) {
        return PLACES[province].split("\\|")[1].split(";")[city].split(":")[1].split(",");
    }
}
