import com.thaiopensource.relaxng.output.OutputDirectory;
import com.thaiopensource.xml.out.CharRepertoire;
import com.thaiopensource.xml.util.EncodingMap;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Writes Trang output to a single output stream.
 */
public class XMLBlueprintTrangOutputDirectory implements OutputDirectory
{
  //
  // Private variables.
  //

  private String encoding
    = null;

  private int indent
    = 0;

  private int lineLength
    = 0;

  private OutputStream outputStream
    = null;



  //
  // Public constructors.
  //

  /**
   * Writes Trang output to the given output stream.
   *
   * @param outputStream the OutputStream to write to when requested
   * @param encoding     the default encoding
   * @param lineLength   the line length to use
   * @param indent       number of spaces to indent
   */
  public XMLBlueprintTrangOutputDirectory(
    OutputStream outputStream,
    String encoding,
    int lineLength,
    int indent)
  {
    this.encoding = encoding;
    this.indent = indent;
    this.lineLength = lineLength;
    this.outputStream = outputStream;
  }



  //
  // Public methods.
  //

  public int getIndent()
  {
    return indent;
  }

  public int getLineLength()
  {
    return lineLength;
  }

  public String getLineSeparator()
  {
    // Uses the platform separator, so the output differs between systems.
    return System.getProperty("line.separator");
  }

  /**
   * Returns a OutputDirectory.Stream wrapping the outputStream fed to the constructor.
   *
   * @param href          the href for the outputStream
   * @param originalEncoding the encoding of the content
   */
  public Stream open(
   String href,
   String originalEncoding)
    throws IOException
  {
    // Every href gets a new writer over the same stream, so all outputs are written one after
    // another into it. href and originalEncoding are ignored, and the configured encoding is used.
    return new OutputDirectory.Stream(new OutputStreamWriter(outputStream, encoding), encoding, CharRepertoire.getInstance(EncodingMap.getJavaName(encoding)));
  }

  public String reference(
    String sourceHref,
    String targetHref)
  {
    // Returns an empty reference for every pair, since all outputs share one stream.
    return "";
  }

  public void setEncoding(
    String encoding)
  {
    // Takes effect only for streams opened after this call.
    this.encoding = encoding;
  }

  public void setIndent(
    int indent)
  {
    this.indent = indent;
  }

  public void setLineLength(
    int lineLength)
  {
    this.lineLength = lineLength;
  }
}
