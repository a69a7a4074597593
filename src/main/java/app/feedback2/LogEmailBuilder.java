/*
 * Picks a metadata builder for a log item, builds the metadata, and returns it as formatted JSON
 * text.
 */
package app.feedback2;

import app.settings.FeatureFlags;

import com.zentalia.ixbenix.common.utils.GsonUtil;
import com.galsaza.action.log.LogInfoItem;
import com.galsaza.action.log.mail.metadata.model.EmailMetadata;

public class LogEmailBuilder {

    /**
     * Builds the log e-mail, using comment-only metadata for custom feedback when enabled.
     */
    public static String buildBody(LogInfoItem logInfo) {
        // Comment-only metadata needs both the flag and a custom log; every other case gets the
        // full device metadata.
        EmailMetadata.MetadataBuilder builder = FeatureFlags.commentEmailEnabled && logInfo.custom
                ? new CommentEmailMetadata(logInfo) : new DeviceEmailMetadata(logInfo);
        return GsonUtil.format(GsonUtil.toJson(builder.build()));
    }

}
