import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the host stand-in as the README does: a child JVM on the application folder that the build
 * made, with only its Java folder on the class path. Returns what it prints.
 */
class Host
{
  static final String R = "src/test/resources/";

  static String run (String... args) throws Exception
  {
    // The child uses the serial collector, which the memory job's test relies on. Only the built
    // Java folder is on its class path.
    List<String> command = new ArrayList<String>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-XX:+UseSerialGC", "-cp", "target/app/Java", "XMLBlueprintHost"));
    command.addAll(Arrays.asList(args));
    Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
    // Standard output is read to the end before waiting, so a full pipe cannot stall the child.
    // Its standard error goes straight to the test's own.
    String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    process.waitFor();
    return output;
  }
}
