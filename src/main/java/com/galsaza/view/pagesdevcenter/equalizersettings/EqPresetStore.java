/*
 * Holds one process-wide EQList parsed from JSON and exposes its preset and custom name lists.
 * loadFromJson replaces the held list and strips empty custom names. addCustom appends a non-blank
 * name that is not already present. Until a load succeeds, both getters return null.
 */
package com.galsaza.view.pagesdevcenter.equalizersettings;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.EQList;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class EqPresetStore {
    private EQList eqList = null;

    private EqPresetStore() {
    }

    /**
     * The holder class creates INSTANCE on the first getInstance call, and class initialization
     * makes that happen once.
     */
    private static class SingletonHolder {
        public static EqPresetStore INSTANCE = new EqPresetStore();
    }

    public static EqPresetStore getInstance() {
        return EqPresetStore.SingletonHolder.INSTANCE;
    }

    private static boolean isNonEmpty(String s) {
        return s.isEmpty() ? false : true;
    }

    /**
     * Returns null for a null or empty list, otherwise a new list without empty strings; for
     * example ["a", "", "b"] becomes ["a", "b"].
     */
    private List<String> filterCustoms(List<String> list) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        return list.stream()
                .filter(e -> isNonEmpty(e))
                .collect(Collectors.toList());
    }

    /**
     * Blank names and names already in the list are ignored; when nothing has been loaded, the new
     * list built below is not stored, so the name is dropped.
     */
    public void addCustom(String str) {
        List<String> customs = getCustoms();
        if (customs != null) {
            if (!StringUtils2.isBlank(str)) {
                if (customs.indexOf(str) == -1) {
                    customs.add(str);
                }
            }
        } else if (!StringUtils2.isBlank(str)) {
            customs = new ArrayList<>();
            customs.add(str);
            if (eqList != null) {
                eqList.setCustoms(customs);
            }
        }
    }

    /**
     * Null or empty input leaves the current eqList in place, and any exception thrown while
     * parsing or filtering is swallowed.
     */
    public void loadFromJson(String str) {
        if (!StringUtils2.isEmpty(str)) {
            try {
                eqList = new Gson().fromJson(str, EQList.class);
                eqList.setCustoms(filterCustoms(eqList.getCustoms()));
            } catch (Exception e) {
            }
        }
    }

    public List<String> getCustoms() {
        return ((eqList != null) ? eqList.getCustoms() : null);
    }

    public List<String> getPresets() {
        return ((eqList != null) ? eqList.getPresets() : null);
    }
}
