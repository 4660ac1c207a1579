/*
 * Checks how Individual decides whether a sample is homozygous or heterozygous.
 */
package homo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IndividualTest {
  @Test
  public void homozygousOnlyWhenEveryPairIsEqualAndTheResultIsKept() {
    Individual ind = new Individual("x");
    ind.setT1B1(1); ind.setT1B2(1); ind.setT1G1(2); ind.setT1G2(2);
    ind.setT2B1(3); ind.setT2B2(3); ind.setT2G1(4); ind.setT2G2(4);
    assertEquals(Constants.HOMO, ind.testHomozygosity());
    // Breaking the last pair after the first call still gives HOMO, so the result found by the
    // first call is the one returned.
    ind.setT2G2(5);
    assertEquals(Constants.HOMO, ind.testHomozygosity());

    Individual other = new Individual("y");
    other.setT2G2(0.5);
    // Only T2G2 is set on this sample, and that leaves its last pair unequal.
    assertEquals(Constants.HETER, other.testHomozygosity());
  }
}
