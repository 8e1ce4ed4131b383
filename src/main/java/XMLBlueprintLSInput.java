/*
 * Presents a blueprint input as an LSInput, the form resource resolvers hand to parsers for
 * schemas and entities. The constructors build the wrapped input either from a stream, system ID
 * and encoding, or from a system ID alone. Only the byte stream, encoding and system ID come from
 * that input. Base URI, public ID and string data are empty, the character stream is null and
 * certified text is false. Every setter only asserts false, so with assertions on any change
 * fails, and otherwise it does nothing.
 */
import java.io.InputStream;
import java.io.Reader;

import org.w3c.dom.ls.LSInput;

public class
XMLBlueprintLSInput implements LSInput
//////////////////////////////////////
{
    private XMLBlueprintInput    input;

public
    XMLBlueprintLSInput(
        InputStream     inputStream,
        String          inputSystemID,
        String          inputEncoding)
//////////////////////////////////////////////////////////////
{
    this.input = new XMLBlueprintInput(inputStream, inputSystemID, inputEncoding);
}

public
    XMLBlueprintLSInput(
        String  inputSystemID)
///////////////////////////////////////////////////////////////
{
    this.input = new XMLBlueprintInput(inputSystemID);
}

//=========================================

@Override
public String
    getBaseURI()
{
    return "";
}

@Override
public InputStream
    getByteStream()
{
    return this.input.getByteStream();
}

@Override
public boolean
    getCertifiedText()
{
    return false;
}

@Override
public Reader
    getCharacterStream()
{
    // With no character stream, a consumer reads the byte stream, which comes before string data
    // in LSInput's order.
    return null;
}

@Override
public String
    getEncoding()
{
    return this.input.getEncoding();
}

@Override
public String
    getPublicId()
{
    return "";
}

@Override
public String
    getStringData()
{
    return "";
}

@Override
public String
    getSystemId()
{
    return this.input.getSystemId();
}

//  The input is read-only; none of the setters may be called.

@Override
public void
    setBaseURI(
        String  input)
{
    assert (false);
}

@Override
public void
    setByteStream(
        InputStream input)
{
    assert (false);
}

@Override
public void
    setCertifiedText(
        boolean input)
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
        String  input)
{
    assert (false);
}

@Override
public void
    setPublicId(
        String input)
{
    assert (false);
}

@Override
public void
    setStringData(
        String input)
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
