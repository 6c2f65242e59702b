/*
 * Holds the SDK ids and keys, the privacy dialog text, and mutable static state that the bridge
 * and ad code share. The final fields are read at startup by GameApplication and MiSdkInitUtil,
 * and GameMainActivity uses the feed ad ids. The non-final fields carry banner state across calls:
 * JSBridge writes isShowBanner and currentBannerStatus and reads userCloseBannerTime.
 */
package xiaomi;

public class Constants {

    public static final String APP_ID = "YOUR_MI_APP_ID";     // 小米游戏 appId
    public static final String APP_KEY = "YOUR_MI_APP_KEY";         // 小米游戏 appkey
    public static final String REWARD_VIDEO_ID_HORIZONTAL = "YOUR_REWARD_VIDEO_ID";      // 小米激励视频广告位ID
    public static final String SPLASH_ID_HORIZONTAL = "YOUR_SPLASH_ID";           // 小米横版开屏广告位ID
    public static final String SPLASH_ID_PORTRAIT = "";         // 小米竖版开屏广告位ID
    public static final String BANNER_ID = "YOUR_BANNER_ID";         // 小程Banner广告位ID
    public static final String INTERSTITIAL_ID = "";            // 小程插屏广告位ID
    public static final String FULL_VIDEO_ID = "";              // 小程全屏视频广告位ID
    public static final String FEED_BIG_IMG_ID = "YOUR_FEED_BIG_IMG_ID";              // 小程大信息流广告位ID
    public static final String FEED_SMALL_IMG_ID = "";         // 小程小信息流广告位ID

    /**
     * 隐私协议
     */
    public static final String privacy_big_description1 = "感谢您选择【";
    public static final String privacy_big_description2 = "我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》与《用户协议》内的所有条款，以帮助您充分了解我们收集、使用、存储和共享个人信息的情况:\n" +
            "1.获取设备识别码：用于用户安卓统计、区分用户来源。\n" +
            "2.读写存储权限：用于图片下载到本地、分享功能。\n" +
            "3.访问定位权限：用户提供更好的定制化体验。\n" +
            "游戏将以弹窗的形式向您请求权限，您可以选择授予或拒绝权限。授予或拒绝权限后，您可以随时在手机的设置界面进行修改。";
    public static final String privacy_small_description = "点击“同意并继续”，即表示您同意上述内容并确认您已经阅读《用户协议》和《隐私政策》。";


    /**
     * umeng
     */
    public static final String UM_APP_ID = "YOUR_UMENG_APP_KEY";      // umeng 应用 id
    public static final String UM_CHANNEL = "xiaomi";        // 打包渠道
    /**
     * Set from the JS isShow flag in JSBridge.fetchFeedInterstitialAd.
     */
    public static boolean isShowBanner = false;         // 是否显示banner
    /**
     * Epoch milliseconds; JSBridge.fetchBannerAd compares it with the current time to enforce a
     * 30000 ms quiet period after a close.
     */
    public static long userCloseBannerTime = 0L;        // 用户关闭banner时间
    public static boolean isUserCloseBanner = false;        // 用户是否关闭了banner
    public static int clickCount = 0;         // 点击次数
    /**
     * Updated by JSBridge.fetchFeedBannerAd on each show or hide request, including when no feed
     * banner exists.
     */
    public static boolean currentBannerStatus = false;         // 当前banner显示状态

    /**
     * Key under which the user's privacy agreement is stored.
     */
    public static final String SP_PRIVACY = "privacy_key";      // 存储用户隐私协议
}
