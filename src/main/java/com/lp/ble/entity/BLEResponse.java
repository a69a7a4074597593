package com.lp.ble.entity;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * One answer of the speaker's BLE packet protocol being put together from notifications: the
 * header gives its command and body length, and the body may come in several packets.
 */
public class BLEResponse {

    private final int sequence;
    private final int command;
    private final int length;
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    private BLEResponse(Builder builder) {
        this.sequence = builder.sequence;
        this.command = builder.command;
        this.length = builder.length;
    }

    public void pushData(byte[] data) {
        if (data != null) {
            body.write(data, 0, data.length);
        }
    }

    /** The body as text once all of it arrived (bytes past the length are dropped), else null. */
    public String getResponseData() {
        if (body.size() < length) {
            return null;
        }
        byte[] bytes = body.toByteArray();
        return new String(bytes, 0, length, StandardCharsets.UTF_8);
    }

    public int getResponsedCode() {
        return command;
    }

    public int getSequence() {
        return sequence;
    }

    public static class Builder {
        private final int sequence;
        private final int command;
        private final int length;

        public Builder(int sequence, int command, int length) {
            this.sequence = sequence;
            this.command = command;
            this.length = length;
        }

        public BLEResponse build() {
            return new BLEResponse(this);
        }
    }
}
