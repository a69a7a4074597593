/*
 * Gson model of an error reply with a nested exception object holding an exceptionInfo object.
 * isLoginError treats any positive subErrorCode as a login error, shows a localized message chosen
 * by that code through DebugLog.show, and returns true. A missing exception, missing info or a
 * code of zero or less returns false and shows nothing.
 */
package com.galsaza.action.lpmslib.bean;

import com.google.gson.annotations.SerializedName;
import com.zentalia.lpmdpkit.utils.DebugLog;

import app.lang.ThemeUtils;

import player.host.MediaInfoHolder;

public class LPMSLoginException {

    @SerializedName(value = "exception")
    private ExceptionDTO exception;

    public ExceptionDTO getException() {
        return exception;
    }

    public void setException(ExceptionDTO exception) {
        this.exception = exception;
    }

    /**
     * Shows a message on every call that returns true, so calling it twice shows it twice. For
     * example 4002 shows the incorrect username or password text, 5000 falls to the generic
     * login-failed text, and 0 returns false.
     */
    public boolean isLoginError() {
        if (exception != null && exception.getExceptionInfo() != null) {
            if (exception.getExceptionInfo().getSubErrorCode() > 0) {
                ExceptionDTO.ExceptionInfoDTO exInfo = exception.getExceptionInfo();
                // Reads the field directly; it holds the same value getSubErrorCode returns.
                if (exInfo.subErrorCode == 4001) {
                    String msg = ThemeUtils.getLocalizedText("NewContent_Network_error__Please_try_again_when_you_have_a_stronger_connection_");
                    DebugLog.show(MediaInfoHolder.appContext, msg);
                } else if (exInfo.subErrorCode == 4002) {
                    String msg = ThemeUtils.getLocalizedText("NewContent_Username_or_password_is_incorrect");
                    DebugLog.show(MediaInfoHolder.appContext, msg);
                } else if (exInfo.subErrorCode == 4004) {
                    String msg = ThemeUtils.getLocalizedText("pandora_Pandora_is_not_available_in_your_country__Set_up_a_control_proxy_");
                    DebugLog.show(MediaInfoHolder.appContext, msg);
                } else {
                    String msg = ThemeUtils.getLocalizedText("pandora_Login_failed");
                    DebugLog.show(MediaInfoHolder.appContext, msg);
                }

                return true;
            }
        }
        return false;
    }

    /**
     * isLoginError reads only exceptionInfo; errorCode, exceptionType and source are carried for
     * callers.
     */
    public static class ExceptionDTO {

        @SerializedName(value = "exceptionInfo")
        private ExceptionInfoDTO exceptionInfo;
        @SerializedName(value = "errorCode")
        private int errorCode;
        @SerializedName(value = "exceptionType")
        private String exceptionType;
        @SerializedName(value = "source")
        private String source;

        public ExceptionInfoDTO getExceptionInfo() {
            return exceptionInfo;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public String getExceptionType() {
            return exceptionType;
        }

        public void setExceptionType(String exceptionType) {
            this.exceptionType = exceptionType;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setExceptionInfo(ExceptionInfoDTO exceptionInfo) {
            this.exceptionInfo = exceptionInfo;
        }

        /**
         * subErrorCode is an int, so a reply without it keeps 0, which isLoginError treats as not
         * a login error.
         */
        public static class ExceptionInfoDTO {

            @SerializedName(value = "errorDescription")
            private String errorDescription;
            @SerializedName(value = "subErrorCode")
            private int subErrorCode;

            public String getErrorDescription() {
                return errorDescription;
            }

            public void setErrorDescription(String errorDescription) {
                this.errorDescription = errorDescription;
            }

            public int getSubErrorCode() {
                return subErrorCode;
            }

            public void setSubErrorCode(int subErrorCode) {
                this.subErrorCode = subErrorCode;
            }
        }
    }
}
