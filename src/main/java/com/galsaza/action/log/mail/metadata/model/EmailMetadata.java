/*
 * Holds the Base64-encoded message, receivers and subject of an email, with Gson field names for
 * serialization. The nested MetadataBuilder fills one: subclasses supply a TextSource for each
 * field, and build renders each source and encodes the text with Base64 NO_WRAP.
 * AbstractTextSource renders a subclass prefix followed by a shared suffix of app name, platform,
 * current time and SDK version.
 */
package com.galsaza.action.log.mail.metadata.model;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.zentalia.statisticslibrary.StatisticManager;
import com.galsaza.action.log.LogInfoItem;
import com.galsaza.utils.VersionUtils;

import java.io.Serializable;
import java.util.Date;

public class EmailMetadata implements Serializable {
    @SerializedName(value = "message")
    private String mMessage;
    @SerializedName(value = "receivers")
    private String mReceivers;
    @SerializedName(value = "subject")
    private String mSubject;

    public EmailMetadata() {
    }

    public String getMessage() {
        return mMessage;
    }

    public String getReceivers() {
        return mReceivers;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public void setReceivers(String mReceivers) {
        this.mReceivers = mReceivers;
    }

    public void setSubject(String mSubject) {
        this.mSubject = mSubject;
    }

    public static abstract class MetadataBuilder {
        protected LogInfoItem logInfo;

        public MetadataBuilder(LogInfoItem logInfo) {
            this.logInfo = logInfo;
        }

        private String encodeBase64(String content) {
            // getBytes uses the platform default charset; NO_WRAP keeps the output on one line,
            // for example "Hi" encodes to "SGk=".
            return Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
        }

        public EmailMetadata build() {
            EmailMetadata emailMetadata = new EmailMetadata();
            // Sources are rendered on every build call, so the time in the suffix reflects when
            // build ran, not when the builder was made.
            String message = messageSource().render();
            String subject = subjectSource().render();
            // the email receivers parameter is optional
            String receivers = logInfo.hasEmailReceivers ? receiversSource().render() : "";
            emailMetadata.setMessage(encodeBase64(message));
            emailMetadata.setSubject(encodeBase64(subject));
            emailMetadata.setReceivers(encodeBase64(receivers));
            return emailMetadata;
        }

        protected abstract TextSource messageSource();

        protected abstract TextSource subjectSource();

        protected abstract TextSource receiversSource();

        public static abstract class AbstractTextSource implements TextSource {
            private LogInfoItem logInfo;

            public AbstractTextSource(LogInfoItem logInfo) {
                this.logInfo = logInfo;
            }

            @Override
            public String render() {
                // The prefix is joined straight to the suffix; the suffix's leading " - " is the
                // only separator.
                return buildPrefix(logInfo) + buildSuffix(logInfo);
            }

            abstract protected String buildPrefix(LogInfoItem logInfo);

            protected String buildSuffix(LogInfoItem logInfo) {
                // Produces " - <appName> Android <yyyy.MM.dd HH:mm> <sdk version>"; a null appName
                // is appended as "null" by StringBuffer.
                return new StringBuffer().append(" - ")
                        .append(logInfo.appName).append(" ")
                        .append("Android").append(" ")
                        .append(VersionUtils.formatDate(new Date(), "yyyy.MM.dd HH:mm")).append(" ")
                        .append(StatisticManager.getInstance().getSdkVersion())
                        .toString();
            }
        }

        public interface TextSource {
            String render();
        }
    }
}
