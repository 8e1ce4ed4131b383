/*
 * Opens inputs by URL through a native call. Between startAutoClose and endAutoClose on the same
 * thread, it records each opened input so that endAutoClose can close their byte streams.
 */
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.ls.LSInput;

public class XMLBlueprintRedirector {

 static ThreadLocal<Set<LSInput>> inputs = new ThreadLocal<Set<LSInput>>();

 public void startAutoClose() {
  inputs.set(new HashSet<LSInput>());
 }

 public void endAutoClose() {
  if (inputs.get() != null) {
   for (LSInput input: inputs.get()) {
    try {
     input.getByteStream().close();
    } catch (Exception exception) {
    }
   }
  }
  // After this, new inputs are returned untracked until startAutoClose is called again. Close
  // failures are ignored.
  inputs.set(null);
 }

 public LSInput open(String url) {
  LSInput input = XMLBlueprintRedirector_open(url);
  if (inputs.get() != null) inputs.get().add(input);
  return input;
 }

 native public LSInput XMLBlueprintRedirector_open(String url);

}
