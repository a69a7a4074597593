package com.galsaza.model.bralavio;

/** A folder the service files under a category; its name is the category's. */
public class BralaVioClassifyItem extends BralaVioDirItem {
    public String strClassifyName = "";
}
