/*
 * Builds NTLMv2 authentication responses from a password, user, domain and the server's challenge
 * message. The password is hashed with MD4 over its UTF-16LE bytes, then HMACT64 over the
 * uppercased user and domain gives the v2 hash. computeResponse draws a fresh 8-byte client
 * challenge from random, builds the LMv2 response and the NT response blob (proof plus client
 * blob), and derives the session base key from the hash and the proof. Because of the random
 * challenge, two calls with the same inputs give different outputs unless the Random is seeded
 * identically.
 */
package ntlm.crypto;

import com.hierynomus.ntlm.functions.ComputedNtlmV2Response;
import com.hierynomus.ntlm.messages.TargetInfo;
import com.hierynomus.protocol.commons.buffer.Buffer;
import com.hierynomus.protocol.commons.buffer.Endian;

import com.hierynomus.security.SecurityProvider;

import java.util.Random;

public class NtlmV2ResponseBuilder {

    private Random random;
    private SecurityProvider cryptoProvider;

    /**
     * Both collaborators are kept for the builder's lifetime; random only supplies client
     * challenges and cryptoProvider every hash and MAC.
     */
    public NtlmV2ResponseBuilder(Random random, SecurityProvider cryptoProvider) {
        this.random = random;
        this.cryptoProvider = cryptoProvider;
    }

    /**
     * Returns exactly what computeNtowfV2 returns, so the LMv2 and NTLMv2 hashes in
     * computeResponse are equal.
     */
    public byte[] computeNtlmV2Hash(String password, String user, String domain) {
        return computeNtowfV2(password, user, domain);
    }

    /**
     * Only the user name is uppercased; the domain is used as given, so the hash depends on the
     * domain's letter case but not the user's.
     */
    public byte[] computeNtowfV2(String password, String user, String domain) {
        byte[] responseKeyNT = NtlmCrypto.md4(cryptoProvider, NtlmCrypto.encodeString(password));
        byte[] ntlmv2Hash = NtlmCrypto.hmacT64(cryptoProvider, responseKeyNT,
                NtlmCrypto.encodeString(user.toUpperCase()),
                NtlmCrypto.encodeString(domain));
        return ntlmv2Hash;
    }

    /**
     * The char[] password is turned into a String for hashing; the same client challenge is used
     * in both the LMv2 response and the blob.
     */
    public ComputedNtlmV2Response computeResponse(String userName, String domainName, char[] password, com.hierynomus.ntlm.messages.NtlmChallenge challengeMessage, long timestamp, TargetInfo targetInfo) {
        byte[] clientChallenge = new byte[8];
        random.nextBytes(clientChallenge);
        byte[] ntlmV2Hash = computeNtowfV2(new String(password), userName, domainName);
        byte[] lmv2Hash = computeNtlmV2Hash(new String(password), userName, domainName);

        // LMv2 response = HMACT64(hash, serverChallenge then clientChallenge) followed by the 8
        // challenge bytes.
        byte[] lmV2Response = buildHmacInput(lmv2Hash, challengeMessage.getServerChallenge(), clientChallenge);
        byte[] ntlmV2Blob = buildNtlmV2Blob(ntlmV2Hash, challengeMessage.getServerChallenge(), clientChallenge, timestamp, targetInfo);

        // The first 16 bytes of the blob are the front of the proof that buildNtlmV2Blob placed
        // there, so the key is HMACT64 of the hash over the proof.
        byte[] sessionBaseKey = computeSessionKey(ntlmV2Hash, org.bouncycastle.util.Arrays.copyOfRange(ntlmV2Blob, 0, 16));

        // Argument order is NT blob, LM response, session key.
        return new ComputedNtlmV2Response(ntlmV2Blob, lmV2Response, sessionBaseKey);
    }

    /**
     * Despite the parameter name, computeResponse passes the LMv2 hash here; the result is the MAC
     * bytes plus the 8 client-challenge bytes.
     */
    public byte[] buildHmacInput(byte[] ntlmV2Hash, byte[] serverChallenge, byte[] clientChallenge) {
        Buffer<Buffer.PlainBuffer> buffer = new Buffer.PlainBuffer(Endian.LE);
        buffer.putRawBytes(NtlmCrypto.hmacT64(cryptoProvider, ntlmV2Hash, serverChallenge, clientChallenge));
        buffer.putRawBytes(clientChallenge);
        return buffer.getCompactData();
    }

    public byte[] buildNtlmV2Blob(byte[] ntlmV2Hash, byte[] serverChallenge, byte[] clientChallenge, long timestamp, TargetInfo targetInfo) {
        // Build inner temp (the NTLMv2_CLIENT_CHALLENGE)
        byte[] temp = buildClientBlob(clientChallenge, timestamp, targetInfo);
        // The proof MACs the server challenge together with the whole client blob, so any change
        // to the timestamp or target info changes it.
        byte[] ntProofStr = computeNtProof(ntlmV2Hash, serverChallenge, temp);
        // Layout is proof first, then the client blob, and the total length is their sum.
        byte[] ntChallengeResponseBlob = new byte[ntProofStr.length + temp.length];
        System.arraycopy(ntProofStr, 0, ntChallengeResponseBlob, 0, ntProofStr.length);
        System.arraycopy(temp, 0, ntChallengeResponseBlob, ntProofStr.length, temp.length);

        return ntChallengeResponseBlob;
    }

    public byte[] computeSessionKey(byte[] ntlmV2Hash, byte[] ntProof) {
        return NtlmCrypto.hmacT64(cryptoProvider, ntlmV2Hash, ntProof);
    }

    byte[] computeNtProof(byte[] ntlmV2Hash, byte[] serverChallenge, byte[] temp) {
        return NtlmCrypto.hmacT64(cryptoProvider, ntlmV2Hash, serverChallenge, temp);
    }

    /**
     * The fixed header is 1+1+2+4+8+8+4 = 28 bytes, so with null targetInfo the blob is 28 + 4
     * trailing zero bytes = 32 bytes; the buffer is little-endian, so the timestamp is written low
     * byte first.
     */
    byte[] buildClientBlob(byte[] clientChallenge, long timestamp, TargetInfo targetInfo) {
        Buffer.PlainBuffer buffer = new Buffer.PlainBuffer(Endian.LE);
        buffer.putByte((byte) 0x01);  // response version 1 byte
        buffer.putByte((byte) 0x01);  // hi response version 1 byte
        buffer.putUInt16(0);          // reserved 2 bytes
        buffer.putUInt32(0L);         // reserved 4 bytes
        buffer.putLong(timestamp);    // timestamp 8 bytes
        buffer.putRawBytes(clientChallenge); // clientchallenge 8 bytes
        buffer.putUInt32(0L);         // reserved 4 bytes
        if (targetInfo != null) {
            targetInfo.writeTo(buffer);
        }
        buffer.putUInt32(0L);         // trailing 4 bytes of 0
        byte[] temp = buffer.getCompactData();
        return temp;
    }

    public byte[] identity(byte[] value, byte[] challenge, byte[] clientChallenge) {
        return value;
    }
}
