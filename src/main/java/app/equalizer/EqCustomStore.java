/*
 * A single shared store that keeps one EQList parsed from JSON and hands out its custom and preset
 * name lists. loadFromJson replaces the held list and strips empty names from its customs.
 * addCustom then appends a non-blank name that is not already present. Until a load succeeds, both
 * getters return null and addCustom has no effect.
 */
package app.equalizer;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQList;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Holds the custom and preset EQ names of the 10-band equalizer.
 * 管理自定义EQ
 */
class EqCustomStore {

    public static EqCustomStore getInstance() {
        return InstanceHolder.instance;
    }

    // 单例持有类
    private static class InstanceHolder {
        public static EqCustomStore instance = new EqCustomStore();
    }

    private EQList eqList = null;

    private EqCustomStore() {}

    private static boolean isNonEmpty(String str) {
        return !str.isEmpty();
    }

    private List<String> filterNonEmpty(List<String> list) {
        // A null or empty list becomes null, so callers see the same null as when no customs were
        // loaded.
        return list != null && list.size() > 0 ? list.stream().filter(EqCustomStore::isNonEmpty).collect(Collectors.toList()) : null;
    }

    // 加入到自定义列表
    public void addCustom(String name) {
        List<String> customs = getCustoms();
        if (customs != null) {
            if (!StringUtils2.isBlank(name) && customs.indexOf(name) == -1) {
                customs.add(name);
            }
        } else if (!StringUtils2.isBlank(name)) {
            List<String> list = new ArrayList();
            list.add(name);
            // Without a loaded EQList there is nowhere to keep the new list, so the call has no
            // effect.
            if (eqList != null) {
                eqList.setCustoms(list);
            }
        }
    }

    // 从json初始化EQ列表
    public void loadFromJson(String json) {
        // Null or empty input keeps whatever list was loaded before, and any parse exception is
        // silently swallowed.
        if (json != null && !json.isEmpty()) {
            try {
                eqList = new Gson().fromJson(json, EQList.class);
                eqList.setCustoms(filterNonEmpty(eqList.getCustoms()));
            } catch (Exception e) {}
        }
    }

    // 获取自定义列表
    public List<String> getCustoms() {
        return eqList != null ? eqList.getCustoms() : null;
    }

    public List<String> getPresets() {
        return eqList != null ? eqList.getPresets() : null;
    }
}
