/*
 * Passes SAX errors and warnings from Jing to an XMLBlueprintErrorWriter, each with the location
 * its exception carries. Fatal errors are thrown back instead, so the parse stops and the caller's
 * catch reports them.
 */
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public class
XMLBlueprintJingErrorHandler implements ErrorHandler
/////////////////////////////////////////////////////
{
    private XMLBlueprintErrorWriter     errorWriter;

public
    XMLBlueprintJingErrorHandler(
        XMLBlueprintErrorWriter errorWriter)
{
    this.errorWriter = errorWriter;
}

@Override
public void
    error(
        SAXParseException   exception)
    throws SAXParseException
{
    // Returning normally after recording lets the parser go on, so one run can report several
    // errors.
    this.errorWriter.write(
            exception.getSystemId(),
            exception.getLineNumber(),
            exception.getColumnNumber(),
            exception.getMessage(),
            "",
            null,
            XMLBlueprintErrorWriter.SEVERITY_ERROR);
}

@Override
public void
    fatalError(
        SAXParseException   exception)
    throws SAXParseException
{
//  Rethrown so that the caller reports it.
        throw exception;
}

@Override
public void
    warning(
        SAXParseException   exception)
    throws SAXParseException
{
    // Same report as error, only with warning severity.
    this.errorWriter.write(
            exception.getSystemId(),
            exception.getLineNumber(),
            exception.getColumnNumber(),
            exception.getMessage(),
            "",
            null,
            XMLBlueprintErrorWriter.SEVERITY_WARNING);
}

}
