/*
 * Runs SpecChecker.main with System.out captured and checks the printed report: full marks when
 * given grade, and with no arguments a jar whose entries match the source files byte for byte.
 */
package mini2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.jar.JarFile;

import javax.swing.SwingUtilities;

import org.junit.Assert;
import org.junit.Test;

public class SpecCheckerTest {

  /**
   * Runs main with the given arguments, waits for the Swing queue, and returns what it printed.
   */
  private String runMain(String... args) throws Exception {
    PrintStream console = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Output goes to a buffer, and the finally block puts the console back even when main throws,
    // so later tests print normally.
    System.setOut(new PrintStream(printed, true));
    try {
      SpecChecker.main(args);
      // An empty task passed to invokeAndWait returns only after events already queued on the
      // Swing thread have run.
      SwingUtilities.invokeAndWait(() -> { });
    } finally {
      System.setOut(console);
    }
    return printed.toString();
  }

  @Test
  public void gradeReportsFullMarks() throws Exception {
    Assert.assertEquals("50 of 50 points, 44 of 44 tests passed", runMain("grade").trim());
  }

  @Test
  public void submissionJarHoldsTheSources() throws Exception {
    File jar = new File("SUBMIT_THIS_mini2.jar");
    String printed = runMain();
    try (JarFile zip = new JarFile(jar)) {
      for (String name : new String[] { "PearlUtil.java", "State.java" }) {
        byte[] packed = zip.getInputStream(zip.getEntry("mini2/" + name)).readAllBytes();
        Assert.assertArrayEquals(Files.readAllBytes(Paths.get("src/main/java/mini2", name)), packed);
      }
    } finally {
      // Deleting the jar in finally keeps it from leaking into later runs.
      jar.delete();
    }
    Assert.assertTrue(printed, printed.startsWith("50 of 50 points"));
  }
}
