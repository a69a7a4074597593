/*
 * Supplies the three text sources that an EmailMetadata builder needs for a comment-only log mail.
 * The body is a single "Comment: " line, the receiver is looked up for the fixed brand key "fan",
 * and the subject prefix depends on the feedback type.
 */
package app.feedback2;

import app.feedback.LogHelper;

import com.galsaza.action.log.LogInfoItem;
import com.galsaza.action.log.mail.metadata.model.EmailMetadata;

public class CommentEmailMetadata extends EmailMetadata.MetadataBuilder {
    public CommentEmailMetadata(LogInfoItem logInfo) {
        super(logInfo);
    }

    @Override
    protected TextSource messageSource() {
        // The body text is built only when the source is rendered, so logInfo.desc is read at that
        // time; a null desc appears as "null".
        return this::buildComment;
    }

    private String buildComment() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Comment: ").append(logInfo.desc).append("\n");
        return buffer.toString();
    }

    @Override
    protected TextSource receiversSource() {
        return CommentEmailMetadata::defaultLabel;
    }

    private static String defaultLabel() {
        return LogHelper.getFeedbackEmailByBrand("fan");
    }


    @Override
    protected TextSource subjectSource() {
        return new AbstractTextSource(logInfo) {
            @Override
            protected String buildPrefix(final LogInfoItem logInfo) {
                StringBuffer buffer = new StringBuffer();
                // feedback_type must not be null, since equals is called on it; any value other
                // than exactly "App Crash" gives "Debug log".
                if (logInfo.feedback_type.equals("App Crash")) {
                    buffer.append("Crash log");
                } else {
                    buffer.append("Debug log");
                }
                return buffer.toString();
            }
        };
    }


}
