/*
 * Stand-in for the course's unpublished speccheck library: only what SpecChecker uses.
 */
package speccheck;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JOptionPane;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;

/**
 * Grades the spec checks of a JUnit 4 class and packs a submission.
 */
public class SpecCheck {

  /**
   * Runs each test of the class that carries @SpecCheckTest, in rising order.
   * @param cls The class holding the tests
   * @return A line for each failed check, then the points earned and the tests passed
   */
  public static String grade(Class<?> cls) {
    List<Method> checks = new ArrayList<Method>();
    for (Method m : cls.getMethods()) {
      if (m.isAnnotationPresent(SpecCheckTest.class))
        checks.add(m);
    }
    checks.sort(Comparator.comparingInt(m -> m.getAnnotation(SpecCheckTest.class).order()));

    String report = "";
    int earned = 0, total = 0, passed = 0;
    for (Method m : checks) {
      SpecCheckTest check = m.getAnnotation(SpecCheckTest.class);
      Result result = new JUnitCore().run(Request.method(cls, m.getName()));
      total += check.nPoints();
      if (result.wasSuccessful()) {
        earned += check.nPoints();
        passed++;
      } else {
        report += "FAILED " + check.msg() + ": " + result.getFailures().get(0).getMessage() + "\n";
      }
    }
    return report + earned + " of " + total + " points, " + passed + " of " + checks.size() + " tests passed";
  }

  /**
   * Grades the class, then writes jarName.jar holding each file as packageName/its name, and
   * shows the report and the jar's name. A missing file is named and no jar is written.
   * @param cls The class holding the tests
   * @param jarName The jar's name without .jar
   * @param packageName The folder the files take in the jar
   * @param files The paths of the files to pack
   */
  public static void testAndZip(Class<?> cls, String jarName, String packageName, String... files) {
    String text = grade(cls) + "\n";
    String jar = jarName + ".jar";
    boolean allFound = true;
    for (String file : files) {
      if (!new File(file).isFile()) {
        text += "Cannot find " + file + ", so " + jar + " was not written.\n";
        allFound = false;
      }
    }
    if (allFound) {
      try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
        for (String file : files) {
          out.putNextEntry(new JarEntry(packageName + "/" + new File(file).getName()));
          Files.copy(new File(file).toPath(), out);
          out.closeEntry();
        }
        text += "Wrote " + jar + "\n";
      } catch (IOException e) {
        text += "Could not write " + jar + ": " + e.getMessage() + "\n";
      }
    }

    if (GraphicsEnvironment.isHeadless())
      System.out.print(text);
    else
      JOptionPane.showMessageDialog(null, text);
  }
}
