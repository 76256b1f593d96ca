/*
 * Grades the mini2.PearlUtil class. Run with any argument, it grades the tests and prints the
 * result; with none, it schedules the speccheck test-and-package step on the Swing event thread.
 * Behaviour tests build a State array from a character string with ourCreateFromString, call one
 * PearlUtil method, and turn the array back into a string with ourToString to compare against an
 * expected string. Interrogative tests use reflection to check that PearlUtil has the required
 * class, constructor and method signatures and exposes nothing else non-private.
 */
package mini2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Assert;
import org.junit.Test;

import speccheck.SpecCheck;
import speccheck.SpecCheckTest;

public class SpecChecker {
  
  
  /**
   * Entry point for program
   * @param args If any are given, the tests are only graded and the result printed
   */
  public static void main(String[] args) {
    // The content of args is never read; only whether at least one argument was given.
    boolean testOnly = args.length > 0;
    
    if (testOnly) {
      // Grading mode needs no GUI, so it runs directly on the calling thread and just prints the
      // returned summary string.
      String result = SpecCheck.grade(SpecChecker.class);
      System.out.println(result);
    } 
    else { // for student submission
      // invokeLater queues the submission step on the Swing event dispatch thread and returns at
      // once, so main ends before that step runs.
      SwingUtilities.invokeLater(new Runnable() {
        @Override 
        public void run() {
            // Arguments are the output archive name, the package name and the two source files to
            // include, in the order testAndZip takes them.
            SpecCheck.testAndZip (SpecChecker.class, 
              "SUBMIT_THIS_mini2", "mini2", // jar, package
              "src/main/java/mini2/PearlUtil.java",
              "src/main/java/mini2/State.java"    
            );
        }
      });
    }
  }
  
  public void initializationError(){
    System.out.println("foo");
  }
 
    
  @SpecCheckTest (order=20, nPoints=1, msg="Test collectPearls \"@ @ @ @ @ @ @ #\", 0, 4") @Test
  public void test01CollectPearls() {
    // The expected string shows both bounds as inclusive: indices 0 through 4 of eight cells
    // become '.', leaving "@@" at 5 and 6 and '#' at 7.
    String text = "@@@@@@@#";
    String expected = ".....@@#"; 
    State[] s = ourCreateFromString(text);
    PearlUtil.collectPearls(s, 0, 4);
    String actual = ourToString(s);
    assertCellSequence("", expected, actual);
  }
  
  @SpecCheckTest (order=21, nPoints=1, msg="Test collectPearls \"@ @ @ @ @ @ @ #\", 2, 7") @Test
  public void test02CollectPearls() {
    String text = "@@@@@@@#";
    // Indices 2 through 6 are cleared and the two cells before the range keep their '@'.
    String expected = "@@.....#"; 
    State[] s = ourCreateFromString(text); 
    PearlUtil.collectPearls(s, 2, 6);
    String actual = ourToString(s);
    assertCellSequence("", expected, actual);
  }
  
  @SpecCheckTest (order=22, nPoints=1, msg="Test collectPearls \"@ o O O @ @ . x\", 1, 6") @Test
  public void test03CollectPearls() {
    String text = "@oOO@@.x";
    // Within range 1..6 only the '@' cells at 4 and 5 change; the 'o', 'O' and '.' cells inside
    // the range stay as they were.
    String expected = "@oOO...x"; 
    State[] s = ourCreateFromString(text); 
    PearlUtil.collectPearls(s, 1, 6);
    String actual = ourToString(s);
    assertCellSequence("", expected, actual);
  }
  
  @SpecCheckTest (order=23, nPoints=1, msg="Test collectPearls \"@ o O O @ @ . x\", 5, 5") @Test
  public void test04CollectPearls() {
    String text = "@oOO@@.x";
    // A range with equal bounds clears a single cell: index 5 turns to '.', while index 4, just
    // outside, keeps its '@'.
    String expected = "@oOO@..x"; 
    State[] s = ourCreateFromString(text); 
    PearlUtil.collectPearls(s, 5, 5);
    String actual = ourToString(s);
    assertCellSequence("", expected, actual);
  }
  
  @SpecCheckTest (order=24, nPoints=1, msg="Test findRightmostMovableCell (start 4) \". . . . #\"") @Test
  public void test19FindRightmost1() {
    String text = "....#";
    // No cell at or left of index 4 is '+' or '-', so the expected answer is -1.
    assertFindRightmost("", text, 4, -1);
  }
  
  @SpecCheckTest (order=25, nPoints=1, msg="Test findRightmostMovableCell (start 7) \". . @ . + . @ . #\"") @Test
  public void test20FindRightmost2() {
    String text = "..@.+.@.#";
    // Scanning left from index 7 passes '.' at 7 and '@' at 6 and '.' at 5; the first '+' met is
    // at index 4, the expected answer.
    assertFindRightmost("", text, 7, 4);
  }
      
  @SpecCheckTest (order=26, nPoints=1, msg="Test findRightmostMovableCell (start 6) \". . + + . . @ + - + @ @ #\"") @Test
  public void test20FindRightmost3() {
    String text = "..++..@+-+@@#";
    // From index 6 the scan passes '@', '.', '.' and stops at the '+' at index 3; the '+' and '-'
    // cells to the right of the start are not considered.
    assertFindRightmost("", text, 6, 3);
  }
       
  @SpecCheckTest (order=27, nPoints=1, msg="Test findRightmostMovableCell (start 8) \". . + + . . @ + - + @ @ #\"") @Test
  public void test20FindRightmost4() {
    String text = "..++..@+-+@@#";
    // Index 8 holds '-' itself, so the start cell counts and the answer is 8.
    assertFindRightmost("", text, 8, 8);
  }
       
  @SpecCheckTest (order=28, nPoints=1, msg="Test findRightmostMovableCell (start 0) \". . + + . . @ + - + @ @ #\"") @Test
  public void test20FindRightmost5() {
    String text = "..++..@+-+@@#";
    // Starting at index 0 on a '.' leaves nothing further left to examine, so the result is -1.
    assertFindRightmost("", text, 0, -1);
  }

  @SpecCheckTest (order=29, nPoints=1, msg="Test isValidForMoveBlocks \". . . . #\"") @Test
  public void test01isValid1() {
    String text = "....#";
    State[] s = ourCreateFromString(text);
    boolean actual = PearlUtil.isValidForMoveBlocks(s);
    // assertEquals with a boolean first argument boxes both sides and compares them as Objects.
    Assert.assertEquals(true, actual);
  }
  
  @SpecCheckTest (order=30, nPoints=1, msg="Test isValidForMoveBlocks \". . . . x\"") @Test
  public void test01isValid1a() {
    String text = "....x";
    State[] s = ourCreateFromString(text);
    boolean actual = PearlUtil.isValidForMoveBlocks(s);
    Assert.assertEquals(true, actual);
  }
  
  @SpecCheckTest (order=32, nPoints=1, msg="Test isValidForMoveBlocks \". . . . o\"") @Test
  public void test01isValid2() {
    // This text differs from the "....#" case only in its last cell, and the expected result flips
    // to false.
    String text = "....o";
    State[] s = ourCreateFromString(text);
    boolean actual = PearlUtil.isValidForMoveBlocks(s);
    Assert.assertEquals(false, actual);
  }
  
  @SpecCheckTest (order=33, nPoints=1, msg="Test isValidForMoveBlocks \"O @ @ . *\"") @Test
  public void test01isValid2a() {
    String text = "O@@.*";
    State[] s = ourCreateFromString(text);
    boolean actual = PearlUtil.isValidForMoveBlocks(s);
    Assert.assertEquals(true, actual);
  }
  
  @SpecCheckTest (order=34, nPoints=1, msg="Test isValidForMoveBlocks \"x . . . #\"") @Test
  public void test01isValid3() {
    // Same as the "....#" case except for the first cell, which turns the expected result to
    // false.
    String text = "x...#";
    State[] s = ourCreateFromString(text);
    boolean actual = PearlUtil.isValidForMoveBlocks(s);
    Assert.assertEquals(false, actual);
  }
  
  @SpecCheckTest (order=35, nPoints=1, msg="Test isValidForMoveBlocks \". . . * #\"") @Test
  public void test01isValid4() {
    // Six cells, with '*' before '#'; the expected result is false although "O@@.*" with '*' last
    // is valid.
    String text = "....*#";
    State[] s = ourCreateFromString(text);
    boolean actual = PearlUtil.isValidForMoveBlocks(s);
    Assert.assertEquals(false, actual);
  }
  
  @SpecCheckTest (order=36, nPoints=1, msg="Test isValidForMoveBlocks \"o + . . o\"") @Test
  public void test01isValid5() {
    String text = "o+...o";
    State[] s = ourCreateFromString(text);
    boolean actual = PearlUtil.isValidForMoveBlocks(s);
    Assert.assertEquals(true, actual);
  }
  
  @SpecCheckTest (order=37, nPoints=1, msg="Test isValidForMoveBlocks \"O + . . O\"") @Test
  public void test01isValid5a() {
    // Uppercase 'O' at both ends gives the same result as the lowercase "o+...o" case.
    String text = "O+...O";
    State[] s = ourCreateFromString(text);
    boolean actual = PearlUtil.isValidForMoveBlocks(s);
    Assert.assertEquals(true, actual);
  }
  
  @SpecCheckTest (order=38, nPoints=1, msg="Test isValidForMoveBlocks \". + o . #\"") @Test
  public void test01isValid6() {
    // Compared with "....#", an 'o' placed inside the row makes the array invalid.
    String text = ".+o..#";
    State[] s = ourCreateFromString(text);
    boolean actual = PearlUtil.isValidForMoveBlocks(s);
    Assert.assertEquals(false, actual);
  }
  
  @SpecCheckTest (order=39, nPoints=1, msg="Test isValidForMoveBlocks \".+-.OO.*\"") @Test
  public void test01isValid7() {
    String text = ".+-.OO.*";
    State[] s = ourCreateFromString(text);
    boolean actual = PearlUtil.isValidForMoveBlocks(s);
    Assert.assertEquals(false, actual);
  }
  
  @SpecCheckTest (order=40, nPoints=1, msg="Test createFromString \".@@o#\"") @Test 
  public void test01CreateFromString1() {
      // The student's array must match the reference array built by ourCreateFromString, element
      // by element.
      assertCreateFromString(".@@o#"); 
  }
  
  @SpecCheckTest (order=41, nPoints=1, msg="Test createFromString \".@   @@@@  o  #\"") @Test
  public void test01CreateFromString2() {
      // The text contains spaces; the reference drops them, so the student's array must have the
      // eight non-space cells to pass the length check.
      assertCreateFromString(".@   @@@@  o  #"); 
  }
  
  @SpecCheckTest (order=42, nPoints=1, msg="Test createFromString \".ooAA+-+-BB*\"") @Test
  public void test01CreateFromString3() {
      assertCreateFromString(".ooAA+-+-BB*"); 
  }
  
  @SpecCheckTest (order=43, nPoints=1, msg="Test createFromString \".ooaa+-+-/x\"") @Test
  public void test01CreateFromString4() {
      // Includes lowercase 'a' and '/' cells, so a student method has to map the same characters
      // as State.getValue and leave the same result for any it does not map.
      assertCreateFromString(".ooaa+-+-/x"); 
  }

  @SpecCheckTest (order=44, nPoints=1, msg="Test movePlayer \". . . . #\"") @Test
  public void test01ShiftPlayer1() {
    String text = "....#",
           expected = "....#";
    // An array with nothing to change is expected back unchanged, with the player index reported
    // as 3, the cell before '#'.
    assertShiftPlayer("", expected, 3, text); 
  }
  
  @SpecCheckTest (order=45, nPoints=1, msg="Test movePlayer \". #\"") @Test
  public void test01ShiftPlayer2() {
    String text = ".#",
           expected = ".#";
    // Shortest case: one cell before '#', so the expected index is 0.
    assertShiftPlayer("", expected, 0, text); 
  }
  
  @SpecCheckTest (order=46, nPoints=1, msg="Test movePlayer \". @ @ @ #\"") @Test
  public void test01ShiftPlayer3() {
    String text = ".@@@#",
           expected = "....#";
    // Every '@' between the start and '#' becomes '.', and the expected index is 3, the cell next
    // to '#'.
    assertShiftPlayer("", expected, 3, text); 
  }
  
  @SpecCheckTest (order=47, nPoints=1, msg="Test movePlayer \". . @ . @ . @ . @ #\"") @Test
  public void test01ShiftPlayer4() {
    String text = "..@.@.@.@#",
           expected = ".........#";
    // '@' cells separated by gaps are all cleared; the expected index 8 is again the cell just
    // before '#'.
    assertShiftPlayer("", expected, 8, text); 
  }
  
  @SpecCheckTest (order=48, nPoints=1, msg="Test movePlayer \"O . . o . o . x\"") @Test 
  public void test01ShiftPlayer5() {
      String text = "O..o.o.x",
             expected = "O..x.x.x";
    // Each 'o' the move passes, at indices 3 and 5, becomes 'x', and the last cell 'x' stays; the
    // expected index is 6.
    assertShiftPlayer("", expected, 6, text); 
  }
  @SpecCheckTest (order=49, nPoints=1, msg="Test movePlayer \"O . . o . o o o\"") @Test
  public void test01ShiftPlayer6() {
      String text = "O..o.ooo",
             expected = "O..x.xoo";
    // Here the row ends in "ooo": the 'o' cells at 3 and 5 turn to 'x' while those at 6 and 7
    // stay, and the index stops at 6.
    assertShiftPlayer("", expected, 6, text); 
  }
  @SpecCheckTest (order=50, nPoints=1, msg="Test movePlayer \"o - - - - x\"") @Test 
  public void test01ShiftPlayer11() { 
      String text = "o----x",
             expected = "o----x";
    // The '-' cells right after the start leave everything unchanged, with the expected index 0.
    assertShiftPlayer("", expected, 0, text); 
  }
  
  @SpecCheckTest (order=51, nPoints=1, msg="Test movePlayer \"O . @ O . O . O\"") @Test 
  public void test01ShiftPlayer7() {
    String text = "O.@O.O.O",
           expected = "O..O.O.O";
    // The '@' at index 2 is cleared but the 'O' cells stay 'O'; the expected index is 6, the cell
    // before the final 'O'.
    assertShiftPlayer("", expected, 6, text); 
  }
  
  @SpecCheckTest (order=52, nPoints=1, msg="Test movePlayer \"O . @ o . O O #\"") @Test
  public void test01ShiftPlayer8() {
    String text = "O.@o.OO#",
           expected = "O..x.OO#";
    // Mix of cases: '@' at 2 cleared, 'o' at 3 becomes 'x', 'O' cells unchanged, expected index 6.
    assertShiftPlayer("", expected, 6, text); 
  }
     
  @SpecCheckTest (order=53, nPoints=2, msg="Test movePlayer \". . . *\"") @Test
  public void test01ShiftPlayer9() {
    String text = "...*",
           expected = "...*";
    // Ending in '*' instead of '#', the row stays the same and the expected index is 3, the last
    // cell before '*'.
    assertShiftPlayer("", expected, 3, text); 
  }
  
  @SpecCheckTest (order=54, nPoints=2, msg="Test movePlayer \". . . . . + + *\"") @Test
  public void test01ShiftPlayer10() {
    String text = ".....++*",
           expected = ".....++*";
    // The "++" run before '*' stays in place and the expected index 4 is the '.' just before it.
    assertShiftPlayer("", expected, 4, text); 
  }
        
  @SpecCheckTest (order=55, nPoints=1, msg="Test moveBlocks \". @ . . @ . #\"") @Test
  public void test01MoveBlocks1() {
    String text = ".@..@.#",
           expected = ".@..@.#";
    // With no '+' or '-' cells, moveBlocks is expected to leave the array exactly as it was.
    assertMoveBlocks("", expected, text); 
  }
  
  @SpecCheckTest (order=56, nPoints=1, msg="Test moveBlocks \". @ + . @ . #\"") @Test
  public void test01MoveBlocks2() {
    String text = ".@+.@.#",
           expected = ".@...+#";
    // The '+' at index 2 ends at index 5 next to '#', and the '@' at index 4 it passes over
    // becomes '.'; the '@' at index 1, left of the '+', is untouched.
    assertMoveBlocks("", expected, text); 
  }
  
  @SpecCheckTest (order=57, nPoints=1, msg="Test moveBlocks \". @ + @ + + . + @ + #\"") @Test
  public void test01MoveBlocks3() {
    String text = ".@+@++.+@+#",
           expected = ".@...+++++#";
    // All five '+' cells end packed against '#' at indices 5..9, and every '@' from index 2
    // rightward becomes '.'.
    assertMoveBlocks("", expected, text); 
  }
  
  @SpecCheckTest (order=58, nPoints=1, msg="Test moveBlocks \". . + . - . . + . #\"") @Test
  public void test01MoveBlocks4() {
    String text = "..+.-..+.#",
           expected = "........+#";
    // The '+' and '-' at indices 2 and 4 vanish, and the single '+' left of '#' stays at index 8.
    assertMoveBlocks("", expected, text); 
  }
  
  @SpecCheckTest (order=59, nPoints=2, msg="Test moveBlocks \". . + . - - + @ o\"") @Test
  public void test01MoveBlocks5() {
    String text = "..+.--+@o",
           expected = "........o";
    // Ending in 'o' rather than '#': every cell before the last ends as '.', and the 'o' is
    // unchanged.
    assertMoveBlocks("", expected, text); 
  }
  
  @SpecCheckTest (order=60, nPoints=2, msg="Test moveBlocks \". . + . . - + . + . . . - . + + . #\"") @Test
  public void test01MoveBlocks6() {
    String text = "..+..-+.+...-.++.#",
           expected = "..............+++#";
    // The expected string keeps only "+++" against '#' at indices 14..16 with all earlier cells
    // '.'.
    assertMoveBlocks("", expected, text); 
  }
  
  @SpecCheckTest (order=61, nPoints=2, msg="Test moveBlocks \". - - + + . #\"") @Test
  public void test01MoveBlocks7() {
    String text = ".--++.#",
           expected = "....-+#";
    // The "--++" group keeps only its last '-' and '+', placed as "-+" against '#', with the cells
    // to the left turned to '.'.
    assertMoveBlocks("", expected, text); 
  }
  
  @SpecCheckTest (order=62, nPoints=2, msg="Test moveBlocks \"- . - . . + . - . - . + . . . + + . #\"") @Test
  public void test01MoveBlocks8() {
    String text = "-.-..+.-.-.+...++.#",
           expected = "..............--++#";
    // Across the whole row the expected result is "--++" packed against '#' at indices 14..17,
    // with all earlier cells '.'.
    assertMoveBlocks("", expected, text); 
  }

  /****************************************************************************************************
   * Supporting testing methods
   ****************************************************************************************************/

  /**
   * Runs movePlayer on the cells created from the given text and checks the
   * resulting cells and the returned player index.
   * @param msg Prefix for the failure message
   * @param expected The sequence of letters you expect
   * @param expectedIndex The player index you expect
   * @param text The sequence of letters to start from
   */
  private void assertShiftPlayer(String msg, String expected, int expectedIndex, String text) {
    // The same array object is passed to movePlayer and then read back, so the check depends on
    // movePlayer changing it in place.
    State[] cells = ourCreateFromString(text);
    int newPos = PearlUtil.movePlayer(cells);
    String actual = ourToString(cells);
    // The cell contents are asserted before the returned index, so a wrong array is reported even
    // when the index is also wrong.
    assertCellSequence(msg, expected, actual);
    Assert.assertEquals("Incorrect player index: ", expectedIndex, newPos);
  }
  
  private void assertMoveBlocks(String msg, String expected, String text) {
    State[] cells = ourCreateFromString(text);
    // moveBlocks returns nothing, so only the array it changed in place is checked.
    PearlUtil.moveBlocks(cells);
    String actual = ourToString(cells);
    assertCellSequence(msg, expected, actual);
  }

  
  private void assertCellSequence(String msg, String expected, String actual) {
    // The comparison works on the string form from ourToString, so two arrays pass when their
    // characters match.
    if (!expected.equals(actual)) {
      // Both strings are spaced out by insertSpaces so a failing message shows "@ @ . #" and not
      // "@@.#", making single cells easier to line up.
      String msg2 = "Expected " + insertSpaces(expected) + ", found " + insertSpaces(actual);
      Assert.fail(msg + msg2);
    }
  }
  
  private void assertFindRightmost(String msg, String text, int start, int expected) {
    State[] s = ourCreateFromString(text);
    // Both the array and the start index go to the student's method; the returned index is
    // compared with the expected one, and -1 is a valid expected value.
    int actual = PearlUtil.findRightmostMovableBlock(s, start);
    Assert.assertEquals(msg, expected, actual);
  }
  /**
   * Asserts that the student's createFromString method creates the same array as
   * ourCreateFromString.
   * @param text The string from which the arrays are created
   */
    private void assertCreateFromString(String text) {
        State[] act = PearlUtil.createFromString(text);
        State[] ex = ourCreateFromString(text);
        // Assert.fail throws an AssertionError, so a null result stops here and act.length below
        // is never reached.
        if (act == null){
            Assert.fail("Returned array is null.");
        }
        // Length is checked before the loop so the loop never indexes past the end of the shorter
        // array.
        Assert.assertEquals("Array has incorrect length: ", ex.length, act.length);
        
        for (int i = 0; i < act.length; i++) {
            // Entries are compared with equals, so null entries in the same places still match.
            Assert.assertEquals("Arrays differ at index " + i + ". ", ex[i], act[i]);
        }
    }
  
  /**
   * Returns the given string with spaces inserted between characters.
   * @param s The string to process
   * @return As above
   */
  private String insertSpaces(String s) {
    // Needs a non-empty string: the last character is appended outside the loop with s.length() -
    // 1, so an empty s has no valid index there. For "ab" the loop adds "a " and the tail adds "b"
    // and the closing quote, giving "\"a b\"".
    String toPrint = "\"";
    
    for (int i = 0; i < s.length() - 1; i++) {
      // char plus String is string concatenation, so each character is followed by one space.
      toPrint += s.charAt(i) + " ";
    }
    toPrint += s.charAt(s.length() - 1) + "\"";
    
    return toPrint;
  }

  /**
   * Creates a State array from the provided string for testing purposes.
   * @param text The string from which the array should be created
   * @return The created array
   */
  public static State[] ourCreateFromString(String text) {
    // Spaces are dropped before sizing the array, so ".@ @" yields three cells, not four.
    text = text.replace(" ", ""); 
    State []  ret = new State[text.length()];
    for (int col = 0; col < text.length(); col++) {
      char ch = text.charAt(col);
      // A character that State.getValue does not map gives null, and that array slot keeps its
      // default null.
      State state = State.getValue(ch);
      if (state != null) {
        ret[col] = state;
      }
    }

    return ret;
  } 

  /**
   *  Converts the given state array to a string for testing purposes.
   *  @param arr The array to convert
   *  @return The created string
   */
  public static String ourToString(State[] arr) {
    String text = "";
    
    for (int col = 0; col < arr.length; col++) {
      State s = arr[col];
      // State.getChar gives one character per cell, so the string always has arr.length characters
      // and lines up index for index with the array.
      char ch = State.getChar(s);
      text += ch;
    }
    
    return text;
  }  
 
  /****************************************************************************************************
   * End of supporting testing methods
   ****************************************************************************************************/
  
  
  
  /****************************************************************************************************
   * Reflection supporting methods
   ****************************************************************************************************/
  public static String getModifierDiff(int expected, int actual) {
    // Builds one sentence per modifier whose flag differs between expected and actual; an empty
    // string means all checked flags agree.
    String msg = "";
    if (Modifier.isStatic(expected) != Modifier.isStatic(actual))
      msg += "It should " + (Modifier.isStatic(actual) ? "not " : "") + "be static. ";
    if (Modifier.isPublic(expected) != Modifier.isPublic(actual))
      msg += "It should " + (Modifier.isPublic(actual) ? "not " : "") + "be public. ";
    if (Modifier.isProtected(expected) != Modifier.isProtected(actual))
      msg += "It should " + (Modifier.isProtected(actual) ? "not " : "") + "be protected. ";
    if (Modifier.isPrivate(expected) != Modifier.isPrivate(actual))
      msg += "It should " + (Modifier.isPrivate(actual) ? "not " : "") + "be private. ";
    if (Modifier.isFinal(expected) != Modifier.isFinal(actual))
      msg += "It should " + (Modifier.isFinal(actual) ? "not " : "") + "be final. ";
    // Interfaces carry the abstract flag as well, so abstract is compared only when both sides
    // agree on being an interface, avoiding a second message for the same difference.
    if (Modifier.isInterface(expected) != Modifier.isInterface(actual))
      msg += "It should " + (Modifier.isInterface(actual) ? "not " : "") + "be interface. ";
    else if (Modifier.isAbstract(expected) != Modifier.isAbstract(actual))
      msg += "It should " + (Modifier.isAbstract(actual) ? "not " : "") + "be abstract. ";
      
    return msg;
  }
  
  /**
   * Renders parameter types as canonical names with ".class" suffixes, such as
   * "mini2.State[].class, int.class" for a State[] and an int; an empty array gives "".
   */
  private static String getTypesList(Class<?>[] types) {
    String list = "";
    
    if (types.length > 0) {
      
      // The first type goes in without a leading comma, and the loop prefixes each later type with
      // ", ".
      list += types[0].getCanonicalName() + ".class";
      
      for (int i = 1; i < types.length; i++)
        list += ", " + types[i].getCanonicalName() + ".class";
      
      return list;
    }
      
    return list;
  }
  /****************************************************************************************************
   * End of reflection methods
   ****************************************************************************************************/
  
  
  
  /****************************************************************************************************
   * Interrogative testing methods
   ****************************************************************************************************/
  /**
   * Checks that the required class exists.
   */
  @SpecCheckTest (order=0, nPoints=1, msg="MISSING CLASS")  @Test
  public void testForClasses() throws Exception {
    try {
      // Only loading is attempted; success means the class is on the classpath under exactly this
      // package and name.
      Class.forName("mini2.PearlUtil");
    } catch(ClassNotFoundException e) {
      Assert.fail("A class by the name of mini2.PearlUtil could not be found. Check case, spelling, and that you created your class in the right package.");
    }
    
  }
  
  @SpecCheckTest (order=10, nPoints=1, msg="CLASS DOES NOT CONFORM TO SPECIFICATION") @Test
  public void testMini2PearlUtil() throws Exception {
    Class<?> cls = null;
    
    try {
      cls = Class.forName("mini2.PearlUtil");
      // Exact equality with PUBLIC means any extra modifier, such as final or abstract, also
      // fails; getModifierDiff names which ones differ.
      Assert.assertTrue("The modifiers for class mini2.PearlUtil are not correct. " + getModifierDiff(Modifier.PUBLIC, cls.getModifiers()), Modifier.PUBLIC == cls.getModifiers());
    } catch(ClassNotFoundException e) {
      Assert.fail("A class by the name of mini2.PearlUtil could not be found. Check case, spelling, and that you created your class in the right package.");
    }
    
    // Looked up again outside the try, because cls stays null if the earlier lookup failed.
    cls = Class.forName("mini2.PearlUtil");
    
    LinkedList<Field> fields = new LinkedList<Field>();
    
    for (Field actual : Class.forName("mini2.PearlUtil").getDeclaredFields()) {
      fields.add(actual);
    }
    
    for (Field actual : fields) {
      
      // Both branches require private or protected; they differ only in the failure message shown
      // for static and instance fields.
      if (Modifier.isStatic(actual.getModifiers()))
        Assert.assertTrue(String.format("Field mini2.PearlUtil.%1$s is not in the specification. Any static fields you add should be private.", actual.getName()), Modifier.isPrivate(actual.getModifiers()) || Modifier.isProtected(actual.getModifiers()));
      else
        Assert.assertTrue("Instance variables must be private (or possibly protected). mini2.PearlUtil." + actual.getName() + " is not. The only public variables should be specified constants," +
                          " which must be static and final.", Modifier.isPrivate(actual.getModifiers()) || Modifier.isProtected(actual.getModifiers()));
    }
    List<Class<?>> exceptions = null;
    List<Class<?>> outlawedExceptions = null;
    
    Constructor<?> ctor = null;
    
    try {
      // getDeclaredConstructor with no types looks up the no-argument constructor, whatever its
      // access.
      ctor = Class.forName("mini2.PearlUtil").getDeclaredConstructor();
    } catch (NoSuchMethodException e) {
      Assert.fail("You need a constructor in class mini2.PearlUtil taking 0 arguments.");
    }
      // The constructor must be exactly private, so the class cannot be instantiated from outside;
      // if the lookup above failed, Assert.fail has already thrown and this null ctor is never
      // read.
      Assert.assertTrue("The modifiers for constructor mini2.PearlUtil() are not correct. " + getModifierDiff(Modifier.PRIVATE, ctor.getModifiers()), Modifier.PRIVATE == ctor.getModifiers());
      
      exceptions = Arrays.asList(ctor.getExceptionTypes());
      outlawedExceptions = Arrays.asList();
      
      for (Class<?> c : exceptions) {
        Assert.assertFalse("The specification requires constructor mini2.PearlUtil() to handle and not throw " + c.getName() + ".", outlawedExceptions.contains(c));
      }
    
    LinkedList<Constructor<?>> ctors = new LinkedList<Constructor<?>>();
    
    for (Constructor<?> actual : Class.forName("mini2.PearlUtil").getDeclaredConstructors()) {
      ctors.add(actual);
    }
    
    //remove required constructor
    try {
      ctor = Class.forName("mini2.PearlUtil").getDeclaredConstructor();
      // The required constructor is taken out of the list so only extra constructors are judged
      // below.
      ctors.remove(ctor);
    } catch(NoSuchMethodException e) { }
    
    
    for (Constructor<?> actual : ctors) {
      // Only public constructors that take parameters fail here; package-private and protected
      // extras are let through.
      if (Modifier.isPublic(actual.getModifiers()) && actual.getParameterTypes().length != 0)
        Assert.fail(String.format("Constructor %1$s(%2$s) is not in the specification. Any constructors you add should be private (or possibly protected).", actual.getName(), getTypesList(actual.getParameterTypes()).replaceAll(".class", "")));
    }
    
    Method m = null;
    
    try {
      // Lookup by exact parameter types, so an overload with, say, Integer instead of int counts
      // as missing.
      m = Class.forName("mini2.PearlUtil").getDeclaredMethod("collectPearls"  , new Class[] { State[].class, int.class, int.class });
    } catch (NoSuchMethodException e) {
      Assert.fail("You need a collectPearls method in class mini2.PearlUtil taking 3 arguments, having types mini2.State[], int, int.");
    }
        Assert.assertEquals("Your method collectPearls(mini2.State[], int, int) in class mini2.PearlUtil has the wrong return type.", Void.TYPE, m.getReturnType());
        // Modifiers must equal public|static exactly; a method declared public static final, for
        // example, fails and getModifierDiff reports "It should not be final."
        Assert.assertTrue("The modifiers for method collectPearls(mini2.State[], int, int) in class mini2.PearlUtil are not correct. " + getModifierDiff(Modifier.PUBLIC | Modifier.STATIC, m.getModifiers()), (Modifier.PUBLIC | Modifier.STATIC) == m.getModifiers());
      
        exceptions = Arrays.asList(m.getExceptionTypes());
        outlawedExceptions = Arrays.asList();
      
        for (Class<?> c : exceptions) {
          Assert.assertFalse("The specification requires method collectPearls(mini2.State[], int, int) in class mini2.PearlUtil to handle and not throw " + c.getName() + ".", outlawedExceptions.contains(c));
        }
    try {
      // Same pattern as collectPearls: exact parameter types, then the int return type, then
      // exactly public static modifiers.
      m = Class.forName("mini2.PearlUtil").getDeclaredMethod("findRightmostMovableBlock"  , new Class[] { State[].class, int.class });
    } catch (NoSuchMethodException e) {
      Assert.fail("You need a findRightmostMovableBlock method in class mini2.PearlUtil taking 2 arguments, having types mini2.State[], int.");
    }
        Assert.assertEquals("Your method findRightmostMovableBlock(mini2.State[], int) in class mini2.PearlUtil has the wrong return type.", Integer.TYPE, m.getReturnType());
        Assert.assertTrue("The modifiers for method findRightmostMovableBlock(mini2.State[], int) in class mini2.PearlUtil are not correct. " + getModifierDiff(Modifier.PUBLIC | Modifier.STATIC, m.getModifiers()), (Modifier.PUBLIC | Modifier.STATIC) == m.getModifiers());
      
        exceptions = Arrays.asList(m.getExceptionTypes());
        outlawedExceptions = Arrays.asList();
      
        for (Class<?> c : exceptions) {
          Assert.assertFalse("The specification requires method findRightmostMovableBlock(mini2.State[], int) in class mini2.PearlUtil to handle and not throw " + c.getName() + ".", outlawedExceptions.contains(c));
        }
    try {
      // createFromString must take a String and return a State array, again as exactly public
      // static.
      m = Class.forName("mini2.PearlUtil").getDeclaredMethod("createFromString"  , new Class[] { String.class });
    } catch (NoSuchMethodException e) {
      Assert.fail("You need a createFromString method in class mini2.PearlUtil taking 1 argument, having type java.lang.String.");
    }
        Assert.assertEquals("Your method createFromString(java.lang.String) in class mini2.PearlUtil has the wrong return type.", State[].class, m.getReturnType());
        Assert.assertTrue("The modifiers for method createFromString(java.lang.String) in class mini2.PearlUtil are not correct. " + getModifierDiff(Modifier.PUBLIC | Modifier.STATIC, m.getModifiers()), (Modifier.PUBLIC | Modifier.STATIC) == m.getModifiers());
      
        exceptions = Arrays.asList(m.getExceptionTypes());
        outlawedExceptions = Arrays.asList();
      
        for (Class<?> c : exceptions) {
          Assert.assertFalse("The specification requires method createFromString(java.lang.String) in class mini2.PearlUtil to handle and not throw " + c.getName() + ".", outlawedExceptions.contains(c));
        }
    try {
      // isValidForMoveBlocks must return a primitive boolean, checked with Boolean.TYPE, not the
      // Boolean wrapper class.
      m = Class.forName("mini2.PearlUtil").getDeclaredMethod("isValidForMoveBlocks"  , new Class[] { State[].class });
    } catch (NoSuchMethodException e) {
      Assert.fail("You need a isValidForMoveBlocks method in class mini2.PearlUtil taking 1 argument, having type mini2.State[].");
    }
        Assert.assertEquals("Your method isValidForMoveBlocks(mini2.State[]) in class mini2.PearlUtil has the wrong return type.", Boolean.TYPE, m.getReturnType());
        Assert.assertTrue("The modifiers for method isValidForMoveBlocks(mini2.State[]) in class mini2.PearlUtil are not correct. " + getModifierDiff(Modifier.PUBLIC | Modifier.STATIC, m.getModifiers()), (Modifier.PUBLIC | Modifier.STATIC) == m.getModifiers());
      
        exceptions = Arrays.asList(m.getExceptionTypes());
        outlawedExceptions = Arrays.asList();
      
        for (Class<?> c : exceptions) {
          Assert.assertFalse("The specification requires method isValidForMoveBlocks(mini2.State[]) in class mini2.PearlUtil to handle and not throw " + c.getName() + ".", outlawedExceptions.contains(c));
        }
    try {
      // movePlayer must return a primitive int, matching the index that assertShiftPlayer
      // compares.
      m = Class.forName("mini2.PearlUtil").getDeclaredMethod("movePlayer"  , new Class[] { State[].class });
    } catch (NoSuchMethodException e) {
      Assert.fail("You need a movePlayer method in class mini2.PearlUtil taking 1 argument, having type mini2.State[].");
    }
        Assert.assertEquals("Your method movePlayer(mini2.State[]) in class mini2.PearlUtil has the wrong return type.", Integer.TYPE, m.getReturnType());
        Assert.assertTrue("The modifiers for method movePlayer(mini2.State[]) in class mini2.PearlUtil are not correct. " + getModifierDiff(Modifier.PUBLIC | Modifier.STATIC, m.getModifiers()), (Modifier.PUBLIC | Modifier.STATIC) == m.getModifiers());
      
        exceptions = Arrays.asList(m.getExceptionTypes());
        outlawedExceptions = Arrays.asList();
      
        for (Class<?> c : exceptions) {
          Assert.assertFalse("The specification requires method movePlayer(mini2.State[]) in class mini2.PearlUtil to handle and not throw " + c.getName() + ".", outlawedExceptions.contains(c));
        }
    try {
      // moveBlocks must return void, matching how assertMoveBlocks ignores any result.
      m = Class.forName("mini2.PearlUtil").getDeclaredMethod("moveBlocks"  , new Class[] { State[].class });
    } catch (NoSuchMethodException e) {
      Assert.fail("You need a moveBlocks method in class mini2.PearlUtil taking 1 argument, having type mini2.State[].");
    }
        Assert.assertEquals("Your method moveBlocks(mini2.State[]) in class mini2.PearlUtil has the wrong return type.", Void.TYPE, m.getReturnType());
        Assert.assertTrue("The modifiers for method moveBlocks(mini2.State[]) in class mini2.PearlUtil are not correct. " + getModifierDiff(Modifier.PUBLIC | Modifier.STATIC, m.getModifiers()), (Modifier.PUBLIC | Modifier.STATIC) == m.getModifiers());
      
        exceptions = Arrays.asList(m.getExceptionTypes());
        outlawedExceptions = Arrays.asList();
      
        for (Class<?> c : exceptions) {
          Assert.assertFalse("The specification requires method moveBlocks(mini2.State[]) in class mini2.PearlUtil to handle and not throw " + c.getName() + ".", outlawedExceptions.contains(c));
        }
    LinkedList<Method> methods = new LinkedList<Method>();
    
    // Every declared method is collected, whatever its access, so the required ones must be
    // removed before judging the rest.
    for (Method mthd : Class.forName("mini2.PearlUtil").getDeclaredMethods()) {
      methods.add(mthd);
    }
    
      //remove required methods
      try {
        m = Class.forName("mini2.PearlUtil").getDeclaredMethod("collectPearls"  , new Class[] { State[].class, int.class, int.class });
        // remove relies on Method.equals, which matches by declaring class, name, parameter types
        // and return type, so the separately looked-up Method object removes the listed entry.
        methods.remove(m);
      } catch (NoSuchMethodException e) { }
      try {
        m = Class.forName("mini2.PearlUtil").getDeclaredMethod("findRightmostMovableBlock"  , new Class[] { State[].class, int.class });
        methods.remove(m);
      } catch (NoSuchMethodException e) { }
      try {
        m = Class.forName("mini2.PearlUtil").getDeclaredMethod("createFromString"  , new Class[] { String.class });
        methods.remove(m);
      } catch (NoSuchMethodException e) { }
      try {
        m = Class.forName("mini2.PearlUtil").getDeclaredMethod("isValidForMoveBlocks"  , new Class[] { State[].class });
        methods.remove(m);
      } catch (NoSuchMethodException e) { }
      try {
        m = Class.forName("mini2.PearlUtil").getDeclaredMethod("movePlayer"  , new Class[] { State[].class });
        methods.remove(m);
      } catch (NoSuchMethodException e) { }
      try {
        m = Class.forName("mini2.PearlUtil").getDeclaredMethod("moveBlocks"  , new Class[] { State[].class });
        methods.remove(m);
      } catch (NoSuchMethodException e) { }
      
      for (Method mthd : methods) {
      // Synthetic and bridge methods are not written in the source, so they are left out of the
      // check.
      if (!mthd.isSynthetic() && !mthd.isBridge()) {
        // Anything neither private nor protected fails, including package-private methods, unless
        // it is named main, whatever that method's parameters are.
        if (!Modifier.isPrivate(mthd.getModifiers()) && 
            !Modifier.isProtected(mthd.getModifiers()) &&
            !mthd.getName().equals("main"))  // a "main" method is allowed
          Assert.fail(String.format("Method mini2.PearlUtil.%1$s(%2$s) is not in the specification. Any methods you add should be private (or possibly protected).", mthd.getName(), getTypesList(mthd.getParameterTypes()).replaceAll(".class", "")));
      }
    }
  }
}
