/*
 * A ClassLoader with no sources of its own that sends each getResource and loadClass call to the
 * loader of the class in the bottom frame of the calling thread's stack, where the thread began.
 * getName reports an empty name.
 */
import java.util.List;
import java.util.stream.Collectors;

public class XMLBlueprintContextClassLoader
  extends
    java.lang.ClassLoader
{
  @Override() public String getName ()
  {
    return "";
  }

  @Override() public java.net.URL getResource (String name)
  {
    // RETAIN_CLASS_REFERENCE is required for getDeclaringClass to work on the collected frames.
    List<StackWalker.StackFrame> frames = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk((stream) ->
    {
      return stream.collect(Collectors.toList());
    });

    java.lang.ClassLoader cl = frames.get(frames.size() - 1).getDeclaringClass().getClassLoader();

    // Bootstrap classes report a null loader, so getResource gives null here and loadClass throws
    // ClassNotFoundException.
    if (cl == null)
    {
      return null;
    }

    return cl.getResource(name);
  }

  @Override() public Class<?> loadClass (String name) throws ClassNotFoundException
  {
    List<StackWalker.StackFrame> frames = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk((stream) ->
    {
      return stream.collect(Collectors.toList());
    });

    java.lang.ClassLoader cl = frames.get(frames.size() - 1).getDeclaringClass().getClassLoader();

    if (cl == null)
    {
      throw new ClassNotFoundException(name);
    }

    return cl.loadClass(name);
  }
}
