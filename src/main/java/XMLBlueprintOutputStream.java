/*
 * An OutputStream that passes each write and the close, with a long stream handle, to native
 * methods.
 */
import java.io.OutputStream;

public class XMLBlueprintOutputStream extends OutputStream {

 private long outputStreamID;

 /**
  * Lets close reach the native side at most once per instance, even when close is called again,
  * such as by try-with-resources after an explicit close.
  */
 private boolean closed = false;

 public XMLBlueprintOutputStream(long outputStreamID) {
  this.outputStreamID = outputStreamID;
 }

 public void close() {
  if (closed) return;
  closed = true;
  XMLBlueprintOutputStream_close(outputStreamID);
 }

 public void write(int i) {
  XMLBlueprintOutputStream_write_0(outputStreamID, i);
 }

 /**
  * Overrides the inherited range write, which would call write(int) once per byte, so the whole
  * slice reaches native code in one call.
  */
 public void write(byte[] byteBuffer, int offset, int len) {
  XMLBlueprintOutputStream_write_1(outputStreamID, byteBuffer, offset, len);
 }

 native public void XMLBlueprintOutputStream_close(long outputStreamID);

 native public void XMLBlueprintOutputStream_write_0(long outputStreamID, int i);

 native public void XMLBlueprintOutputStream_write_1(long outputStreamID, byte[] byteBuffer, int offset, int len);

}
