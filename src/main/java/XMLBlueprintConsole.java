/**
 * A static logger that prints lines to a PrintStream built in the static block over an
 * XMLBlueprintNullOutputStream, flushing after each message. Formatted overloads run String.format
 * first; writeStack prints each stack frame, then a blank line.
 */
public class XMLBlueprintConsole
{
  private static int indent = 0;
  private static java.io.PrintStream out = null;

  static
  {
    try
    {
      out = new java.io.PrintStream(new XMLBlueprintNullOutputStream());
    }
    catch (Exception ex)
    {
    }
  }

  public static void write (String msg)
  {
    out.println(msg);
    out.flush();
  }

  /**
   * Prints one tab per level of the given indent before the message; zero or a negative value adds
   * none.
   */
  public static void write (int indent, String msg)
  {
    if (indent < 0)
    {
      indent--;
    }

    for (int i = 0; i < indent; i++)   out.print("\t");

    out.println(msg);
    out.flush();

    if (indent > 0)
    {
      indent++;
    }
  }

  public static void write (String msg, Object ... args)
  {
    write(String.format(msg, args));
  }

  public static void write (int indent, String msg, Object ... args)
  {
    write(indent, String.format(msg, args));
  }

  public static void writeStack ()
  {
    writeStack(new Throwable());
  }

  public static void writeStack (Throwable exc)
  {
    StackTraceElement[] stack = exc.getStackTrace();

    for (int i = 0; i < stack.length; i++)
    {
      write(stack[i].toString());
    }

    write("");
  }
}
