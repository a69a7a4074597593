/*
 * Holds the app's switches as public static mutable fields, read and written directly with no
 * accessors. Each field takes its literal value when the class is first loaded.
 * FlagInitializer.applyAllFlags then overwrites a subset: the core and group runs, the default and
 * mode fields, the device-mode trio, debugMode, notificationsEnabled, playbackEnabled,
 * hasSpeakerList, the streaming, cache and auto-switch fields, and pendingUpdate. Besides
 * booleans, the class holds a string map, a storage path computed at class load, two ints and a
 * float.
 */
package app.settings;

import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

public class FeatureFlags {
    /**
     * FlagInitializer writes neither this nor hasSpeakerStatus below. Both start false and change
     * only through a direct assignment, because this class has no setters.
     */
    public static boolean hasVolumeStatus = false;

    public static boolean hasSpeakerStatus = false;

    /**
     * One map shared by the whole process. It starts empty, and nothing here puts entries into it.
     * The field is not final, so a caller can also replace the map; after that, any reader still
     * holding the old reference sees the old contents, not the new ones.
     */
    public static Map<String, String> settingsMap = new HashMap<String, String>();

    /**
     * FlagInitializer leaves flagD through flagZ, and the flagUpper run after them, at their
     * literal values. The one exception is flagUpperR, which applyAllFlags writes.
     */
    public static boolean flagD = false;

    public static boolean flagE = true;

    public static boolean flagF = false;

    public static boolean flagG = false;

    public static boolean flagH = false;

    public static boolean flagI = false;

    public static boolean flagJ = false;

    public static boolean flagK = false;

    public static boolean flagL = false;

    public static boolean flagM = false;

    public static boolean flagN = false;

    public static boolean flagO = false;

    public static boolean flagP = false;

    public static boolean flagQ = false;

    public static boolean flagR = false;

    public static boolean flagS = false;

    public static boolean flagT = false;

    public static boolean flagU = false;

    public static boolean flagV = false;

    public static boolean flagW = false;

    public static boolean flagX = true;

    public static boolean flagY = false;

    public static boolean flagZ = true;

    public static boolean flagUpperA = false;

    public static boolean flagUpperB = true;

    public static boolean flagUpperC = false;

    public static boolean flagUpperD = false;

    public static boolean flagUpperE = false;

    public static boolean flagUpperF = false;

    public static boolean flagUpperG = false;

    public static boolean flagUpperH = true;

    public static boolean flagUpperI = true;

    public static boolean flagUpperJ = false;

    public static boolean flagUpperK = false;

    public static boolean flagUpperL = false;

    public static boolean flagUpperM = false;

    public static boolean flagUpperN = false;

    public static boolean flagUpperO = true;

    public static boolean flagUpperP = true;

    public static boolean flagUpperQ = true;

    /**
     * Already true here, and applyAllFlags writes true again unconditionally. A false assigned
     * before that call is therefore undone once it runs.
     */
    public static boolean flagUpperR = true;

    public static boolean flagUpperS = true;

    public static boolean flagUpperT = false;

    public static boolean flagUpperU = false;

    /**
     * enableCoreFlags turns this false default to true. Of the coreA to coreP fields it writes,
     * only coreE and coreF end up false.
     */
    public static boolean coreC = false;

    /**
     * Declared true, but applyAllFlags writes it false twice: once inside enableCoreFlags and
     * again directly afterwards. It reads true only before that call.
     */
    public static boolean coreE = true;

    /**
     * Declared false, and enableCoreFlags writes false again. That write only matters if something
     * set the field true before applyAllFlags ran.
     */
    public static boolean coreF = false;

    /**
     * True here, set true by enableCoreFlags, and set true again by applyAllFlags straight after.
     * Its value after startup does not depend on the order of those three writes.
     */
    public static boolean coreD = true;

    /**
     * FlagInitializer writes none of the fields from here through the flagLow0 run, except
     * playbackEnabled, defaultB and the modeFlagB and modeFlagC pair declared below.
     */
    public static boolean flagUpperZ = true;

    public static boolean flagLowA0 = false;

    public static boolean flagLowB0 = false;

    public static boolean flagLowC0 = false;

    public static boolean flagLowD0 = true;

    public static boolean flagLowE0 = false;

    public static boolean flagLowF0 = true;

    public static boolean flagLowG0 = true;

    public static boolean flagLowH0 = true;

    public static boolean flagLowI0 = true;

    public static boolean flagLowJ0 = true;

    public static boolean flagLowK0 = false;

    public static boolean flagLowL0 = false;

    public static boolean flagLowM0 = false;

    public static boolean flagLowN0 = false;

    public static boolean flagLowO0 = false;

    /**
     * resetPlaybackFlag writes false, and its guard always passes. So after applyAllFlags the
     * field is false, whatever was assigned to it earlier.
     */
    public static boolean playbackEnabled = false;

    public static boolean flagLowQ0 = true;

    public static boolean flagLowR0 = true;

    /**
     * defaultB, defaultC, defaultD and defaultE all start false. applyAllFlags sets each of them
     * true directly, before the device-mode step, so any read made before that call sees false.
     */
    public static boolean defaultB = false;

    /**
     * clearModeFlagB writes false. The check on its string tests only for emptiness, so the clear
     * always happens.
     */
    public static boolean modeFlagB = false;

    /**
     * The only one of the three modeFlag fields declared true. clearModeFlagC writes it false, so
     * after applyAllFlags all three read false.
     */
    public static boolean modeFlagC = true;

    public static boolean flagLowV0 = false;

    public static boolean flagLowW0 = false;

    public static boolean flagLowX0 = false;

    public static boolean flagLowY0 = false;

    public static boolean flagLowZ0 = true;

    /**
     * Starts false; enableCoreFlags sets it true. It does the same for coreL, coreK, coreH and
     * coreB, declared further down.
     */
    public static boolean coreN = false;

    public static boolean flagB0 = true;

    /**
     * applyDeviceModeFlags writes this false in two of its three branches: when deviceModeB is
     * true, and when neither deviceMode nor deviceModeB is true. Only the branch where deviceMode
     * is true leaves it alone.
     */
    public static boolean deviceModeD = false;

    /**
     * Cleared only when deviceMode is true; the other two branches leave it holding its previous
     * value. Every device-mode field is declared false, so with these literals the step changes
     * nothing visible.
     */
    public static boolean deviceModeA = false;

    /**
     * Cleared only when deviceMode is false and deviceModeB is true. deviceMode takes precedence
     * because it is tested first, so deviceMode true leaves this field untouched.
     */
    public static boolean deviceModeC = false;

    public static boolean flagF0 = false;

    public static boolean flagG0 = false;

    public static boolean flagH0 = false;

    public static boolean flagI0 = false;

    public static boolean flagJ0 = false;

    /**
     * Set true by applyAllFlags together with defaultB, defaultD and defaultE.
     */
    public static boolean defaultC = false;

    public static boolean flagL0 = false;

    public static boolean flagM0 = true;

    public static boolean flagN0 = false;

    /**
     * Declared true. disableDebugMode writes false near the end of applyAllFlags, so code that
     * reads it earlier in startup sees true. It is a separate value from the debug preference that
     * applyAllFlags consults before clearing pendingUpdate.
     */
    public static boolean debugMode = true;

    public static boolean flagP0 = false;

    public static boolean flagQ0 = false;

    public static boolean flagR0 = true;

    public static boolean flagS0 = false;

    public static boolean flagT0 = false;

    public static boolean flagU0 = false;

    public static boolean flagV0 = false;

    public static boolean flagW0 = false;

    public static boolean flagX0 = false;

    public static boolean flagY0 = true;

    public static boolean flagZ0 = false;

    public static boolean flagLowA1 = false;

    public static boolean flagLowB1 = true;

    public static boolean flagLowC1 = true;

    public static boolean flagLowD1 = false;

    public static boolean flagLowE1 = false;

    public static boolean flagLowF1 = true;

    public static boolean flagLowG1 = false;

    public static boolean flagLowH1 = true;

    /**
     * A static final computed in the class initializer. Environment.getExternalStorageDirectory()
     * is therefore called once, on first use of any FeatureFlags member, and the path never
     * follows later changes. The result is that directory's absolute path with a "/wm" segment
     * appended.
     */
    public static final String wmDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wm";

    /**
     * Non-final, so it is not a compile-time constant. Readers fetch the current value rather than
     * an inlined copy. FlagInitializer never writes it, and the same holds for retryCount and
     * timeoutSeconds.
     */
    public static int sampleRate = 13;

    public static boolean flagLowK1 = false;

    public static boolean flagLowL1 = false;

    public static boolean flagLowM1 = false;

    public static boolean flagLowN1 = true;

    /**
     * A plain mutable int; FlagInitializer leaves it at its literal.
     */
    public static int retryCount = 2;

    public static boolean flagLowP1 = true;

    /**
     * applyAllFlags writes true directly and then again through enableNotifications. Both writes
     * agree, so the field ends true.
     */
    public static boolean notificationsEnabled = false;

    /**
     * loadSpeakerListFlag only ever raises this to true, when ProductInfo.hasSpeakerListFile()
     * reports the file. A false result leaves the current value in place, so FlagInitializer never
     * turns it back to false.
     */
    public static boolean hasSpeakerList = false;

    public static boolean flagLowS1 = false;

    /**
     * clearModeFlagA writes false. Its guard tests whether a fixed non-empty string is empty,
     * which never holds.
     */
    public static boolean modeFlagA = false;

    public static boolean flagLowU1 = false;

    /**
     * Ends true after enableCoreFlags runs.
     */
    public static boolean coreL = false;

    public static boolean flagLowW1 = false;

    public static boolean flagLowX1 = false;

    /**
     * streamingEnabled and cacheEnabled are always written together and to the same value. They
     * become false when SdkVersionUtils.ConnectionState.isEnabled() is true, and true otherwise.
     * The true literals here hold only until applyAllFlags runs.
     */
    public static boolean streamingEnabled = true;

    /**
     * Always matches streamingEnabled after applyAllFlags, because both branches assign the two
     * fields together.
     */
    public static boolean cacheEnabled = true;

    public static boolean flagA1 = true;

    public static boolean flagB1 = false;

    public static boolean flagC1 = true;

    public static boolean flagD1 = true;

    public static boolean flagE1 = true;

    /**
     * applyAllFlags derives this from the connection state and autoSwitch. An enabled state gives
     * the opposite of autoSwitch; otherwise it is false. With the default autoSwitch of true, both
     * paths give false.
     */
    public static boolean autoSwitchState = false;

    /**
     * The not-enabled branch of applyAllFlags writes this false, and that value survives into any
     * later call. Example: one call with the state disabled sets autoSwitch false, and a second
     * call with the state enabled then sets autoSwitchState true.
     */
    public static boolean autoSwitch = true;

    public static boolean flagH1 = false;

    public static boolean flagI1 = false;

    public static boolean flagJ1 = false;

    public static boolean flagK1 = false;

    public static boolean flagL1 = false;

    public static boolean flagM1 = false;

    public static boolean flagN1 = false;

    public static boolean flagO1 = false;

    public static boolean flagP1 = true;

    public static boolean flagQ1 = true;

    public static boolean flagR1 = false;

    public static boolean flagS1 = false;

    public static boolean flagT1 = false;

    public static boolean flagU1 = false;

    public static boolean flagV1 = false;

    public static boolean flagW1 = false;

    public static boolean flagX1 = true;

    public static boolean flagY1 = false;

    /**
     * applyDeviceModeFlags reads this but never writes it. When it is true, the first branch runs
     * and deviceModeB is not consulted.
     */
    public static boolean deviceMode = false;

    /**
     * Consulted only when deviceMode is false. When it is true, deviceModeC and deviceModeD are
     * cleared and deviceModeA is left as it is.
     */
    public static boolean deviceModeB = false;

    public static boolean flagB2 = false;

    public static boolean flagC2 = false;

    public static boolean flagD2 = false;

    /**
     * Set true by applyAllFlags alongside the other default fields.
     */
    public static boolean defaultD = false;

    public static boolean flagF2 = false;

    public static boolean flagLowG2 = true;

    public static boolean flagH2 = false;

    public static boolean flagI2 = false;

    /**
     * Ends true after enableCoreFlags runs.
     */
    public static boolean coreK = false;

    public static boolean flagK2 = false;

    public static boolean flagL2 = false;

    public static boolean flagM2 = false;

    public static boolean flagN2 = false;

    public static boolean flagO2 = false;

    public static boolean flagP2 = false;

    /**
     * coreH, and coreB just below, start false and end true once enableCoreFlags runs.
     */
    public static boolean coreH = false;

    public static boolean coreB = false;

    /**
     * enableGroupFlags sets groupA through groupE true in one block whose guard always passes. So
     * after applyAllFlags all five read true, whatever their literals say.
     */
    public static boolean groupB = false;

    public static boolean groupC = false;

    public static boolean flagU2 = false;

    public static boolean flagV2 = false;

    public static boolean flagW2 = false;

    public static boolean flagX2 = false;

    /**
     * Starts false; enableCoreFlags makes it true, as it does coreI and coreJ below.
     */
    public static boolean coreA = false;

    public static boolean flagZ2 = true;

    public static boolean coreI = false;

    public static boolean coreJ = false;

    public static boolean flagC2Upper = false;

    public static boolean flagD2Upper = false;

    /**
     * Ends true after enableGroupFlags, like groupB through groupE.
     */
    public static boolean groupA = false;

    public static boolean groupE = false;

    public static boolean groupD = false;

    public static boolean flagH2Upper = false;

    public static boolean flagI2Upper = false;

    public static boolean flagJ2Upper = false;

    public static boolean flagK2Upper = false;

    public static boolean flagL2Upper = true;

    /**
     * Set true directly in applyAllFlags.
     */
    public static boolean defaultE = false;

    public static boolean flagN2Upper = false;

    public static boolean flagO2Upper = true;

    public static boolean flagP2Upper = true;

    public static boolean flagQ2Upper = false;

    public static boolean flagR2Upper = false;

    public static boolean flagS2Upper = false;

    public static boolean flagT2Upper = false;

    /**
     * The one field outside the core run that enableCoreFlags writes. It becomes true alongside
     * the core fields.
     */
    public static boolean flagU2Upper = false;

    public static boolean flagV2Upper = false;

    public static boolean flagW2Upper = false;

    public static boolean flagX2Upper = false;

    public static boolean coreM = false;

    public static boolean flagZ2Upper = false;

    public static boolean flagLowA3 = false;

    public static boolean flagLowB3 = false;

    public static boolean flagLowC3 = false;

    public static boolean flagLowD3 = true;

    public static boolean flagLowE3 = false;

    public static boolean flagLowF3 = false;

    public static boolean flagLowG3 = false;

    public static boolean flagLowH3 = false;

    public static boolean flagLowI3 = false;

    /**
     * A mutable float with no writer in FlagInitializer. Because it is non-final, a reassigned
     * value reaches every reader.
     */
    public static float timeoutSeconds = 7.0f;

    public static boolean flagLowK3 = false;

    public static boolean flagLowL3 = true;

    public static boolean flagLowM3 = true;

    public static boolean flagLowN3 = false;

    public static boolean flagLowO3 = false;

    public static boolean flagLowP3 = false;

    public static boolean flagLowQ3 = false;

    public static boolean coreO = false;

    public static boolean coreG = false;

    public static boolean flagLowT3 = false;

    public static boolean flagLowU3 = false;

    public static boolean flagLowV3 = false;

    public static boolean coreP = false;

    public static boolean flagLowX3 = false;

    public static boolean flagLowY3 = false;

    public static boolean flagLowZ3 = false;

    public static boolean flagA3 = false;

    public static boolean flagB3 = false;

    public static boolean flagC3 = false;

    public static boolean flagD3 = false;

    public static boolean flagE3 = false;

    public static boolean flagF3 = true;

    public static boolean flagG3 = false;

    public static boolean flagH3 = false;

    public static boolean flagI3 = false;

    public static boolean flagJ3 = false;

    public static boolean flagK3 = false;

    public static boolean flagL3 = false;

    public static boolean flagM3 = false;

    public static boolean flagN3 = false;

    public static boolean flagO3 = false;

    public static boolean flagP3 = false;

    public static boolean flagQ3 = false;

    public static boolean flagR3 = false;

    /**
     * Cleared at the end of applyAllFlags only when it is already true and
     * LocalSharedPreferenceUtil.DebugModePrefs.isDebugMode() returns true; otherwise it keeps its
     * value. The check short-circuits, so while this is false the preference is never read.
     */
    public static boolean pendingUpdate = false;

    public static boolean flagT3 = false;

    public static boolean flagU3 = false;

    public static boolean flagV3 = false;

    /**
     * FlagInitializer does not write this; it keeps its literal false.
     */
    public static boolean sLanSwitchEnabled = false;

    public static boolean flagX3 = false;

    public static boolean flagY3 = true;

    public static boolean flagZ3 = false;

    /**
     * FlagInitializer writes none of the remaining letter-named flags down to flagP4. Each holds
     * its literal unless it is assigned directly.
     */
    public static boolean flagLowA4 = false;

    public static boolean flagLowB4 = false;

    public static boolean flagLowC4 = false;

    public static boolean flagLowD4 = false;

    public static boolean flagLowE4 = false;

    public static boolean flagLowF4 = false;

    public static boolean flagLowG4 = false;

    public static boolean flagLowH4 = false;

    public static boolean flagLowI4 = false;

    public static boolean flagLowJ4 = false;

    public static boolean flagLowK4 = false;

    public static boolean flagLowL4 = false;

    public static boolean flagLowM4 = false;

    public static boolean flagLowN4 = false;

    public static boolean flagLowO4 = false;

    public static boolean flagLowP4 = false;

    public static boolean flagLowQ4 = false;

    public static boolean flagLowR4 = true;

    public static boolean flagLowS4 = false;

    public static boolean flagLowT4 = false;

    public static boolean flagLowU4 = false;

    public static boolean flagLowV4 = false;

    public static boolean flagLowW4 = false;

    public static boolean flagLowX4 = false;

    public static boolean flagLowY4 = false;

    public static boolean flagLowZ4 = false;

    public static boolean flagA4 = true;

    public static boolean flagB4 = true;

    public static boolean flagC4 = true;

    public static boolean flagD4 = false;

    public static boolean flagE4 = false;

    public static boolean flagF4 = false;

    public static boolean flagG4 = false;

    public static boolean flagH4 = false;

    public static boolean flagI4 = false;

    public static boolean flagJ4 = false;

    public static boolean flagK4 = false;

    public static boolean flagL4 = false;

    public static boolean flagM4 = false;

    public static boolean flagN4 = false;

    public static boolean flagO4 = false;

    public static boolean flagP4 = false;

    // Flags named by their readers. The first commit declares the flags above under renamed names
    // (flagD, flagUpperR, coreC, ...) that no reader reads, and sets them in FlagInitializer; these
    // names are read but no build step sets them. Where the code shows that a reader name is one of
    // the flags above, the readers were pointed at that flag and no name was added here: CoreA and
    // isCoreA read coreA, isGroupA reads groupA (enableCoreFlags/enableGroupFlags set both),
    // isNotificationEnabled reads notificationsEnabled (enableNotifications), lanSwitchEnabled reads
    // sLanSwitchEnabled, debugBuild reads debugMode (disableDebugMode). Nothing ties the letter-named
    // flags to the names below (no reader, no comment, no setter), so they stay apart.
    // Defaults below follow the jobs the app sets out to do (jobs.md): a flag that shows a job's
    // page, row, step or feature (a settings row, a service, a play view, a setup step, a group,
    // alarm, preset, update or voice feature) is on. Off are: another brand's or product's
    // variant (alibaba, aldi, homewerks, muzo, kitsound, telefunken, tvs, xiaodu, dac, outdoor
    // debug connect), debug/test servers and unit-test rows, alternative skins, layouts, fonts,
    // colours and loading dialogs, hide/disable/restrict switches, alternative protocol or setup
    // routes where the default route exists (mrm 4.2, group api v2, ble3/wps/2.4G start pages,
    // new play control), and extra checks that would block a job (access PIN, more-menu checks).
    public static boolean ALEXA_LANGUAGE_CHOOSE_ENABLED = true;
    /**
     * FlagInitializer writes no field from here to the end of the class. The constant-style names
     * in this stretch are still non-final, so a run-time write takes effect and the compiler does
     * not inline their values.
     */
    public static boolean AUX_INPUT_ENABLED = false;
    /**
     * A separate field from customButtonBackground declared further down. Both start false, but
     * writing one leaves the other unchanged.
     */
    public static boolean CUSTOM_BUTTON_BACKGROUND = false;
    public static boolean DISPLAY_COVER_ART_ON_PLAY_VIEW_LAUNCH = false;
    public static boolean IS_LWA_ENABLED = true;
    public static boolean J2 = false;
    public static boolean MUSIC_SERVICE_ENABLED = false;
    public static boolean OEM_ONLY_LOCAL_MUSIC = false;
    public static boolean accentHeaderEnabled = false;
    public static boolean accessPinCheck = false;
    public static boolean accessPinEnabled = false;
    public static boolean accessPinRequired = false;
    public static boolean addMusicServiceEnabled = true;
    public static boolean adjustHeaderMargin = false;
    public static boolean alarmSupported = true;
    public static boolean albumArtEnabled = false;
    public static boolean albumExtrasEnabled = true;
    public static boolean albumMessagesEnabled = true;
    public static boolean alexaAlarmEnabled = false;
    public static boolean alexaButtonBackgrounds = false;
    /**
     * Not derived from alexaEnabled. The two are independent fields, so together they can hold any
     * combination, including both true.
     */
    public static boolean alexaDisabled = false;
    public static boolean alexaEnabled = true;
    public static boolean alexaEnglishOnly = false;
    public static boolean alexaEnglishUsOnly = false;
    public static boolean alexaIotEnabled = false;
    public static boolean alexaLanCancelInLayout = false;
    public static boolean alexaLanRowStyle = true;
    public static boolean alexaLanguageSupported = true;
    public static boolean alexaLoginEnabled = true;
    public static boolean alexaOptionsEnabled = false;
    public static boolean alexaPandoraEnabled = true;
    public static boolean alexaPlayPageEnabled = true;
    public static boolean alexaPort2Enabled = false;
    public static boolean alexaPort4Enabled = false;
    public static boolean alexaProfileScope = false;
    public static boolean alexaRegionFlag = false;
    public static boolean alexaRequiresCheck = false;
    public static boolean alexaServiceEnabled = true;
    public static boolean alexaServiceHidden = false;
    public static boolean alexaSkillEnabled = true;
    public static boolean alexaSpeakerFlag = false;
    public static boolean alexaSplashEnabled = true;
    public static boolean alexaSupported = true;
    public static boolean alexaUsMarketOnly = false;
    public static boolean alexaVolumeFlag = false;
    public static boolean aliasEnabled = true;
    /**
     * A separate field from isAlibabaMode. Both start false, and nothing here keeps them in step.
     */
    public static boolean alibabaMode = false;
    public static boolean alignHeaderLeft = false;
    public static boolean alignHeaderTitleLeft = false;
    public static boolean alignTitleLeft = false;
    public static boolean allPlayViewEnabled = false;
    public static boolean allowEmptyNas = false;
    public static boolean allowGroupedDevices = false;
    public static boolean allowRestrictedDevices = false;
    public static boolean allowRestrictedSource = false;
    public static boolean altAccent = false;
    public static boolean altButtonColors = false;
    public static boolean altIconTheme = false;
    public static boolean altNetworkCheck = false;
    public static boolean altNetworkText = false;
    public static boolean altPalette = false;
    public static boolean altProtocolEnabled = false;
    public static boolean altSettingsList = false;
    public static boolean altThemeEnabled = false;
    public static boolean altThemeTint = false;
    public static boolean alternateIconEnabled = false;
    public static boolean alwaysCheckBlePermissions = false;
    public static boolean alwaysEnableWlanBar = false;
    public static boolean alwaysUpdateTickTime = false;
    public static boolean alwaysUpdateUi = false;
    public static boolean animationsEnabled = false;
    public static boolean apModeCheck = false;
    public static boolean appUpgradeCheck = true;
    public static boolean appVersionCheckEnabled = true;
    public static boolean applyButtonBackground = false;
    public static boolean applyButtonTint = false;
    public static boolean applyHeaderFont = false;
    public static boolean assistActive = false;
    public static boolean assistEnabled = false;
    public static boolean audioInfoEnabled = true;
    public static boolean audioInputEnabled = true;
    public static boolean audioOutputEnabled = true;
    public static boolean audioOutputMode = true;
    public static boolean authTokenEnabled = false;
    public static boolean autoEnableAlexaSkill = true;
    public static boolean autoReconnectWifi = true;
    public static boolean autoRefreshOnEvent = false;
    public static boolean autoSearchEnabled = false;
    public static boolean autoUpgradeDialog = true;
    /**
     * Independent of AUX_INPUT_ENABLED and hasAuxInput. hasAuxInput starts true, while this field
     * and AUX_INPUT_ENABLED start false.
     */
    public static boolean auxEnabled = false;
    public static boolean avsDevInfo = true;
    public static boolean backLayoutEnabled = false;
    public static boolean backStackEnabled = false;
    public static boolean backToSearchOnPrev = false;
    public static boolean backgroundButtonEnabled = false;
    public static boolean backgroundEnabled = false;
    public static boolean backupOta = false;
    public static boolean backupOtaEnabled = false;
    public static boolean baiduLoginEnabled = false;
    public static boolean betaMixedCase = false;
    public static boolean bitPerfectTips = false;
    public static boolean blackBackground = false;
    public static boolean blackTheme = false;
    public static boolean ble3IndicatorEnabled = false;
    public static boolean ble3SearchEnabled = false;
    public static boolean ble3WpsEnabled = false;
    public static boolean bleActiveEnabled = true;
    public static boolean bleCheckingEnabled = true;
    public static boolean bleDialogEnabled = true;
    public static boolean bleDirectMode = false;
    public static boolean bleManagerEnabled = true;
    public static boolean bleSetupEnabled = true;
    public static boolean bluetoothBlocked = false;
    public static boolean bluetoothRequired = true;
    public static boolean boldHeaderTitle = false;
    public static boolean boxedMenuLayout = false;
    public static boolean brightTheme = false;
    public static boolean browseHighlighted = false;
    public static boolean browseIcons = false;
    public static boolean browseStateEnabled = false;
    public static boolean btTransmitterSupported = true;
    public static boolean buttonBackgroundEnabled = false;
    public static boolean buttonBgEnabled = false;
    public static boolean calibrationDone = false;
    public static boolean calibrationSupported = true;
    public static boolean centerLogo = false;
    public static boolean centerPlayButton = false;
    public static boolean centeredTitle = false;
    public static boolean changeLayoutEnabled = false;
    public static boolean checkDlnaTrackSource = false;
    public static boolean checkEthernet = false;
    public static boolean checkNameChangeableAfterOtaEnabled = true;
    public static boolean chromecastEnabled = true;
    public static boolean clearCacheOnExit = false;
    public static boolean clearConfigEnabled = false;
    public static boolean clearConfigOnExit = false;
    public static boolean closeAllSources = false;
    public static boolean cloudEnabled = false;
    public static boolean cloudPlayEnabled = false;
    public static boolean cloudProjectMode = false;
    public static boolean cloudV2Enabled = false;
    public static boolean collectDeviceUuids = false;
    public static boolean colorBackground = false;
    public static boolean colorBackgroundEnabled = false;
    public static boolean commentEmailEnabled = true;
    public static boolean compactCover = false;
    public static boolean compactDragHint = false;
    public static boolean compactHeader = false;
    public static boolean compactLayout = false;
    public static boolean compactMenu = false;
    public static boolean compactPlayControl = false;
    public static boolean compactTitleBar = false;
    public static boolean compactUi = false;
    public static boolean compatFlag = false;
    public static boolean connectDeviceFlag = false;
    public static boolean connectPending = true;
    public static boolean contentBgEnabled = false;
    /**
     * Outside the coreA to coreP list that enableCoreFlags writes, so it stays false after
     * applyAllFlags.
     */
    public static boolean coreQ = false;
    public static boolean coverRotateEnabled = false;
    public static boolean coverRotationEnabled = false;
    public static boolean currentQueueRefresh = true;
    public static boolean customBackground = false;
    public static boolean customButtonBackground = false;
    public static boolean customFont = false;
    public static boolean customFontEnabled = false;
    public static boolean customHeaderColor = false;
    public static boolean customHeaderLayout = false;
    public static boolean customIndicatorText = false;
    public static boolean customLayout = false;
    public static boolean customThemeEnabled = false;
    public static boolean customTitleText = false;
    public static boolean customUrlEnabled = true;
    public static boolean customerSupportEnabled = false;
    public static boolean darkHeaderStyle = false;
    public static boolean darkMode = false;
    public static boolean darkOptionIcons = false;
    public static boolean darkPanelEnabled = false;
    public static boolean darkTheme = false;
    public static boolean debugViaH5 = false;
    public static boolean deezerShare = true;
    public static boolean deviceAppUpdateCheck = true;
    public static boolean deviceBatteryUpdate = true;
    public static boolean deviceCapabilityCheck = true;
    public static boolean deviceConfigEnabled = true;
    public static boolean deviceInfoEnabled = true;
    public static boolean deviceRepairEnabled = true;
    public static boolean deviceUnitTestEnabled = true;
    public static boolean directApListEnabled = true;
    public static boolean directConnect = false;
    public static boolean directEz3Enabled = false;
    public static boolean directLinkEnabled = false;
    public static boolean directLinkFailureEnabled = true;
    public static boolean directLinkShowFailPage = true;
    public static boolean directSearch = false;
    public static boolean directSlaveQuery = false;
    public static boolean directSuccess = false;
    public static boolean directSwitchNetworkEnabled = true;
    public static boolean directVolumeMode = false;
    public static boolean disableBlurBackground = false;
    public static boolean disableExtras = false;
    public static boolean disableLocalPhoneFolders = false;
    public static boolean disablePlayPanel = true;
    public static boolean disableWlanBar = false;
    public static boolean dividerEnabled = false;
    public static boolean dlnaMuteEnabled = false;
    public static boolean dlnaMuteMode = false;
    public static boolean dragDisabled = false;
    public static boolean duerosEnabled = true;
    public static boolean duerosSkillsStoreEnabled = true;
    public static boolean durationVisible = true;
    public static boolean edgeToEdge = false;
    public static boolean emailOnly = false;
    public static boolean enableFragmentAnimation = false;
    public static boolean encodeSpecialChars = true;
    public static boolean englishLocale = false;
    public static boolean englishOnlyBuild = false;
    public static boolean eq10HpEnabled = true;
    public static boolean eqHidden = false;
    public static boolean errorDevices = true;
    public static boolean estimateHintEnabled = false;
    public static boolean ethernetMode = false;
    public static boolean ethernetSupported = false;
    public static boolean extendedSetup = true;
    public static boolean extraInterceptors = false;
    public static boolean extraOptionEnabled = false;
    public static boolean failureDetailsEnabled = true;
    public static boolean faqEnabled = true;
    public static boolean faqSetupFlow = false;
    public static boolean farFieldEnabled = false;
    /**
     * favoriteEnabled and favoritesEnabled, two lines down, differ by one letter and are separate
     * fields. Both start true, and assigning one does not change the other.
     */
    public static boolean favoriteEnabled = true;
    public static boolean favoriteRestricted = false;
    public static boolean favoritesEnabled = true;
    public static boolean favoritesHidden = false;
    public static boolean favoritesTabEnabled = true;
    /**
     * Starts true, while isFeedbackEnabled starts false. Code that reads one or the other sees
     * opposite values until something assigns them.
     */
    public static boolean feedbackEnabled = true;
    public static boolean feedbackViaH5 = false;
    public static boolean fetchAlexaLanguages = true;
    public static boolean fetchLanguagesFromDevice = true;
    public static boolean fetchProfile = true;
    public static boolean filterByDeviceType = false;
    public static boolean filterUnsupportedBleDevices = false;
    public static boolean filterUnsupportedDevices = false;
    public static boolean firstLaunchGuide = false;
    public static boolean fiveGhzOnly = true;
    public static boolean fixedAlexaLanguage = false;
    public static boolean fixedVolumeStep = false;
    public static boolean folderTreeMode = false;
    public static boolean folderViewEnabled = false;
    /**
     * fontEnabled and fontsEnabled, two lines down, are independent fields, even though their
     * names differ by one letter.
     */
    public static boolean fontEnabled = false;
    public static boolean fontSkinEnabled = false;
    public static boolean fontsEnabled = false;
    public static boolean forceEnglishUsName = false;
    public static boolean forceOta = true;
    public static boolean foregroundTracking = false;
    public static boolean formatTitleText = false;
    public static boolean formatTitles = false;
    public static boolean fragmentPopEnabled = false;
    public static boolean fragmentStackEnabled = false;
    public static boolean freshdeskEnabled = false;
    public static boolean fullScreenLoading = false;
    public static boolean fullScreenPadding = false;
    public static boolean globalOutputPage = true;
    public static boolean globalPageEnabled = true;
    public static boolean globalPagesEnabled = true;
    public static boolean googleHomeEnabled = true;
    public static boolean greenAccentTheme = false;
    public static boolean groupApiV2 = false;
    public static boolean groupAudioDelayEnabled = true;
    /**
     * Not among the groupA to groupE fields that enableGroupFlags sets, so applyAllFlags leaves
     * its literal in place.
     */
    public static boolean groupEnabled = true;
    public static boolean groupManagementEnabled = true;
    public static boolean groupMode = false;
    public static boolean groupMuteEnabled = true;
    public static boolean groupNaming = true;
    public static boolean groupStatusFromDevice = false;
    public static boolean groupTabsEnabled = true;
    public static boolean groupVolumeEvents = true;
    public static boolean h5DebugLogEnabled = false;
    public static boolean hasAlbumMessages = true;
    public static boolean hasAuxInput = true;
    public static boolean hasBgImage = false;
    public static boolean hasI2s = false;
    public static boolean hasSeparatorLine = false;
    public static boolean hdmiAlwaysOn = false;
    public static boolean headerEnabled = false;
    public static boolean headerMarginEnabled = false;
    public static boolean headerTopMargin = false;
    public static boolean headerTopMarginEnabled = false;
    public static boolean hideAlexaLanguageMore = false;
    public static boolean hideArtistAlbumOptions = false;
    public static boolean hideCastControls = false;
    public static boolean hideChineseSources = false;
    public static boolean hideDeleteOptions = false;
    public static boolean hideDeviceIcons = false;
    public static boolean hideExtraOption = false;
    public static boolean hideFavorite = false;
    public static boolean hideFavoriteButton = false;
    public static boolean hideFavoriteOption = false;
    public static boolean hideFavorites = false;
    public static boolean hideGc4aItems = false;
    public static boolean hideHeartButton = false;
    public static boolean hideHintEnabled = false;
    public static boolean hideHomeShare = false;
    public static boolean hideIndicatorNotOnButton = false;
    public static boolean hideInheritOnlyOptions = false;
    public static boolean hideIotAccount = false;
    public static boolean hideKeyboardOnScroll = false;
    public static boolean hideLanguageItem = false;
    public static boolean hideLastPlayed = false;
    public static boolean hideMoreButton = false;
    public static boolean hideMoreMenu = false;
    public static boolean hideMusicShare = false;
    public static boolean hideMyMusic = false;
    public static boolean hidePreset = false;
    public static boolean hidePresetButton = false;
    public static boolean hideSearch = false;
    public static boolean hideSpotifyShare = false;
    public static boolean hideUnpairedDevices = false;
    public static boolean hideUpnpServer = false;
    public static boolean hideUpnpShare = false;
    public static boolean hideVersionUpdate = false;
    public static boolean hideWlanBar = false;
    public static boolean hideWlanShare = false;
    public static boolean historySourceEnabled = true;
    public static boolean homeAudioSettings = true;
    public static boolean homeMusicShareEnabled = true;
    public static boolean iHeartEnabled = true;
    public static boolean immersiveMode = false;
    public static boolean indicatorBackToSearchOnPrev = false;
    public static boolean infoButtonHidden = false;
    public static boolean inlineLoading = false;
    public static boolean inputPwdEnabled = false;
    public static boolean interceptVolumeKeys = true;
    public static boolean internetRadio = false;
    public static boolean iotAccountEnabled = true;
    public static boolean iotAlexaLogin = false;
    public static boolean iotAutoEnable = true;
    public static boolean iotEnabled = true;
    public static boolean iotLightSettingsEnabled = true;
    public static boolean iotSettingEnabled = true;
    public static boolean ipCacheEnabled = true;
    public static boolean iperfEnabled = true;
    /**
     * Independent of alibabaMode; assigning either one leaves the other as it was.
     */
    public static boolean isAlibabaMode = false;
    public static boolean isCaldeRioEnabled = false;
    public static boolean isDacVariant = false;
    public static boolean isDarkPanel = false;
    public static boolean isFeedbackEnabled = false;
    public static boolean isFresh = false;
    public static boolean isFreshdeskEnabled = false;
    public static boolean isHomewerks = false;
    public static boolean isHttpsAuthEnabled = false;
    public static boolean isLegacyFlow = false;
    public static boolean isLinkDeviceEnabled = false;
    public static boolean isLocalMusicEnabled = false;
    public static boolean isMasterMode = false;
    public static boolean isMusicSourceSpecial = false;
    public static boolean isNewUi = false;
    public static boolean isOobeFlow = false;
    public static boolean isOutdoorProduct = false;
    public static boolean isProductBuild = false;
    public static boolean isWhiteTheme = false;
    public static boolean jalsaLinEnabled = true;
    public static boolean jsonCommandMode = false;
    public static boolean jumpOnConnectApFailure = false;
    public static boolean keepDarkGrayText = false;
    public static boolean keepDefaultPowerOnText = false;
    public static boolean keepPresetSpace = false;
    public static boolean keepRestrictedDevices = false;
    public static boolean l2 = false;
    public static boolean languageChooserEnabled = false;
    public static boolean languageLocked = false;
    public static boolean lateInit = false;
    public static boolean launchImageEnabled = false;
    public static boolean layoutHeaderEnabled = false;
    public static boolean leftAlignTitleBar = false;
    public static boolean leftAlignedHeader = false;
    public static boolean leftAlignedTitle = false;
    public static boolean legacyAndroid = false;
    public static boolean legacyCardUi = false;
    public static boolean legacyIcons = false;
    public static boolean legacyListLayout = false;
    public static boolean legacySongOptions = false;
    public static boolean lightControlStyle = false;
    public static boolean lightScale = false;
    public static boolean lightSettingsOption = true;
    public static boolean lightTheme = false;
    public static boolean lineInAlwaysOn = false;
    public static boolean liveStationUi = false;
    public static boolean loadingDialogEnabled = false;
    public static boolean localDbEnabled = true;
    public static boolean localeStringsReady = false;
    public static boolean localizedTitles = false;
    public static boolean lockScreenEnabled = true;
    public static boolean loopAllowed = false;
    public static boolean mainTabletCoreBg = false;
    public static boolean manageServicesTitleEnabled = false;
    public static boolean markConnectOnAdd = false;
    public static boolean mcuSettings = true;
    public static boolean mediaServerModelReport = false;
    public static boolean menuWidthFix = false;
    public static boolean micLess = false;
    public static boolean micLessMode = false;
    public static boolean miniBarEnabled = false;
    public static boolean mobileDataFallback = false;
    public static boolean moduleLocalOnline = true;
    public static boolean moreMenuAllDevices = false;
    public static boolean moreMenuAlwaysEnabled = false;
    public static boolean moreMenuBySource = false;
    public static boolean moreMenuCheckEnabled = false;
    public static boolean moreMenuDeviceCheck = false;
    public static boolean moreObservableEnabled = true;
    public static boolean mrm42Enabled = false;
    public static boolean mrmCapabilityCheck = false;
    public static boolean mrmEnabled = false;
    public static boolean mrmGroupMode = true;
    public static boolean mrmVersionCheck = false;
    public static boolean multiProductSupport = false;
    public static boolean musicSourceDialogEnabled = false;
    public static boolean musicSourceDialogMode = false;
    public static boolean musicSourceSpecial = false;
    public static boolean musicSourceSpecialDialogEnabled = false;
    public static boolean musicSourceSpecialEnabled = false;
    public static boolean muteAllowed = true;
    public static boolean muteControl = true;
    public static boolean muteEnabled = true;
    public static boolean muteToggleEnabled = true;
    public static boolean muzo2NewUi = false;
    public static boolean muzo2Style = false;
    public static boolean muzo2Ui = true;
    public static boolean muzoHomeSetupEnabled = false;
    public static boolean muzoIcons = false;
    public static boolean muzoUi = false;
    public static boolean mvDownloadV2Enabled = false;
    public static boolean mvRomDownloadV2 = false;
    public static boolean myMusicEnabled = true;
    public static boolean nameChangeCheck = false;
    public static boolean nativeBlurSupported = false;
    public static boolean networkFlag = false;
    public static boolean networkHealth = false;
    public static boolean newContentLayout = false;
    public static boolean newDeviceListEnabled = true;
    public static boolean newDeviceListUi = false;
    public static boolean newJalsaLinEnabled = false;
    public static boolean newLanguageUi = false;
    public static boolean newLayout = false;
    public static boolean newLayoutEnabled = false;
    public static boolean newLocalSearch = false;
    public static boolean newMuzoStyle = false;
    public static boolean newOtaLayout = false;
    public static boolean newPlayControlEnabled = true;
    public static boolean newPresetLayout = false;
    public static boolean newSearchEnabled = false;
    public static boolean newSetupUi = false;
    public static boolean newStyleEnabled = false;
    /**
     * newTuneIn and newTuneInEnabled are separate fields. Both start true, and each must be
     * assigned on its own.
     */
    public static boolean newTuneIn = true;
    public static boolean newTuneInEnabled = true;
    public static boolean newUiEnabled = false;
    public static boolean newUpgradeFlow = false;
    public static boolean newWifiUi = false;
    public static boolean nextButtonStyled = false;
    public static boolean nextHandledByActivity = false;
    public static boolean nextViewToggle = false;
    public static boolean noDialogDim = false;
    public static boolean noWifiMode = false;
    public static boolean normalizeSlaveUuid = false;
    public static boolean notOnBackToSearchOnPrev = false;
    public static boolean observeMoreMenu = true;
    public static boolean offlineDeviceEnabled = true;
    public static boolean offlineDevices = true;
    public static boolean onOffLineUnitTest = false;
    public static boolean onOffTestEnabled = false;
    public static boolean onlineAssist = false;
    public static boolean onlineBleScanEnabled = false;
    public static boolean onlineDeviceList = false;
    public static boolean onlineUnitTestEnabled = false;
    public static boolean oobeSetupFlowEnabled = false;
    public static boolean openAllSources = false;
    public static boolean openFailedPageOnConnectError = true;
    public static boolean opticalAlwaysOn = false;
    public static boolean ota2Enabled = false;
    public static boolean otherDeviceSearch = false;
    public static boolean outdoorConnectEnabled = false;
    public static boolean outdoorDevices = true;
    public static boolean outdoorModeSupported = true;
    public static boolean overlayDisabled = false;
    public static boolean overlayLockEnabled = true;
    public static boolean overlayPermission = false;
    public static boolean pagerLayoutEnabled = false;
    public static boolean paletteCoverBg = false;
    public static boolean paletteEnabled = false;
    public static boolean paletteFromCover = false;
    public static boolean passwordHint = false;
    public static boolean passwordMode = true;
    public static boolean permissionFlow = false;
    public static boolean permissionPageEnabled = true;
    public static boolean persistentGroup = true;
    public static boolean pingServiceEnabled = true;
    public static boolean playAllInHeader = false;
    public static boolean playControllerEnabled = true;
    public static boolean playMoreBypass = false;
    public static boolean playMoreEnabled = false;
    public static boolean playMoreEntry = false;
    public static boolean playMoreForAllDevices = false;
    public static boolean playMoreHidden = false;
    public static boolean playMoreLimited = false;
    public static boolean playMoreRestricted = false;
    public static boolean playMoreSupported = false;
    public static boolean playMoreUnlocked = false;
    public static boolean playQueueEnabled = true;
    public static boolean playbackServiceEnabled = true;
    public static boolean playerStyleV2 = false;
    public static boolean playerStyleV2New = false;
    public static boolean plmMenuDisabled = false;
    public static boolean plmStatusEnabled = true;
    public static boolean podcastFeatureEnabled = true;
    public static boolean pollingFast = false;
    public static boolean preferBleSetup = false;
    public static boolean preferredDnsEnabled = true;
    public static boolean preserveSlaveList = false;
    public static boolean presetContentHidden = false;
    public static boolean presetDisabled = false;
    /**
     * presetEnabled and presetsEnabled, four lines down, are distinct fields that both start true.
     * A write to one does not reach the other.
     */
    public static boolean presetEnabled = true;
    public static boolean presetHidden = false;
    public static boolean presetLongPress = true;
    public static boolean presetSupported = true;
    public static boolean presetsEnabled = true;
    public static boolean presetsHidden = false;
    public static boolean primeMusic = true;
    public static boolean primeMusicEnabled = true;
    public static boolean primeMusicEnglishOnly = false;
    public static boolean primeSourceEnabled = true;
    public static boolean privacyFeature = true;
    public static boolean progressTintEnabled = false;
    public static boolean projectFaqEnabled = false;
    public static boolean promptEnabled = true;
    public static boolean qualityBadgeEnabled = false;
    public static boolean qualityPickerEnabled = true;
    public static boolean qualityTipEnabled = false;
    public static boolean qualityTipPending = false;
    public static boolean queueAlwaysAvailable = false;
    public static boolean queueEnabled = false;
    public static boolean radioFavoriteEnabled = true;
    public static boolean rcSupportEnabled = true;
    public static boolean rebootTestEnabled = true;
    public static boolean rebootUnitTest = false;
    public static boolean recentlyPlayedEnabled = true;
    public static boolean reconnectDeviceAp = false;
    public static boolean releaseCheckEnabled = false;
    public static boolean relogin = true;
    public static boolean remotePollingEnabled = true;
    public static boolean remoteUpdatesDisabled = false;
    public static boolean renameAfterGroupEnabled = false;
    public static boolean renameAfterSetup = true;
    public static boolean renameEnabled = true;
    public static boolean renameFlowEnabled = true;
    public static boolean reportConnectUuid = true;
    public static boolean reportSetupSteps = true;
    public static boolean requestFeedback = false;
    public static boolean restrictMoreMenu = false;
    public static boolean restrictedSourcePresetEnabled = false;
    public static boolean retryOnFailure = false;
    public static boolean reuseSavedApInfo = false;
    public static boolean rotateCoverEnabled = false;
    public static boolean routeBySetupMode = false;
    public static boolean safeWayEnabled = false;
    public static boolean saveAsPresetEnabled = true;
    public static boolean saveDevicesEnabled = false;
    public static boolean saveWifiEnabled = false;
    public static boolean searchEnabled = true;
    public static boolean searchSuppressed = false;
    public static boolean searchTabEnabled = true;
    public static boolean seekBarStyle = false;
    public static boolean seekPollingDisabled = false;
    public static boolean sendDebugLogByH5 = false;
    public static boolean serverEnabled = false;
    public static boolean settingIconVisible = true;
    public static boolean settingsEntryVisible = true;
    public static boolean setupAlexaAfterOtaEnabled = true;
    public static boolean setupTrackingEnabled = true;
    public static boolean show2p4gStep = false;
    public static boolean showAlexaHint = false;
    public static boolean showAll = false;
    public static boolean showAllDevices = false;
    public static boolean showAppearance = true;
    public static boolean showBatteryMains = true;
    public static boolean showCaldeRioFallback = false;
    public static boolean showCodecBadge = false;
    public static boolean showConnectFailed = true;
    public static boolean showCurrDirPath = false;
    public static boolean showDeviceNameHint = false;
    public static boolean showDeviceNameInUpgradeDialog = false;
    public static boolean showDeviceNameOnVolume = false;
    public static boolean showDeviceStatusPage = false;
    public static boolean showEstimateHint = false;
    public static boolean showExtraInfo = true;
    public static boolean showFeedback = true;
    public static boolean showFeedbackLink = false;
    public static boolean showFirstStartGuide = false;
    public static boolean showFolders = true;
    public static boolean showHeaderDivider = false;
    public static boolean showHiddenBleDevices = false;
    public static boolean showJoinButton = true;
    public static boolean showLoadingDialog = false;
    public static boolean showLocalMusicHint = false;
    public static boolean showMoreButton = false;
    public static boolean showMoreIcons = false;
    public static boolean showMoreOptions = false;
    public static boolean showMrmVersionWarning = false;
    public static boolean showNextButton = false;
    public static boolean showNextStep = false;
    public static boolean showOptionPage = false;
    public static boolean showPairingDeviceTitle = false;
    public static boolean showPasswordLayout = true;
    public static boolean showPlayHeader = false;
    public static boolean showPreset = true;
    public static boolean showQualityMessage = false;
    public static boolean showRenamePage = false;
    public static boolean showSeparatorLine = false;
    public static boolean showSignalStrengthAsText = false;
    public static boolean showSpeakerCompatible = false;
    public static boolean showSpecialDialog = false;
    public static boolean showSpotifyPresetTips = false;
    public static boolean showStepLine = false;
    public static boolean showStyledNextButton = false;
    public static boolean showWpsTips = false;
    /**
     * silenceUpgrade and silenceUpgradeEnabled are separate fields, each starting true.
     */
    public static boolean silenceUpgrade = true;
    public static boolean silenceUpgradeEnabled = true;
    public static boolean simpleListMode = false;
    public static boolean simplePlayView = false;
    public static boolean skinFontEnabled = false;
    public static boolean skipCachedApInfo = false;
    public static boolean skipUnpairedDevices = false;
    public static boolean skipWifiCheck = false;
    public static boolean sleepTimerEnabled = true;
    public static boolean sleepTimerForced = false;
    public static boolean sleepTimerHidden = false;
    public static boolean slideAnimEnabled = false;
    public static boolean slideAnimationEnabled = false;
    public static boolean solidBackground = false;
    public static boolean solidButtons = false;
    public static boolean sortServicesByPinyin = false;
    public static boolean sortSourcesByPinyin = false;
    public static boolean sourceButtonAllowed = false;
    public static boolean sourceButtonHidden = false;
    public static boolean sourcesByCapability = true;
    public static boolean speakerAuthCodeEnabled = true;
    public static boolean speakerCompatible = false;
    public static boolean speakerCompatibleEnabled = false;
    public static boolean specialDialogEnabled = false;
    public static boolean specialLoadingDialog = false;
    public static boolean specialSourceDialog = false;
    public static boolean spotifyBlur = false;
    public static boolean spotifyEnabled = true;
    public static boolean spotifyHelpEnabled = true;
    public static boolean spotifyHelpNew = false;
    public static boolean spotifyLikeEnabled = true;
    public static boolean spotifyLinkEnabled = true;
    public static boolean spotifyPlayPageEnabled = true;
    public static boolean spotifyShare = true;
    public static boolean spotifyStringKeys = false;
    public static boolean ssidEditEnabled = true;
    public static boolean standbyModeEnabled = true;
    public static boolean standbyModeExcluded = false;
    public static boolean staticIpConfig = true;
    public static boolean statisticsDebug = false;
    /**
     * statisticsEnabled and statsEnabled are independent fields that both start true.
     */
    public static boolean statisticsEnabled = true;
    public static boolean statsEnabled = true;
    public static boolean statusBarInset = false;
    public static boolean stepNavEnabled = false;
    public static boolean stepSeekEnabled = false;
    public static boolean stopThreadOnDestroyView = true;
    public static boolean strictFilter = false;
    public static boolean styledNextButton = false;
    public static boolean submitRequestMode = false;
    public static boolean submitTicketEnabled = true;
    public static boolean subwooferEnabled = true;
    public static boolean supportAldi = false;
    public static boolean supportAlexa = true;
    public static boolean supportDirectLink = true;
    public static boolean supportsExternalSources = false;
    public static boolean supportsMusicShare = true;
    public static boolean swipeToPlayer = false;
    public static boolean switchNonSpotifyView = true;
    public static boolean syncVolumeEnabled = true;
    public static boolean tabbedUi = true;
    public static boolean tabletLayoutEnabled = false;
    public static boolean tencentTvsEnabled = false;
    public static boolean themeEnabled = false;
    public static boolean themedAlexaButton = false;
    public static boolean themedBackground = false;
    public static boolean themedButtonBackground = false;
    public static boolean thingsToTryEnabled = true;
    public static boolean thirdPartyEnabled = true;
    public static boolean ticketModeEnabled = true;
    public static boolean tintActionButtons = false;
    public static boolean tintAlternativeButton = false;
    public static boolean tintButtonBackground = false;
    public static boolean tintEnabled = false;
    public static boolean tintHeader = false;
    public static boolean tintStrengthDrawable = false;
    public static boolean titleCaseEnabled = false;
    public static boolean titleFormatEnabled = false;
    public static boolean titleLayoutEnabled = false;
    public static boolean topMarginEnabled = false;
    public static boolean topTitleVisible = false;
    public static boolean trackMetaDataEnabled = true;
    public static boolean trackingEnabled = true;
    public static boolean transparentHeader = false;
    public static boolean transparentListItems = false;
    public static boolean tuneInEnabled = true;
    public static boolean tuneInPrimary = false;
    public static boolean tvsEnabled = false;
    public static boolean twoPointFourEnabled = false;
    public static boolean uncheckedSelectable = false;
    public static boolean unifiedSearchEnabled = true;
    public static boolean upgradeCheckEnabled = true;
    public static boolean uppercaseTitle = false;
    public static boolean usbDiskRootBrowse = true;
    public static boolean use2G4Step = false;
    public static boolean useAccountSettingTitle = false;
    public static boolean useAlexaOptionPage = false;
    public static boolean useAlexaRowStyle = false;
    public static boolean useAlibabaLink = false;
    public static boolean useAltSpotifyTitle = false;
    public static boolean useAlternateSetup = false;
    /** On: the BLE search keeps its link for provisioning; the device-list route drops it and can't finish. */
    public static boolean useBleServiceScan = true;
    public static boolean useBluetoothSetup = true;
    public static boolean useButtonBackground = false;
    public static boolean useCachedItems = false;
    public static boolean useCloudStateV2 = false;
    public static boolean useColorBackground = false;
    public static boolean useConfigManagerWifiList = false;
    public static boolean useCustomAnimation = false;
    public static boolean useCustomBackground = false;
    public static boolean useCustomButtonBg = false;
    public static boolean useCustomFont = false;
    public static boolean useCustomHeaderLayout = false;
    public static boolean useCustomSeekThumb = false;
    public static boolean useDeviceChecking = false;
    public static boolean useDeviceNameHeader = false;
    public static boolean useDeviceQueue = false;
    public static boolean useDeviceStateV2 = false;
    public static boolean useDrawableBackground = false;
    public static boolean useEmptyLayout = false;
    public static boolean useEthernetCheck = false;
    public static boolean useFavoriteLayout = false;
    public static boolean useFilledBackground = false;
    public static boolean useH5DebugLog = false;
    public static boolean useHeaderTint = false;
    public static boolean useHelpdeskFaq = false;
    public static boolean useI2s = false;
    public static boolean useIndicatorScreen = false;
    public static boolean useInputAccountName = false;
    public static boolean useInternetRadioTitle = false;
    public static boolean useLayoutV2 = false;
    public static boolean useMasterUuid = false;
    public static boolean useMaxGroupVolume = false;
    public static boolean useMobileData = false;
    public static boolean useMonochrome = false;
    public static boolean useMultiroomManager = false;
    public static boolean useMusicSourceDialog = false;
    public static boolean useMusicSourceSpecialDialog = false;
    public static boolean useMuzo2Presets = false;
    public static boolean useMySongsTitle = false;
    public static boolean useNewBleFlow = false;
    public static boolean useNewFragmentAnim = false;
    public static boolean useNewMenuLayout = false;
    public static boolean useProductList = true;
    public static boolean useProfileScope = false;
    public static boolean useRightSlideAnim = false;
    public static boolean useRomDownloadV2 = false;
    public static boolean useSearchStep = false;
    public static boolean useSimpleUpgradeDialog = false;
    /**
     * useSkinFont and useSkinFonts differ by one letter and are separate fields, both starting
     * false.
     */
    public static boolean useSkinFont = false;
    public static boolean useSkinFonts = false;
    public static boolean useSolidBackground = false;
    public static boolean useSolidBg = false;
    public static boolean useSpecialDialog = false;
    public static boolean useSpecialLoadingDialog = false;
    public static boolean useStateV2 = false;
    public static boolean useStatusPage = false;
    public static boolean useStatusUuid = false;
    public static boolean useStyledNextButton = false;
    public static boolean useTestServer = false;
    public static boolean useTitleCase = false;
    public static boolean useUsbDiskRoot = true;
    public static boolean useUsernameLogin = false;
    public static boolean useWhiteSearchText = false;
    public static boolean useWhiteText = false;
    public static boolean useWhiteTrack = false;
    public static boolean useWifi2Check = false;
    public static boolean useWpsStep = false;
    public static boolean userCancelEnabled = true;
    public static boolean usernameOnly = false;
    public static boolean v2 = false;
    public static boolean variantUi = false;
    public static boolean vfragContainerEnabled = false;
    public static boolean volumeBarEnabled = true;
    public static boolean volumeControlsSync = true;
    public static boolean volumeDelayEnabled = false;
    public static boolean volumeEnabled = true;
    public static boolean volumeEvents = true;
    public static boolean volumeKeyControl = true;
    public static boolean volumeOperateDelay = false;
    public static boolean volumeRefreshEnabled = true;
    public static boolean volumeSyncEnabled = true;
    public static boolean waitPdaLoginStatus = false;
    public static boolean weakSignalTips = false;
    public static boolean whatsNewCheck = true;
    public static boolean whiteTheme = false;
    public static boolean whiteVolumeProgress = false;
    public static boolean wifiHealthTips = false;
    public static boolean wifiOrEthernetCheck = false;
    public static boolean wifiSwitchEnabled = false;
    public static boolean wpsEnabled = false;
    public static boolean wpsLinkEnabled = true;
    public static boolean wpsTipsEnabled = false;
    /**
     * Java names are case-sensitive, so xiaoDuEnabled and xiaoduEnabled are two fields. Assigning
     * one never changes the other.
     */
    public static boolean xiaoDuEnabled = false;
    public static boolean xiaoduEnabled = false;
    public static boolean ximalayaEnabled = true;
    /**
     * Separate from ximalayaEnabled on the line above: that field starts true and this one starts
     * false.
     */
    public static boolean ximalayaSdkEnabled = false;

    /*
     * Read by the app's start (WAApplication, Splash2Activity, GuidePager). Off unless a build turns
     * them on; ethernetMode is set in WAApplication.onCreate.
     */





















    /** Read by TitleTextView. */
}
