/*
 * Describes one audio input entry for display. The type string, numeric value and both media types
 * are fixed at construction. The name, icon, recommended name, info flag, colors and raw sound
 * card item can change later. Most setters return this so calls can be chained. toJson serializes
 * every instance field with Gson, including rawInputItem.
 */
package com.galsaza.view.pagesdevcenter.audioinput.devicesource.data.model;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.ResourceUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.soundcard.AudioInputSoundCardListItem;

import audioinput.AudioInputHelper;

import java.io.Serializable;

public class AudioInputItem implements Serializable {

    private final String mPlmType;
    private final int mPlmValue;
    private String mName;
    private int mIcon;
    private String mRecommendName;
    private boolean showInfo;
    /**
     * Both colors default to white until they are set.
     */
    private int checkColor = ResourceUtils.getColor2(R.color.white);
    private int unCheckColor = ResourceUtils.getColor2(R.color.white);
    private AudioInputSoundCardListItem rawInputItem;
    private final String mInMediaType;
    private final String mOutMediaType;

    /**
     * The short form gives empty media types.
     */
    public AudioInputItem(String plmType, String name, int icon, int plmValue) {
        this(plmType, name, icon, plmValue, "", "");
    }

    public AudioInputItem(String plmType, String name, int icon, int plmValue, String inMediaType, String outMediaType) {
        mPlmType = plmType;
        mName = name;
        mIcon = icon;
        mPlmValue = plmValue;
        mInMediaType = inMediaType;
        mOutMediaType = outMediaType;

        // Starts empty rather than null, so getRecommendName is non-null and hasRecommendName is
        // false until a name is set.
        mRecommendName = "";
        showInfo = false;
    }

    public int getCheckColor() {
        return checkColor;
    }

    public int getIcon() {
        return mIcon;
    }

    public String getInMediaType() {
        return mInMediaType;
    }

    public String getName() {
        return mName;
    }

    public String getOutMediaType() {
        return mOutMediaType;
    }

    public String getPlmType() {
        return mPlmType;
    }

    public int getPlmValue() {
        return mPlmValue;
    }

    public AudioInputSoundCardListItem getRawInputItem() {
        return rawInputItem;
    }

    public String getRecommendName() {
        return mRecommendName;
    }

    public int getUnCheckColor() {
        return unCheckColor;
    }

    /**
     * False for the empty default set in the constructor.
     */
    public boolean hasRecommendName() {
        return !StringUtils2.isBlank(mRecommendName);
    }

    public boolean isShowInfo() {
        return showInfo;
    }

    /**
     * Whether the input can be renamed depends only on its type string, as judged by
     * AudioInputHelper.
     */
    public boolean renamable() {
        return AudioInputHelper.isValidSource(mPlmType);
    }

    /**
     * A value of -1 is ignored and the previous color is kept. setUnCheckColor has no such check.
     */
    public AudioInputItem setCheckColor(int checkColor) {
        if (checkColor != -1)
            this.checkColor = checkColor;
        return this;
    }

    public AudioInputItem setIcon(int icon) {
        mIcon = icon;
        return this;
    }

    public AudioInputItem setName(String name) {
        mName = name;
        return this;
    }

    /**
     * Returns void, so unlike the other setters it cannot be chained.
     */
    public void setRawInputItem(AudioInputSoundCardListItem rawInputItem) {
        this.rawInputItem = rawInputItem;
    }

    public AudioInputItem setRecommendName(String recommendName) {
        mRecommendName = recommendName;
        return this;
    }

    public AudioInputItem setShowInfo(boolean showInfo) {
        this.showInfo = showInfo;
        return this;
    }

    public AudioInputItem setUnCheckColor(int unCheckColor) {
        this.unCheckColor = unCheckColor;
        return this;
    }

    /**
     * Creates a new Gson for every call.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
