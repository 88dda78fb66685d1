package app.construction;

/**
 * Takes named number parameters, to be given back later through a ParameterSource.
 */
public interface ParameterSink {

  public void setParameter(String name, double value);
}
