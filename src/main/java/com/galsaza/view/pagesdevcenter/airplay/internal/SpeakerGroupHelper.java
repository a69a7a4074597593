/*
 * Sends stereo-group enable and disable commands to a device, and collapses HomePods that share a
 * group id into one list entry. mergeHomePodStereos keeps every non-HomePod speaker in its input
 * order. It then appends one representative for each HomePod group. A representative is marked as
 * stereo only when its group has more than one member.
 */
package com.galsaza.view.pagesdevcenter.airplay.internal;

import com.zentalia.ixbenix.common.utils.ObjectUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.airplay.AirplayHelper;
import com.galsaza.view.pagesdevcenter.airplay.model.info.CodeResponse;
import com.galsaza.view.pagesdevcenter.airplay.model.info.SpeakerListResponse;

import appcore.CoreUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 喇叭分组
 */
public class SpeakerGroupHelper {
    /**
     * The command is "audio_cast:speaker_stereo_group_disable:" followed by the group id read from
     * the given speaker, and the callback is wrapped by AirplayHelper.wrapCallback.
     */
    public static void disableStereoGroup(DeviceItem device, SpeakerListResponse.SpeakerInfo groupId, AirplayHelper.ResultCallback<CodeResponse> callback) {
        DeviceSettingAction.requestWithCallback(device, String.format("audio_cast:speaker_stereo_group_disable:%s", groupId.getGroupId()), AirplayHelper.wrapCallback(callback));
    }

    public static void enableStereoGroup(DeviceItem device, SpeakerListResponse.SpeakerInfo groupId, AirplayHelper.ResultCallback<CodeResponse> callback) {
        DeviceSettingAction.requestWithCallback(device, String.format("audio_cast:speaker_stereo_group_enable:%s", groupId.getGroupId()), AirplayHelper.wrapCallback(callback));
    }

    public static boolean isHomePod(SpeakerListResponse.SpeakerInfo speaker) {
        return speaker != null && "HomePod".equals(speaker.getDevice());
    }

    /**
     * The sort key is the name length, so the shortest name in a group comes first and becomes its
     * representative; for example, "Kitchen" (7) wins over "Kitchen L" (9). Ties keep their input
     * order, because the stream sort is stable.
     */
    private static int getSortKey(SpeakerListResponse.SpeakerInfo speaker) {
        return StringUtils2.safeLength(speaker.getName());
    }

    /**
     * groupingBy never creates an empty list, so get(0) always exists. The subtitle is set on the
     * shared speaker object itself.
     */
    private static void addGroupRepresentative(List<SpeakerListResponse.SpeakerInfo> list, List<SpeakerListResponse.SpeakerInfo> group) {
        SpeakerListResponse.SpeakerInfo representative = group.get(0);
        if (ObjectUtils.sizeOf(group) > 1) {
            representative.setSubTitle("HomePod Stereo");
        }
        list.add(representative);
    }

    private static boolean isNotHomePod(SpeakerListResponse.SpeakerInfo speaker) {
        return !isHomePod(speaker);
    }

    public static List<SpeakerListResponse.SpeakerInfo> mergeHomePodStereos(List<SpeakerListResponse.SpeakerInfo> speakers) {
        // A null or empty input is returned unchanged.
        if (CoreUtils.isNullOrEmptyObject(speakers)) return speakers;

        // Each HomePod must have a non-null group id, because groupingBy throws on a null key. The
        // map is a HashMap, so the order of the groups is not defined.
        Map<String, List<SpeakerListResponse.SpeakerInfo>> group = speakers.stream()
                .filter(SpeakerGroupHelper::isHomePod)
                .sorted(Comparator.comparingInt(SpeakerGroupHelper::getSortKey))
                .collect(Collectors.groupingBy(SpeakerListResponse.SpeakerInfo::getGroupId));

        List<SpeakerListResponse.SpeakerInfo> infos = new ArrayList<>(group.keySet().size());

        group.values().forEach(list -> addGroupRepresentative(infos, list));

        List<SpeakerListResponse.SpeakerInfo> normals = speakers.stream()
                .filter(SpeakerGroupHelper::isNotHomePod)
                .collect(Collectors.toList());

        // For example, [A, H1(g1), B, H2(g1), H3(g2)] becomes [A, B, H1 with the stereo subtitle,
        // H3]; the g1 and g2 entries may come in either order.
        normals.addAll(infos);
        return normals;
    }
}
