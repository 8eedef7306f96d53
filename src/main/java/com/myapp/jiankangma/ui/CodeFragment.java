/*
 * Drives the transit-code screen. It shows a payment code image picked by a cached type and opens
 * the matching app or a QR dialog. It also shows current weather and a static map for a location,
 * and loads ads only under certain conditions. initViews wires clicks to onClick or to listeners
 * built in setupPayTypeTabs and setupCityPicker, then initData loads ads and calls
 * refreshWeatherAndMap. A location comes from the cache, or from the picker through a QWeather geo
 * lookup, and reaches showWeather and loadMapImage as a "lon,lat" string. The cache keys
 * CACHE_CAR_TYPE and CACHE_MY_LOCATION hold the state these steps share.
 */
package com.myapp.jiankangma.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.myapp.fzdt.App;
import com.myapp.fzdt.manager.UserManager;
import com.myapp.fzdt.manager.NetworkChecker;
import com.myapp.fzdt.manager.LocationManager;
import com.myapp.fzdt.hwlocation.MyPoint;
import com.myapp.fzdt.map.beans.MyLocation;
import com.myapp.fzdt.map.subway.SubwayActivity;
import com.myapp.fzdt.ui.DisActivity;
import com.myapp.fzdt.ui.LoginActivity;
import com.myapp.fzdt.ui.MoreMenu;
import com.myapp.fzdt.ui.VipActivity;
import com.myapp.fzdt.ui.WebActivity;
import com.myapp.fzdt.ui.WorldActivity;
import com.myapp.fzdt.ui.dialogs.ConfirmDialogs;
import com.myapp.fzdt.ui.dialogs.GuideDialog;
import com.myapp.fzdt.ui.dialogs.QRCodeDialog;
import com.myapp.fzdt.ui.fragments.BaseFragment;
import com.myapp.fzdt.util.ConfigUtils;
import com.myapp.fzdt.util.JsonConverter;
import com.myapp.fzdt.util.AppUtils;
import com.myapp.fzdt.util.CacheUtils;
import com.myapp.fzdt.util.PackageUtils;
import com.myapp.fzdt.util.ShareUtils;
import com.myapp.fzdt.util.SchemeLauncher;
import com.myapp.fzdt.config.UrlConfig;
import com.myapp.fzdt.weather.WeatherManager;
import com.myapp.jiankangma.beans.CityUrlScheme;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.geo.GeoBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;
import com.qweather.sdk.view.QWeather;
import com.zsl.ccm.R;

import app.ads.AdManager;
import app.callback.ActionListener;

/**
 * 用于展示二维码
 */
public class CodeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set on the first loadAd call and never cleared, so the full-screen ad is requested at most
     * once per fragment instance.
     */
    private boolean adRequested;
    /**
     * Membership banner, kept in a field so initViews can hand it to startPulseAnimation.
     */
    private RelativeLayout inviteLayout;
    /**
     * Its spinner is stopped by each weather outcome in showWeather and by the throttle in the
     * refresh listener.
     */
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Container the express ad is loaded into; onResume empties and hides it when the config check
     * fails.
     */
    private FrameLayout topLayout;

    /**
     * Puts a static map image centred on lonLat into iv_map, or does nothing once the fragment has
     * no activity.
     */
    private void loadMapImage(String lonLat) {
        // 加载定位点的静态地图
        if (getActivity() == null) return;
        // Glide must target the ImageView on the main thread, and this method is also reached from
        // a geo-lookup callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // lonLat is used as the centre exactly as passed, longitude first; the image is
                // 400 by 300 pixels at zoom 10 with the vec_c and cva_c layers.
                String url = "http://api.tianditu.gov.cn/staticimage?" +
                        "center="+lonLat+"&width=400&height=300&zoom=10&" +
                        "layers=vec_c,cva_c&tk=YOUR_TIANDITU_KEY";
                // The default map drawable stays visible until the download completes.
                Glide.with(getContext()).load(url).placeholder(R.drawable.ic_default_map).into((ImageView) findView(R.id.iv_map));
            }
        });
    }
    /**
     * Rebuilds the location from the JSON saved under CACHE_MY_LOCATION, falling back to a Beijing
     * Dongcheng point built from the default coordinates on a cache miss.
     */
    private MyLocation getCachedLocation(){
        MyLocation defaultPoint = new MyLocation("北京市", "北京市", "东城区", "0", new MyPoint(defaultLatitude, defaultLongitude));
        String defaultLocationJson = JsonConverter.getInstance().toJson(defaultPoint);
        // The fallback is serialised first because the cache holds a string that is parsed back on
        // the next line either way.
        String cachedLocStr = (String) CacheUtils.getInstance().get("CACHE", "CACHE_MY_LOCATION", defaultLocationJson);
        return JsonConverter.getInstance().fromJson(cachedLocStr, MyLocation.class);
    }
    /**
     * Highlights the tab for the cached code type and makes each tab save and apply its own type.
     */
    private void setupPayTypeTabs(){
        // Falls back to the first label when nothing was saved; a stored value matching none of
        // the three cases leaves the image and every tab style unchanged.
        String codeType = (String) CacheUtils.getInstance().get("CACHE", "CACHE_CAR_TYPE", "支付宝");
        TextView txAlipay = findView(R.id.tx_code_alipay);
        TextView txYunPay = findView(R.id.tx_code_yunPay);
        TextView txWx = findView(R.id.tx_code_wx);
        ImageView ivCode = findView(R.id.iv_code);
        // Left, centre and right tabs keep their matching left/centre/right selector shapes, so
        // the chosen one turns green with white text and the other two gray with black.
        switch (codeType) {
            case "支付宝": {
                ivCode.setImageResource(R.drawable.ic_code_alipay);
                txAlipay.setBackgroundResource(R.drawable.selector_green_btn_left);
                txWx.setBackgroundResource(R.drawable.selector_gray_btn_right);
                txYunPay.setBackgroundResource(R.drawable.selector_gray_btn_center);
                txAlipay.setTextColor(Color.WHITE);
                txYunPay.setTextColor(Color.BLACK);
                txWx.setTextColor(Color.BLACK);
                break;
            }
            case "微信": {
                ivCode.setImageResource(R.drawable.ic_code_wx);
                txWx.setBackgroundResource(R.drawable.selector_green_btn_right);
                txAlipay.setBackgroundResource(R.drawable.selector_gray_btn_left);
                txYunPay.setBackgroundResource(R.drawable.selector_gray_btn_center);
                txWx.setTextColor(Color.WHITE);
                txAlipay.setTextColor(Color.BLACK);
                txYunPay.setTextColor(Color.BLACK);
                break;
            }
            case "云闪付": {
                ivCode.setImageResource(R.drawable.ic_code_yunpay);
                txYunPay.setBackgroundResource(R.drawable.selector_green_btn_center);
                txAlipay.setBackgroundResource(R.drawable.selector_gray_btn_left);
                txWx.setBackgroundResource(R.drawable.selector_gray_btn_right);
                txYunPay.setTextColor(Color.WHITE);
                txAlipay.setTextColor(Color.BLACK);
                txWx.setTextColor(Color.BLACK);
                break;
            }
        }
        // Each listener saves its label first, so tx_open_bus_code later reads the same choice,
        // then repeats the styling of its switch case.
        txAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheUtils.getInstance().put("CACHE", "CACHE_CAR_TYPE", "支付宝");
                ivCode.setImageResource(R.drawable.ic_code_alipay);
                txAlipay.setBackgroundResource(R.drawable.selector_green_btn_left);
                txWx.setBackgroundResource(R.drawable.selector_gray_btn_right);
                txYunPay.setBackgroundResource(R.drawable.selector_gray_btn_center);
                txAlipay.setTextColor(Color.WHITE);
                txYunPay.setTextColor(Color.BLACK);
                txWx.setTextColor(Color.BLACK);
            }
        });
        txWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheUtils.getInstance().put("CACHE", "CACHE_CAR_TYPE", "微信");
                ivCode.setImageResource(R.drawable.ic_code_wx);
                txWx.setBackgroundResource(R.drawable.selector_green_btn_right);
                txAlipay.setBackgroundResource(R.drawable.selector_gray_btn_left);
                txYunPay.setBackgroundResource(R.drawable.selector_gray_btn_center);
                txWx.setTextColor(Color.WHITE);
                txAlipay.setTextColor(Color.BLACK);
                txYunPay.setTextColor(Color.BLACK);
            }
        });
        txYunPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheUtils.getInstance().put("CACHE", "CACHE_CAR_TYPE", "云闪付");
                ivCode.setImageResource(R.drawable.ic_code_yunpay);
                txYunPay.setBackgroundResource(R.drawable.selector_green_btn_center);
                txAlipay.setBackgroundResource(R.drawable.selector_gray_btn_left);
                txWx.setBackgroundResource(R.drawable.selector_gray_btn_right);
                txYunPay.setTextColor(Color.WHITE);
                txAlipay.setTextColor(Color.BLACK);
                txWx.setTextColor(Color.BLACK);
            }
        });
    }

    /**
     * Requests the full-screen ad through AdManager, guarded by adRequested.
     */
    private void loadAd(){
        if (adRequested) return;
        adRequested = true;

        // The timeout callback is empty, so a timed-out request changes nothing here.
        AdManager.getInstance().getFullScreenLoader()
                .loadFullScreenAd(getContext(), AdManager.getInstance().getFullScreenCodeId(), new AdManager.TimeoutListener() {
                    @Override
                    public void onTimeout(long timeout) {
                    }
                });
    }

    /**
     * Creates one picker, reused on every tap, whose selection feeds lookupCityWeather.
     */
    public void setupCityPicker(){
        CityPickerView picker = new CityPickerView();
        picker.init(getContext());
        picker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                // For the four municipalities the province name also serves as the city name, so a
                // pick under 北京市 looks up 北京市; other provinces use the selected city.
                if ("北京市、天津市、上海市、重庆市".contains(province.getName())) {
                    lookupCityWeather(province.getName(), province.getName(), district.getName());
                } else {
                    lookupCityWeather(province.getName(), city.getName(), district.getName());
                }
            }
            @Override
            public void onCancel() {}
        });
        // The city label opens the picker; this is its only click handler.
        findView(R.id.tv_weather_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLocation currentPosition = getCachedLocation();
                // Rebuilt on each tap so the wheels start at the currently cached province, city
                // and district; three non-cyclic wheels with seven visible rows.
                CityConfig cityConfig = new CityConfig.Builder()
                        .title("选择地区")
                        .province(currentPosition.province)
                        .city(currentPosition.city)
                        .district(currentPosition.district)
                        .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                        .provinceCyclic(false)
                        .cityCyclic(false)
                        .districtCyclic(false)
                        .visibleItemsCount(7)
                        .setLineHeigh(5)
                        .build();
                picker.setConfig(cityConfig);
                //显示
                picker.showCityPicker();
            }
        });
    }
    // 默认经纬度
    public static String defaultLongitude = "116.41";
    /**
     * With defaultLongitude, builds the fallback point in getCachedLocation; both are public
     * static, so a change applies to every instance.
     */
    public static String defaultLatitude = "39.92";
    /**
     * Handles every view that initViews registers with this fragment, switching on its id;
     * unlisted ids fall to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 更多：分享、反馈、引导
            case R.id.iv_more:
                // MoreMenu reports choices through the listener callbacks: onStart shares a text
                // chooser, onPause shows a contact toast, onFinish opens the guide dialog.
                MoreMenu.show(getContext(), v, new ActionListener() {
                    @Override
                    public void onStart() {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                        intent.putExtra(Intent.EXTRA_TEXT, "我正在使用【电子公交卡亮码助手】APP，觉得真不错，推荐给你哦~");
                        // setFlags replaces rather than adds, so NEW_TASK is the only flag on the
                        // send intent.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(Intent.createChooser(intent, "推荐好友"));
                    }
                    @Override
                    public void onPause() {
                        Toast.makeText(getContext(), "联系邮箱：feedback@mail.example", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onFinish() {
                        new GuideDialog(getContext()).show();
                    }
                });
                break;
            case R.id.iv_quanping:
                startActivity(new Intent(getContext(), WorldActivity.class));
                break;
            // 开通会员
            case R.id.rl_invite:
                // Members get a toast, and the break skips the login check below.
                if (UserManager.getInstance().isVip()){
                    Toast.makeText(getContext(), "您已是尊贵的会员~", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Non-members go to the purchase screen if logged in, otherwise to login with a
                // prompt.
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getContext(), VipActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), "请先登录~", Toast.LENGTH_SHORT).show();
                }
                break;
            // 跳转到地铁
            case R.id.tx_subway:
                // The subway page URL is derived from the configured base URL.
                String subwayUrl = UrlConfig.baseUrl() + "subway.html";
                startActivity(SubwayActivity.newIntent(getContext(), subwayUrl, "地铁图"));
                break;
            case R.id.tv_weather_from:
                startActivity(WebActivity.newIntent(getContext(), "https://www.qweather.com", "和风天气"));
                break;
            // 创建桌面快捷方式
            case R.id.tx_short:
                // The first callback creates a launcher shortcut with action
                // com.zsl.ccm.action.default, the second opens app rating; ConfirmDialogs decides
                // which button fires which.
                ConfirmDialogs.confirm(getContext(), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ShareUtils.createShortcut(getContext(), "com.zsl.ccm.action.default", "乘车码", "", R.mipmap.ic_launcher);
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        AppUtils.rateApp(getContext());
                    }
                });
                break;
            case R.id.tx_cloud:
                startActivity(new Intent(getContext(), DisActivity.class));
                break;
            // 展示付款码
            case R.id.tx_open_bus_code:
                // When ConfigUtils.isEnabled(false) is true, the tap opens the payment app for the
                // cached type; otherwise it needs a network connection and shows the QR dialog.
                if (ConfigUtils.isEnabled(false)){
                    CityUrlScheme cityUrlScheme = null;
                    // Same key and default as setupPayTypeTabs, so the launched app matches the
                    // highlighted tab; an unknown value leaves cityUrlScheme null and nothing
                    // launches.
                    String codeType = (String) CacheUtils.getInstance().get("CACHE", "CACHE_CAR_TYPE", "支付宝");
                    switch (codeType) {
                        case "支付宝":
                            cityUrlScheme = new CityUrlScheme("支付宝乘车卡", "", "alipayqr://platformapi/startapp?saId=200011235", "");
                            break;
                        case "云闪付":
                            cityUrlScheme = new CityUrlScheme("云闪付乘车卡", "", "upwallet://rn/rnhtmlridingcode", "");
                            break;
                        case "微信":
                            cityUrlScheme = new CityUrlScheme("微信乘车卡", "", "zsl://weixin/pages/qrcode/index.html", "");
                            break;
                    }
                    if (cityUrlScheme != null) {
                        SchemeLauncher.launch(getContext(), cityUrlScheme, new SchemeLauncher.SchemeCallback() {
                            @Override
                            public void onSchemeOpened(String url) {
                                // Distance is requested only when the opened URL is one of the
                                // three schemes built above, and its listener ignores the result.
                                if ("alipayqr://platformapi/startapp?saId=200011235".equals(url)
                                        || "upwallet://rn/rnhtmlridingcode".equals(url)
                                        || "zsl://weixin/pages/qrcode/index.html".equals(url)
                                ) {
                                    LocationManager.getInstance().requestDistance(new LocationManager.DistanceListener() {
                                        @Override
                                        public void onDistance(double dis) {
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onSchemeFailed() {}
                        });
                    }
                    // Returning here skips the network check and QR dialog, even when nothing was
                    // launched.
                    return;
                }
                // Without a connection only a toast is shown.
                if (!NetworkChecker.isConnected(getContext())) {
                    Toast.makeText(getContext(), "请先连接网络~", Toast.LENGTH_SHORT).show();
                } else {
                    new QRCodeDialog(getContext()).show();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Time of the last swipe refresh that went through; starting at 0 means the first swipe always
     * refreshes.
     */
    private long lastRefreshTime = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each ad is null-checked because either may never have loaded; the express ad is
        // destroyed, while the full-screen ad is only dropped.
        if (AdManager.getInstance().getExpressLoader().expressAd != null){
            AdManager.getInstance().getExpressLoader().expressAd.destroy();
        }
        if (AdManager.getInstance().getFullScreenLoader().fullScreenAd != null){
            AdManager.getInstance().getFullScreenLoader().fullScreenAd = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a disabled config hides the ad container and type tabs even
        // after initData showed them.
        if (!ConfigUtils.isEnabled(true)) {
            topLayout.removeAllViews();
            topLayout.setVisibility(View.GONE);
            findView(R.id.ll_type).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onHidden() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_code;
    }

    @Override
    public void initViews() {
        // These fields must be set before initData uses swipeRefresh and topLayout, and before
        // startPulseAnimation below reads inviteLayout.
        inviteLayout = findView(R.id.rl_invite);
        swipeRefresh = findView(R.id.srLayout);
        topLayout = findView(R.id.flTop);

        findView(R.id.iv_more).setVisibility(View.VISIBLE);
        findView(R.id.iv_more).setOnClickListener(this);
        findView(R.id.tx_short).setOnClickListener(this);
        findView(R.id.tx_cloud).setOnClickListener(this);
        findView(R.id.tx_open_bus_code).setOnClickListener(this);
        findView(R.id.rl_invite).setOnClickListener(this);
        findView(R.id.tx_subway).setOnClickListener(this);
        startPulseAnimation(inviteLayout);

        // Builds the tab listeners and the picker; tv_weather_city gets its listener there, not
        // through onClick.
        setupPayTypeTabs();
        setupCityPicker();
        findView(R.id.tv_weather_from).setOnClickListener(this);
        findView(R.id.iv_quanping).setOnClickListener(this);
    }

    @Override
    public void initData() {
        float expressViewHeight = 200.0F;
        // The code image, type tabs and both ads appear only when config is enabled, the package
        // com.tianxingjian.screenshot is absent and the user is not a member.
        if (ConfigUtils.isEnabled(true) && !PackageUtils.isInstalled(App.context, "com.tianxingjian.screenshot") && !UserManager.getInstance().isVip()) {
            findView(R.id.iv_code).setVisibility(View.VISIBLE);
            findView(R.id.ll_type).setVisibility(View.VISIBLE);
            loadAd();
            // The express ad fills topLayout at height 200; its show and close callbacks are
            // empty.
            AdManager.getInstance().getExpressLoader().loadExpressAd(getActivity(), topLayout, AdManager.getInstance().getExpressCodeId(), expressViewHeight, new AdManager.AdStateListener() {
                @Override
                public void show() {}
                @Override
                public void close() {}
            });
        }

        // 查询当前定位点的天气
        refreshWeatherAndMap();
        // swipeRefresh刷新事件，10分钟内不重复刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe within 600000 ms of the last accepted one only stops the spinner; a
                // swipe 9 minutes later reloads nothing, one 11 minutes later reloads.
                if (System.currentTimeMillis() - lastRefreshTime <= 600000L) {
                    swipeRefresh.setRefreshing(false);
                    return;
                }
                // Always reloads the cached location, so a city picked earlier is replaced by it;
                // the timestamp is taken after the reload starts.
                refreshWeatherAndMap();
                lastRefreshTime = System.currentTimeMillis();
            }
        });
    }
    /**
     * Runs an endless pulse on the given view.
     */
    private void startPulseAnimation(View view) {
        // Scales from 90% to full size around the view's centre on both axes.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000); // 脉冲动画持续时间，可根据需求调整
        scaleAnimation.setFillAfter(true);
        // REVERSE with INFINITE repeat grows the view for one second, shrinks it for the next, and
        // so on; fillAfter keeps the last frame if it ever stops.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);

        // 创建动画集合
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);

        // 开始动画
        if (view != null) {
            view.startAnimation(animationSet);
        }
    }

    /**
     * Puts "city·district" on the label and fills the weather block from a QWeather
     * current-weather query for lonLat.
     */
    private void showWeather(final String city, final String district, String lonLat){
        try {
            // The label is set on the main thread because callers may run inside lookup callbacks.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((TextView) findView(R.id.tv_weather_city)).setText(city + "·" + district);
                }
            });
            // 查询定位点天气
            WeatherManager.getInstance().queryNow(lonLat, new QWeather.OnResultWeatherNowListener() {
                // Both outcomes return early once the fragment has no activity, otherwise stop the
                // spinner on the main thread; an error hides the weather block.
                @Override
                public void onError(final Throwable e) {
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                            findView(R.id.rl_weather).setVisibility(View.GONE);
                        }
                    });
                }
                @Override
                public void onSuccess(final WeatherNowBean weather) {
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                            // A non-OK code inside a successful response also hides the block.
                            if (Code.OK == weather.getCode()) {
                                WeatherNowBean.NowBaseBean now = weather.getNow();
                                String text = now.getText().trim();
                                ((TextView) findView(R.id.tv_weather)).setText(text);
                                ((TextView) findView(R.id.tv_weather_temperature)).setText(now.getTemp() + "°c");
                                String windDir = now.getWindDir().trim();
                                // 风 is stripped and re-added so it appears exactly once; 东北风 with
                                // scale 3 becomes "东北风 3级".
                                windDir = windDir.replace("风", "");
                                ((TextView) findView(R.id.tv_weather_wind)).setText(windDir + "风 " + now.getWindScale() + "级");

                                ((TextView) findView(R.id.tv_weather_humidit)).setText("湿度 " + now.getHumidity() + "%");

                                // The source link becomes visible only after a valid reading.
                                findView(R.id.tv_weather_from).setVisibility(View.VISIBLE);
                                findView(R.id.rl_weather).setVisibility(View.VISIBLE);
                            } else {
                                findView(R.id.rl_weather).setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });
        }catch (Exception e){
            // Any exception thrown while posting the label or starting the query is printed and
            // the spinner stopped.
            e.printStackTrace();
            swipeRefresh.setRefreshing(false);
        }
    }
    /**
     * Resolves a picked city name to coordinates, then shows its weather and map.
     */
    private void lookupCityWeather(String province, String cityName, String district) {
        // Errors, a null result or an empty location list leave the screen unchanged.
        QWeather.getGeoCityLookup(getContext(), cityName, new QWeather.OnResultGeoListener() {
            @Override
            public void onError(Throwable e) {}

            @Override
            public void onSuccess(GeoBean geoBean) {
                if (geoBean == null) return;
                if (geoBean.getLocationBean() == null || geoBean.getLocationBean().isEmpty()) return;

                // 默认使用第一个结果
                showWeather(cityName, district, geoBean.getLocationBean().get(0).getLon() + "," + geoBean.getLocationBean().get(0).getLat());
                // The first match's coordinates, longitude first, feed both the weather query and
                // the map, as in refreshWeatherAndMap.
                loadMapImage(geoBean.getLocationBean().get(0).getLon() + "," + geoBean.getLocationBean().get(0).getLat());
            }
        });
    }
    /**
     * Shows weather and map for the cached location; returns without stopping the spinner if the
     * location or its point is missing.
     */
    private void refreshWeatherAndMap() {
        // 缓存的位置
        MyLocation cacheLocation = getCachedLocation();
        if (cacheLocation == null || cacheLocation.point == null) return;
        // Coordinates are joined longitude first, so the default point reads 116.41,39.92.
        showWeather(cacheLocation.city, cacheLocation.district, cacheLocation.point.longitude + "," + cacheLocation.point.latitude);
        loadMapImage(cacheLocation.point.longitude + "," + cacheLocation.point.latitude);
    }
}
