/*
 * Tests Samples by writing input files to a temporary folder and checking the exact report text.
 * One test checks the threshold computed from the traces of sample pairs. Another checks the
 * analysis of a mixed file, where homozygous and heterozygous samples are numbered separately. The
 * last test calls the three allele checks directly.
 */
package homo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SamplesTest {
  @Rule public TemporaryFolder dir = new TemporaryFolder();

  /**
   * Writes one line per argument and returns the path that Samples reads.
   */
  private String write(String name, String... lines) throws IOException {
    File f = dir.newFile(name);
    Files.write(f.toPath(), Arrays.asList(lines));
    return f.getPath();
  }

  /**
   * Takes the eight values in field order and decides the sample's kind before any allele check
   * uses it.
   */
  private static Individual sample(double... v) {
    Individual ind = new Individual();
    ind.setT1B1(v[0]); ind.setT1B2(v[1]); ind.setT1G1(v[2]); ind.setT1G2(v[3]);
    ind.setT2B1(v[4]); ind.setT2B2(v[5]); ind.setT2G1(v[6]); ind.setT2G2(v[7]);
    ind.testHomozygosity();
    return ind;
  }

  @Test
  public void computationWritesTheTraceOfEveryPairAndTheLargestAsThreshold() throws IOException {
    // The values after each header are taken four per sample: h1 gives 1 2 3 4, 2 2 5 4 and 10 20
    // 30 40, and h2 gives 1 1 1 1. A trace is the sum of absolute differences, so samples 1 and 3
    // give 9 + 18 + 27 + 36 = 90.
    String h1 = write("h1.txt", "header", "1", "2", "3", "4", "2", "2", "5", "4", "10", "20", "30", "40");
    String h2 = write("h2.txt", "header", "1", "1", "1", "1");
    File out = new File(dir.getRoot(), "thr.txt");

    Samples s = new Samples();
    s.readAllHSamples(new Object[] {h1, h2});
    s.computeThreshold(out.getPath());

    assertEquals(96.0, s.getThreshold(), 0.0);
    // The pair rows use 1-based sample numbers, while the summary lines give 0-based indices, so
    // samples 3 and 4 appear as indices 2 and 3.
    assertEquals(Arrays.asList(
        "Sample 1    Sample 2    Trace       ",
        "         1         2     3.000",
        "         1         3    90.000",
        "         1         4     6.000",
        "         2         3    87.000",
        "         2         4     9.000",
        "         3         4    96.000",
        "Threshold = 96.0 for indices 2 and 3",
        "2nd highest Threshold = 90.0 for indices 0 and 2"),
        Files.readAllLines(out.toPath()));
  }

  @Test
  public void analysisSortsSamplesAndListsSharedAlleles() throws IOException {
    // A, B and C have equal values in each pair and H does not, and the header line is not counted
    // as a sample.
    String in = write("in.txt", "t1b1 t1b2 t1g1 t1g2 t2b1 t2b2 t2g1 t2g2 name",
        "100 100 200 200 300 300 400 400 A",
        "110 110 210 210 310 310 410 410 B",
        "100 150 200 250 300 350 400 450 H",
        "500 500 600 600 700 700 800 800 C");
    StringWriter report = new StringWriter();
    PrintWriter fout = new PrintWriter(report);

    Samples s = new Samples();
    // The threshold is set directly instead of computed, and the report echoes it on its second
    // line.
    s.setThreshold(50);
    s.readOneSample(in, fout);
    s.processAllSamples(fout);
    fout.close();

    // Splitting on \R with limit -1 accepts any line ending and keeps trailing empty strings.
    List<String> lines = Arrays.asList(report.toString().split("\\R", -1));
    assertEquals("Threshold set to 50.0", lines.get(1));
    assertEquals(Arrays.asList(
        "Homozygous Sample: 1 A",
        "Homozygous Sample: 2 B",
        "Heterozygous Sample: 1 H",
        "Homozygous Sample: 3 C",
        "Finished reading 4 samples (3 homozygous and 1 heterozygous samples)"),
        lines.subList(3, 8));
    // A and B differ by 10 in each first value, a trace of 40 that is within 50; C is 400 away
    // from both in every value.
    assertEquals(Arrays.asList(
        "1 ( A ) has same allele as: ", "   2; ",
        "3 ( C ) has same allele as: ", "",
        "Processing all heterozygous samples",
        "1 (H) has same allele as homozygous samples: ", "   1; "),
        lines.subList(10, 17));
  }

  @Test
  public void thresholdIsMinusOneWhenNotEverySampleIsHomozygous() throws IOException {
    String in = write("in.txt", "header",
        "1 1 2 2 3 3 4 4 homo",
        "1 2 3 4 5 6 7 8 hetero");
    File out = new File(dir.getRoot(), "thr.txt");

    Samples s = new Samples();
    s.readOneSample(in, new PrintWriter(new StringWriter()));
    s.computeThreshold(out.getPath());

    assertEquals(-1.0, s.getThreshold(), 0.0);
    // A length of 0 holds whether the file is empty or was never created.
    assertEquals(0, out.length());
  }

  @Test
  public void alleleChecksCompareTheTraceOfEachKindOfPairWithTheThreshold() {
    Individual homo1 = sample(1, 1, 2, 2, 3, 3, 4, 4);
    Individual homo2 = sample(2, 2, 2, 2, 5, 5, 4, 4);
    Individual hetero1 = sample(5, 1, 6, 2, 7, 3, 8, 4);
    Individual hetero2 = sample(1, 5, 2, 6, 3, 7, 4, 8);
    Samples s = new Samples();
    // The homozygous trace below equals 3, so a trace equal to the threshold still counts as a
    // match.
    s.setThreshold(3);

    // both homozygous: first value of each pair, 1 + 0 + 2 + 0
    assertTrue(s.HomoSameAllele(homo1, homo2));
    // homozygous and heterozygous: the smaller difference of each pair, all 0 here
    assertTrue(s.HomoHeteroSameAllele(homo1, hetero1));
    // both heterozygous: a trace of 100000, whatever the values
    assertFalse(s.HeteroHeteroCommonAllele(hetero1, hetero2));
    // Raised to the fixed heterozygous trace, the same pair now passes.
    s.setThreshold(100000);
    assertTrue(s.HeteroHeteroCommonAllele(hetero1, hetero2));
  }
}
