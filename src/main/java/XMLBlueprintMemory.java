/*
 * Estimates the maximum heap by summing the maximum sizes of the eden, survivor and tenured memory
 * pools, which are found by their exact pool names.
 */
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;

public class XMLBlueprintMemory {

 public static long getMaxHeapSpace() {
  long eden = -1;
  long survivor = -1;
  long tenured = -1;
  for (MemoryPoolMXBean pool : ManagementFactory.getMemoryPoolMXBeans()) {
   if (pool.getName().equals("Eden Space")) eden = pool.getUsage().getMax();
   if (pool.getName().equals("Survivor Space")) survivor = pool.getUsage().getMax();
   if (pool.getName().equals("Tenured Gen")) tenured = pool.getUsage().getMax();
  }
  // Returns -1 if any of the three pools is missing, such as when the running collector names its
  // pools differently.
  if (eden == -1) return -1;
  if (survivor == -1) return -1;
  if (tenured == -1) return -1;
  // Survivor is counted twice. For example, eden 100, survivor 10 and tenured 200 give 320.
  return eden + survivor * 2 + tenured;
 }

}
