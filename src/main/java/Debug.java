/*
 * Appends diagnostic lines to a text file on the user's Desktop. Each line opens the file for
 * appending, writes, and closes it, so the line is on disk once the call returns. The static block
 * deletes any earlier file when the class loads, so each run starts a fresh log. A shared indent
 * depth, raised by writeIndent and lowered by writeUndent, puts four spaces per level before lines
 * from write; write__ ignores it. Every method synchronizes on the class, so lines from different
 * threads don't mix within one process.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class Debug
{
  private static int indent = 0;
  private static String path = null;

  static
  {
    path = System.getProperty("user.home") + "\\Desktop\\XMLBlueprint.JAVA.txt";

    (new File(path)).delete();
  }

  public synchronized static void write__ (String value)
  {
    try
    {
      // Any I/O error is swallowed, so a failed write loses only that line.
      BufferedWriter out = new BufferedWriter(new FileWriter(path, true));
      out.write(value);
      out.newLine();
      out.close();
    }
    catch (Exception ex)
    {
    }
  }

  public synchronized static void write__ (String value, Object ... args)
  {
    write__(String.format(value, args));
  }

  public synchronized static void write (String value)
  {
    try
    {
      String prefix = "    ".repeat(indent);

      BufferedWriter out = new BufferedWriter(new FileWriter(path, true));
      out.write(prefix + value);
      out.newLine();
      out.close();
    }
    catch (Exception ex)
    {
    }
  }

  public synchronized static void write (String value, Object ... args)
  {
    write(String.format(value, args));
  }

  public synchronized static void writeIndent (String value)
  {
    write(value);
    indent++;
  }

  public synchronized static void writeIndent (String value, Object ... args)
  {
    write(String.format(value, args));
    indent++;
  }

  /**
   * Lowering the depth before writing makes a matching writeIndent/writeUndent pair print at the
   * same depth: writeIndent("A"), write("B"), writeUndent("C") gives "A", "    B", "C".
   */
  public synchronized static void writeUndent (String value)
  {
    indent--;
    write(value);
  }

  public synchronized static void writeUndent (String value, Object ... args)
  {
    indent--;
    write(String.format(value, args));
  }

  public synchronized static void writeStack ()
  {
    writeStack(new Throwable());
  }

  public synchronized static void writeStack (Throwable exc)
  {
    StackTraceElement[] stack = exc.getStackTrace();

    for (int i = 0; i < stack.length; i++)
    {
      write(stack[i].toString());
    }

    write("");
  }
}
