package homo;

public class Constants{
  static int MAXSAMPLES = 100;
  /**
   * Values stored in Individual.isHom, where -1 means not yet tested.
   */
  static int HOMO = 0; // homozygous
  static int HETER = 1; // heterozygous

  // output file names
  static String THRESHOLDFILENAME = "threshold.txt";
  static String TRACEFILENAME = "trace.txt";
}
