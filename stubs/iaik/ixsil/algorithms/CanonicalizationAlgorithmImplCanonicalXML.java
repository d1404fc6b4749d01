/*
 * Stand-in for iaik.ixsil.algorithms.CanonicalizationAlgorithmImplCanonicalXML of IAIK IXSIL (not served).
 */
package iaik.ixsil.algorithms;

public class CanonicalizationAlgorithmImplCanonicalXML extends TransformImplCanonicalXML {
}
