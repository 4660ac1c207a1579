/*
 * Reads sample files into a list of homozygous samples (HoS) and a list of heterozygous ones
 * (HeS), scores pairs of samples with a trace, and compares traces against TRACETHRESHOLD.
 * Threshold computation is readAllHSamples followed by computeThreshold. Analysis is setThreshold,
 * then readOneSample, then processAllSamples, because readOneSample writes the threshold into its
 * report and processAllSamples compares against it. Each read replaces the lists it fills, but the
 * counters are only ever incremented.
 */
package homo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class Samples{
    private ArrayList HoS; // list of homozygous samples
    private ArrayList HeS; // list of heterozygous samples
    private int SampleCount, HoSCount, /*the number of homozygous samples*/ 
       HeSCount /*the number of heterozygous samples*/;
    private double TRACETHRESHOLD;
    
    public int getSampleCount(){ return SampleCount;}
    public int getHoSCount(){ return HoSCount;}
    public int getHeSCount() {return HeSCount;} 

    public double getThreshold(){
      return this.TRACETHRESHOLD;
    }
    public void setThreshold(double threshold){
      this.TRACETHRESHOLD = threshold;
    }

    /**
     * Each line after the first is split on whitespace. Tokens 1 to 8 fill t1b1, t1b2, t1g1, t1g2,
     * t2b1, t2b2, t2g1, t2g2 in that order, and token 9 is the name. For example, "5 5 7 7 3 3 9 9
     * A" pairs up evenly and is homozygous, while "5 6 7 7 3 3 9 9 B" is heterozygous. A
     * non-numeric token in place of a value throws NumberFormatException.
     */
    public void readOneSample(String fileName, PrintWriter fout) throws IOException{
      fout.println("======================================================");
      fout.println("Threshold set to " + this.TRACETHRESHOLD);
      fout.println("Input File: " + fileName);

      BufferedReader r = new BufferedReader(new FileReader(fileName));
      System.out.println("file:" + fileName);
      Individual ind = new Individual();
      
      int lc = 0;
      String s; 
      // The lists are replaced here, but SampleCount, HoSCount and HeSCount keep any values from
      // earlier reads.
      this.HoS = new ArrayList();
      this.HeS = new ArrayList();
      while((s=r.readLine())!=null) {

        // Only the first line is treated as a header. A blank data line produces no tokens and
        // still becomes a sample whose values are all 0.0, which tests as homozygous.
        if (lc==0) {
          //skip the header
        } else {
          // read the data into the respective fields
          StringTokenizer st = new StringTokenizer(s);
          double d = 0.0;
          int i = 0;
          while (st.hasMoreTokens()){
            i = i+1;
            if (i ==9) { //name
              ind.setName(st.nextToken());
            }
            else {
              // Tokens after the ninth are also parsed as numbers, but they are stored nowhere.
              d = Double.parseDouble(st.nextToken());
              System.out.println(d);
              if (i==1) {
                ind.setT1B1(d);
              }
              if (i == 2) {
                ind.setT1B2(d);
              }
              if (i == 3) {
                ind.setT1G1(d);
              }
              if (i == 4) {
                ind.setT1G2(d);
              }
              
              if (i==5) {
                ind.setT2B1(d);
              }
              if (i == 6) {
                ind.setT2B2(d);
              }
              if (i == 7) {
                ind.setT2G1(d);
              }
              if (i == 8) {
                ind.setT2G2(d);
              }
            }
          }

          
          SampleCount++;
          
          // test homogeneity and put sample into appropriate list
          if (HoS == null) HoS = new ArrayList();
          if (HeS == null) HeS = new ArrayList();
          // This is the first call to testHomozygosity on this fresh object, so isHom is set here
          // and computeTrace can rely on it later.
          if (ind.testHomozygosity() == Constants.HOMO) {
            HoS.add(ind);
            HoSCount++;
            fout.println("Homozygous Sample: " + HoSCount + " " + ind.name);
          } else {
            HeS.add(ind);
            HeSCount++;
            fout.println("Heterozygous Sample: " + HeSCount + " " + ind.name);
          }
          
          // A fresh object is needed for the next row; otherwise the same instance would sit in a
          // list and carry over its cached isHom.
          ind = new Individual();

        }
        lc++;
      }
      r.close();
      // The totals in this summary come from the list sizes, while the per-line numbers above come
      // from the counters.
      fout.println("Finished reading " + SampleCount + " samples (" + 
          HoS.size() + " homozygous and " + HeS.size() + " heterozygous samples)");
          System.out.println("HeS size is " + HeS.size() + " HoS size is " + HoS.size());
    }

  
    /**
     * Reads a header line followed by groups of four lines, one number per line, giving t1b, t1g,
     * t2b and t2g. Each number is written to both members of its pair, so every sample read here
     * is homozygous. The method appends to HoS rather than replacing it.
     */
    private void readOneHSample(String fileName) throws IOException{
      // first line is a header; then four values per sample, one per line
   
      BufferedReader r = new BufferedReader(new FileReader(fileName));
      System.out.println("file:" + fileName);
      Individual ind = new Individual();
      
      int lc = 0;
      String s; 
      if (HoS == null) HoS = new ArrayList();
      while((s=r.readLine())!=null) {
        // When lc reaches 5, the previous four lines form a complete sample. That sample is stored
        // and lc restarts at 1, so the current line becomes the first value of the next sample.
        // For example, a header plus 8 lines stores the first sample when the 5th data line
        // arrives and the second sample after the loop.
        if (lc == 5){
          //reset
          lc = 1;
          SampleCount++;
          HoS.add(ind);
          HoSCount++;
          ind = new Individual();

        }
         
        if (lc == 0) {
          //skip the header
        } else {
          
          // A blank or non-numeric line throws NumberFormatException, which leaves the reader open
          // and keeps samples already added.
          double d = Double.parseDouble(s.trim());
          // read the data into the respective fields
          if (lc==1) {
            ind.setT1B1(d);
            ind.setT1B2(d);
          }
          if (lc == 2) {
            ind.setT1G1(d);
            ind.setT1G2(d);
          }
          if (lc==3) {
            ind.setT2B1(d);
            ind.setT2B2(d);
          }
          if (lc == 4) {
            ind.setT2G1(d);
            ind.setT2G2(d);
          }
          
          // isHom is set directly rather than through testHomozygosity; equal pairs would give
          // HOMO either way.
          ind.isHom = Constants.HOMO;
        } 
        lc++;
      }
      // A trailing group of one to three lines leaves lc between 2 and 4, so that partial sample
      // is dropped.
      r.close();
      // The file ended right after a sample's fourth value: store that last sample too.
      if (lc == 5){
        SampleCount++;
        HoS.add(ind);
        HoSCount++;
      }
    }
    /**
     * HoS is cleared once, so samples from all files accumulate in the given order and
     * computeThreshold indexes across the files. Every element must be a String, or the cast
     * throws.
     */
    public void readAllHSamples(Object[] fileNames) throws IOException{
      System.out.println("==================================================");
      HoS = new ArrayList();
      for (int i =0;i <fileNames.length; i++){
        String fileName = (String)fileNames[i];
        readOneHSample(fileName);
      }
      System.out.println("Finished reading " + HoSCount + " homozygous samples.");
    }
 

    /**
     * Sums the absolute differences over the four positions. For two homozygous samples only the
     * first member of each pair is used: (10,20,30,40) against (12,18,30,45) gives 2+2+0+5 = 9. A
     * sample whose isHom is still -1 counts as not homozygous.
     */
    public double computeTrace(Individual in1, Individual in2) {
       // trace for homozygous samples, 
      // O(f,h) O(f,h)* = | x(f,h) – x* (f,h)| + | y(f,h) – y* (f,h)| 
      //                 + | z(f,h) – z* (f,h)| + | w(f,h) – w* (f,h)|.
      double trace;
      if (in1.isHom == Constants.HOMO && in2.isHom == Constants.HOMO) {
        
        trace = Math.abs(in1.t1b1 - in2.t1b1) + Math.abs(in1.t1g1 - in2.t1g1) 
                     + Math.abs(in1.t2b1 - in2.t2b1) + Math.abs(in1.t2g1 - in2.t2g1) ;
      }
        else if (in1.isHom == Constants.HOMO && in2.isHom != Constants.HOMO ||
        in1.isHom != Constants.HOMO && in2.isHom == Constants.HOMO) {
        
        // trace for homozygous - heterozygous samples: for each value, the
          // smaller of the two differences is taken

          trace =   Math.min(Math.abs(in1.t1b1-in2.t1b1) , Math.abs(in1.t1b2-in2.t1b2)) 
                  + Math.min(Math.abs(in1.t1g1-in2.t1g1) , Math.abs(in1.t1g2-in2.t1g2)) 
                  + Math.min(Math.abs(in1.t2b1-in2.t2b1) , Math.abs(in1.t2b2-in2.t2b2))
                  + Math.min(Math.abs(in1.t2g1-in2.t2g1) , Math.abs(in1.t2g2-in2.t2g2));
      // Heterozygous-Heterozygous samples get a trace too large to match.
      } else {
        trace = 100000;
      }
      return trace;
    }
    
      /**
       * The three match tests below are identical. Each is inclusive, so a trace equal to the
       * threshold counts as a match.
       */
      public boolean HomoSameAllele(Individual f, Individual ff){
        double trace = computeTrace(f, ff);
        if (trace <= this.TRACETHRESHOLD) return true;
        else return false;
      }
      public boolean HomoHeteroSameAllele(Individual h, Individual hh){
        double trace = computeTrace(h, hh);
        if (trace <= this.TRACETHRESHOLD) return true;
        else return false;
      }
      
      /**
       * Two heterozygous samples always get a trace of 100000, so this returns true only when the
       * threshold is at least 100000.
       */
      public boolean HeteroHeteroCommonAllele(Individual h, Individual hh){
        double trace = computeTrace(h, hh);
        if (trace <= this.TRACETHRESHOLD) return true;
        else return false;
      }
      
    // compute threshold as the largest trace between any two homozygous samples
    public void computeThreshold(String fileName) throws IOException{
       // The output file is created or truncated before the check below, so it exists even when no
       // threshold can be computed.
       FormatWriter fw = new FormatWriter
       (new BufferedWriter(new FileWriter(fileName)));
       System.out.println("HoSCount:" + HoSCount + " " + "SampleCount:" + SampleCount);
       // Every sample read must be homozygous, and there must be at least one. Otherwise the
       // threshold becomes -1 and the file stays empty. With a single sample no pairs exist, so
       // the threshold ends at 0 with indices -1.
       if (HoSCount == SampleCount && SampleCount > 0){   
        double max = 0 , second_max = 0;
        int max_i = -1, max_j = -1, i_second_max = -1, j_second_max = -1;
        
        // write the trace of every pair and keep the two largest
          fw.setWidth(12); fw.print("Sample 1");
          fw.setWidth(12); fw.print("Sample 2");
          fw.setWidth(12); fw.print("Trace");
          fw.println();

        
          System.out.println("HoS size is " + HoS.size());
          for (int i = 0; i < HoS.size(); i++){
            for (int j = i+1; j < HoS.size(); j++){
              double trace = computeTrace((Individual)HoS.get(i), 
                                        (Individual)HoS.get(j));
              // Pairs are printed 1-based, but the summary lines below print the 0-based list
              // indices.
              fw.setWidth(10); fw.print(i+1);
              fw.setWidth(10); fw.print(j+1);
              fw.setWidth(10); fw.print(trace);
              fw.println();

              // A new maximum pushes the old one down to second place. For traces 3, 7, 5: max
              // becomes 3; then max is 7 and second is 3; then second becomes 5. Since max starts
              // at 0, if every trace is 0 the indices stay -1.
              if (trace > max) {
                second_max = max; i_second_max = max_i; j_second_max = max_j;
                max = trace; 
                max_i = i;
                max_j = j;
              } else if (trace > second_max) {
                second_max = trace; i_second_max = i; j_second_max = j;
              }
            }
          }
          System.out.println("Threshold = " + max + " for indices " + max_i + " and " + max_j);
          System.out.println("2nd highest Threshold = " + second_max + " for indices " + i_second_max + " and " + j_second_max);
          fw.println("Threshold = " + max + " for indices " + max_i + " and " + max_j);
          fw.println("2nd highest Threshold = " + second_max + " for indices " + i_second_max + " and " + j_second_max);
          this.TRACETHRESHOLD = max;
      } else {
        System.out.println("can not compute");
        this.TRACETHRESHOLD = -1;
      }
		  fw.close();
    }


  
    /**
     * The first pass groups homozygous samples. Each sample not yet marked lists the later samples
     * within the threshold and marks them, so marked samples lead no group of their own. The inner
     * loop ignores the marks, so a sample can be listed under several leaders.
     */
    public void processAllSamples(PrintWriter fout)  {
      // match homozygous samples with homozygous samples and heterozygous samples with homozygous samples
  
      System.out.println("===================================================");
      System.out.println("Processing all homozygous samples");
      fout.println("===================================================");
      fout.println("Processing all homozygous samples");



      boolean[] homoMatched = new boolean[HoSCount];
      boolean[] heteroMatched = new boolean[HeSCount];
      for (int i = 0; i < HoSCount; i++) homoMatched[i] = false;
      for (int i = 0; i < HeSCount; i++) heteroMatched[i] = false;
      for (int i = 0; i < HoSCount; i++){
        Individual it = (Individual) HoS.get(i);
        if (homoMatched[i]) continue;
        fout.println((i+1) + " ( " + it.name + " ) has same allele as: " );
        for (int j = i+1; j < HoSCount;j++){
          // The indent is printed before the first candidate, so the last sample, which has no
          // later samples, gets no indent.
          if (j == i+1) {
            fout.print("   ");
          }
          if (computeTrace(it, (Individual) HoS.get(j)) <= this.TRACETHRESHOLD) {
                        
            {
              fout.print((j+1) + "; " );
              homoMatched[j] = true;
            }
          }
        }
        fout.println();
      }

      fout.println("Processing all heterozygous samples");
      
      // The second pass compares each heterozygous sample only against homozygous samples left
      // unmarked by the first pass, meaning group leaders. The numbers printed are 1-based
      // positions in HoS.
      for (int i = 0; i < HeSCount; i++){
        Individual htIt = (Individual) (HeS.get(i));
        fout.println ((i+1) + " (" +  htIt.name + ") has same allele as homozygous samples: ");
        for (int j = 0; j < HoSCount; j++){
          if (j == 0) {
            fout.print("   ");
          }
          Individual hoIt = (Individual) (HoS.get(j));
          if (!homoMatched[j] && computeTrace(hoIt, htIt) <= this.TRACETHRESHOLD) {
                fout.print((j+1) + "; " );
          }
        }
        fout.println();
      }
    }
    /**
     * This writes only a banner to standard output; it produces no file output.
     */
    public void outputResults(){
      System.out.println("===================================================");
      System.out.println("Results: ");
    
    }
}
