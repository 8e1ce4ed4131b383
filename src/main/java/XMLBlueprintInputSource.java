/*
 * Presents a blueprint input object to SAX parsers as an InputSource. Each constructor builds the
 * wrapped input once, and the getters pass its byte stream, encoding and system ID through. The
 * character stream is always null and the public ID always empty, so a parser reads bytes only.
 * Every setter only asserts false: with assertions on, any attempt to change the source fails, and
 * without them the call does nothing.
 */
import java.io.InputStream;
import java.io.Reader;

import org.xml.sax.InputSource;

public class
XMLBlueprintInputSource extends InputSource
//////////////////////////////////////////
{

    private XMLBlueprintInput    input;

public
    XMLBlueprintInputSource(
        InputStream     inputStream,
        String          inputSystemID,
        String          inputEncoding)
//////////////////////////////////////////////////////////////
{
    input = new XMLBlueprintInput(inputStream, inputSystemID, inputEncoding);
}

public
    XMLBlueprintInputSource(
        String inputSystemID)
///////////////////////////////////////////////////////////////
{
    input = new XMLBlueprintInput(inputSystemID);
}

public
    XMLBlueprintInputSource(
        XMLBlueprintXMLInputData    inputData)
{
    // Uses the input subclass that draws its bytes from an XMLBlueprintXMLInputData, so the same
    // getters serve all three constructors.
    input = new XMLBlueprintInputForXMLBlueprintXMLInputData(inputData);
}

//=========================================

@Override
public InputStream
    getByteStream()
{
    return input.getByteStream();
}

@Override
public Reader
    getCharacterStream()
{
    // A null character stream makes a SAX parser fall back to the byte stream and the encoding.
    return null;
}

@Override
public String
    getEncoding()
{
    return input.getEncoding();
}

@Override
public String
    getPublicId()
{
     return "";
}

@Override
public String
    getSystemId()
{
    return input.getSystemId();
}

//  The source is read-only; none of the setters may be called.

@Override
public void
    setByteStream(
        InputStream input)
{
    assert (false);
}

@Override
public void
    setCharacterStream(
        Reader input)
{
    assert (false);
}

@Override
public void
    setEncoding(
        String encoding)
{
    assert (false);
}

@Override
public void
    setPublicId(
        String  input)
{
    assert (false);
}

@Override
public void
    setSystemId(
        String input)
{
    assert (false);
}

}
