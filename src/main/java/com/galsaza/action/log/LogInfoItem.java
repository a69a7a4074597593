package com.galsaza.action.log;

import java.io.Serializable;
import java.util.Locale;
import java.util.UUID;

/**
 * One log upload or feedback the user sends: what kind it is (feedback_type: "FeedbackDebug",
 * "App Crash", ...), the user's subject, e-mail and comment, where the log files are and what to do
 * with them, and the support ticket it belongs to. confirmationID is the code the user quotes to
 * support for this upload.
 */
public class LogInfoItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String feedback_type = "";
    public String appName = "";
    public String subject = "";
    public String email = "";
    public String desc = "";
    public String issueType = "";
    public String actionType = "";
    public String filePath = "";
    /** "-1" or empty: no ticket yet. */
    public String ticketid = "";
    public boolean hasEmailReceivers = true;
    public boolean deleteAfterUploaded = true;
    /** Sent from the feedback page by the user (not an automatic upload). */
    public boolean isUserSend = false;
    /** A custom feedback (the comment e-mail applies). */
    public boolean custom = false;
    public String confirmationID = UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.US);

    public String getConfirmationID() {
        return confirmationID;
    }
}
