/*
 * Holds one device's status as a flat, serializable set of public fields, and fills them from a
 * status JSON text in withJsonConvert. That method reads each key either with a default or only
 * when present, then derives the security mode, the decrypted password, the preset count and the
 * release form. Static predicates sort a project string into device families, by substring or by
 * exact short-code match. Several predicates combine others, so changing one leaf matcher changes
 * every group built on it. Instance helpers answer feature and version questions from the parsed
 * fields, and setInternet tells the side menu when the current device's internet state changes.
 */
package com.galsaza.model;

import android.text.TextUtils;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.utils.SsidUtils;

import app.settings.FeatureFlags;
import crypto.CryptoUtils;
import version.VersionComparator;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are public and mutable except four: internet, group_prefer, cancelClick and
 * isRemoteBatteryLow. An instance passed back into withJsonConvert keeps any field that the parse
 * sets only when its key is present.
 */
public class DeviceProperty implements Serializable {

    public String ssid = "";
    public String hideSSID = "";
    public String SSIDStrategy = "";

    public String hardware = "";
    public String firmware = "";


    public String uuid = "";
    public String eth2 = "";//有线地址
    public String apcli0 = "";//无线地址
    /**
     * Stored after SsidUtils.decodeSsid in withJsonConvert, while ssid is stored exactly as
     * received.
     */
    public String essid = "";
    public String alexaLanguage = "";
    public String zipcode = "";
    /**
     * 以太网地址
     */
    public String eth0 = "";
    /**
     * 设备MAC 地址
     */
    public String ETH_MAC = "";

    public String wifiMode = "";


    public String ota_interface_ver = "";


    /**
     * Filled from the "tz" key, read as a double and narrowed to float. A parse without the key
     * sets 0.
     */
    public float tz = 0.0f;


    public int expired = 0;


    /**
     * Holds -1 only until a parse or a setter stores a value, because withJsonConvert writes 0
     * when the key is missing. isInternetAccessed treats 1 and 2 as online and every other value,
     * -1 included, as offline.
     */
    private int internet = -1;

    /**
     * https安全认证标识，值非http则表示支持https
     * http:无认证 https:认证
     * https 3.0增加了字段security_version
     */
    public String security = "";

    /**
     * https安全认证标识
     */
    public String security_version = "";

    /**
     * https安全认证标识
     */
    public String security_capabilities = "";

    /**
     * True only when security_capabilities is a JSON text whose aes_ver compares above "1.0" as a
     * plain string. Every parse resets it to false before that check.
     */
    public boolean isSecurity3 = false;

    // 1;断网 0正常无线 2 接入网线路由
    public int netstat = 0;

    public String language = "";

    /**
     * The mAC.
     */
    public String mac = "";

    /**
     * The build.
     */
    public String build = "";

    /**
     * The release.
     */
    public String release = "";

    /**
     * The release.
     */
    public String gc4aRelease = "";
    /**
     * usb设备.
     */
    public String usb = "";

    /**
     * 模块号.
     */
    public String mcu_ver = "";

    /**
     * 需要更新的版本号
     */
    public String mcu_ver_new = "";

    /**
     * 时间.
     */
    public String time = "";

    /**
     * The channel.
     */
    public String WifiChannel = "0";

    /**
     * The psk.
     */
    public String psk = "";

    /**
     * The securemode.
     */
    public String securemode = "0";

    /**
     * 是否有新固件 =1 有 其他无.
     */
    public String VersionUpdate = "0";

    /**
     * Holds -1 both before any parse and after a parse whose JSON has no update_check_count key.
     */
    public int update_check_count = -1;

    /**
     * Starts as "0.0.0", but a parse replaces it with "" when the JSON has neither new_version nor
     * NewVer.
     */
    public String NewVer = "0.0.0";

    /**
     * 新的ota结构信息 json串.
     */
    public String ota_api_ver = "";

    /**
     * 模块升级请求 json串 预留.
     */
    public String hdmi_ver_new = "";

    /**
     * 自定义的设备名字.
     */
    public String DeviceName = "";

    /**
     * 自定义的组名字.
     */
    public String GroupName = "";


    /**
     * 工程名字.
     */
    public String project = "";

    //======== 分组信息start ========

    public int group;

    /**
     * 1代表有效，0代表设备已经失效
     */
    private int group_prefer = 0;

    /**
     * master_uuid
     */
    public String master_uuid = "";

    //======== 分组信息end ========

    /**
     * 是否选中.
     */
    public boolean bChecked = false;

    public String wmrm_version = "";

    public String wmrm_sub_version = "";

    public int languages = 0;

    /**
     * The streams.
     */
    public int streams = -100;
    /**
     * Holds -100 until parsed and -1 after a parse without streams_all. streamAllStr is rewritten
     * only when that key exists, so it can describe an older value.
     */
    public int streamAll = -100;
    /**
     * Holds the binary digits of streamAll in reverse order, so character i is bit i. For example,
     * 6 becomes "110", which reversed gives "011".
     */
    public String streamAllStr = "";
    /**
     * Holds -100 until parsed and 0 after a parse without plm_support.
     */
    public int plm_support = -100;
    /**
     * capability and cap1 stay -100 until a parse meets their keys. Later parses without the keys
     * leave the last values in place.
     */
    public int capability = -100;
    public int cap1 = -100;
    public String rssi = "";
    public String bssid = "";

    public int external = 0;

    //get devcic preset key
    public int preset_key = 0;

    //获取版本信息
    public String upnp_version = "0";
    //获取VirtualIP
    public String upnp_uuid = "";
    //uartPass 模块通信端口号
    public Integer uart_pass_port = null;
    //communication_port 模块通信端口号
    public Integer communication_port = null;
    //isuartpass 是否有模块通信端口号
    public boolean iscommunication = false;

    /**
     * Each withJsonConvert run resets this to false. Apart from that, only setCancelClick changes
     * it.
     */
    private boolean cancelClick = false;

    //alexa 版本
    public String alexa_ver = "";
    // iHeart New
    public String jalsalin_new = "";
    // tidal_version
    public String tidal_version = "";

    // version control
    public String service_version = "";

    // tunein preset and AI
    public String new_tunein_preset_and_alarm = "";

    //IHeart Podcast
    public String new_iheart_podcast = "";

    //talk version
    public String tvs_ver = "";

    // dueros_ver
    public String dueros_ver = "";

    public String region = "";
    public String auth = "";
    public String encry = "";

    //extra信息
    public String date = "";
    public String silenceUpgradeTime = "";
    public String deviceSN = "";

    //支持消息总线协议
    public String mqtt_support = "";

    //隐私模式
    public int privacy_mode = 0;

    /**
     * Set from whether the gc4aVer key is present. It decides how release is stored, whether
     * FW_Release_version replaces firmware, how presets are counted, and whether
     * isSupportAmazonAlexa can return true.
     */
    public boolean bHasgc4aVer = false;
    public String gc4aVer = "";

    //支持chromecast
    public int cast_enable = -1;
    /**
     * Tells whether cast_enable came from the device. When false, cast_enable keeps its earlier
     * value, which is -1 on a new instance.
     */
    public boolean bHasCast = false;
    public int cast_usage_report = 0;


    //<!-- lwa_support: 0 --> 不支持亚马逊登录功能(默认)
    //<!-- lwa_support: 1 --> 支持亚马逊登录功能
    public int lwa_support = 0;
    //外发状态（整机）
    public String dev_state = "";

    //支持语言播报模式
    public int lbc_support = -1;

    //时区
    public Double timeZone = null;

    //tz_info_ver
    public String tz_info_ver = null;

    //提示音的状态
    public int prompt_status = 0;

    /*-支持设备状态灯光灯环，亮度等控制*/
    public int indicator_light = 0;

    /*eq_sync 1 新方案 参数与模式合并，只需调用一个命令*/
    public int eq_sync = 0;

    /*最大音量定制化新增. 0<-100*/
    public int max_volume = 100;

    /*最小音量定制化新增. 0<-100*/
    public int volum_control = -1;

    /*亚马逊迭代是否需要进入alexa beta页面标识*/
    public String hm_sn = "";
    public String alexa_beta_enable = "";

    /*Amazon Echo 页面中的 DNS 输入框是否禁用, 模块默认都启用*/
    public String set_dns_enable = "";

    /*EQ_support (0) 是否支持EQ, 默认是安卓ver1 否则 ver2*/
    public String EQ_support = "";

    /*EQ可校准版本, 如果该字段为空代表不支持可校准EQ ，”1.0” 代表支持 */
    public String EQVersion = "";

    /*用来标识REARL左右设置的LEFT增加了延迟时间. 有延迟为1 无延迟为0*/
    public String delay_main_sub = "";

    //专业音频设置的版本；左右主从SPDIF切换设置以及AUTO模式频率切换抖动优化的版本共用
    public String HiFiSRC_version = "";

    /**
     * wlanFreq; 无线频率
     * wlanDataRate; 失联率
     * wlanSnr; 信噪比
     * wlanNoise; 噪声值
     * */
    public String wlanFreq = "";
    public String wlanDataRate = "";
    public String wlanSnr = "";
    public String wlanNoise = "";

    public String autoSenseVersion = ""; //Auto Sense版本

    public int doorMode = 0; // 是否支持户外模式

    /**
     * 手机与设备断开连接的次数 仅供开发者使用.
     */
    public int disconnectedCount = 0;

    /**
     * 音频TYPE选择 0--trs关第一声道,1--trs关第二声道,2--主从模式,3--trs关@脚输出.(default=0)
     * */
    public String audio_output_type = "0";

    /*初始设置*/
    public int initialConfiguration = 0;

    //声道设置
    public boolean hasAudioChannelConfig = false;
    /**
     * Meaningful only when hasAudioChannelConfig is true, because a parse without the key leaves
     * the old text here.
     */
    public String audio_channel_config = "";
    public String BleRemoteControl = "";
    public String BleRemoteConnected = "";
    /**
     * A cache written by isRemoteBatteryLow() on each call. Nothing else in the class reads it.
     */
    private boolean isRemoteBatteryLow = false;
    public int BleRemoteBatterylevel = 0;
    public String BleRemoteVersion = "";
    public String BleRemote_has_new = "0";
    public String BleRemoteNewVersion = "";
    public String BleRemote_dev_state = "";

    public String bleActiveStatus = "";     //外发，一直发“1”的命令没响应才为1

    /*是否提示该设备不支持检测到的音频类型*/
    public boolean bShowNotSupportAudioTypeHint = true;

    /*是否支持单路多种音频类型检测切换,-1:未知, 1:支持, 0:不支持*/
    public int audio_type_support = -1;

    /*0 都不是 1 白色 2 黑色*/
    public int ModuleColorNumber = 0;

    /*模块颜色 white black*/
    public String ModuleColorString = "";

    /** 设备的时区id字段，注意它和已经存在的TZ字段或TimeZone字段的区别 */
    public String app_timezone_id = "";

    /** 星光灯API版本号 */
    public String LightApiVersion = "";

    /**
     * Every field starts at its declared default. withJsonConvert is where the fields get filled.
     */
    public DeviceProperty() {
    }

    /**
     * A prefix check, so the text must start the name. Most matchers below accept the text
     * anywhere in the name.
     */
    public boolean isPureProject() {
        return !TextUtils.isEmpty(project) && project.startsWith("Pure_DiscovR");
    }

    /**
     * Matches a long project name by substring, or the short code "45" only when the whole project
     * equals it.
     */
    public static boolean isMuzoMiniProject(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        }
        if (project.contains("Muzo_Mini")) {
            return true;
        }
        if (TextUtils.equals(project, "45")) {
            return true;
        }
        return false;
    }
    /**
     * A bare substring test, so any project name containing these four letters matches.
     */
    public static boolean isPantheone2Project(String project) {
        return !TextUtils.isEmpty(project) && project.contains("ORPT");
    }

    /**
     * Returns exactly what isWiiMNotMiniDevice returns, so it accepts long names as well as short
     * numeric codes.
     */
    public static boolean isMuzoProWithShortPid(String project) {
        if (isWiiMNotMiniDevice(project)) {
            return true;
        }
        return false;
    }

    /**
     * Gives the same result as isWiiMAMPProject, which performs the same empty check itself.
     */
    public static boolean isWiiMAMPWithShortPid(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        }
        if (isWiiMAMPProject(project)) {
            return true;
        }
        return false;
    }

    /**
     * Gives the same result as isWiiMCIAMP, which also returns false on an empty project.
     */
    public static boolean isWiiMCIAMPWithShortPid(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        }
        if (isWiiMCIAMP(project)) {
            return true;
        }
        return false;
    }

    /**
     * Also folded into isMuzoProProject, so every predicate built on that one includes these
     * projects.
     */
    public static boolean isWiiMUltra(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        }
        if (project.contains("WiiM_Ultra")) {
            return true;
        }
        if (TextUtils.equals(project, "220")) {
            return true;
        }

        return false;
    }

    /**
     * A broad group: two long-name substrings plus every project accepted by the gc4a, Plus, CI
     * MOD S and Ultra matchers. isOnlyMuzoProProject runs the same test without the last three.
     */
    public static boolean isMuzoProProject(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        } else if(project.contains("WiiM Pro Receiver")|| project.contains("WiiM_Pro_AVS")) {
            return true;
        } else if (isMuzoProWithgc4aProject(project)) {
            return true;
        } else if (isMuzoProPlusProject(project)) {
            return true;
        }else if(isWiiMCIMODS(project)){
            return true;
        }else if(isWiiMUltra(project)){
            return true;
        }
        return false;
    }

    /**
     * The narrow form of isMuzoProProject. A Plus, CI MOD S or Ultra project returns false here
     * but true there.
     */
    public static boolean isOnlyMuzoProProject(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        } else if(project.contains("WiiM Pro Receiver")|| project.contains("WiiM_Pro_AVS")) {
            return true;
        } else if (isMuzoProWithgc4aProject(project)) {
            return true;
        }
        return false;
    }

    /**
     * Decided from the project name alone, without looking at cast_enable or bHasCast.
     */
    public static boolean isSupportChromeCast(String project) {
        return isWiiMNotMiniDevice(project) || isRobertsProject(project) || isAudioProWiiM(project);
    }

    /**
     * The union of the two matchers below. isKnownModel uses it to exclude these projects before
     * its looser substring checks.
     */
    public static boolean isAudioProWiiM(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        }
        return isAudioProA10WiiM(project) || isAudioProC10WiiM(project);
    }

    public static boolean isAudioProA10WiiM(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        } else if (project.contains("AudioPro_A10MKII_WiiM")) {
            return true;
        } else if(TextUtils.equals(project, "225")) {
            return true;
        }
        return false;
    }

    public static boolean isAudioProC10WiiM(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        } else if (project.contains("AudioPro_C10MKII_WiiM")) {
            return true;
        } else if(TextUtils.equals(project, "226")) {
            return true;
        }
        return false;
    }

    public static boolean isHALLAUDIO(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        } else if (project.contains("HALLAUDIO_Gen1")) {
            return true;
        }
        return false;
    }

    /**
     * The mini test runs first and wins. A name that also contains a pro or amp substring still
     * returns false.
     */
    public static boolean isWiiMNotMiniDevice(String project){
        if (DeviceProperty.isMuzoMiniProject(project)) {
            return false;
        }
        if (DeviceProperty.isMuzoProProject(project)) {
            return true;
        }
        if (DeviceProperty.isMuzoAMPProject(project)) {
            return true;
        }
        return false;
    }

    public static boolean isWiiMCIAMP(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        } else if(project.contains("WiiM_CI_AMP")) {
            return true;
        } else if(TextUtils.equals(project, "89")) {
            return true;
        }
        return false;
    }

    /**
     * The union of isWiiMAMPProject and isWiiMCIAMP. The local variable's name does not change the
     * result.
     */
    public static boolean isMuzoAMPProject(String project) {
        boolean isCast = isWiiMAMPProject(project)
                || isWiiMCIAMP(project);
        return isCast;
    }

    /**
     * Long names match by substring anywhere in the project. The short codes "216", "86" and "227"
     * match only when the whole project equals them.
     */
    public static boolean isWiiMAMP(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        } else if (project.contains("WiiM_AMP")) {
            return true;
        } else if (TextUtils.equals(project, "216")) {
            return true;
        }else if (project.contains("WiiM_AMP_No_MFI")) {
            return true;
        } else if (TextUtils.equals(project, "86")) {
            return true;
        }else if (project.contains("WiiM_Amp_4layer")) {
            return true;
        } else if (TextUtils.equals(project, "227")) {
            return true;
        }
        return false;
    }

    public static boolean isWiiMAMPCastlite(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        } else if (project.contains("WiiM_AMP_Castlite")) {
            return true;
        } else if (TextUtils.equals(project, "216")) {
            return true;
        }
        return false;
    }

    /**
     * A group predicate that accepts any of the four AMP-family matchers. isMuzoAMPProject, and
     * through it isWiiMNotMiniDevice and isSupportChromeCast, build on this one.
     */
    public static boolean isWiiMAMPProject(String project) {

        if (TextUtils.isEmpty(project)) {
            return false;
        }

        if (isWiiMAMP(project)) {
            return true;
        } else if (isWiiMAMPCastlite(project)) {
            return true;
        }else if (isWiiMCIMODA80(project)) {
            return true;
        }else if (isWiiM_AMP_PRO(project)) {
            return true;
        }

        return false;
    }


    /**
     * These three are bare substring tests. Short tokens like these match anywhere in the name,
     * even inside longer words.
     */
    public static boolean isCopenhagenProject(String project) {
        return !TextUtils.isEmpty(project) && project.contains("CHG");
    }

    public static boolean isHSKProject(String project) {
        return !TextUtils.isEmpty(project) && project.contains("HSK");
    }

    public static boolean isOSLOProject(String project) {
        return !TextUtils.isEmpty(project) && project.contains("OSL");
    }

    public static boolean isWiiM_AMP_PRO(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        } else if (project.contains("WiiM_Amp_Pro")) {
            return true;
        }
        return false;
    }


    public static boolean isWiiMCIMODA80(String project) {

        if (TextUtils.isEmpty(project)) {
            return false;
        } else if (project.contains("WiiM_CI_MOD_A80")) {
            return true;
        }  else if (TextUtils.equals(project, "222")) {
            return true;
        }
        return false;
    }

    public static boolean isWiiMCIMODS(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        } else if (project.contains("WiiM_CI_MOD_S")) {
            return true;
        }  else if(TextUtils.equals(project, "221")) {
            return true;
        }
        return false;
    }

    /**
     * Unlike isWiiMNotMiniDevice, this accepts mini projects too, because isMuzoMiniProject is
     * tested on its own here.
     */
    public static boolean isMUZOHomeProject(String project) {
        boolean isCast = isMuzoMiniProject(project)
                || isWiiMNotMiniDevice(project)
                || isAudioProWiiM(project);
        return isCast;

    }

    public static boolean isMuzoProPlusProject(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        } else if (project.contains("WiiM_Pro_Plus")) {
            return true;
        } else if (TextUtils.equals(project, "208")) {
            return true;
        } else if (project.contains("WiiM_Pro_Plus_No_MFI")) {
            return true;
        } else if (TextUtils.equals(project, "87")) {
            return true;
        }

        return false;
    }

    public static boolean isMuzoProWithgc4aProject(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        } else if (project.contains("WiiM_Pro_with_gc4a")) {
            return true;
        } else if (TextUtils.equals(project, "143")) {
            return true;
        } else if (project.contains("WiiM_Pro_No_MFI")) {
            return true;
        } else if (TextUtils.equals(project, "88")) {
            return true;
        }
        return false;
    }

    public static boolean isWiiMLightProject(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        } else if (project.contains("WiiM_Light")) {
            return true;
        } else if (TextUtils.equals(project, "106")) {
            return true;
        }
        return false;
    }

    public static boolean isRoberts95iProject(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        } else if (project.contains("Forte")) {
            return true;
        }
        return false;
    }

    /**
     * The union of the Revival and 95i matchers. Each of them repeats the empty check, so the
     * guard here only saves the calls.
     */
    public static boolean isRobertsProject(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        } else return isRobertsRevivalProject(project)
                || isRoberts95iProject(project);

    }

    public static boolean isRobertsRevivalProject(String project) {
        if (TextUtils.isEmpty(project)) {
            return false;
        } else if (project.contains("revival_icon")) {
            return true;
        }
        return false;
    }

    public static boolean isZEB200AProject(String project) {
        return !TextUtils.isEmpty(project) && project.contains("FS54");
    }

    public static boolean isZEB3820AProject(String project) {
        return !TextUtils.isEmpty(project) && project.contains("FS84");
    }


    /**
     * Substring matchers over the project name, one per model, and they overlap. For example,
     * isA10 matches every name that isA10MkII's first text matches, and isC5 matches every name
     * that isC5A matches.
     */
    public static class SpeakerModelMatcher {

        public static boolean isA10(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            if (project.contains("AudioPro_A10")) {
                return true;
            }
            return false;
        }

        public static boolean isA10MkII(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            return project.contains("AudioPro_A10MKII")
                    || project.contains("A10MkII Speaker")
                    || project.contains("ADDON A10 MkII Speaker");
        }

        public static boolean isA15(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            return project.contains("AudioPro_A15") || project.contains("A15 Speaker");
        }

        public static boolean isA26(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            if (project.contains("AudioPro_A26")) {
                return true;
            }
            return false;
        }

        public static boolean isA28(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            return project.contains("ADDON A28 Speaker")
                    || project.contains("A28 Speaker");
        }

        public static boolean isA36(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            if (project.contains("AudioPro_A36")) {
                return true;
            }
            return false;
        }

        public static boolean isA38(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            return project.contains("ADDON A38 Speaker")
                    || project.contains("AudioPro_A38");
        }

        public static boolean isA40(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            if (project.contains("AudioPro_A40")) {
                return true;
            }
            return false;
        }

        public static boolean isA48(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            return project.contains("ADDON A48 Speaker")
                    || project.contains("A48 Speaker");
        }

        /**
         * The A38 text is accepted only with the ADDON prefix. The A28, A48 and C20 texts match
         * with or without it.
         */
        public static boolean isAddonSpeaker(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            return project.contains("ADDON A28 Speaker")
                    || project.contains("ADDON A38 Speaker")
                    || project.contains("ADDON A48 Speaker")
                    || project.contains("A48 Speaker")
                    || project.contains("A28 Speaker")
                    || project.contains("C20 Speaker");
        }

        // 任一已知型号（不含WiiM版本）
        public static boolean isKnownModel(String project) {
            // Projects accepted by isAudioProWiiM are rejected first, because their names also
            // contain the text that isA10 or isC10 looks for. Without this early return they would
            // count as known models and get the preset override in withJsonConvert.
            if (TextUtils.isEmpty(project)) {
                return false;
            }
            if (DeviceProperty.isAudioProWiiM(project)) {
                return false;
            }

            // A plain OR: a single matcher returning true is enough, and the order only affects
            // how many tests run.
            return isA26(project)
                    || isA36(project)
                    || isA28(project)
                    || isA38(project)
                    || isA48(project)
                    || isC20(project)
                    || isLink2(project)
                    || isC3(project)
                    || isA10(project)
                    || isA10MkII(project)
                    || isA15(project)
                    || isA40(project)
                    || isC5(project)
                    || isC5A(project)
                    || isC5MkII(project)
                    || isC10(project)
                    || isD1(project)
                    || isD2(project)
                    || isLink1(project);
        }

        public static boolean isC10(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            return project.contains("AudioPro_C10")
                || project.contains("AudioPro_C10MKII")
                || project.contains("ADDON C10 MkII Speaker");
        }

        public static boolean isC20(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            if (project.contains("C20 Speaker")) {
                return true;
            }
            return false;
        }

        public static boolean isC3(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            if (project.contains("AudioPro_C3")) {
                return true;
            }
            return false;
        }

        /**
         * Matches every name that isC5A accepts, and the first isC5MkII text as well, because
         * those names contain this substring.
         */
        public static boolean isC5(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            if (project.contains("AudioPro_C5")) {
                return true;
            }
            return false;
        }

        public static boolean isC5A(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            if (project.contains("AudioPro_C5A")) {
                return true;
            }
            return false;
        }

        public static boolean isC5MkII(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            return project.contains("AudioPro_C5MkII")
                    || project.contains("ADDON C5 MkII Speaker");
        }

        public static boolean isD1(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            return project.contains("Drumfire_D-1");
        }

        public static boolean isD2(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            return project.contains("Drumfire D-2 Speaker")
                    || project.contains("AudioPro_D-2");
        }

        public static boolean isLink1(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            if (project.contains("AudioPro_LINK1")) {
                return true;
            }
            return false;
        }

        public static boolean isLink2(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            return project.contains("LINK 2 Wireless multiroom HiFi player")
                    || project.contains("AudioPro_Link 2");
        }
    }

    /**
     * Prefix tests, so the project must start with the text. A name that has it in the middle does
     * not match.
     */
    public static class Project3132xMatcher {
        public static boolean is31322(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            if (project.startsWith("TIBO_31322")) {
                return true;
            }
            return false;
        }

        public static boolean is31323(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            if (project.startsWith("TIBO_31323")) {
                return true;
            }
            return false;
        }
    }

    public static class Project31326Matcher {
        public static boolean matches(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            if (project.startsWith("BUSH_31326")) {
                return true;
            }
            return false;
        }
    }
    public static class ProjectPrefixMatcher {
        public static boolean isBrandProject(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            if (project.startsWith("SYLVANIA")) {
                return true;
            }
            return false;
        }

        public static boolean isCaw18057(String project) {
            if (StringUtils2.isBlank(project)) {
                return false;
            }
            if (project.startsWith("CAW-18057")) {
                return true;
            }
            return false;
        }
    }
    public static class AudioProjectMatcher {
        public static boolean isSb3728(String project) {
            return !StringUtils2.isBlank(project) && project.startsWith("SB3728");
        }
    }

    /**
     * Any named project may carry an MCU: the settings popup asks it ("MCU+PAS+GET&") and shows the
     * bass/treble and standby rows only when the MCU answers.
     */
    public static class McuProjectMatcher {
        public static boolean isMcuProject(String project) {
            return !StringUtils2.isBlank(project);
        }
    }

    /**
     * Exact, case-sensitive equality. A name with any extra character, even a surrounding space,
     * is not matched.
     */
    public static class ProjectAxMatcher {
        public static boolean is7148Ax(String project) {
            if (TextUtils.isEmpty(project)) {
                return false;
            }
            if (project.equals("7148_11_AX"))
                return true;
            return false;
        }

        public static boolean is75105Ax(String project) {
            if (TextUtils.isEmpty(project)) {
                return false;
            }
            if (project.equals("75_105_AX"))
                return true;
            return false;
        }
    }

    /**
     * Parses into a new instance. After a JSON error the instance is still returned, holding
     * whatever fields were filled before the failing key.
     */
    public static DeviceProperty withJsonConvert(String jsonString) {
        DeviceProperty novel = new DeviceProperty();
        return withJsonConvert(novel, jsonString);
    }


    /**
     * @param prop       被赋值的属性，可以为null
     */
    public static DeviceProperty withJsonConvert(DeviceProperty prop, String jsonString) {
        // Fields are written in place on prop. A key that this method sets only when present keeps
        // prop's old value, while keys with an else branch are reset to a default. Everything
        // below runs in one try block, so a JSONException stops parsing at that key and the partly
        // filled object is returned.
        DeviceProperty ret = prop;
        if (ret == null) {
            ret = new DeviceProperty();
        }

        // Names are cut from the raw text before parsing and put back afterwards. jsonString must
        // not be null, because the regex matcher here runs outside the try.
        String name = getDeviceName(jsonString);
        String groupName = getGroupName(jsonString);


        // Blanks the name values in the text before parsing, whatever characters they hold. For
        // example, "DeviceName":"Kitchen","uuid":"x" becomes "DeviceName":"","uuid":"x", so the
        // name never reaches JSONObject.
        jsonString = dealWithDeviceName(jsonString);
        // GroupName is blanked the same way and put back at the end if it is not blank.
        jsonString = dealWithGroupName(jsonString);
        try {
            JSONObject jObj = new JSONObject(jsonString);


            ret.ssid = jObj.has("ssid") ? jObj.getString("ssid") : "";

            ret.hideSSID = jObj.has("hideSSID") ? jObj.getString("hideSSID") : "";
            ret.SSIDStrategy = jObj.has("SSIDStrategy") ? jObj.getString("SSIDStrategy") : "";

            ret.hardware = jObj.has("hardware") ? jObj.getString("hardware") : "";
            ret.firmware = jObj.has("firmware") ? jObj.getString("firmware") : "";


            // The raw release text. It is reformatted below only when gc4aVer is present.
            String release = (jObj.has("Release")) ? jObj.getString("Release") : "";

            // With gc4aVer present, the raw release is saved in gc4aRelease. release is then
            // turned from a US-locale text date (weekday, month name, day, time, zone, year) into
            // eight digits for year, month and day. If parsing fails, release also keeps the raw
            // text.
            if (jObj.has("gc4aVer")) {
                ret.gc4aVer = jObj.getString("gc4aVer");
                ret.bHasgc4aVer = true;
                ret.gc4aRelease = release;
                try {
                    SimpleDateFormat sFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
                    Date date = sFormat.parse(release);
                    // This formatter uses the default locale and time zone, so the digits follow
                    // the phone's zone, and the day can differ from the one in the raw text.
                    SimpleDateFormat sFormat2 = new SimpleDateFormat("yyyyMMdd");
                    release = sFormat2.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                ret.bHasgc4aVer = false;
            }

            ret.release = release;

            // FW_Release_version replaces firmware only on gc4aVer devices and only when it is
            // non-empty. Otherwise the firmware key read above stands.
            if (ret.bHasgc4aVer && jObj.has("FW_Release_version")) {
                String ver = jObj.getString("FW_Release_version");
                if (!TextUtils.isEmpty(ver)) {
                    ret.firmware = ver;
                }
            }

            // getInt accepts a number or a numeric string. Anything else throws JSONException and
            // ends the parse at this key.
            if (jObj.has("cast_enable")) {
                ret.cast_enable = jObj.getInt("cast_enable");
                ret.bHasCast = true;
            } else {
                ret.bHasCast = false;
            }

            if (jObj.has("cast_usage_report")) {
                ret.cast_usage_report = jObj.getInt("cast_usage_report");
            }
            // uuid has to be read before psk, because convertPsk uses its first 16 characters as
            // the key.
            ret.uuid = jObj.has("uuid") ? jObj.getString("uuid") : "";
            ret.mac = jObj.has("MAC") ? jObj.getString("MAC") : "";
            ret.eth2 = jObj.has("eth2") ? jObj.getString("eth2") : "";
            // eth0 and ETH_MAC have no else branch, so a reused object keeps their last reported
            // values when the keys disappear. eth2 and apcli0 are reset to empty instead.
            if (jObj.has("eth0")) {
                ret.eth0 = jObj.getString("eth0");
            }
            ret.apcli0 = jObj.has("apcli0") ? jObj.getString("apcli0") : "";
            if (jObj.has("ETH_MAC")) {
                ret.ETH_MAC = jObj.getString("ETH_MAC");
            }

            ret.essid = jObj.has("essid") ? SsidUtils.decodeSsid(jObj.getString("essid")) : "";

            ret.expired = jObj.has("expired") ? jObj.getInt("expired") : 0;

            // A missing key gives 0, which means offline, rather than the field's starting -1. The
            // field is written directly rather than through setInternet, so parsing never notifies
            // the side menu.
            ret.internet = jObj.has("internet") ? jObj.getInt("internet") : 0;

            ret.netstat = jObj.has("netstat") ? jObj.getInt("netstat") : 0;

            // security is rebuilt on every parse. It defaults to "http", and the security key maps
            // "https/3.0", "https/2.0" and "https", in any case, to their display forms. Any other
            // value leaves "http".
            ret.security = "http";
            if (jObj.has("security")) {
                String securityGet = jObj.getString("security");
                if ("https/3.0".equalsIgnoreCase(securityGet)) {
                    ret.security = "https 3.0";
                } else if ("https/2.0".equalsIgnoreCase(securityGet)) {
                    ret.security = "https 2.0";
                } else if ("https".equalsIgnoreCase(securityGet)) {
                    ret.security = "https";
                }
            }
            // security_version "3.0" wins over the security key. For example, security "https"
            // with security_version "3.0" ends as "https 3.0".
            ret.security = jObj.has("security_version") && TextUtils.equals("3.0", jObj.getString("security_version")) ? "https 3.0" : ret.security;
            ret.isSecurity3 = false;
            if (jObj.has("security_capabilities")) {
                ret.security_capabilities = jObj.getString("security_capabilities");

                // security_capabilities is itself a JSON text. If it is not valid JSON, the
                // JSONException ends the whole parse and every later field is left as it was.
                JSONObject cap = new JSONObject(ret.security_capabilities);
                if (cap.has("aes_ver")) {
                    String isHttpsSC = cap.getString("aes_ver");
                    // A plain string comparison, not a numeric one: "1.1" and "2.0" set the flag,
                    // while "1.0" and "0.9" do not.
                    if (isHttpsSC.length() > 0 && isHttpsSC.compareTo("1.0") > 0) {
                        ret.isSecurity3 = true;
                    }
                }
            }

            ret.language = jObj.has("language") ? jObj.getString("language") : "";
            // The long from MenuBarUtils.parseLong is cast to int, which drops the bits above 32.
            // The same narrowing applies to streams, streams_all, external, plm_support,
            // capability and cap1.
            ret.languages = jObj.has("languages") ? (int) MenuBarUtils.parseLong(jObj.getString("languages")) : 0;

            // dev_state, build, WifiChannel, RSSI and BSSID are set only when present, so an
            // earlier value survives a reply without them.
            if (jObj.has("dev_state")) {
                ret.dev_state = jObj.getString("dev_state");
            }
            if (jObj.has("build")) {
                ret.build = jObj.getString("build");
            }

            if (jObj.has("WifiChannel")) {
                ret.WifiChannel = jObj.getString("WifiChannel");
            }

            if (jObj.has("RSSI")) {
                ret.rssi = jObj.getString("RSSI");
            }

            if (jObj.has("BSSID")) {
                ret.bssid = jObj.getString("BSSID");
            }

            // A missing securemode becomes "", which is not "0", so the psk branch below still
            // runs.
            if (jObj.has("securemode")) {
                ret.securemode = jObj.getString("securemode");
            } else {
                ret.securemode = "";
            }

            // securemode "0" clears psk. Any other mode decrypts psk only when security is "https
            // 2.0", and copies it as it is for every other security value.
            if (ret.securemode.equals("0")) {
                ret.psk = "";
            } else {

                if (jObj.has("psk")) {
                    String psk = jObj.getString("psk");
                    if ("https 2.0".equalsIgnoreCase(ret.security)) {
                        // uuid must hold at least 16 characters, or substring throws
                        // StringIndexOutOfBoundsException, which the JSONException catch does not
                        // handle. If decryption fails, psk is set to null.
                        ret.psk = convertPsk(psk, ret.uuid.substring(0, 16));
                    } else {
                        ret.psk = jObj.getString("psk");
                    }
                } else {
                    ret.psk = "";
                }
            }

            if (jObj.has("update_check_count")) {
                ret.update_check_count = jObj.getInt("update_check_count");
            } else {
                ret.update_check_count = -1;
            }

            if (jObj.has("VersionUpdate")) {
                ret.VersionUpdate = jObj.getString("VersionUpdate");
            } else {
                ret.VersionUpdate = "";
            }

            // NewVer is taken from new_version first, and the NewVer key overrides it.
            if (jObj.has("new_version")) {
                ret.NewVer = jObj.getString("new_version");
            } else {
                ret.NewVer = "";
            }

            if (jObj.has("NewVer")) {
                ret.NewVer = jObj.getString("NewVer");
            } else if (!jObj.has("new_version")) {
                ret.NewVer = "";
            }

            if (jObj.has("ota_api_ver")) {
                ret.ota_api_ver = jObj.getString("ota_api_ver");
            }

            if (jObj.has("hdmi_ver_new")) {
                ret.hdmi_ver_new = jObj.getString("hdmi_ver_new");
            }

            // A missing streams key gives 0, so -100 appears only on objects that were never
            // parsed.
            if (jObj.has("streams")) {
                long streamsTmp = MenuBarUtils.parseLong(jObj.getString("streams"));
                ret.streams = (int) streamsTmp;
            } else {
                ret.streams = 0;
            }

            if (jObj.has("streams_all")) {
                ret.streamAll = (int) MenuBarUtils.parseLong(jObj.getString("streams_all"));
                // Long.toBinaryString receives the int widened to long, so a negative streamAll
                // yields 64 digits. Reversing the digits puts bit 0 first.
                ret.streamAllStr = new StringBuffer(Long.toBinaryString(ret.streamAll)).reverse().toString();
            } else {
                ret.streamAll = -1;
            }

            if (jObj.has("external")) {
                long externalTmp = MenuBarUtils.parseLong(jObj.getString("external"));
                ret.external = (int) externalTmp;
            } else {
                ret.external = 0;
            }

            // project is set here because the preset logic below matches on it.
            if (jObj.has("project")) {
                ret.project = jObj.getString("project");
            } else {
                ret.project = "";
            }

            // A device value of 0, or no key at all, means 6 presets before the model overrides
            // are applied.
            if (jObj.has("preset_key")) {
                ret.preset_key = jObj.getInt("preset_key");
                if (ret.preset_key == 0) {
                    ret.preset_key = 6;
                }
            } else {
                ret.preset_key = 6;
            }

            // For known models the device value is replaced, with one exception: with gc4aVer,
            // models other than isLink2 (4) and isA28/isA38/isA48/isC20 (5) keep what the device
            // reported. Without gc4aVer, isA40/isA26/isA36 give 5, isA15/isD2 give 6, and every
            // other known model gives 4.
            if (DeviceProperty.SpeakerModelMatcher.isKnownModel(ret.project)) {
                if (ret.bHasgc4aVer) {
                    if (SpeakerModelMatcher.isLink2(ret.project)) {
                        ret.preset_key = 4;
                    } else if (SpeakerModelMatcher.isA28(ret.project)
                            || SpeakerModelMatcher.isA38(ret.project)
                            || SpeakerModelMatcher.isA48(ret.project) ||
                            SpeakerModelMatcher.isC20(ret.project)) {
                        ret.preset_key = 5;
                    }
                } else {
                    if (SpeakerModelMatcher.isA40(ret.project) || SpeakerModelMatcher.isA26(ret.project) ||
                            SpeakerModelMatcher.isA36(ret.project)) {
                        ret.preset_key = 5;
                    } else if (SpeakerModelMatcher.isA15(ret.project)
                            || SpeakerModelMatcher.isD2(ret.project)) {
                        ret.preset_key = 6;
                    } else {
                        ret.preset_key = 4;
                    }
                }
            }

            // The stored preset_key is one more than the count chosen above. For example, a device
            // reporting 0 ends with 7, and an isLink2 project with gc4aVer ends with 5.
            ret.preset_key++;

            if (jObj.has("upnp_version")) {
                ret.upnp_version = jObj.getString("upnp_version");
            } else {
                ret.upnp_version = "0";
            }

            if (jObj.has("upnp_uuid")) {
                ret.upnp_uuid = jObj.getString("upnp_uuid");
            } else {
                ret.upnp_uuid = "";
            }
            if (jObj.has("plm_support")) {
                ret.plm_support = (int) MenuBarUtils.parseLong(jObj.getString("plm_support"));
            } else {
                ret.plm_support = 0;
            }

            // Integer.parseInt throws NumberFormatException for non-numeric text. That is not a
            // JSONException, so it leaves this method. A missing key gives 0, so null appears only
            // before any parse.
            if (jObj.has("uart_pass_port")) {
                ret.uart_pass_port = Integer.parseInt(jObj.getString("uart_pass_port"));
            } else {
                ret.uart_pass_port = 0;
            }

            if (jObj.has("usb")) {
                ret.usb = jObj.getString("usb");
            } else {
                ret.usb = "";
            }
            // iscommunication follows whether the key is present, not whether the port is
            // non-zero, so a reported 0 still sets it true.
            if (jObj.has("communication_port")) {
                ret.communication_port = Integer.parseInt(jObj.getString("communication_port"));
                ret.iscommunication = true;
            } else {
                ret.communication_port = 0;
                ret.iscommunication = false;
            }

            // capability and cap1 have no else branch, so they keep -100 or their last value when
            // the keys are absent.
            if (jObj.has("capability")) {
                ret.capability = (int) MenuBarUtils.parseLong(jObj.getString("capability"));
            }

            if (jObj.has("cap1")) {
                ret.cap1 = (int) MenuBarUtils.parseLong(jObj.getString("cap1"));
            }

            // This reads the blanked text, so DeviceName is "" here whenever the regex found the
            // name. When the regex could not find it, the JSON value is used.
            if (jObj.has("DeviceName")) {
                ret.DeviceName = jObj.getString("DeviceName");
            } else {
                ret.DeviceName = "";
            }

            if (jObj.has("GroupName")) {
                ret.GroupName = jObj.getString("GroupName");
            } else {
                ret.GroupName = "";
            }

            if (jObj.has("mcu_ver")) {
                ret.mcu_ver = jObj.getString("mcu_ver");
            } else {
                ret.mcu_ver = "";
            }

            if (jObj.has("mcu_ver_new")) {
                ret.mcu_ver_new = jObj.getString("mcu_ver_new");
            } else {
                ret.mcu_ver_new = "";
            }

            if (jObj.has("time")) {
                ret.time = jObj.getString("time");
            } else {
                ret.time = "";
            }

            if (jObj.has("alexa_ver")) {
                ret.alexa_ver = jObj.getString("alexa_ver");
            } else {
                ret.alexa_ver = "";
            }

            if (jObj.has("app_timezone_id")) {
                ret.app_timezone_id = jObj.getString("app_timezone_id");
            } else {
                ret.app_timezone_id = "";
            }

            if (jObj.has("jalsalin_new")) {
                ret.jalsalin_new = jObj.getString("jalsalin_new");
            } else {
                ret.jalsalin_new = "";
            }

            if (jObj.has("tidal_version")) {
                ret.tidal_version = jObj.getString("tidal_version");
            } else {
                ret.tidal_version = "";
            }

            if(jObj.has("LightApiVersion")) {
                ret.LightApiVersion = jObj.getString("LightApiVersion");
            } else {
                ret.LightApiVersion = "";
            }

            if (jObj.has("service_version")) {
                ret.service_version = jObj.getString("service_version");
            } else {
                ret.service_version = "";
            }


            if (jObj.has("new_tunein_preset_and_alarm")) {
                ret.new_tunein_preset_and_alarm = jObj.getString("new_tunein_preset_and_alarm");
            } else {
                ret.new_tunein_preset_and_alarm = "";
            }

            if (jObj.has("new_iheart_podcast")) {
                ret.new_iheart_podcast = jObj.getString("new_iheart_podcast");
            } else {
                ret.new_iheart_podcast = "";
            }

            if (jObj.has("tvs_ver")) {
                ret.tvs_ver = jObj.getString("tvs_ver");
            } else {
                ret.tvs_ver = "";
            }

            if (jObj.has("dueros_ver")) {
                ret.dueros_ver = jObj.getString("dueros_ver");
            } else {
                ret.dueros_ver = "";
            }
            // auth, encry and region have no else branch, so they keep their old values when
            // absent.
            if (jObj.has("auth")) {
                ret.auth = jObj.getString("auth");
            }
            if (jObj.has("encry")) {
                ret.encry = jObj.getString("encry");
            }
            if (jObj.has("region")) {
                ret.region = jObj.getString("region");
            }

            if (!StringUtils2.isBlank(name)) {
                ret.DeviceName = name;
            }
            if (!StringUtils2.isBlank(groupName)) {
                ret.GroupName = groupName;
            }

            //extra信息
            if (jObj.has("date")) {
                ret.date = jObj.getString("date");
            }
            if (jObj.has("silenceOTATime")) {
                ret.silenceUpgradeTime = jObj.getString("silenceOTATime");
            }
            if (jObj.has("DeviceSN")) {
                ret.deviceSN = jObj.getString("DeviceSN");
            }
            if (jObj.has("tz")) {
                ret.tz = (float) (jObj.getDouble("tz"));
            } else {
                ret.tz = 0.0f;
            }

            if (jObj.has("mqtt_support")) {
                ret.mqtt_support = jObj.getString("mqtt_support");
            }

            if (jObj.has("privacy_mode")) {
                ret.privacy_mode = jObj.getInt("privacy_mode");
            }

            // 语言播报模式
            if (jObj.has("lbc_support")) {
                ret.lbc_support = jObj.getInt("lbc_support");
            }

            // 时区
            if (jObj.has("TimeZone")) {
                // TimeZone stays null while it has never been reported. tz, by contrast, falls
                // back to 0.
                ret.timeZone = jObj.getDouble("TimeZone");
            }

            // 时区库版本
            if (jObj.has("tz_info_ver")) {
                ret.tz_info_ver = jObj.getString("tz_info_ver");
            }

            if (jObj.has("wmrm_version")) {
                ret.wmrm_version = jObj.getString("wmrm_version");
            }
            if (jObj.has("wmrm_sub_ver")) {
                ret.wmrm_sub_version = jObj.getString("wmrm_sub_ver");
            }
            // 提示音状态
            if (jObj.has("prompt_status")) {
                ret.prompt_status = jObj.getInt("prompt_status");
            }

            // Group fields are read only when FeatureFlags.groupB is on. Otherwise group,
            // master_uuid and group_prefer keep their current values.
            if (FeatureFlags.groupB) {
                //1代表Slave；2代表master；否则就是singleplayer(代表单独播放)
                if (jObj.has("group")) {
                    ret.group = jObj.getInt("group");
                }
                // master's uuid
                if (jObj.has("master_uuid")) {
                    ret.master_uuid = jObj.getString("master_uuid");
                }
                // Group's prefer info
                if (jObj.has("group_prefer")) {
                    ret.group_prefer = jObj.getInt("group_prefer");
                }
            }
            // OTA阶段
            if(jObj.has("ota_interface_ver")) {
                ret.ota_interface_ver = jObj.getString("ota_interface_ver");
            }

            if (jObj.has("wifiMode")) {
                ret.wifiMode = jObj.getString("wifiMode");
            }

            // Each parse clears the click flag that setCancelClick sets.
            ret.cancelClick = false;

            if (jObj.has("max_volume")) {
                ret.max_volume = jObj.getInt("max_volume");
            }

            // The JSON key volume_control fills the field volum_control, which stays -1 while the
            // key never appears.
            if (jObj.has("volume_control")) {
                ret.volum_control = jObj.getInt("volume_control");
            }
            if (jObj.has("alexa_beta_enable")) {
                ret.alexa_beta_enable = jObj.getString("alexa_beta_enable");
            }

            if (jObj.has("set_dns_enable")) {
                ret.set_dns_enable = jObj.getString("set_dns_enable");
            }

            if (jObj.has("EQ_support")) {
                ret.EQ_support = jObj.getString("EQ_support");
            }

            if (jObj.has("EQVersion")) {
                ret.EQVersion = jObj.getString("EQVersion");
            }

            if (jObj.has("delay_main_sub")) {
                ret.delay_main_sub = jObj.getString("delay_main_sub");
            }

            if (jObj.has("HiFiSRC_version")) {
                ret.HiFiSRC_version = jObj.getString("HiFiSRC_version");
            }

            if (jObj.has("wlanSnr")) {
                ret.wlanSnr = jObj.getString("wlanSnr");
            }
            if (jObj.has("wlanNoise")) {
                ret.wlanNoise = jObj.getString("wlanNoise");
            }
            if (jObj.has("wlanFreq")) {
                ret.wlanFreq = jObj.getString("wlanFreq");
            }
            if (jObj.has("wlanDataRate")) {
                ret.wlanDataRate = jObj.getString("wlanDataRate");
            }

            // The JSON key outdoorMode feeds the field doorMode.
            if (jObj.has("outdoorMode")) {
                ret.doorMode = jObj.getInt("outdoorMode");
            }

            if (jObj.has("InitialConfiguration")) {
                ret.initialConfiguration = jObj.getInt("InitialConfiguration");
            }

            if(jObj.has("audio_channel_config")) {
                ret.hasAudioChannelConfig = true;
                ret.audio_channel_config = jObj.getString("audio_channel_config");
            } else {
                ret.hasAudioChannelConfig = false;
            }

            // BleRemoteControl and BleRemoteConnected are reset to "" when absent. The other
            // remote fields below keep their old values.
            if (jObj.has("BleRemoteControl")) {
                ret.BleRemoteControl = jObj.getString("BleRemoteControl");
            } else {
                ret.BleRemoteControl = "";
            }

            if (jObj.has("BleRemoteConnected")) {
                ret.BleRemoteConnected = jObj.getString("BleRemoteConnected");
            } else {
                ret.BleRemoteConnected = "";
            }

            if (jObj.has("BleRemoteBatterylevel")) {
                ret.BleRemoteBatterylevel = jObj.getInt("BleRemoteBatterylevel");
            }

            if (jObj.has("BleRemoteVersion")) {
                ret.BleRemoteVersion = jObj.getString("BleRemoteVersion");
            }

            if (jObj.has("BleRemote_has_new")) {
                ret.BleRemote_has_new = jObj.getString("BleRemote_has_new");
            }

            if (jObj.has("BleRemoteNewVersion")) {
                ret.BleRemoteNewVersion = jObj.getString("BleRemoteNewVersion");
            }

            if (jObj.has("BleRemote_dev_state")) {
                ret.BleRemote_dev_state = jObj.getString("BleRemote_dev_state");
            }

            if(jObj.has("ModuleColorNumber")){
                ret.ModuleColorNumber =  jObj.getInt( "ModuleColorNumber");
            }
            if (jObj.has("lwa_support")){
                ret.lwa_support = jObj.getInt("lwa_support");
            }
            if(jObj.has("autoSenseVersion")){
                ret.autoSenseVersion =  jObj.getString("autoSenseVersion");
            }
            if(jObj.has("bleActiveStatus")){
                ret.bleActiveStatus =  jObj.getString("bleActiveStatus");
            }

        } catch (JSONException e) {
            // Caught errors are only printed. The caller gets the object back with no sign that
            // parsing stopped early.
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * Passes psk through SsidUtils.hexToBytes and makes a String from the bytes in the platform
     * default charset. It then decrypts that with the uuid-derived key, cuts the result at the
     * first zero byte, and passes it through hexToBytes again. Returns null when
     * CryptoUtils.decrypt returns null.
     */
    private static String convertPsk(String psk, String uuid) {
        // uuid 取前16个字节
        byte[] pskBytes = SsidUtils.hexToBytes(psk);
        String enc = new String(pskBytes);
        String dec = CryptoUtils.decrypt(enc, uuid);
        if (dec == null) {
            return null;
        }

        byte[] decByte = dec.getBytes();
        // Finds the first zero byte. For example, "ab12" followed by two zero bytes gives 4, so
        // four bytes are kept. A zero at index 0 leaves last at 0, and the test below then keeps
        // the whole array.
        int last = -1;
        for (int i = 0; i < decByte.length; i++) {
            if (decByte[i] == 0) {
                last = i;
                break;
            }
        }

        if (last > 0) {
            decByte = Arrays.copyOfRange(decByte, 0, last);
        }

        String newStr = new String(decByte);
        return new String(SsidUtils.hexToBytes(newStr));
    }

    private static String getDeviceName(String jsonString) {
        // A lookbehind on "DeviceName":" with no space after the colon, then a lazy match up to
        // the first "," with no spaces. For example, {"DeviceName":"Kitchen","uuid":"x"} yields
        // Kitchen. Nothing matches, giving "", when the key is last in the object or followed by
        // whitespace. A name containing "," is cut at that point.
        String regex = "(?<=\"DeviceName\":\").*?(?=\",\")";
        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(jsonString);

        String deviceName = "";
        if (matcher.find()) {
            deviceName = matcher.group();
        }

        return deviceName;
    }


    private static String getGroupName(String jsonString) {
        // The same pattern as getDeviceName, applied to the GroupName key, with the same limits.
        String regex = "(?<=\"GroupName\":\").*?(?=\",\")";
        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(jsonString);

        String groupName = "";
        if (matcher.find()) {
            groupName = matcher.group();
        }

        return groupName;
    }

    private static String dealWithDeviceName(String jsonString) {
        // Uses the same regex as getDeviceName, so it blanks the span getDeviceName returned.
        // replaceAll blanks every match, not only the first.
        String regex = "(?<=\"DeviceName\":\").*?(?=\",\")";
        jsonString = jsonString.replaceAll(regex, "");

        return jsonString;
    }


    private static String dealWithGroupName(String jsonString) {
        String regex = "(?<=\"GroupName\":\").*?(?=\",\")";
        jsonString = jsonString.replaceAll(regex, "");

        return jsonString;
    }

    public boolean hasNewVersion() {
        // Only the exact text "1" counts. A parse without VersionUpdate sets "", which reads as no
        // update.
        boolean isVerUpdate = VersionUpdate.equals("1") ;
        return isVerUpdate;
    }

    @Override
    public String toString() {
        // Includes only the listed fields, so most parsed values, psk among them, do not appear in
        // the text.
        return "DeviceProperty [ssid=" + ssid + ", hardware=" + hardware + ", project=" + project + ", firmware=" + firmware
                + ", uuid=" + uuid + ", eth2=" + eth2 + ", apcli0=" + apcli0 + ", VersionUpdate=" + VersionUpdate + ", essid=" + essid
                + ", netstat=" + netstat + ", language=" + language + ",, NewVer=" + NewVer + " build=" + build + ",release=" + release + "]";
    }

    /**
     * 获取firmware，去掉厂商前缀.
     *
     * @return the num firmware
     */
    public String getNumFirmware() {
        // Drops a vendor prefix compared case-insensitively: 9 characters for "ZENTALIA." or 6 for
        // "IXBENIX.", dot included. Example: "ixbenix.4.6" gives "4.6". Any other firmware is returned
        // as it is.
        String retNew = DeviceProperty.this.firmware;
        if (!TextUtils.isEmpty(DeviceProperty.this.firmware)) {
            if (DeviceProperty.this.firmware.toUpperCase(Locale.ROOT).startsWith("ZENTALIA.")) {
                retNew = retNew.substring(9);
            } else if (DeviceProperty.this.firmware.toUpperCase(Locale.ROOT).startsWith("IXBENIX.")) {
                retNew = retNew.substring(6);
            }
        }
        return retNew;
    }

    public String getRelease() {
        // For gc4aVer devices this returns the raw release text kept in gc4aRelease, rather than
        // the eight-digit form stored in release.
        return bHasgc4aVer ? gc4aRelease : release;
    }

    public int getInternet() {
        return internet;
    }

    public static final String DEV_STATE_OTA = "ota";
    public boolean isInternetAccessed() {
        // 1 and 2 mean online. -1, 0 and any other value mean offline.
        if (internet == -1) {
            return false;
        }
        if(internet == 0) {
            return false;
        }
        if (internet == 1) {
            return true;
        }
        if (internet == 2) {
            return true;
        }
        return false;
    }
    /**
     * 设置internet值；当前设备的值变化时通知侧边菜单。
     *
     * @param internet
     */
    public synchronized void setInternet(int internet) {
        // Synchronized on this instance. It stores the value first, then notifies the side menu
        // only when two things hold. This object must belong to WAApplication's current device,
        // matched by its uuid or its devStatus uuid, and the value must have changed: 0 to 1
        // notifies, 1 to 1 does not.
        int oldInt = this.internet;
        int nowInt = internet;
        this.internet = internet;

        DeviceItem devItem = WAApplication.sInstance.currentDevice;
        if (devItem != null && this.uuid != null) {
            if ((devItem.uuid.equals(this.uuid) || devItem.devStatus.uuid.equals(this.uuid))) {
                if (nowInt != oldInt) {
                    MenuSlideManager.getInstance().notifyInternetChanged();
                }
            }
        }
    }
    public void setInternetAccessed(int internetAccessed) {
        // Stores the value without the synchronization or the menu notification that setInternet
        // performs.
        this.internet = internetAccessed;
    }


    public boolean isEthernet() {
        if (TextUtils.isEmpty(apcli0) || apcli0.equals("0.0.0.0")) {
            return true;
        }
        return false;
    }


    public boolean hasVersionControl() {
        // A plain string comparison: "1.0" and "2" pass, "0.9" fails, and an empty value fails
        // before the comparison runs.
        return !TextUtils.isEmpty(service_version) && service_version.compareTo("1.0") >= 0;
    }


    public boolean isSupportFixedSPDIFResolution() {
        // VersionComparator decides the ordering. The result is true when HiFiSRC_version equals
        // or exceeds 1.1, and false when the field is empty.
        VersionComparator versionComparator = new VersionComparator("1.1");
        boolean isSupport = false;
        if (!TextUtils.isEmpty(HiFiSRC_version)) {
            VersionComparator versionComparator2 = new VersionComparator(HiFiSRC_version);

            if (versionComparator2.equals(versionComparator) || versionComparator2.isGreaterThan(versionComparator))
                isSupport = true;
        }
        return isSupport;
    }


    public boolean isSupportSPDIFResolution() {
        // The same test as isSupportFixedSPDIFResolution, with 1.0 as the threshold.
        VersionComparator versionComparator = new VersionComparator("1.0");
        boolean isSupport = false;
        if (!TextUtils.isEmpty(HiFiSRC_version)) {
            VersionComparator versionComparator2 = new VersionComparator(HiFiSRC_version);

            if (versionComparator2.equals(versionComparator) || versionComparator2.isGreaterThan(versionComparator))
                isSupport = true;
        }
        return isSupport;
    }

    public void setCancelClick(boolean singleClick) {
        this.cancelClick = singleClick;
    }

    public boolean isCancelClick() {
        return cancelClick;
    }

    public boolean isRemoteBatteryLow() {

        // Low means 1 to 49, and 0 is treated as no reading. For example, 49 gives true, while 50
        // and 0 give false.
        if (BleRemoteBatterylevel < 50 && BleRemoteBatterylevel > 0) {
            isRemoteBatteryLow = true;
        } else {
            isRemoteBatteryLow = false;
        }
        return isRemoteBatteryLow;
    }

    public boolean isBuildBackup(){
        // A case-insensitive substring test on build that returns false when build is null.
        return build != null && this.build.toLowerCase().contains("backup");
    }

    public boolean isA98(){
        // True for any hardware except A28 and A31, compared after upper-casing, so an empty
        // hardware also gives true. hardware must not be null.
        return !TextUtils.equals(hardware.toUpperCase(),"A28") && !TextUtils.equals(hardware.toUpperCase(), "A31");
    }

    public boolean isSupportAmazonAlexa() {
        // Requires FeatureFlags.alexaEnabled and a non-blank alexa_ver. It is false for every
        // gc4aVer device, whatever alexa_ver holds.
        if(FeatureFlags.alexaEnabled && !StringUtils2.isBlank(alexa_ver)) {
            if (this.bHasgc4aVer) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}
