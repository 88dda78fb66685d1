package app.construction;

/**
 * Gives named parameters as text, as an applet gets them from its page; null when not given.
 */
public interface ParameterSource {

  public String getParameter(String name);
}
