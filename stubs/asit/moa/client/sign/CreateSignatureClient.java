/*
 * Stand-in for asit.moa.client.sign.CreateSignatureClient, the client of the
 * MOA-SS signature server (not served). No job calls it: it is here so that
 * MOASSProfile compiles.
 */
package asit.moa.client.sign;

public class CreateSignatureClient {
}
