package mini2;

/**
 * Utilities for a row of cells. The player stands at index 0 and moves toward the end, and the
 * last cell is where the row ends.
 */
public class PearlUtil {

  private PearlUtil() {
  }

  /**
   * Turns each PEARL from start to end, both included, into EMPTY.
   * @param cells The row
   * @param start The first index
   * @param end The last index
   */
  public static void collectPearls(State[] cells, int start, int end) {
    for (int i = start; i <= end; i++) {
      if (cells[i] == State.PEARL) {
        cells[i] = State.EMPTY;
      }
    }
  }

  /**
   * Finds the nearest movable block at or left of start.
   * @param cells The row
   * @param start The index to search leftward from
   * @return The block's index, or -1 when there is none
   */
  public static int findRightmostMovableBlock(State[] cells, int start) {
    for (int i = start; i >= 0; i--) {
      if (isMovable(cells[i])) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Creates a row from text, one cell a character, spaces dropped.
   * @param text The text
   * @return The cells, null where a character shows no state
   */
  public static State[] createFromString(String text) {
    text = text.replace(" ", "");
    State[] cells = new State[text.length()];
    for (int i = 0; i < cells.length; i++) {
      cells[i] = State.getValue(text.charAt(i));
    }
    return cells;
  }

  /**
   * Tells whether moveBlocks may be called on the row: every cell strictly between the first and
   * the last is EMPTY, PEARL or a movable block, the first is not a WALL or CLOSED_GATE, and the
   * last is a WALL, CLOSED_GATE or SPIKES or else the same state as the first.
   * @param cells The row
   * @return True when the row is valid
   */
  public static boolean isValidForMoveBlocks(State[] cells) {
    State first = cells[0];
    State last = cells[cells.length - 1];
    if (first == State.WALL || first == State.CLOSED_GATE) {
      return false;
    }
    for (int i = 1; i < cells.length - 1; i++) {
      if (cells[i] != State.EMPTY && cells[i] != State.PEARL && !isMovable(cells[i])) {
        return false;
      }
    }
    return last == State.WALL || last == State.CLOSED_GATE || last == State.SPIKES || last == first;
  }

  /**
   * Moves the player right from index 0, never into a WALL, CLOSED_GATE or movable block, and into
   * the last cell only when it is SPIKES; it stops on SPIKES. Pearls on the cells it moves onto
   * are collected, and each OPEN_GATE that it passes through becomes a CLOSED_GATE.
   * @param cells The row
   * @return The index where the player stops
   */
  public static int movePlayer(State[] cells) {
    int pos = 0;
    while (pos + 1 < cells.length && canEnter(cells, pos + 1)) {
      pos++;
      if (cells[pos] == State.SPIKES) {
        break;
      }
    }
    for (int i = 1; i < pos; i++) {
      if (cells[i] == State.OPEN_GATE) {
        cells[i] = State.CLOSED_GATE;
      }
    }
    collectPearls(cells, 1, pos);
    return pos;
  }

  /**
   * Slides the movable blocks right toward the last cell, rightmost first. A block whose nearest
   * block on the left is of the other kind meets it and both are gone; any other block comes to
   * rest just left of the last cell, or of the block that came to rest before it. Pearls that a
   * block slides over are collected.
   * @param cells The row
   */
  public static void moveBlocks(State[] cells) {
    int rest = cells.length - 1;
    int i = findRightmostMovableBlock(cells, rest - 1);
    while (i >= 0) {
      int left = findRightmostMovableBlock(cells, i - 1);
      State block = cells[i];
      cells[i] = State.EMPTY;
      if (left >= 0 && cells[left] != block) {
        cells[left] = State.EMPTY;
        collectPearls(cells, left, rest - 1);
        i = findRightmostMovableBlock(cells, left - 1);
      } else {
        rest--;
        collectPearls(cells, i, rest);
        cells[rest] = block;
        i = left;
      }
    }
  }

  /**
   * Tells whether the player may move onto the cell at index i.
   */
  private static boolean canEnter(State[] cells, int i) {
    if (i == cells.length - 1) {
      return cells[i] == State.SPIKES;
    }
    return cells[i] != State.WALL && cells[i] != State.CLOSED_GATE && !isMovable(cells[i]);
  }

  /**
   * Tells whether the state is a movable block.
   */
  private static boolean isMovable(State s) {
    return s == State.MOVABLE_POS || s == State.MOVABLE_NEG;
  }
}
