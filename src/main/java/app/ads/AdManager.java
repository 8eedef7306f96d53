/*
 * Lazily creates one shared manager that hands out three lazily built ad loaders, all of which
 * share a single TTAdNative made on first load from the context passed in. The full-screen loader
 * requests a vertical video ad sized to the whole screen, shows it as soon as it is cached, and
 * reports failure or close through a TimeoutListener. The express loader empties and hides a
 * container, loads one ad, renders it and puts the rendered view into the container, reporting
 * show or close through an AdStateListener. The splash loader requests a splash ad with a 5000 ms
 * timeout and passes the result to SplashLoadListener, which later calls back into finishSplash.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.myapp.fzdt.ui.HomeActivity;
import com.myapp.fzdt.ui.WorldActivity;
import com.myapp.fzdt.util.DensityUtils;

import java.util.List;

public class AdManager {

    //穿山甲全局唯一对象
    private static AdManager instance;
    /**
     * Created by whichever loader runs first, using that caller's context, and then reused by all
     * three loaders; nothing here resets it.
     */
    private TTAdNative adNative;
    /**
     * Each loader is built on first request by its getter and kept for the manager's lifetime; the
     * loaders are inner classes, so they read and set adNative on this manager.
     */
    private SplashAdLoader splashLoader;
    private ExpressAdLoader expressLoader;
    private FullScreenAdLoader fullScreenLoader;

    /**
     * 私有构造方法
     */
    private AdManager() {
    }

    /**
     * 获取穿山甲广告全局唯一对象
     */
    public static AdManager getInstance() {
        // Checked without locking; the first call creates the instance and every later call
        // returns that same object.
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    //--------------------------广告加载器--------------------------

    //全屏广告加载器
    public FullScreenAdLoader getFullScreenLoader() {
        if (fullScreenLoader == null) {
            fullScreenLoader = new FullScreenAdLoader();
        }
        return fullScreenLoader;
    }

    /**
     * 获取开屏广告加载器
     *
     * @return 开屏广告加载器
     */
    public SplashAdLoader getSplashLoader() {
        if (splashLoader == null) {
            splashLoader = new SplashAdLoader();
        }
        return splashLoader;
    }

    /**
     * 获取banner广告加载器
     *
     * @return Banner广告加载器
     */
    public ExpressAdLoader getExpressLoader() {
        if (expressLoader == null) {
            expressLoader = new ExpressAdLoader();
        }
        return expressLoader;
    }

    //---------------------------穿山甲广告ID--------------------------

    //Express广告ID
    public String getExpressCodeId() {
        // Code IDs are fixed string constants passed to AdSlot.setCodeId; getSplashCodeId is read
        // by the splash loader, while the full-screen and express loaders take their ID as a
        // parameter.
        return "YOUR_EXPRESS_CODE_ID";
    }
    //Splash广告ID
    public String getSplashCodeId(){
        return "YOUR_SPLASH_CODE_ID";
    }

    //FullScreen广告ID
    public String getFullScreenCodeId(){
        return"YOUR_FULLSCREEN_CODE_ID";
    }
    //Reward广告ID
    public String getRewardCodeId(){
        return "YOUR_REWARD_CODE_ID";
    }

    /**
     * 全屏广告加载器
     */
    public class FullScreenAdLoader {

        /**
         * Holds the most recently loaded ad so callers can reach it after onFullScreenVideoAdLoad;
         * each successful load replaces it.
         */
        public TTFullScreenVideoAd fullScreenAd;


        /**
         * 显示全屏广告
         */
        public void loadFullScreenAd(Context activity, String codeId,  TimeoutListener listener) {
            //获取穿山甲的广告新核心对象
            if (adNative == null) {
                // Runs only when no loader has created the native object yet; the context given
                // here is used for that creation alone.
                adNative = AdSdkHolder.get().createAdNative(activity);
            }

            // The accepted size is the full screen in dp, so a 360 x 780 dp screen asks for a 360
            // x 780 dp express view in vertical orientation.
            AdSlot slot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    //动态生成的Express渲染广告View的尺寸（单位dp)
                    .setExpressViewAcceptedSize(ScreenUtils.getScreenWidthDp(activity),ScreenUtils.getScreenHeightDp(activity))
                    .setSupportDeepLink(true)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();

            // Load flow: onFullScreenVideoAdLoad stores the ad and attaches the close listener,
            // then onFullScreenVideoCached shows it; onError and any null ad report 200 instead.
            adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    // Load errors report interval 200, the same value used for a null ad at load
                    // or cache time.
                    listener.onTimeout(200);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    if (ttFullScreenVideoAd == null) {
                        listener.onTimeout(200);
                        return;
                    }

                    fullScreenAd = ttFullScreenVideoAd;

                    // 注册广告的展示和消耗监听器 Add the show and cost listener for Ad.
                    ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                            new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                                // 广告展示的回调 The Ad is displayed.
                                @Override
                                public void onAdShow() { }

                                // 广告主动点击的回调 The Ad is clicked.
                                @Override
                                public void onAdVideoBarClick() { }

                                // 广告关闭的回调 The Ad is closed.
                                @Override
                                public void onAdClose() {
                                    // Closing the ad is the only path that reports interval 0,
                                    // which separates it from the 200 reported on failures.
                                    listener.onTimeout(0);
                                }

                                // 视频播完的回调 The Ad completes playing the video.
                                @Override
                                public void onVideoComplete() { }

                                // 跳过视频的回调 The Ad skips the video playing.
                                @Override
                                public void onSkippedVideo() { }

                            });
                }

                // 视频缓存成功后展示广告
                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    if (ttFullScreenVideoAd != null) {
                        // showFullScreenVideoAd needs an Activity; the context is cast to
                        // WorldActivity or otherwise to HomeActivity, so any other context type
                        // throws ClassCastException here.
                        if(activity instanceof WorldActivity){
                            ttFullScreenVideoAd.showFullScreenVideoAd((WorldActivity) activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
                        }else {
                            ttFullScreenVideoAd.showFullScreenVideoAd((HomeActivity) activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
                        }
                    }else{
                        listener.onTimeout(200);
                    }
                }

                // The no-argument cache callback does nothing; showing happens only in the
                // overload that receives the ad.
                @Override
                public void onFullScreenVideoCached() { }
            });
        }
    }

    /**
     * Express Ad加载广告的封装类
     */

    public class ExpressAdLoader {

        /**
         * Last loaded ad; destroyed before being replaced on the next non-empty load result.
         */
        public TTNativeExpressAd expressAd;
        /**
         * 是否已经启动下载
         */
        private boolean isDownload = false;

        /**
         * 加载Banner广告
         *
         */
        public void loadExpressAd(final Activity activity, final ViewGroup container, String codeId, float expressViewHeight, AdStateListener listener){
            //获取穿山甲的广告新核心对象
            if (adNative == null) {
                adNative = AdSdkHolder.get().createAdNative(activity);
            }
            // The container is emptied, hidden and close() reported before every request, so a
            // previous ad is not left visible while a new one loads or after it fails.
            container.removeAllViews();
            container.setVisibility(View.GONE);
            listener.close();
            //Express渲染广告View的尺寸
            //宽度为屏幕宽度减去40dp
            float expressViewWidth = ScreenUtils.getScreenWidthDp(activity) - 40;


            //设置Express广告的参数
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    //广告数量为1
                    .setAdCount(1)
                    //广告加载类型
                    .setAdLoadType(TTAdLoadType.LOAD)
                    //设置Express广告视图的宽度和高度（单位dp）
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();


            //设置拉取广告的监听器
            adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    // Load errors repeat the same empty, hide and close sequence as the reset
                    // before the request.
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    listener.close();
                }

                /**
                 * 拉取广告成功的回调，在获取到数据之后立即调用render()进行视图显示
                 */
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // An empty result returns without touching the container, which stays hidden
                    // from the reset done before the request.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // Releases the previous ad before the field points at the new one.
                    if (expressAd != null) expressAd.destroy();
                    expressAd = list.get(0);
                    //bindExpressAd()的作用是为广告加回调
                    //onNativeExpressAdLoad()获取到数据之后需要使用render()调用广告展示
                    bindExpressAd(activity,expressAd,container, listener);
                    // Listeners are bound before render() so that onRenderSuccess and the dislike
                    // callback are in place when rendering completes.
                    expressAd.render();
                }
            });
        }

        /**
         * 绑定Express的各种回调事件
         */
        private void bindExpressAd(final Activity activity,final TTNativeExpressAd ad, final ViewGroup container, AdStateListener listener) {
            // Click and dislike both hide the container and report close; only a successful render
            // makes it visible.
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                /**
                 * 广告被点击后隐藏容器
                 */
                @Override
                public void onAdClicked(View view, int type) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    listener.close();
                }

                /**
                 * 广告展示
                 */
                @Override
                public void onAdShow(View view, int type) {

                }

                /**
                 * 广告渲染失败
                 */
                @Override
                public void onRenderFail(View view, String msg, int code) { }

                /**
                 * 广告渲染成功，可以显示代码返回的视图
                 */
                @Override
                public void onRenderSuccess(View view, float v, float v1) {
                    // Clearing first keeps exactly one ad view in the container, even if renders
                    // from overlapping loads arrive one after another.
                    container.removeAllViews();
                    container.addView(view);
                    container.setVisibility(View.VISIBLE);
                    listener.show();
                }
            });

            // isBanner is passed as false; the dislike callback does not read it.
            bindDislikeCallback(activity,ad,container, false, listener);

            //如果不是下载类型，就不需要
            if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                // Ads whose interaction type is not download get no download listener.
                return;
            }
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long l, long l1, String s, String s1) {
                    // isDownload only ever goes from false to true, on the first active download
                    // callback; nothing here sets it back.
                    if (!isDownload) {
                        isDownload = true;
                    }
                }

                @Override
                public void onDownloadPaused(long l, long l1, String s, String s1) {

                }

                @Override
                public void onDownloadFailed(long l, long l1, String s, String s1) {

                }

                @Override
                public void onDownloadFinished(long l, String s, String s1) {

                }

                @Override
                public void onInstalled(String s, String s1) {
                }
            });
        }

        /**
         * 绑定Dislike弹窗的功能
         */
        private void bindDislikeCallback(final Activity activity,TTNativeExpressAd ad, final ViewGroup banner, boolean isBanner, AdStateListener listener){
            // Choosing any dislike option empties and hides the container and reports close;
            // cancelling leaves the ad shown.
            ad.setDislikeCallback(activity,new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    banner.removeAllViews();
                    banner.setVisibility(View.GONE);
                    listener.close();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
        }
    }

    /**
     * 广告回调
     */
    public interface AdStateListener{
        /**
         * Called whenever the container is emptied and hidden: before each load, on load error, on
         * click and on dislike.
         */
        void close();

        /**
         * Called only after a rendered view has been added to the container and made visible.
         */
        void show();
    }

    /**
     * 应对开屏和全屏点击或关闭回调的监听器
     */
    public interface TimeoutListener {
        /**
         * Receives 200 for failures and for every splash finish, and 0 when a full-screen ad is
         * closed.
         */
        void onTimeout(long interval);
    }

    /**
     * 开屏广告加载器
     */
    public class SplashAdLoader {

        /**
         * Cancelled and set to null by finishSplash; the loader itself never assigns a timer.
         */
        public CountDownTimer timer;

        public void showSplashAd(Activity activity, ViewGroup container, TextView skipView, TimeoutListener listener) {
            requestSplashAd(activity, container, skipView, listener);
        }

        /**
         * Single exit for every splash outcome: load failure, render failure, null ad, a finishing
         * or missing display, and ad close all end here.
         */
        final void finishSplash(TimeoutListener listener) {
            //取消计时器
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // Always reports 200, whichever path ended the splash.
            listener.onTimeout(200);
        }

        /**
         * 请求开屏广告
         */
        private void requestSplashAd(Context context, ViewGroup container, TextView skipView, TimeoutListener listener) {
            //获取穿山甲的广告新核心对象
            if (adNative == null) {
                adNative = AdSdkHolder.get().createAdNative(context);
            }
            // Image size is in pixels with 90 dp taken off the height, while the express size uses
            // dp directly; a 1080 x 2340 px screen at density 3 gives 1080 x 2070 px and 360 x 690
            // dp.
            AdSlot slot = new AdSlot.Builder()
                    .setCodeId(getSplashCodeId())
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    //广告图片尺寸，底部留出90dp
                    .setImageAcceptedSize(ScreenUtils.getScreenWidthPx(context), ScreenUtils.getScreenHeightPx(context)- DensityUtils.dp2px(context,90))
                    //模板渲染广告View的尺寸：单位dp（开屏最好设置）
                    .setExpressViewAcceptedSize(ScreenUtils.getScreenWidthDp(context),ScreenUtils.getScreenHeightDp(context) - 90)
                    .build();
            //5000为超时时间
            adNative.loadSplashAd(slot, new SplashLoadListener(this, listener, container, context), 5000);
        }
    }

}
