package mini2;

/**
 * The kinds of cell in a row, each shown as one character.
 */
public enum State {
  /** An empty cell, shown as '.'. */
  EMPTY('.'),
  /** A pearl, shown as '@'. */
  PEARL('@'),
  /** A wall, shown as '#'. */
  WALL('#'),
  /** Spikes, shown as '*'. */
  SPIKES('*'),
  /** An open gate, shown as 'o'. */
  OPEN_GATE('o'),
  /** A closed gate, shown as 'x'. */
  CLOSED_GATE('x'),
  /** A portal, shown as 'O'. */
  PORTAL('O'),
  /** A positive movable block, shown as '+'. */
  MOVABLE_POS('+'),
  /** A negative movable block, shown as '-'. */
  MOVABLE_NEG('-');

  private final char ch;

  private State(char ch) {
    this.ch = ch;
  }

  /**
   * Returns the state shown by the given character.
   * @param c The character
   * @return The state, or null when no state is shown by c
   */
  public static State getValue(char c) {
    for (State s : values()) {
      if (s.ch == c) {
        return s;
      }
    }
    return null;
  }

  /**
   * Returns the character that shows the given state.
   * @param s The state
   * @return Its character
   */
  public static char getChar(State s) {
    return s.ch;
  }
}
