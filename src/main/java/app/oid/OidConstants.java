/*
 * Builds a fixed identifier chain: a base arc, a sub-arc formed by appending 1 then 5, and a leaf
 * one arc below it.
 */
package app.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public class OidConstants {

    public static final ASN1ObjectIdentifier ORG_OID = new ASN1ObjectIdentifier("1.3.6.1.4.1.3029");
    public static final ASN1ObjectIdentifier SUB_OID = ORG_OID.branch("1").branch("5");

    public static final ASN1ObjectIdentifier LEAF_OID = SUB_OID.branch("1");

}
