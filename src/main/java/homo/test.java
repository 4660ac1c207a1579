/*
 * Runs the analysis without the GUI: it sets threshold 90, reads HoHe.txt in readOneSample's
 * nine-column format, and writes matches to HoHeOut.txt. The finally block closes the writer even
 * when reading fails.
 */
package homo;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

class test{
	
	public static void main (String args[] ){
		Samples s = new Samples();
		PrintWriter out = null; 
    	try{
    		out = new PrintWriter(
                new BufferedWriter(new FileWriter("HoHeOut.txt")));
    		s.setThreshold(90);
    		s.readOneSample("HoHe.txt", out);
      		s.processAllSamples(out);
      		System.out.println("Computed Threshold = " + s.getThreshold());
    	}catch(IOException iox){
			iox.printStackTrace();
    	}finally{
	    	if (out!=null) out.close();
    	}
	}
}
