/*
 * Stand-in for iaik.ixsil.algorithms.Transform of IAIK IXSIL (not served):
 * a transform of a signature reference, named by its algorithm URI.
 */
package iaik.ixsil.algorithms;

public abstract class Transform {
  public abstract String getURI();
}
