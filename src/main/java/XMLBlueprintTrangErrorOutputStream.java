import java.io.File;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.regex.Pattern;

/**
 * Parses Trang error messages and transforms them into XMLBlueprint error messages.
 */
public class XMLBlueprintTrangErrorOutputStream extends OutputStream
{
  //
  // Private variables.
  //

  private XMLBlueprintErrorWriter errorWriter
    = null;



  //
  // Public constructors.
  //

  public XMLBlueprintTrangErrorOutputStream(
    XMLBlueprintErrorWriter errorWriter)
  {
    this.errorWriter = errorWriter;
  }



  //
  // Public methods.
  //

  public void write(
    byte[] bytes)
  {
  }

  /**
   * Each call is parsed as one complete message, and a message split across calls is reported as
   * separate pieces. The other write overloads ignore their input.
   */
  public void write(
    byte[] bytes,
    int offset,
    int length)
  {
    try
    {
      // The error message that we need to parse.
      var string = new String(bytes, offset, length);

      // Defaults used when the message matches none of the patterns below.
      var url = "";
      // Line and column are kept as text so regex groups can be stored directly. They are parsed
      // to int only when written.
      var line = "-1";
      var linepos = "-1";
      var message = string;
      var param = "";
      var params = (Object[])null;
      // Text that matches none of the patterns is reported whole as a fatal error with no URL.
      var severity = XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR;

      // string looks like: "error: Trang was unable to ..."
      var matcher = Pattern.compile("^(error|fatal|warning): (.*)").matcher(string);
      // The patterns run from least to most specific, and each match overwrites every field, so
      // the last matching pattern decides.
      if (matcher.find() == true)
      {
        url = "";
        line = "-1";
        linepos = "-1";
        message = matcher.group(2);
        param = "";
        params = null;

        // There is no default case, because the group can only hold one of the three words the
        // pattern allows.
        switch (matcher.group(1))
        {
          case "error":
            severity = XMLBlueprintErrorWriter.SEVERITY_ERROR;
          break;

          case "fatal":
            severity = XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR;
          break;

          case "warning":
            severity = XMLBlueprintErrorWriter.SEVERITY_WARNING;
          break;
        }
      }

      // string looks like: "C:\...: error: Trang was unable to ..."
      matcher = Pattern.compile("^(.:[^:]*): (error|fatal|warning): (.*)").matcher(string);
      // The path must begin with a single character and a colon, such as a drive letter. Other
      // paths fall through to the defaults.
      if (matcher.find() == true)
      {
        url = convertPathToURL(matcher.group(1));
        line = "-1";
        linepos = "-1";
        message = matcher.group(3);
        param = "";
        params = null;

        switch (matcher.group(2))
        {
          case "error":
            severity = XMLBlueprintErrorWriter.SEVERITY_ERROR;
          break;

          case "fatal":
            severity = XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR;
          break;

          case "warning":
            severity = XMLBlueprintErrorWriter.SEVERITY_WARNING;
          break;
        }
      }

      // string looks like: "C:\...:0:0: error: Trang was unable to ..."
      matcher = Pattern.compile("^(.:[^:]*):([^:]*):([^:]*): (error|fatal|warning): (.*)").matcher(string);
      // For example, "C:\s.rng:3:7: error: bad" gives line 3, linepos 7, severity 1 and the
      // message "bad".
      if (matcher.find() == true)
      {
        url = convertPathToURL(matcher.group(1));
        line = matcher.group(2);
        linepos = matcher.group(3);
        message = matcher.group(5);
        param = "";
        params = null;

        switch (matcher.group(4))
        {
          case "error":
            severity = XMLBlueprintErrorWriter.SEVERITY_ERROR;
          break;

          case "fatal":
            severity = XMLBlueprintErrorWriter.SEVERITY_FATAL_ERROR;
          break;

          case "warning":
            severity = XMLBlueprintErrorWriter.SEVERITY_WARNING;
          break;
        }
      }

      // Output the error or warning
      errorWriter.write(url, Integer.parseInt(line), Integer.parseInt(linepos), message, param, params, severity);
    }

    catch (Exception e)
    {
      // A non-numeric line or column makes parseInt throw, as does a bad path. Either is reported
      // here as a fatal error instead of the message.
      errorWriter.writeFatal(e);
    }
  }

  public void write(
    int b)
  {
  }



  //
  // Private methods.
  //

  /**
   * Converts a path to a URL.
   *
   * @param value a path to be converted
   */
  private String convertPathToURL(
    String value)
      throws MalformedURLException
  {
    return new File(value).toURI().toURL().toString().replaceFirst("file:/", "file:///");
  }
}
