package homo;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.DecimalFormat;

public class FormatWriter extends PrintWriter {

    // field width for outputting stuff
    private int width = 10;
	
	public FormatWriter(Writer out) {
        super(out);
    }

    // sets the width of the field.
    public void setWidth(int w) {
        // Zero or negative widths become 1.
        this.width = (w>0)?w:1;
    }

    // left-aligned output; one- and two-character strings are padded to four characters
    private void soutput(String s) {
      // A null string prints nothing at all.
      if (s!=null){
       if (s.length()==1){
            super.print(' ');super.print(s);super.print(' ');super.print(' ');
        }       
        else if (s.length()==2){
          super.print(' ');super.print(s);super.print(' ');
        } 
        else {
          // Text longer than the width leaves l negative, so no padding is added and the text is
          // never cut.
          int l = this.width - s.length();
          super.print(s);
          for(int i = 0; i< l; i++) super.print (' ');
        }
      }
      
    }

    // right-aligned output padded to the field width
    private void output(String s) {
      int l = this.width - s.length();
      for(int i = 0; i< l; i++) super.print (' ');
      super.print(s);
    }

  public void print(String s)  {
        soutput(s);
    }

    public void print(int i){
        output(String.valueOf(i));
    }

    public void print(double d) {
        // Always three decimals, right-aligned; for example, 2.5 prints as 2.500.
        output(customFormat("0.000",d));
    }

    private String customFormat(String pattern, double value ) {
         DecimalFormat myFormatter = new DecimalFormat(pattern);
         return myFormatter.format(value);
    }

}
