import com.thaiopensource.relaxng.edit.SchemaCollection;
import com.thaiopensource.relaxng.input.InputFailedException;
import com.thaiopensource.relaxng.input.MultiInputFormat;
import com.thaiopensource.relaxng.output.LocalOutputDirectory;
import com.thaiopensource.relaxng.output.OutputDirectory;
import com.thaiopensource.relaxng.output.OutputFailedException;
import com.thaiopensource.relaxng.translate.Formats;

import java.io.File;
import java.io.OutputStream;

import org.xml.sax.SAXException;

/**
 * Converts schemas using Trang.
 */
public class XMLBlueprintTrangProcessor
{
  //
  // Public methods.
  //

  /**
   * Converts from one format to another.
   *
   * @param inputFormat      the input format, such as "dtd"
   * @param inputData        the schema data fed to the schema compiler (each file is separated by a space)
   * @param outputFormat     the output format
   * @param outputDirectory  the output directory to save files to, such as "C:/...", null = fed to outputStream instead
   * @param outputStream     the output stream to write to, such as System.out, null = saved to outputDirectory instead
   * @param redirector       the redirector to use
   * @param errorWriter      the error writer to use
   */
  public void convert(
    String inputFormat,
    String inputData,
    String outputFormat,
    String outputDirectory,
    OutputStream outputStream,
    XMLBlueprintRedirector redirector,
    XMLBlueprintErrorWriter errorWriter)
  {
    // Any failure ends the conversion. Failures the error handler has already written, including
    // errors rethrown by the fatalError handler, get no further report here.
    try
    {
      var resolver = new XMLBlueprintTrangResolver(redirector);

      var inputFormatter = Formats.createInputFormat(inputFormat);
      var outputFormatter = Formats.createOutputFormat(outputFormat);

      // Paths are separated by single spaces, so a path containing a space is split apart.
      var inputFiles = inputData.split(" ");

      var schemaCollection = (SchemaCollection)null;
      // More than one file requires the input format to be a MultiInputFormat, or the cast throws.
      // A single file is loaded from the whole inputData string.
      if (inputFiles.length > 1)
      {
        schemaCollection = ((MultiInputFormat)inputFormatter).load(inputFiles, new String[] { }, outputFormat, new XMLBlueprintTrangErrorHandler(errorWriter), resolver);
      }

      else
      {
        schemaCollection = inputFormatter.load(inputData, new String[] { }, outputFormat, new XMLBlueprintTrangErrorHandler(errorWriter), resolver);
      }

      var localOutputDirectory = (OutputDirectory)null;
      if (outputDirectory != null)
      {
        // The output extension is taken from the last dot in outputDirectory, dot included. A path
        // with no dot has no extension.
        localOutputDirectory = new LocalOutputDirectory(
          schemaCollection.getMainUri(),
          new File(outputDirectory),
          outputDirectory.lastIndexOf('.') < 0 ? "" : outputDirectory.substring(outputDirectory.lastIndexOf('.')),
          "utf-8",
          Integer.MAX_VALUE,
          4);
      }

      // If both targets are given, the stream wins because it is assigned last. If neither is
      // given, null is passed to output.
      if (outputStream != null)
      {
        localOutputDirectory = new XMLBlueprintTrangOutputDirectory(outputStream, "utf-8", Integer.MAX_VALUE, 4);
      }

      outputFormatter.output(schemaCollection, localOutputDirectory, new String[] { }, inputFormat, new XMLBlueprintTrangErrorHandler(errorWriter));
    }

    catch (InputFailedException | OutputFailedException | SAXException e)
    {
    }

    catch (Exception e)
    {
      errorWriter.writeFatal(e);
    }

    finally
    {
      try
      {
        // The caller's stream is closed on every path, so it cannot be reused after this call.
        outputStream.close();
      }

      catch (Exception e)
      {
      }
    }
  }
}
