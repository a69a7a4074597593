/*
 * Static helpers for a device's audio inputs. They send auto-sense and rename commands through
 * DeviceSettingAction. They also build the device's AudioInputItemList, either from capability and
 * sound-card info cached on the DeviceItem or from PLM menu items, and cache the result on the
 * device with addInfo. Built lists take recommended names from the cached RenameModel, and reading
 * that model also schedules rename events on the default EventBus 200 ms later for the line-in and
 * optical sources. Devices that support device settings load their list through
 * AudioInputListUseCase instead of building it locally.
 */
package audioinput;

import device.label.LocalizeUtils;

import app.audioinput.AudioInputListUseCase;

import appcore.CoreUtils;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.MenuSlidePLMItem;
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.DeviceCapbilityApi;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.capbility.AudioInputListFromCapbility;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard.AudioInputSoundCardModeList;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.AudioInputClient;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.internal.AudioInputSources;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.AudioInputItem;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.AudioInputItemList;
import com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model.RenameModel;

import org.greenrobot.eventbus.EventBus;

import callback.ForwardingResultCallback;
import xa.ResultCallback;

import java.util.List;
import java.util.function.Function;

public class AudioInputHelper {

    /**
     * Returns without calling resultCallback when device is null. Otherwise it sends
     * "setModeRename:" followed by the parameter RenameModel builds from mode and name. The cached
     * rename model is updated and a rename event scheduled only after the device reports success,
     * so a failed command leaves the cache as it was.
     */
    public static void setModeRename(DeviceItem device,String mode,String name,ResultCallback<String> resultCallback){
        if (device==null)return;
        String newName = RenameModel.getRenameParameter(device,mode,name);
        DeviceSettingAction.queryDeviceGeneric(device, String.format("setModeRename:%s",newName), new ForwardingResultCallback<String>(resultCallback){
            @Override
            public void onSuccess(String obj) {
                // The base callback's onSuccess runs before the cache update and the delayed event
                // below.
                super.onSuccess(obj);
                RenameModel.update(device,mode,name);
                AudioInputHelper.sendRenameDelayed(device,mode,name);
            }
        });
    }

    /**
     * 自动感应接口
     */
    public static void setAutoSenseEnabled(DeviceItem device,String mode,boolean open,ResultCallback<String>  resultCallback){
        // Only "plm_optical" and "plm_line-in" map to a command. For any other mode, name stays
        // empty, nothing is sent and resultCallback is never called. Example: mode "plm_optical"
        // with open true sends "setSpdifAutoSenseEnable:1".
        String name = "";
        if(isSpdifSource(mode)){
            name = "setSpdifAutoSenseEnable:%d";
        }else if(isAuxSource(mode)){
            name = "setAuxAutoSenseEnable:%d";
        }
        if(CoreUtils.isNotEmptyObject(name)){
            DeviceSettingAction.queryDeviceGeneric(device, String.format(name, open?1:0), resultCallback);
        }
    }

    public static boolean isValidSource(String mode){
        return AudioInputSources.isValidSource(mode);
    }

    /**
     * These strings are resolved once, when the class is first initialized, and keep the text
     * produced at that moment.
     */
    public static class Labels {
        public static final String sourceNameFormat = LocalizeUtils.getText("", "%s source name");
        public static final String autoSensingFormat = LocalizeUtils.getText("", "Auto sensing of %s");
        public static final String sourceName = LocalizeUtils.getText("", "Source Name");
        public static final String defaultLabel = LocalizeUtils.defaultLabel;
        public static final String customName = LocalizeUtils.getText("", "Custom Name");
        public static final String recommendedName = LocalizeUtils.getText("", "Recommended name:");
        public static final String pleaseEnterName = LocalizeUtils.getText("adddevice_Please_enter_name", "请输入名称");
    }

    public static boolean isSourceSupported(DeviceItem device) {
        return false;
    }

    public static int getInputCount(DeviceItem device){
        return AudioInputSources.getInputCount(device);
    }

    public static int getInputIndex(String mode){
        return AudioInputSources.getInputIndex(mode);
    }

    /**
     * Same as syncInputSources(device, true): a null device, or one without device-setting
     * support, is skipped silently.
     */
    public static void startLoadingSource(DeviceItem device){
        if (device==null)return;
        if(DeviceCapbilityApi.isDeviceSettingSupported(device)){
            new AudioInputListUseCase(device, true,null).execute();
        }
    }

    /** Loads the input list of a device that supports device settings; refresh asks the device again. */
    public static void syncInputSources(DeviceItem device, boolean refresh){
        if (device == null) return;
        if (DeviceCapbilityApi.isDeviceSettingSupported(device)) {
            new AudioInputListUseCase(device, refresh, null).execute();
        }
    }

    public static List<String> getSourceNames(){
        return AudioInputSources.getSourceNames();
    }

    public static String getInternalSource(DeviceItem device,String plmSrc){
        return AudioInputSources.getInternalSource(device,plmSrc);
    }

    /**
     * "plm_line-in" selects the Aux auto-sense commands, and isSpdifSource matches "plm_optical"
     * for the SPDIF ones.
     */
    private static boolean isAuxSource(String mode){
        return "plm_line-in".equals(mode);
    }
    private static boolean isSpdifSource(String mode){
        return "plm_optical".equals(mode);
    }

    /**
     * Uses the same mode mapping as setAutoSenseEnabled but sends the bare query name. For other
     * modes nothing is sent and the callback is not called.
     */
    public static void getAutoSenseEnabled(DeviceItem device,String mode,ResultCallback<String> resultCallback){
        String name = "";
        if(isSpdifSource(mode)){
            name ="getSpdifAutoSenseEnable";
        }else if(isAuxSource(mode)){
            name = "getAuxAutoSenseEnable";
        }
        if(CoreUtils.isNotEmptyObject(name)){
            DeviceSettingAction.queryDeviceGeneric(device, name, resultCallback);
        }
    }

    /**
     * Returns the list cached on the device when it is present and non-empty. Otherwise it
     * rebuilds from the capability and sound-card info on the device, which also caches the new
     * list. The result is null for a null device or when no capability info is stored.
     */
    public static AudioInputItemList getAudioInputList(DeviceItem deviceItem) {
        if (deviceItem == null) return null;
        AudioInputItemList info = deviceItem.getInfo(AudioInputItemList.class);
        return CoreUtils.isNullOrEmptyObject(info) ? AudioInputHelper.buildFromDeviceInfo(deviceItem) : info;
    }

    /**
     * Devices with device-setting support go through AudioInputListUseCase, where remote decides
     * whether the device is asked again. Other devices build from items, which yields null when
     * items is null or empty.
     */
    public static AudioInputItemList fetchAudioInputList(DeviceItem deviceItem,boolean remote,List<MenuSlidePLMItem> items, ResultCallback<AudioInputItemList> onSuccess){
        if (deviceItem == null) return null;

        return DeviceCapbilityApi.isDeviceSettingSupported(deviceItem)?
                fetchFromDevice(deviceItem,remote,onSuccess):
                AudioInputHelper.buildFromPlmList(deviceItem,items);
    }

    /**
     * Hands the callback to the use case and returns whatever its execute() returns.
     */
    public static AudioInputItemList fetchFromDevice(DeviceItem deviceItem,boolean remote,ResultCallback<AudioInputItemList> onFailure){
        if (deviceItem ==null) return null;
        return new AudioInputListUseCase(deviceItem,remote,onFailure).execute();
    }

    // 设备使用拓展的capabilities
    public static AudioInputItemList buildFromDeviceInfo(DeviceItem deviceItem){
        // A missing sound-card list is passed on as null, while missing capability info makes
        // asList return null.
        return buildAudioInputList(deviceItem,
                deviceItem.getInfo(AudioInputListFromCapbility.class),
                deviceItem.getInfo(AudioInputSoundCardModeList.class));
    }

    public static AudioInputItemList buildFromPlmList(DeviceItem device,List<MenuSlidePLMItem> plmList){
        return asList(device, plmList, (input) -> fetchAudioInputs(device, plmList, input));
    }

    public static AudioInputItemList buildAudioInputList(DeviceItem deviceItem, AudioInputListFromCapbility audioInputListCapbility, AudioInputSoundCardModeList mAudioInputModeList) {
        return asList(deviceItem, audioInputListCapbility, (input) -> buildCapbilityList(deviceItem, input, mAudioInputModeList));
    }

    // builds the list, applies the cached recommended names and caches it on the device
    private static <IN> AudioInputItemList asList(DeviceItem deviceItem, IN input,Function<IN,AudioInputItemList> buildFun){
        if (deviceItem == null) return null;
        // Null or empty input returns null before anything is built or cached, so a list already
        // cached on the device stays in place.
        if (CoreUtils.isNullOrEmptyObject(input)) return null;
        AudioInputItemList audioInputList = buildFun.apply(input);

        // The list is stored under AudioInputItemList.class, where getAudioInputList finds it next
        // time. applyRecommendNames edits the items in place and returns the same list, so the
        // returned value carries the recommended names too.
        deviceItem.addInfo(AudioInputItemList.class,applyRecommendNames(deviceItem,audioInputList));
        return audioInputList;
    }

    /**
     * Schedules one rename event for line-in and one for optical. sendRenameDelayed drops either
     * one whose name is null or empty.
     */
    private static void applyRenameModel(DeviceItem device,RenameModel renameModel){
        if(null==device || null==renameModel)
        {
            return;
        }
        AudioInputHelper.sendRenameDelayed(device,"plm_line-in",renameModel.getLineIn());
        AudioInputHelper.sendRenameDelayed(device,"plm_optical",renameModel.getSPDIFIn());
    }

    /**
     * plm receives the source key and mode the display name, as setModeRename and applyRenameModel
     * pass them. Nothing is posted if device is null or either string is null or empty; otherwise
     * the event goes out 200 ms later through CoreUtils.runDelayed.
     */
    public static void sendRenameDelayed(DeviceItem device,String plm,String mode){
        if(null==device || CoreUtils.isNullOrEmptyObject(plm) || CoreUtils.isNullOrEmptyObject(mode))
        {
            return;
        }
        CoreUtils.runDelayed(()->{postRenameEvent(device,plm,mode);},200);
    }

    /**
     * Reading the cache has a side effect: whenever a model exists, rename events for both sources
     * are scheduled. Callers such as applyRecommendNames and getRenameModel therefore trigger them
     * on every call.
     */
    public static RenameModel getCachedRenameModel(DeviceItem d)
    {
        if(null==d)
        {
            return null;
        }
        RenameModel rM = d.getInfo(RenameModel.class);
        if(null!=rM)
        {
            applyRenameModel(d,rM);
        }
        return rM;
    }

    /**
     * With remote true the cache is skipped, and null is returned while a "getModeRename" query
     * runs. With remote false a cached model is returned, and the query starts only when none is
     * cached. A fetched model arrives later through fetchRenameModel, never through this return
     * value.
     */
    public static RenameModel getRenameModelInternal(DeviceItem d,boolean remote){
        RenameModel cached = remote?null:getCachedRenameModel(d);
        if(null==cached)
        {
            fetchRenameModel(d);
        }
        return cached;
    }

    private static void fetchRenameModel(DeviceItem d){
        DeviceSettingAction.queryDeviceGeneric(d, "getModeRename", new ResultCallback<RenameModel>() {
            @Override
            public void onSuccess(RenameModel renameModel) {
                // The answer is stored in the cache first, so later getCachedRenameModel calls see
                // it, and then the rename events are scheduled.
                RenameModel.update(d,renameModel);
                applyRenameModel(d,renameModel);
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Cache-first lookup that may return null while the device is queried in the background.
     */
    public static RenameModel getRenameModel(DeviceItem d) {
        return getRenameModelInternal(d,false);
    }

    /**
     * Only items whose PLM type is "plm_line-in" or "plm_optical" get a recommended name, taken
     * from the model's line-in and SPDIF names. Without a cached model, or with an empty list, the
     * list comes back unchanged.
     */
    private static AudioInputItemList applyRecommendNames(DeviceItem deviceItem,AudioInputItemList audioInputItemList){
        RenameModel cacheRenameModel = AudioInputHelper.getCachedRenameModel(deviceItem);

        if (deviceItem!=null&&cacheRenameModel!=null&&!CoreUtils.isNullOrEmptyObject(audioInputItemList)){
            for (AudioInputItem audioInputItem : audioInputItemList) {
                if ("plm_line-in".equals(audioInputItem.getPlmType())){
                    audioInputItem.setRecommendName(cacheRenameModel.getLineIn());
                }

                if ("plm_optical".equals(audioInputItem.getPlmType())){
                    audioInputItem.setRecommendName(cacheRenameModel.getSPDIFIn());
                }
            }
        }
        return audioInputItemList;
    }

    private static void postRenameEvent(DeviceItem device,String plm,String mode){
        // Posts to the default EventBus, so only subscribers registered there receive the rename.
        EventBus.getDefault().post(AudioInputClient.Event.EventModel.create(device,plm,mode));
    }

    public static void logMessage(String msg){
        // Every message is prefixed with "AudioInputClient.".
        CoreUtils.logMessage("AudioInputClient."+msg);
    }


    private static AudioInputItemList fetchAudioInputs(DeviceItem device,List<MenuSlidePLMItem> plmList,List<MenuSlidePLMItem> dest){
        // The list is built from plmList through AudioInputSources.
        return AudioInputSources.buildFromPlmList(device,plmList);
    }

    private static AudioInputItemList buildCapbilityList(DeviceItem deviceItem, AudioInputListFromCapbility audioInputListCapbility, AudioInputSoundCardModeList mAudioInputModeList){
        return AudioInputSources.buildFromCapbility(deviceItem,audioInputListCapbility,mAudioInputModeList);
    }
}
