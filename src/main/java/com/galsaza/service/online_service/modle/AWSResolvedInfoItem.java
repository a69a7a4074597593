package com.galsaza.service.online_service.modle;

/** A speaker resolved through the cloud index: the index entry's keys and the report found. */
public class AWSResolvedInfoItem extends OnlineResolvedServiceInfoItem {
    private static final long serialVersionUID = 1L;

    public String _index = "";
    public String _type = "";
    public String _id = "";
    public String _version = "";
    public boolean found = false;
    public AWS_SourceInfoItem sourceInfoItem;

    public AWSResolvedInfoItem() {
    }
}
