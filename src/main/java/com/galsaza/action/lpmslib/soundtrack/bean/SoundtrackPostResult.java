package com.galsaza.action.lpmslib.soundtrack.bean;

import java.util.List;

/** The business music service's answer to a pairing code request (read by Gson). */
public class SoundtrackPostResult {
    public Data data;

    public static class Data {
        public GeneratePairingCodes generatePairingCodes;
    }

    public static class GeneratePairingCodes {
        public List<Code> codes;
    }

    public static class Code {
        public String pairingCode;
    }
}
