package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model;

import java.io.Serializable;

/**
 * A row of the light schedule page. Its type says which row it is:
 * 0 turn-off toggle, 1 turn-off time, 2 turn-on toggle, 3 turn-on time.
 */
public class IOT4NormalTimeLightSwitchItem implements Serializable {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
