package app.construction;

import de.telnetec.geometry.formula.CindyScriptCompiler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * load(name): the text of the file as a string. A relative name is read in the directory that
 * setdirectory set. A file that cannot be read prints an error and gives the empty value.
 */
public class LoadFunction extends CindyFunction {

  /**
   * The directory of relative names; null is the working directory.
   */
  public static File directory;

  public LoadFunction(CindyScriptCompiler compiler) {
    super(compiler);
  }

  public static File file(String name) {
    File file = new File(name);
    return file.isAbsolute() ? file : new File(directory, name);
  }

  public FunctionResult evaluate() {
    FunctionResult name = args[0].evaluate();
    if (name.getType() != 13) {
      reportError();
      return EmptyValue.INSTANCE;
    }
    try (FileInputStream in = new FileInputStream(file(((StringValue) name).value))) {
      StringValue result = newString();
      result.value = new String(in.readAllBytes(), "UTF-8");
      return result;
    } catch (IOException e) {
      printError(e.toString());
      return EmptyValue.INSTANCE;
    }
  }
}
