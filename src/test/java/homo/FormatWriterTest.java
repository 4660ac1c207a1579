/*
 * Checks FormatWriter's column output: text is left-aligned, numbers are right-aligned, doubles
 * get three decimals, and width 0 adds no padding.
 */
package homo;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.junit.Test;

public class FormatWriterTest {
  @Test
  public void textIsLeftAlignedAndNumbersRightAlignedInTheColumnWidth() {
    StringWriter out = new StringWriter();
    FormatWriter fw = new FormatWriter(out);
    fw.setWidth(6);
    fw.print("a");
    fw.print("ab");
    fw.print("abc");
    fw.print("longer than six");
    fw.print(42);
    fw.print(2.5);
    fw.setWidth(0);
    fw.print(7);
    fw.print(1.0);
    fw.close();
    // 42 fills six columns as "    42", 2.5 becomes " 2.500", and text longer than the width is
    // written whole.
    assertEquals(" a   ab abc   longer than six    42 2.5007" + "1.000", out.toString());
  }
}
