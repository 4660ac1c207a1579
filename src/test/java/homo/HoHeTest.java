/*
 * Runs the program's main entry and checks lines of the HoHeOut.txt report it writes: the
 * threshold of 90, then which samples share an allele.
 */
package homo;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class HoHeTest {
  // Surefire runs in the project's root, where HoHe.txt is.
  @Test
  public void testMainAnalysesHoHeAtNinety() throws IOException {
    test.main(new String[0]);
    // The report is read through a relative path, so it must be where main wrote it in the working
    // directory.
    List<String> lines = Files.readAllLines(Paths.get("HoHeOut.txt"));
    assertEquals("Threshold set to 90.0", lines.get(1));
    assertEquals(Arrays.asList(
        "1 ( S1 ) has same allele as: ", "   2; ",
        "3 ( S3 ) has same allele as: ", "",
        "Processing all heterozygous samples",
        "1 (S4) has same allele as homozygous samples: ", "   1; 3; ",
        "2 (S5) has same allele as homozygous samples: ", "   1; ",
        "3 (S6) has same allele as homozygous samples: ", "   "),
        lines.subList(12, 23));
  }
}
