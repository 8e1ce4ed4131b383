/*
 * Reads bytes from a native input identified by a numeric handle, passing each read and close to
 * native methods keyed by that handle. A native result of -2 means a stop condition. In that case
 * the stream closes itself and throws XMLBlueprintStopIOException, so the parser aborts instead of
 * seeing an ordinary end of input.
 */
import java.io.IOException;
import java.io.InputStream;

public class
XMLBlueprintInputStream extends InputStream
///////////////////////////////////////////
{
    private boolean         closed;
    private long            inputStreamID;
    private String          url;

public
    XMLBlueprintInputStream(
        long    inputStreamID,
        String  url)
{
    this.closed = false;
    this.inputStreamID = inputStreamID;
    this.url = url;
}

@Override
public void
    close()
    throws IOException
{
    // The flag makes close idempotent, so the native handle is released at most once, even when a
    // read closes on stop and the caller closes again.
    if (this.closed)
        return;
    this.closed = true;
    this.XMLBlueprintInputStream_close(this.inputStreamID);
}

@Override
public int
    read()
    throws IOException
{
    int b = this.XMLBlueprintInputStream_read_1_byte(this.inputStreamID);
    if (b == -2)            // EndCondition=Stop
    {
        this.close();
        throw new XMLBlueprintStopIOException();
    }
    return b;
}

@Override
public int
    read(
        byte[]  data,
        int     offset,
        int     length)
    throws IOException
{
    // Any count other than -2 is returned unchanged, so the native side decides what end of stream
    // looks like.
    int count = this.XMLBlueprintInputStream_read_N_bytes(this.inputStreamID, data, offset, length);

    if (count == -2)        // EndCondition=Stop
    {
        this.close();
        throw new XMLBlueprintStopIOException();
    }
    return count;
}

public native void
    XMLBlueprintInputStream_close(
        long inputStreamID);

public native int
    XMLBlueprintInputStream_read_1_byte(
        long inputStreamID);

public native int
    XMLBlueprintInputStream_read_N_bytes(
        long        inputStreamID,
        byte[]      data,
        int         offset,
        int         length);

}
