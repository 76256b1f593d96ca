/*
 * Checks that movePlayer halts on spikes before the last cell, collecting only the pearl it
 * crossed.
 */
package mini2;

import org.junit.Assert;
import org.junit.Test;

public class PearlUtilTest {

  @Test
  public void movePlayerStopsOnSpikesBeforeTheLastCell() {
    State[] cells = PearlUtil.createFromString(".@*@.#");
    Assert.assertEquals(2, PearlUtil.movePlayer(cells));
    Assert.assertEquals("..*@.#", SpecChecker.ourToString(cells));
  }
}
