package com.zentalia.lpmsdeezer.bean;

import java.io.Serializable;

/** How the Deezer API says an item behaves when opened (kept with the item, read by Gson). */
public class BehaviourDTO implements Serializable {

    private static final long serialVersionUID = 1L;
}
